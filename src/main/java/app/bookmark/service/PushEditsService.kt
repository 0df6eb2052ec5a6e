package app.bookmark.service

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * Pushes the queued local bookmark edits of one dictionary type to the server.
 */
interface PushEditsService {
    suspend fun pushEdits(dictionaryType: DictionaryType)
}
