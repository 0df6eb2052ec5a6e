package bookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import items.BaseItem
import items.BookmarkItem

/**
 * The bookmark list of one dictionary type. The one the fragment observes is kept in the fragment's store
 * (BookmarkViewModelFactory makes it, with no factory of its own); one made through Factory for the presenter shows
 * what it is given in that stored one, so every load reaches the list on screen.
 */
class BookmarkViewModel(dictionaryType: DictionaryType, viewModelFactory: BookmarkViewModelFactory?) : ViewModel() {
    val bookmarks = MutableLiveData<List<BaseItem>>()

    private val shown: BookmarkViewModel = viewModelFactory?.create(dictionaryType) ?: this

    /** May be called from any thread. */
    fun showBookmarks(entries: List<DictionaryEntry>) {
        shown.bookmarks.postValue(entries.map { BookmarkItem(it) })
    }

    interface Factory {
        fun create(dictionaryType: DictionaryType): BookmarkViewModel
    }
}
