package items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dictionary.model.DictionaryEntry
import app.ui.binding.WordItemBinding
import com.alrito.kamusku.R

/**
 * One bookmarked word in the bookmark list; a tap opens its detail by the entry's id.
 */
class BookmarkItem(val entity: DictionaryEntry) : BaseItem() {
    override fun getLayoutId(): Int = R.layout.item_related_word

    override fun createViewBinding(view: View): ViewBinding = WordItemBinding.bind(view)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as WordItemBinding).wordTextView.text = entity.word
    }
}
