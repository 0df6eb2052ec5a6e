/*
 * Declares a suspending call that bookmarks an entry by id, type and word.
 */
package app.bookmark.service

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

interface AddBookmarkService {
    suspend fun add(entryId: Int, dictionaryType: DictionaryType, word: String)
}
