/*
 * Signs a user in through two backends and keeps the resulting profile in a local user store,
 * which then answers the profile and signed-in queries. Sign-in first sends the account's ID token
 * to KodeAuthBackend. It then passes the ID token from that reply, with a device description, to
 * ApiService and saves a profile mapped from both replies. Sign-out pushes bookmarks for both
 * dictionary directions, revokes the stored refresh token, and then wipes local bookmarks and the
 * saved user.
 */
package app.auth

import account.SignInAccount
import app.auth.model.UserProfile
import android.os.Build
import app.bookmark.service.ClearBookmarksService
import app.bookmark.service.SyncService
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.kodeauth.backend.dto.Device
import com.zenvavio.kamusku.module.kodeauth.backend.dto.RefreshToken
import com.zenvavio.kamusku.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.kamusku.module.user.backend.dto.DeviceDto
import com.zenvavio.kamusku.module.user.backend.dto.SignInDto
import kodeauth.KodeAuthBackend
import logging.Logger
import usermapping.toUserProfile
import app.backend.ApiService
import userstore.UserRepository

class AuthRepositoryImpl(
    private val authBackend: ApiService,
    private val kodeAuthBackend: KodeAuthBackend,
    private val userRepository: UserRepository,
    private val clearBookmarksService: ClearBookmarksService,
    private val synchronizeBookmarksService: SyncService
) : SignInService {

    /**
     * Any non-Success response from the first backend ends in a generic exception, so the second
     * backend is only called after success.
     */
    override suspend fun signIn(account: SignInAccount) {
        val idToken = account.idToken
        val response = kodeAuthBackend.signIn(
            SignInCredential(
                idToken = idToken,
                clientId = "YOUR_KODE_AUTH_PROJECT_ID",
                device = Device(
                    model = "${android.os.Build.BRAND} ${android.os.Build.MODEL}",
                    operatingSystem = "Android",
                    osVersion = Build.VERSION.RELEASE
                )
            )
        )

        when (response) {
            is NetworkResponse.Success -> {
                val kodeAuthResult = response.body
                val userDto = authBackend.signIn(
                    SignInDto(
                        idToken = kodeAuthResult.idToken,
                        device = DeviceDto(
                            model = "${android.os.Build.BRAND} ${android.os.Build.MODEL}",
                            operatingSystem = "Android",
                            osVersion = Build.VERSION.RELEASE
                        )
                    )
                )
                // Saving this profile is what later makes isSignedIn return true and gives signOut
                // its refresh token.
                val userProfile = userDto.toUserProfile(kodeAuthResult)
                userRepository.saveUser(userProfile)
            }

            else -> {
                throw Exception("Sign in failed.")
            }
        }
    }

    override suspend fun signOut() {
        // Order matters here: bookmarks are synced before they are cleared. If any step throws,
        // the later steps are skipped and the user stays saved locally.
        try {
            // synchronize to server
            synchronizeBookmarksService.synchronize(DictionaryType.EnId)
            synchronizeBookmarksService.synchronize(DictionaryType.IdEn)

            // revoke the refresh token of the signed-in user
            val signedInUser = userRepository.currentUser()!!
            kodeAuthBackend.revokeToken(
                RefreshToken(signedInUser.refreshToken)
            )

            // clear local bookmarks
            clearBookmarksService.clearBookmarks()
            userRepository.clearUser()
        } catch (exception: Exception) {
            // Logs the failure, then rethrows it as a plain Exception that keeps only the message
            // text.
            Logger.error("Sign out failed: ${exception.message}")
            throw Exception("Sign out failed: ${exception.message}")
        }
    }

    override suspend fun getUserProfile(): UserProfile? {
        return userRepository.currentUser()
    }

    override suspend fun isSignedIn(): Boolean {
        // Signed in means only that a saved user exists; the tokens themselves are not checked.
        return userRepository.currentUser() != null
    }
}
