/*
 * Declares suspending history queries: deleting by type, by word and type, or up to an id, plus an
 * insert that returns a Long and a select by type.
 */
package app.history

import com.zenvavio.kamusku.module.history.entity.History
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The viewed words, one list per dictionary type.
 */
interface HistoryDao {
  suspend fun deleteByType(type: DictionaryType)

  suspend fun deleteByWordIdAndType(wordId: Int, type: DictionaryType)

  suspend fun deleteUpTo(upToId: Long)

  suspend fun insert(history: History): Long

  suspend fun selectByType(type: DictionaryType): List<History>
}
