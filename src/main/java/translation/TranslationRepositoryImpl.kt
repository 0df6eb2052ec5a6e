/*
 * Fetches an online translation from the backend on the IO dispatcher and maps its main text and
 * alternatives into the response type.
 */
package translation

import app.history.OnlineTranslationResponse
import app.translation.OnlineTranslationService
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationRepositoryImpl(
    private val backend: TranslationBackend
) : OnlineTranslationService {

    override suspend fun translate(
        word: String,
        dictionaryType: DictionaryType
    ): OnlineTranslationResponse = withContext(Dispatchers.IO) {
        try {
            // The dictionary is sent as the type's toString in lower case.
            val result = backend.translate(
                word = word,
                dictionary = dictionaryType.toString().lowercase()
            )

            OnlineTranslationResponse(
                resultText = result.translation,
                altResults = result.alts
            )
        } catch (e: Exception) {
            // A failed request is retried once
            val result = backend.translate(
                word = word,
                dictionary = dictionaryType.toString().lowercase()
            )

            // If the retry also throws, that exception reaches the caller.
            OnlineTranslationResponse(
                resultText = result.translation,
                altResults = result.alts
            )
        }
    }
}
