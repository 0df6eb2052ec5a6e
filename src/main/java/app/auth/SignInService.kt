package app.auth

import app.auth.model.UserProfile

/**
 * The signed-in user of this device: AuthRepositoryImpl.
 */
interface SignInService {
    suspend fun signOut()

    suspend fun getUserProfile(): UserProfile?

    suspend fun isSignedIn(): Boolean
}
