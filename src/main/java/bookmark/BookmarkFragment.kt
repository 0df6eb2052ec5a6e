/*
 * Shows the bookmarked entries of one dictionary type as a vertical list and opens an entry's
 * detail screen when it is tapped. The type is stored in the arguments Bundle by newInstance and
 * read back in onAttach, where the view model is created from it. On every resume the fragment
 * asks the interactor to load bookmarks, and it feeds each list the view model publishes to the
 * adapter. A tap sends the entry id to the interactor, and navigation comes back through
 * openWordDetail, which this fragment implements as the navigator.
 */
package bookmark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentBookmarksBinding
import adapter.BookmarkAdapter
import items.BaseItem
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import items.BookmarkItem
import logging.Logger
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter

class BookmarkFragment : BaseFragment(), BookmarkNavigator {
    // Fragment's args
    lateinit var dictionaryType: DictionaryType

    // UI components
    private lateinit var viewBinding: FragmentBookmarksBinding
    private lateinit var adapter: BookmarkAdapter

    // Collaborators
    lateinit var viewModelFactory: BookmarkViewModelFactory
    lateinit var viewModel: BookmarkViewModel
    /**
     * Must be assigned before the first onResume and before any tap, because both call it.
     */
    lateinit var interactor: BookmarkInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws IllegalStateException when no arguments were set, and the cast
        // fails if the value under DICTIONARY_TYPE is not a DictionaryType.
        this.dictionaryType = requireArguments().getSerializable(DICTIONARY_TYPE) as DictionaryType
        // viewModelFactory must already be assigned here, because an unset lateinit throws
        // UninitializedPropertyAccessException.
        viewModel = viewModelFactory.create(dictionaryType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        viewBinding = FragmentBookmarksBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun openWordDetail(wordId: Int, dictionaryType: DictionaryType) {
        findNavController().navigate(
            WordDetailDirections.create(
                dictionaryType = dictionaryType,
                wordId = wordId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the detail screen reloads the list.
        interactor.loadBookmarks(dictionaryType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing starts, because LiveData can deliver a stored
        // value as soon as an observer is added, and onBookmarksChanged uses the adapter.
        setupRecyclerView()
        observeBookmarks()
    }

    private fun setupRecyclerView() {
        LinearLayoutManager(context).also {
            viewBinding.bookmarkRecyclerView.layoutManager = it
        }
        adapter = BookmarkAdapter().also {
            viewBinding.bookmarkRecyclerView.adapter = it
            // The position argument is ignored, and only the item is passed on.
            it.setOnItemClickListener { item, _ -> onItemClick(item) }
        }
        viewBinding.bookmarkRecyclerView.applyInsetter {
            applyWindowInsets(this)
        }
    }

    private fun onItemClick(item: BaseItem) {
        // Assumes every item the adapter holds is a BookmarkItem; any other item throws
        // ClassCastException.
        item as BookmarkItem
        // The entry id becomes the wordId that the interactor hands back to openWordDetail.
        interactor.onBookmarkClick(item.entity.entryId)
    }

    /**
     * Navigation-bar insets become padding and display-cutout insets become left and right
     * margins, so the list stays clear of both.
     */
    private fun applyWindowInsets(insetter: InsetterDsl) {
        insetter.type(navigationBars = true) {
            applyNavigationBarPadding(this)
        }
        insetter.type(displayCutout = true) {
            applyCutoutMargins(this)
        }
    }

    private fun applyNavigationBarPadding(typeDsl: InsetterApplyTypeDsl) {
        typeDsl.padding()
    }

    private fun applyCutoutMargins(typeDsl: InsetterApplyTypeDsl) {
        typeDsl.margin(left = true, right = true)
    }

    private fun observeBookmarks() {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // even if the fragment instance lives on.
        viewModel.bookmarks.observe(viewLifecycleOwner) {
            onBookmarksChanged(it)
        }
    }

    private fun onBookmarksChanged(list: List<BaseItem>) {
        Logger.debug("Bookmark size ${list.size}")
        adapter.setItems(list)
    }

    companion object {
        private const val DICTIONARY_TYPE = "dictionary_type"

        /**
         * This stores the type as a Serializable under the same key that onAttach reads.
         */
        fun newInstance(dictionaryType: DictionaryType) =
            BookmarkFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DICTIONARY_TYPE, dictionaryType)
                }
            }
    }
}
