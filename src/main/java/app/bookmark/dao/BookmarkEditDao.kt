package app.bookmark.dao

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The queue of local bookmark edits not yet pushed to the server.
 */
interface BookmarkEditDao {
  suspend fun insert(edit: BookmarkEdit)

  suspend fun delete(edit: BookmarkEdit)

  suspend fun getEditsByType(type: DictionaryType): List<BookmarkEdit>

  suspend fun deleteAll()
}
