/*
 * Looks up a word online for one dictionary type, suspending until the response arrives.
 */
package app.translation

import app.history.OnlineTranslationResponse
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

interface OnlineTranslationService {
    suspend fun translate(word: String, dictionaryType: DictionaryType): OnlineTranslationResponse
}
