/*
 * Calls SettingsFragment's preference listener directly, on a fragment that is never attached,
 * after writing a "theme" value, and then reads AppCompatDelegate's default night mode. The night
 * mode is process-wide, so each expected value depends on the call before it.
 */
package com.zenvavio.kamusku.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.settings.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The theme setting, applied as it changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The fragment is never attached, so its repository is set by hand.
     */
    private val fragment = SettingsFragment().apply { settingsRepository = SettingsRepository(app) }

    /**
     * commit() writes at once, so the value is stored before the listener reads it; key can differ
     * from the written one to test other keys.
     */
    private fun choose(theme: String?, key: String = "theme"): Int {
        preferences.edit().putString("theme", theme).commit()
        fragment.onSharedPreferenceChanged(preferences, key)
        return AppCompatDelegate.getDefaultNightMode()
    }

    @Test
    fun eachThemeValueSetsItsNightMode() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, choose("dark"))
        // "light" is written under "theme", but the key passed is "other", so the mode stays YES
        // from the line before: only the "theme" key acts.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, choose("light", key = "other"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, choose("light"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, choose("system"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, choose("light"))
        // Writing null removes the value, which gives follow-system, the same as "system".
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, choose(null))
    }
}
