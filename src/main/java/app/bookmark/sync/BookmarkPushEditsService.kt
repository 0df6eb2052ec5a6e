/*
 * Sends the locally queued bookmark edits for one dictionary type to the backend, one at a time,
 * each tagged with the stored revision number. On success it saves the server's new revision and
 * deletes the edit together. A 400 reply drops the edit. A 433 reply stops the loop, pulls remote
 * edits through the sync use case and pushes again. Any other failure throws.
 */
package app.bookmark.sync

import androidx.room.withTransaction
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.kamusku.module.bookmark.backend.dto.NewBookmarkEditRequest
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import app.bookmark.usecase.BookmarkSyncUseCase
import app.bookmark.service.PushEditsService
import app.bookmark.dao.BookmarkEditDao
import app.bookmark.dao.BookmarkRevisionDao
import logging.Logger
import app.bookmark.backend.BookmarkBackend

class BookmarkPushEditsService(
    private val bookmarkDatabase: BookmarkDatabase,
    private val bookmarkBackend: BookmarkBackend,
    private val pullEditsService: BookmarkSyncUseCase,
    private val bookmarkEditDao: BookmarkEditDao,
    private val bookmarkRevisionNumberDao: BookmarkRevisionDao
) : PushEditsService {
    override suspend fun pushEdits(dictionaryType: DictionaryType) {
        val edits = bookmarkEditDao.getEditsByType(dictionaryType)
        var needSync = false

        for (edit in edits) {
            // The revision is read again on each pass because a successful push in the previous
            // pass has just changed it.
            val currentRevisionNumber = bookmarkRevisionNumberDao.getRevisionByType(dictionaryType)
            val response = bookmarkBackend.pushEdit(
                NewBookmarkEditRequest(
                    wordId = edit.wordId,
                    currentRevision = currentRevisionNumber.revisionNumber,
                    dictionaryType = dictionaryType,
                    editAction = edit.editAction
                )
            )

            when (response) {
                is NetworkResponse.Success -> {
                    currentRevisionNumber.revisionNumber = response.body.revisionNumber
                    // Both writes are done in one transaction, so the stored revision never moves
                    // on while the edit stays queued, and the edit is never removed without the
                    // revision being saved.
                    bookmarkDatabase.withTransaction {
                        bookmarkRevisionNumberDao.updateRevision(currentRevisionNumber)
                        bookmarkEditDao.delete(edit)
                    }
                    Logger.debug("Pushed bookmark edit $edit")
                }
                is NetworkResponse.ServerError -> {
                    when (response.code) {
                        400 -> {
                            // Just discard the edit
                            bookmarkEditDao.delete(edit)
                        }
                        433 -> {
                            // Stop pushing; pull the latest edits and push again below.
                            needSync = true
                            // The edits not yet sent stay queued and are sent by the recursive
                            // push after the pull.
                            break
                        }
                        else -> throw Exception("Error pushing bookmark edits. Server error.")
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Logger.error("Cannot push bookmark edit to server: Connection problem")
                    // Edits pushed before this point are already deleted. This one and the later
                    // ones stay queued for a later push.
                    throw Exception("Cannot push bookmark edit to server: Connection problem")
                }
                else -> {
                    throw Exception("Cannot push bookmark edit to server. Unknown error")
                }
            }
        }

        if (needSync) {
            // Perform one more sync
            pullEditsService.pullEdits(dictionaryType)
            // The recursion ends only when a full pass gets no 433 reply. Each repeat runs a fresh
            // pull first.
            pushEdits(dictionaryType)
        }
    }
}
