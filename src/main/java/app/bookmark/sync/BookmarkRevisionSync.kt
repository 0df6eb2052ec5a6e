/*
 * Wipes local bookmark state in one Room transaction: bookmark rows, stored edits, and the
 * revision numbers of the EnId and IdEn dictionary types. Because every step shares the
 * transaction, a failure at any step leaves the earlier data unchanged.
 */
package app.bookmark.sync

import androidx.room.withTransaction
import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkEditDao
import app.bookmark.dao.BookmarkRevisionDao
import app.bookmark.service.ClearBookmarksService
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

class BookmarkRevisionSync(
    private val bookmarkDatabase: BookmarkDatabase,
    private val bookmarkDao: BookmarkDao,
    private val bookmarkEditDao: BookmarkEditDao,
    private val bookmarkRevisionNumberDao: BookmarkRevisionDao
) : ClearBookmarksService{
    // Clears local bookmarks and edits and resets both revision numbers to 0.
    override suspend fun clearBookmarks() = bookmarkDatabase.withTransaction {
        bookmarkDao.clearBookmarks()
        bookmarkEditDao.deleteAll()

        // Each revision row is read, changed in place and written back with updateRevision.
        with(bookmarkRevisionNumberDao.getRevisionByType(DictionaryType.EnId)) {
            revisionNumber = 0L
            bookmarkRevisionNumberDao.updateRevision(this)
        }

        with(bookmarkRevisionNumberDao.getRevisionByType(DictionaryType.IdEn)) {
            revisionNumber = 0L
            bookmarkRevisionNumberDao.updateRevision(this)
        }
    }
}
