package app.auth

import account.SignInAccount
import app.auth.model.UserProfile

/**
 * The signed-in user of this device: AuthRepositoryImpl.
 */
interface SignInService {
    suspend fun signIn(account: SignInAccount)

    suspend fun signOut()

    suspend fun getUserProfile(): UserProfile?

    suspend fun isSignedIn(): Boolean
}
