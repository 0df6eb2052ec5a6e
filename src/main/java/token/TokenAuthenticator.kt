package token

import com.zenvavio.kamusku.module.kodeauth.backend.dto.RefreshToken
import event.ForceSignOutEvent
import kodeauth.KodeAuthBackend
import network.RequestAuthenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.greenrobot.eventbus.EventBus
import userstore.UserRepository

/**
 * On a 401, gets a new access token with the stored refresh token, stores it and sends the request again, once.
 * When KodeAuth refuses the refresh token, posts ForceSignOutEvent and gives the 401 back.
 */
class TokenAuthenticator(
    private val tokenApi: KodeAuthBackend,
    private val userRepository: UserRepository
) : RequestAuthenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val user = userRepository.currentUser() ?: return null
        if (response.priorResponse != null) return null
        // Another request may have refreshed the token while this one was on its way
        if (response.request.header("Authorization") == "Bearer ${user.accessToken}") {
            val refreshed = tokenApi.refreshToken(RefreshToken(user.refreshToken)).execute()
            val accessToken = refreshed.body()
            if (accessToken == null) {
                if (refreshed.code() == 401) EventBus.getDefault().post(ForceSignOutEvent())
                return null
            }
            user.setAccessToken(accessToken.accessToken)
            userRepository.saveUser(user)
        }
        return response.request.newBuilder().header("Authorization", "Bearer ${user.accessToken}").build()
    }
}
