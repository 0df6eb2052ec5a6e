/*
 * Adds a bookmark locally, records an Add edit for it, and then tries to push that dictionary
 * type's edits to the remote side. The bookmark row and its edit are written in one Room
 * transaction, so they are stored together or not at all. The push runs only when a new row was
 * inserted and the user is signed in.
 */
package app.bookmark.sync

import androidx.room.withTransaction
import app.auth.SignInService
import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkEditDao
import com.zenvavio.kamusku.module.bookmark.entity.Bookmark
import com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit
import com.zenvavio.kamusku.module.bookmark.entity.EditAction
import app.bookmark.service.AddBookmarkService
import app.bookmark.service.PushEditsService
import logging.Logger
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BookmarkEditSync(
    private val bookmarkDatabase: BookmarkDatabase,
    private val bookmarkDao: BookmarkDao,
    private val bookmarkEditDao: BookmarkEditDao,
    private val pushEditsService: PushEditsService,
    private val signInService: SignInService
) : AddBookmarkService{

    override suspend fun add(entryId: Int, dictionaryType: DictionaryType, word: String) {
        val bookmark = Bookmark(
            entryId = entryId,
            type = dictionaryType,
            word = word
        )
        val bookmarkEdit = BookmarkEdit(
            wordId = entryId,
            dictionaryType = dictionaryType,
            editAction = EditAction.Add
        )

        // The existence check and both inserts run in one transaction, so a bookmark that already
        // exists for this entryId and type yields false and gets no second row, edit or push.
        val shouldNotifyRemote = bookmarkDatabase.withTransaction {
            if (bookmarkDao.getBookmark(entryId, dictionaryType) != null) {
                false
            } else {
                bookmarkDao.insert(bookmark)
                bookmarkEditDao.insert(bookmarkEdit)
                true
            }
        }
        if (!shouldNotifyRemote) return
        // When signed out, the Add edit stays stored locally and is not pushed here.
        if (!signInService.isSignedIn()) return
        // coroutineScope waits for the launched push, so add returns only after it ends;
        // push errors are logged, not rethrown.
        coroutineScope{
            launch {
                try {
                    pushEditsService.pushEdits(dictionaryType)
                } catch (e: Exception) {
                    Logger.log("Cannot push edits ${e.message}")
                }

            }
        }
    }
}
