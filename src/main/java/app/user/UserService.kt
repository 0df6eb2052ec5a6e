package app.user

import app.auth.model.UserProfile
import userstore.UserRepository

/**
 * Tells whether someone is signed in: the stored user, or null.
 */
class UserService(private val userRepository: UserRepository) {
    fun getCurrentUser(): UserProfile? = userRepository.currentUser()
}
