/*
 * Retrofit API that posts one translation feedback body to the server's feedback path.
 */
package feedback

import com.zenvavio.kamusku.module.feedback.backend.dto.NewTranslationFeedbackDto
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackBackend {
    @POST("feedback")
    suspend fun send(@Body feedback: NewTranslationFeedbackDto)
}
