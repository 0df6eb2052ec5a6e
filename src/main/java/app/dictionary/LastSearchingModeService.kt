package app.dictionary

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The last search direction, kept in the app's preferences so that the dictionary opens in it
 * again. English to Indonesian until one is saved.
 */
class LastSearchingModeService(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val lastSearchingMode: DictionaryType
        get() = DictionaryType.fromValue(preferences.getString(KEY, DictionaryType.EnId.value)!!)

    fun saveLastSearchingMode(type: DictionaryType) {
        preferences.edit().putString(KEY, type.value).apply()
    }

    private companion object {
        const val KEY = "last_searching_mode"
    }
}
