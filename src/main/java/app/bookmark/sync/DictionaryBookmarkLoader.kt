/*
 * Turns the bookmarks of one dictionary type into their dictionary entries, in the order
 * bookmarkDao returns them.
 */
package app.bookmark.sync

import app.bookmark.dao.BookmarkDao
import app.bookmark.service.BookmarkLoader
import app.dictionary.dao.DictionaryItemDao
import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

class DictionaryBookmarkLoader(
    private val bookmarkDao: BookmarkDao,
    private val dictionaryItemDao: DictionaryItemDao
) : BookmarkLoader{
    override suspend fun load(type: DictionaryType): List<DictionaryEntry> {
        // mapNotNull drops bookmarks whose entry is not found, so the result can be shorter than
        // the bookmark list.
        return bookmarkDao.getBookmarksByType(type)
            .mapNotNull { bookmark ->
                dictionaryItemDao.findWordById(bookmark.entryId, type)
            }
    }
}
