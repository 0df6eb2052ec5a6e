package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the theme setting ("light", "dark" or "system") to the app's DayNight theme.
 */
object ThemeManager {
    fun applyTheme(theme: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
