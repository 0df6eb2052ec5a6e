package app.bookmark.sync

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import service.BookmarkSyncUseCase
import service.PushEditsService
import service.SyncService

class BookmarkSyncService(
    private val pushEditsService: PushEditsService,
    private val pullEditsService: BookmarkSyncUseCase,
) : SyncService {
    override suspend fun syncEdits(dictionaryType: DictionaryType): Boolean {
       // The result reports only the pull; push failures surface as exceptions instead.
       val updated = pullEditsService.pullEdits(dictionaryType)
       pushEditsService.pushEdits(dictionaryType)

       return updated
    }
}
