package item

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.WordItemBinding
import com.alrito.kamusku.R
import items.BaseItem

/**
 * One viewed word in the history list; a tap opens its detail by the word's id.
 */
class HistoryItem(private val wordId: Int, private val word: String) : BaseItem() {
    fun wordId(): Int = wordId

    override fun getLayoutId(): Int = R.layout.item_related_word

    override fun createViewBinding(view: View): ViewBinding = WordItemBinding.bind(view)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as WordItemBinding).wordTextView.text = word
    }
}
