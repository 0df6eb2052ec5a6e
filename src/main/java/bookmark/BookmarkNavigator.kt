package bookmark

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * Opens a bookmarked word's detail; implemented by BookmarkFragment.
 */
interface BookmarkNavigator {
    fun openWordDetail(wordId: Int, dictionaryType: DictionaryType)
}
