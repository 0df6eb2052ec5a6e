/*
 * Draws the related-words card for the word-detail list. BookmarkAdapter inflates the layout and
 * gets the binding from createViewBinding, and bind fills the card with one row per related entry.
 * Tapping a row posts an OtherDictItemClickedEvent on the default EventBus. An empty list leaves
 * the card with no rows.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.dictionary.model.DictionaryEntry
import app.ui.binding.RelatedItemsCardBinding
import app.ui.binding.WordItemBinding
import com.alrito.kamusku.R
import event.OtherDictItemClickedEvent
import items.BaseItem
import org.greenrobot.eventbus.EventBus

/**
 * The card of a word's related words in word detail; a tapped word is opened like a word tapped in a definition.
 */
class RelatedWordsItem(private val context: Context, private val relatedWords: List<DictionaryEntry>) : BaseItem() {
    override fun getLayoutId(): Int = R.layout.item_related_words

    override fun createViewBinding(view: View): ViewBinding = RelatedItemsCardBinding.bind(view)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val group = (viewBinding as RelatedItemsCardBinding).relatedDictItemsViewGroup
        // A recycled card still holds the rows of its last binding, and clearing them keeps words
        // from piling up.
        group.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (entry in relatedWords) {
            // The row is inflated with the group as parent but not attached, so it takes the
            // group's layout params, and addView attaches it.
            val word = WordItemBinding.bind(inflater.inflate(R.layout.item_related_word, group, false))
            word.wordTextView.text = entry.word
            // Each listener captures its own entry, so a tap sends that row's word.
            word.root.setOnClickListener { EventBus.getDefault().post(OtherDictItemClickedEvent(entry)) }
            group.addView(word.root)
        }
    }
}
