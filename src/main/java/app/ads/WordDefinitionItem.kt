package app.ads

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.dictionary.parser.WordCardRenderer
import app.ui.binding.DefinitionCardBinding
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import dictionary.text.ContentElement
import event.SpeakWordEvent
import items.BaseItem
import org.greenrobot.eventbus.EventBus

/**
 * The card of a word's definitions in word detail: the headword with its speaker button, and the parsed definition
 * drawn by WordCardRenderer.
 */
class WordDefinitionItem(
    private val context: Context,
    private val word: String,
    private val definitionElements: List<ContentElement>,
    private val dictionaryType: DictionaryType
) : BaseItem() {
    override fun getLayoutId(): Int = R.layout.item_word_definition

    override fun createViewBinding(view: View): ViewBinding = DefinitionCardBinding.bind(view)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as DefinitionCardBinding
        viewBinding.wordTextView.text = word
        viewBinding.speakWordImageButton.setOnClickListener { EventBus.getDefault().post(SpeakWordEvent()) }
        // A recycled card still holds the views of the definition it showed before.
        viewBinding.definitionViewGroup.removeAllViews()
        WordCardRenderer(context, word, dictionaryType).render(viewBinding.definitionViewGroup, definitionElements)
    }
}
