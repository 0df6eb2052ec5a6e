/*
 * Shows the preference screen from the preferences XML resource. It listens for preference changes
 * only between onResume and onPause. When the "theme" key changes, it reads the stored theme from
 * the settings repository and applies it through ThemeManager.
 */
package com.zenvavio.kamusku.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import com.alrito.kamusku.R
import app.settings.SettingsRepository
import javax.inject.Inject
import preference.BasePreferenceFragment
import theme.ThemeManager

class SettingsFragment : BasePreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The repository must be injected before any theme change arrives, since
     * onSharedPreferenceChanged reads it.
     */
    @Inject lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the listener active only while the
        // screen is in the foreground.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys other than "theme" are ignored, and a null key matches no branch.
        when (key) {
            "theme" -> ThemeManager.applyTheme(settingsRepository.getTheme())
        }
    }
}
