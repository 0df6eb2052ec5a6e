package app.bookmark.dao

import com.zenvavio.kamusku.module.bookmark.entity.Bookmark
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The local bookmarks, at most one per entry id and dictionary type.
 */
interface BookmarkDao {
  suspend fun getBookmark(entryId: Int, type: DictionaryType): Bookmark?

  suspend fun getBookmarksByType(type: DictionaryType): List<Bookmark>

  suspend fun insert(bookmark: Bookmark)

  suspend fun delete(entryId: Int, type: DictionaryType)

  suspend fun clearBookmarks()
}
