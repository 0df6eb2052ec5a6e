package app.login

import android.content.Context

/**
 * Remembers whether the user, while signed out, was already asked to sign in.
 */
class LoginSettingRepository(context: Context) {
    private val preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE)

    fun hasAskedToLogin(): Boolean = preferences.getBoolean("askedToLogin", false)

    fun setAskedToLogin(asked: Boolean) {
        preferences.edit().putBoolean("askedToLogin", asked).apply()
    }
}
