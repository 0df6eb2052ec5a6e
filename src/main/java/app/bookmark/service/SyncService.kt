package app.bookmark.service

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * Brings one dictionary type's bookmarks in step with the server; true when the server sent edits.
 */
interface SyncService {
    suspend fun synchronize(dictionaryType: DictionaryType): Boolean
}
