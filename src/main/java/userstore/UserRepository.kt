/*
 * Keeps one user as six string entries in the "user" preferences. saveUser writes all six in one
 * edit, applied asynchronously. currentUser treats a missing id as no user and returns null;
 * otherwise it builds the profile, with any missing field as null. clearUser wipes the whole file,
 * so currentUser returns null again.
 */
package userstore

import android.content.Context
import app.auth.model.UserProfile

/**
 * The signed-in user's profile and tokens, kept in shared preferences; no stored user means signed out.
 */
class UserRepository(context: Context) {
    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    fun saveUser(user: UserProfile) {
        preferences.edit()
            .putString("id", user.id)
            .putString("name", user.name)
            .putString("email", user.email)
            .putString("picture", user.picture)
            .putString("accessToken", user.accessToken)
            .putString("refreshToken", user.refreshToken)
            .apply()
    }

    fun currentUser(): UserProfile? {
        val id = preferences.getString("id", null) ?: return null
        return UserProfile(
            id,
            preferences.getString("name", null),
            preferences.getString("email", null),
            preferences.getString("picture", null),
            preferences.getString("accessToken", null),
            preferences.getString("refreshToken", null)
        )
    }

    fun clearUser() {
        preferences.edit().clear().apply()
    }
}
