package kodeauth

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.kamusku.module.kodeauth.backend.dto.AccessToken
import com.zenvavio.kamusku.module.kodeauth.backend.dto.KodeAuthSignInResult
import com.zenvavio.kamusku.module.kodeauth.backend.dto.RefreshToken
import com.zenvavio.kamusku.module.kodeauth.backend.dto.SignInCredential
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * KodeAuth, the identity service: trades a Google ID token for its own ID, access and refresh tokens, gives a new
 * access token for a refresh token, and revokes a refresh token.
 */
interface KodeAuthBackend {
    @POST("kodeauth/signin")
    suspend fun signIn(@Body credential: SignInCredential): NetworkResponse<KodeAuthSignInResult>

    @POST("kodeauth/revoke")
    suspend fun revokeToken(@Body refreshToken: RefreshToken)

    /** Called from OkHttp's authenticator, which is not a coroutine: a plain Call. */
    @POST("kodeauth/token")
    fun refreshToken(@Body refreshToken: RefreshToken): Call<AccessToken>
}
