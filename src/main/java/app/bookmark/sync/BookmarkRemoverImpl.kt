/*
 * Removes a bookmark locally and queues a Remove edit for it in the same transaction. When the
 * user is signed in, it then pushes all queued edits for that dictionary type, not only this one.
 */
package app.bookmark.sync

import androidx.room.withTransaction
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import app.bookmark.service.BookmarkRemover
import app.bookmark.service.PushEditsService
import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkEditDao
import app.auth.SignInService
import logging.Logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit
import com.zenvavio.kamusku.module.bookmark.entity.EditAction

class BookmarkRemoverImpl(
        private val bookmarkDatabase: BookmarkDatabase,
        private val bookmarkDao: BookmarkDao,
        private val bookmarkEditDao: BookmarkEditDao,
        private val pushEditsService: PushEditsService,
        private val signInService: SignInService
) : BookmarkRemover {
    override suspend fun remove(wordId: Int, dictionaryType: DictionaryType) {
        // The delete and the queued edit are committed together, so a local removal is never left
        // without an edit to sync it.
        bookmarkDatabase.withTransaction {
            bookmarkDao.delete(wordId, dictionaryType)
            bookmarkEditDao.insert(BookmarkEdit(
                wordId = wordId,
                editAction = EditAction.Remove,
                dictionaryType = dictionaryType
            ))
        }

        if (signInService.isSignedIn()) {
            // Push edits
            coroutineScope {
                launch {
                    try {
                        pushEditsService.pushEdits(dictionaryType)
                    } catch (e: Exception) {
                        Logger.error("Failed to push edits ${e.message}")
                    }
                }
            }
        }
    }

}
