package historyservice

import androidx.room.withTransaction
import app.dictionary.model.DictionaryEntry
import app.history2.HistoryDao
import app.history3.History
import app.history4.RequestHandler
import com.zenvavio.kamusku.module.history.database.HistoryDatabase

/**
 * Records the words the user views. A word viewed again moves to the top of its direction's
 * history instead of being listed twice.
 */
class HistoryManager(
    private val historyDatabase: HistoryDatabase,
    private val historyDao: HistoryDao
) : RequestHandler {
    override suspend fun sendRequest(dictionaryEntry: DictionaryEntry) {
        historyDatabase.withTransaction {
            historyDao.deleteByWordIdAndType(dictionaryEntry.entryId, dictionaryEntry.dictionaryType)
            historyDao.insert(History(null, dictionaryEntry.entryId, dictionaryEntry.dictionaryType, dictionaryEntry.word))
        }
    }
}
