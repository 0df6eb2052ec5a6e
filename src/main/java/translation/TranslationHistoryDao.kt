package translation

import app.history.OnlineTranslationHistory

/**
 * The online translations made, oldest first.
 */
interface TranslationHistoryDao {
    suspend fun insert(history: OnlineTranslationHistory)

    suspend fun getAll(): List<OnlineTranslationHistory>
}
