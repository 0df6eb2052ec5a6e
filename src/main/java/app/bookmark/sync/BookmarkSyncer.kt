/*
 * Pulls bookmark edits of one dictionary type from the backend and replays them into the local
 * Room database. The stored revision row for that type is read first and sent to the backend as
 * the starting point. As each edit is applied, that same row is advanced to the edit's revision
 * number, so the saved revision follows the last edit written. The bookmark write and the revision
 * update for an edit are committed in one transaction.
 */
package app.bookmark.sync

import androidx.room.withTransaction
import app.bookmark.backend.BookmarkBackend
import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkRevisionDao
import com.zenvavio.kamusku.module.bookmark.entity.Bookmark
import com.zenvavio.kamusku.module.bookmark.entity.EditAction
import app.bookmark.usecase.BookmarkSyncUseCase
import app.dictionary.dao.DictionaryItemDao
import com.zenvavio.kamusku.module.bookmark.backend.dto.BookmarkEditResource
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

class BookmarkSyncer(
    private val database: BookmarkDatabase,
    private val backend: BookmarkBackend,
    private val revisionNumberDao: BookmarkRevisionDao,
    private val bookmarkDao: BookmarkDao,
    private val dictionaryItemDao: DictionaryItemDao
) : BookmarkSyncUseCase {
    // Applies the backend's bookmark edits newer than the stored revision; returns whether any were received.
    override suspend fun pullEdits(type: DictionaryType): Boolean {
        val latestRevision = revisionNumberDao.getRevisionByType(type)
        val result: List<BookmarkEditResource> = backend.getBookmarkEdits(
            type.value,
            latestRevision.revisionNumber
        )

        // Edits are applied in the order received, one at a time; if a later edit throws, the
        // earlier ones stay saved along with their revision.
        result.forEach { bookmarkEdit ->
            when (bookmarkEdit.action) {
                EditAction.Add -> {
                    // A missing dictionary entry still produces a bookmark, whose word is then
                    // stored as null.
                    val word = dictionaryItemDao.findWordById(bookmarkEdit.wordId, type)
                    val existingBookmark = bookmarkDao.getBookmark(bookmarkEdit.wordId, type)
                    // This is set before the branch, so both the insert path and the
                    // already-bookmarked path persist the same new revision.
                    latestRevision.revisionNumber = bookmarkEdit.revisionNumber
                    if (existingBookmark == null) {
                        // The insert and the revision update commit together, so a failure leaves
                        // neither of them written.
                        database.withTransaction {
                            bookmarkDao.insert(
                                Bookmark(
                                    entryId = bookmarkEdit.wordId,
                                    type = type,
                                    word = word?.word
                                )
                            )
                            revisionNumberDao.updateRevision(latestRevision)
                        }
                    } else {
                        // An Add for a word that is already bookmarked inserts nothing and only
                        // moves the revision forward.
                        revisionNumberDao.updateRevision(latestRevision)
                    }
                }

                EditAction.Remove -> {
                    latestRevision.revisionNumber = bookmarkEdit.revisionNumber
                    database.withTransaction {
                        // No existence check is made first; the revision advances whether or not a
                        // bookmark was there.
                        bookmarkDao.delete(bookmarkEdit.wordId, type)
                        revisionNumberDao.updateRevision(latestRevision)
                    }
                }
            }
        }

        // This is true whenever the backend sent any edits, even if every Add was already present
        // locally.
        return result.isNotEmpty()
    }
}
