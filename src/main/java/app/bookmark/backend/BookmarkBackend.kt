package app.bookmark.backend

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.kamusku.module.bookmark.backend.dto.BookmarkEditResource
import com.zenvavio.kamusku.module.bookmark.backend.dto.NewBookmarkEditRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in user's bookmark edits, one log per dictionary type ("EnId", "IdEn") with a revision number per edit.
 * A pushed edit answers 433 when the request's current revision is behind the server's and 400 when it doesn't apply.
 */
interface BookmarkBackend {
    @POST("bookmark/edits")
    suspend fun pushEdit(@Body edit: NewBookmarkEditRequest): NetworkResponse<BookmarkEditResource>

    /** The edits after revisionNumber, oldest first. */
    @GET("bookmark/edits")
    suspend fun getBookmarkEdits(@Query("type") type: String, @Query("since") revisionNumber: Long): List<BookmarkEditResource>
}
