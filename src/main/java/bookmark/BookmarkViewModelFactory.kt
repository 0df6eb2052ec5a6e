package bookmark

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

class BookmarkViewModelFactory(private val fragment: Fragment) {
    /**
     * The fragment's bookmark view model of this type, kept in its store under the type's value: repeat calls return
     * the same one.
     */
    fun create(dictionaryType: DictionaryType): BookmarkViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BookmarkViewModel(dictionaryType, null) as T
        }).get(dictionaryType.value, BookmarkViewModel::class.java)
}
