package app.backend

import com.zenvavio.kamusku.module.user.backend.dto.SignInDto
import com.zenvavio.kamusku.module.user.backend.dto.UserDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's user API: signing in with KodeAuth's ID token gives the user's profile.
 */
interface ApiService {
    @POST("user/signin")
    suspend fun signIn(@Body signInDto: SignInDto): UserDto
}
