/*
 * A suspending GET on translate that sends the word and dictionary as query parameters and returns
 * the parsed result.
 */
package translation

import com.zenvavio.kamusku.module.onlinetranslation.backend.dto.ZenvavioTranslateResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Online translation; dictionary is "enid" or "iden".
 */
interface TranslationBackend {
    @GET("translate")
    suspend fun translate(@Query("word") word: String, @Query("dictionary") dictionary: String): ZenvavioTranslateResult
}
