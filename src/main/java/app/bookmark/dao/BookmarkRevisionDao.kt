/*
 * Saves and reads the bookmark revision record of a dictionary type; the read declares a record,
 * never null.
 */
package app.bookmark.dao

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

interface BookmarkRevisionDao {
  suspend fun updateRevision(revision: BookmarkLatestRevisionNumber)

  suspend fun getRevisionByType(type: DictionaryType): BookmarkLatestRevisionNumber
}
