package bookmark

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * What the bookmark list screen asks for: its list of one dictionary type, and a tapped bookmark opened.
 */
interface BookmarkInteractor {
    fun loadBookmarks(dictionaryType: DictionaryType)

    fun onBookmarkClick(wordId: Int)
}
