/*
 * Shows one dictionary type's history as a wrapping grid of items and hands taps and clear
 * requests to the injected interactor. The type arrives as a Serializable argument set by
 * newInstance and is read in onAttach, where the view model is built. The list is wired in
 * onViewCreated and fed from the view model's histories. onResume registers with EventBus and
 * tells the interactor which type is active, and onPause unregisters, so clear events are handled
 * only while the fragment is resumed.
 */
package app.dictionary.history

import adapter.BookmarkAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import app.ui.binding.FragmentHistoryListBinding
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import event.ClearHistoryEvent
import item.HistoryItem
import items.BaseItem
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HistoryFragment : HiltFragment(), HistoryItemListener {

    @Inject
    lateinit var viewModelFactory: HistoryViewModelFactory

    @Inject
    lateinit var interactor: HistoryListener

    lateinit var viewModel: HistoryViewModel

    private lateinit var adapter: BookmarkAdapter
    private lateinit var viewBinding: FragmentHistoryListBinding

    lateinit var dictionaryType: DictionaryType

    private fun setupRecyclerView() {
        // Items flow left to right and wrap onto new rows when a row fills.
        val layoutManager = FlexboxLayoutManager(
            requireContext(),
            FlexDirection.ROW,
            FlexWrap.WRAP
        )
        viewBinding.historyRecyclerView.layoutManager = layoutManager
        adapter = BookmarkAdapter()
        viewBinding.historyRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { item, view ->
            onItemClick(item, view)
        }
        viewBinding.historyRecyclerView.applyInsetter { applyInsets(this) }
    }

    private fun onItemClick(item: BaseItem, view: View) {
        // The cast assumes every adapter item is a HistoryItem; any other BaseItem would throw
        // here.
        val historyItem = item as HistoryItem
        interactor.onHistoryItemSelected(historyItem.wordId())
    }

    private fun applyInsets(insetter: InsetterDsl) {
        // Navigation bars become padding so the last items can scroll clear of them, while a
        // display cutout only shifts the list sideways through left and right margins.
        insetter.type(navigationBars = true) { padding() }
        insetter.type(displayCutout = true) { margin(left = true, right = true) }
    }

    private fun observeHistory() {
        // Tied to viewLifecycleOwner, the observer stops when the view is destroyed and is added
        // again for each new view.
        viewModel.histories.observe(viewLifecycleOwner) {
            submitHistory(it)
        }
    }

    private fun submitHistory(histories: List<BaseItem>) {
        adapter.setItems(histories)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the fragment was not made by newInstance or otherwise given the
        // dictionary_type argument.
        dictionaryType = requireArguments().getSerializable("dictionary_type") as DictionaryType
        viewModel = viewModelFactory.create(dictionaryType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentHistoryListBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onHistoryItemClicked(wordId: Int, dictionaryType: DictionaryType) {
        val bundle = HistoryDirections.Companion.createOpenWordDetail(dictionaryType, wordId, "null")
        this.findNavController().navigate(bundle)
    }

    override fun onResume() {
        super.onResume()

        // Registering here and unregistering in onPause keeps each registration paired. The
        // interactor call also sets the type that onHistoryItemSelected and
        // onClearHistoryRequested need.
        EventBus.getDefault().register(this)
        interactor.onDictionaryTypeSelected(dictionaryType)
    }

    override fun onPause() {
        super.onPause()

        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeHistory()
    }

    companion object {

        fun newInstance(dictionaryType: DictionaryType): HistoryFragment {
            val fragment = HistoryFragment()
            val args = Bundle()
            args.putSerializable("dictionary_type", dictionaryType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs on any ClearHistoryEvent posted while the fragment is registered.
     */
    @Subscribe
    fun onClearHistory(event: ClearHistoryEvent) {
        interactor.onClearHistoryRequested()
    }
}
