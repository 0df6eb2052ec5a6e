/*
 * Declares a suspending call that removes the bookmark of one word id and type.
 */
package app.bookmark.service

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

interface BookmarkRemover {
    suspend fun remove(wordId: Int, dictionaryType: DictionaryType)
}
