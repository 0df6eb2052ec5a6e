/*
 * Shows the feedback form for one translation and connects it to FeedbackViewModel. newInstance
 * packs the source text, translation and dictionary type into the fragment arguments.
 * onViewCreated binds the view model to the layout, copies those arguments into it and then
 * subscribes to its events. A sent-feedback event dismisses the fragment, and each toast message
 * is shown as a short Toast.
 */
package app.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentTranslationFeedbackBinding
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

class TranslationFragment : BaseFragment() {
    /**
     * Created lazily on first access and scoped to this fragment, so its state survives
     * configuration changes.
     */
    val viewModel: FeedbackViewModel by viewModels()

    lateinit var viewBinding: FragmentTranslationFeedbackBinding

    companion object Factory {
        fun newInstance(
            sourceText: String,
            translationResult: String,
            dictionaryType: DictionaryType
        ): TranslationFragment {
            val fragment = TranslationFragment()
            val bundle = Bundle()
            bundle.putString("source_text", sourceText)
            bundle.putString("translation_result", translationResult)
            // The enum is stored as its value string and turned back into a DictionaryType by
            // DictionaryType.fromValue in onViewCreated.
            bundle.putString("dictionary_type", dictionaryType.value)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentTranslationFeedbackBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewModel = viewModel
        // The binding needs the view lifecycle owner to observe the view model's LiveData fields
        // while the view exists.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // If there are no arguments, the view model keeps its defaults of empty strings and
        // DictionaryType.EnId; a missing key falls back to the same value.
        arguments?.let {
            viewModel.sourceText = it.getString("source_text", "")
            viewModel.translationResult = it.getString("translation_result", "")
            viewModel.dictionaryType = DictionaryType.fromValue(
                it.getString("dictionary_type", DictionaryType.EnId.value)
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel.feedbackSentEvent.observe(
            viewLifecycleOwner,
            { closeOnFeedbackSent() }
        )

        viewModel.toastMessage.observe(
            viewLifecycleOwner,
            { showToast(it) }
        )
    }

    private fun closeOnFeedbackSent() {
        dismiss()
    }

    private fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
