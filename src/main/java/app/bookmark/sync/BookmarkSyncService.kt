/*
 * Runs one sync pass: remote edits are pulled first, then local edits are pushed. It returns the
 * pull's result, and any exception from the push propagates instead.
 */
package app.bookmark.sync

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import app.bookmark.usecase.BookmarkSyncUseCase
import app.bookmark.service.PushEditsService
import app.bookmark.service.SyncService

class BookmarkSyncService(
    private val pushEditsService: PushEditsService,
    private val pullEditsService: BookmarkSyncUseCase,
) : SyncService {
    override suspend fun synchronize(dictionaryType: DictionaryType): Boolean {
       val updated = pullEditsService.pullEdits(dictionaryType)
       pushEditsService.pushEdits(dictionaryType)

       return updated
    }
}
