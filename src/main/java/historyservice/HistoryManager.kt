package historyservice

import androidx.room.withTransaction
import app.dictionary.model.DictionaryEntry
import app.history.HistoryDao
import com.zenvavio.kamusku.module.history.entity.History
import app.history.AddHistoryService
import com.zenvavio.kamusku.module.history.database.HistoryDatabase

/**
 * Records the words the user views. A word viewed again moves to the top of its direction's
 * history instead of being listed twice.
 */
class HistoryManager(
    private val historyDatabase: HistoryDatabase,
    private val historyDao: HistoryDao
) : AddHistoryService {
    override suspend fun add(dictionaryEntry: DictionaryEntry) {
        historyDatabase.withTransaction {
            historyDao.deleteByWordIdAndType(dictionaryEntry.entryId, dictionaryEntry.dictionaryType)
            historyDao.insert(History(null, dictionaryEntry.entryId, dictionaryEntry.dictionaryType, dictionaryEntry.word))
        }
    }
}
