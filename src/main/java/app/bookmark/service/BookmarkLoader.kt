/*
 * Declares a suspending call that loads the bookmarked entries of one dictionary type.
 */
package app.bookmark.service

import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

interface BookmarkLoader {
    suspend fun load(type: DictionaryType): List<DictionaryEntry>
}
