package app.bookmark.usecase

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * Pulls the server's bookmark edits of one dictionary type; true when any arrived.
 */
interface BookmarkSyncUseCase {
    suspend fun pullEdits(type: DictionaryType): Boolean
}
