/*
 * Shows one dictionary entry on a screen reached through navigation. When its view is created, it
 * asks the injected interactor to load the entry by id, or by word when no id is given, then sets
 * up the toolbar and list and starts observing the view model. LiveData from the view model drives
 * the list items, the not-found toasts, the bookmark icon in the menu and a login prompt dialog.
 * Menu taps and EventBus events are handed to the interactor. Those events arrive only between
 * onResume and onPause. The fragment also implements WordDetailNavigator, and its methods move to
 * the UI thread before they navigate or launch sign-in.
 */
package com.zenvavio.kamusku.ui.worddetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BookmarkAdapter
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import com.zenvavio.kamusku.ui.signin.SignInActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.ui.binding.WordDetailBinding
import app.dictionary.detail.WordDetailFragmentArgs
import app.dictionary.detail.WordDetailNavigator
import app.dictionary.detail.WordDetailViewActions
import app.dictionary.detail.WordDetailViewModel
import event.OtherDictItemClickedEvent
import event.PremiumPurchasedEvent
import event.SpeakEvent
import event.SpeakWordEvent
import javax.inject.Inject
import logging.Logger
import app.dictionary.model.DictionaryEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class WordDetailFragment : Hilt_WordDetailFragment(), WordDetailNavigator {

    private lateinit var viewBinding: WordDetailBinding

    private val args: WordDetailFragmentArgs by navArgs()
    /**
     * Created once per fragment, not once per view. It outlives view recreation and is attached
     * again to the new RecyclerView in setupViews.
     */
    private var wordAdapter: BookmarkAdapter = BookmarkAdapter()

    /**
     * Hilt injects this field and viewModel when the fragment attaches, so both are set before
     * onCreateOptionsMenu or onViewCreated reads them.
     */
    @Inject
    lateinit var interactor: WordDetailViewActions

    val detailKey: String
        get() {
            // Joins the id and the type value with a dash. For example, wordId 42 gives "42-"
            // followed by the dictionary type's value.
            return args.wordId.toString() + "-" + args.dictionaryType.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is rebuilt every time refreshOptionsMenu invalidates it. Clearing first keeps
        // items from stacking on each rebuild.
        menu.clear()
        inflater.inflate(R.menu.menu_word_detail, menu)
        val item = menu.findItem(R.id.bookmark_menu)
        // A null or false bookmark value keeps the icon defined in the menu resource. Only true
        // swaps in the bookmarked icon.
        if (viewModel.getBookmarkLiveData().value == true)
            item.setIcon(R.drawable.ic_action_bookmarked)
    }

    @Inject
    lateinit var viewModel: WordDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WordDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.copy_menu) {
            interactor.copyWord()
            // The toast is shown as soon as copyWord returns, whatever the copy did.
            Toast.makeText(requireContext(), "Word has been copied", Toast.LENGTH_SHORT).show()
            return true
        } else if (item.itemId == R.id.bookmark_menu) {
            interactor.toggleBookmark()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so the two calls follow the resume and pause cycle one
        // for one.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id of 0 means no id was passed. The entry is then looked up by word, and if word is
        // also null nothing is requested, but the views are still set up and observed.
        if (args.wordId != 0) {
            interactor.showWordDetail(args.wordId, args.dictionaryType)
        } else {
            args.word?.let {
                Logger.log("Args word $it")
                interactor.showWordDetail(it, args.dictionaryType)
            }
        }

        setupViews()
        observeViewModel()
    }

    /**
     * Wrapped in runOnUiThread so the navigation runs on the UI thread, whichever thread the
     * interactor calls from.
     */
    override fun navigateToWord(dictItem: DictionaryEntry) {
        requireActivity().runOnUiThread {
            openWordDetail(dictItem)
        }
    }

    override fun navigateBack() {
        requireActivity().runOnUiThread {
            findNavController().navigateUp()
        }
    }

    override fun openLogin() {
        requireActivity().runOnUiThread {
            val activity = requireActivity()
            SignInActivity.launch(activity, 9888)
        }
    }

    /**
     * With the default EventBus thread mode, each handler runs on the thread that posted the
     * event.
     */
    @Subscribe
    fun onOtherDictItemClicked(event: OtherDictItemClickedEvent) {
        interactor.openWord(event.entry)
    }

    @Subscribe
    fun onPremiumPurchased(event: PremiumPurchasedEvent) {
        interactor.removeBanner()
    }

    @Subscribe
    fun onSpeakSentence(event: SpeakEvent) {
        Logger.log("Speak sentence ${event.sentence}")
        interactor.speak(event.sentence, event.language)
    }

    @Subscribe
    fun onSpeakWord(event: SpeakWordEvent) {
        interactor.speakWord()
    }

    private fun setupViews() {
        val navController = findNavController()
        viewBinding.toolbar.title = ""
        // With no openable layout and a fallback that returns false, navigating up from the start
        // destination does nothing more.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        (requireActivity() as DictionaryPage).setSupportActionBar(viewBinding.toolbar)
        // Set again on every view creation, because the binding and its RecyclerView are new each
        // time while the adapter is reused.
        viewBinding.detailRecyclerView.adapter = wordAdapter
        viewBinding.detailRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        NavigationUI.setupWithNavController(viewBinding.toolbar, navController, appBarConfiguration)
        // The list gets side and bottom margins for the navigation bar and side margins for a
        // display cutout. The toolbar gets side margins only, so it stays pinned to the top.
        viewBinding.detailRecyclerView.applyInsetter {
            applyDetailInsets(this)
        }
        viewBinding.toolbar.applyInsetter {
            applyToolbarInsets(this)
        }
    }

    private fun applyDetailInsets(insets: InsetterDsl) {
        insets.type(navigationBars = true) {
            applyNavigationBarMargins(this)
        }
        insets.type(displayCutout = true) {
            applyCutoutMargins(this)
        }
    }

    private fun applyNavigationBarMargins(type: InsetterApplyTypeDsl) {
        type.margin(left = true, right = true, bottom = true)
    }

    private fun applyCutoutMargins(type: InsetterApplyTypeDsl) {
        type.margin(left = true, right = true)
    }

    private fun applyToolbarInsets(insets: InsetterDsl) {
        insets.type(navigationBars = true) {
            applyToolbarNavigationBarMargins(this)
        }
        insets.type(displayCutout = true) {
            applyToolbarCutoutMargins(this)
        }
    }

    private fun applyToolbarNavigationBarMargins(type: InsetterApplyTypeDsl) {
        type.margin(left = true, right = true)
    }

    private fun applyToolbarCutoutMargins(type: InsetterApplyTypeDsl) {
        type.margin(left = true, right = true)
    }

    private fun observeViewModel() {
        // Each emitted list, including null, replaces the adapter's items.
        viewModel.getBannerLiveData().observe(viewLifecycleOwner, Observer<List<Any>?> {
            this.setWords(it)
        })
        viewModel.wordNotFound.observe(viewLifecycleOwner, Observer<String> {
            this.showMessage(it)
        })
        // A bookmark change invalidates the menu, and onCreateOptionsMenu then reads the new value
        // to pick the icon. The value passed in is not used.
        viewModel.getBookmarkLiveData().observe(viewLifecycleOwner, Observer<Boolean?> {
            this.refreshOptionsMenu(it)
        })
        // Every emission opens a new dialog, so each prompt value shows its own dialog.
        viewModel.askToLoginPrompt.observe(viewLifecycleOwner, Observer {
            showConfirmDialog()
        })
    }

    /**
     * The message and button labels come from the view model each time the dialog is built.
     * Confirming hands off to the interactor's openLogin, and the negative button only dismisses.
     */
    private fun showConfirmDialog() {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage(viewModel.askToLoginMessage)
            .setPositiveButton(viewModel.getAskToLoginOk()) { dialog: DialogInterface, _ ->
                onDialogConfirm(dialog)
            }
            .setNegativeButton(viewModel.getAskToLoginLater()) { dialog: DialogInterface, _ ->
                onDialogDismiss(dialog)
            }
            .create()
        dialog.show()
    }

    private fun onDialogConfirm(dialog: DialogInterface) {
        interactor.openLogin()
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun setWords(list: List<Any>?) {
        wordAdapter.setItems(list)
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun refreshOptionsMenu(bookmark: Boolean?) {
        requireActivity().invalidateOptionsMenu()
    }

    private fun openWordDetail(dictItem: DictionaryEntry) {
        // No wordId is passed, so it defaults to 0 and the new screen looks the entry up by its
        // word.
        val action =
            WordDetailDirections.openWordDetail(
                dictionaryType = dictItem.dictionaryType,
                word = dictItem.word
            )
        findNavController().navigate(action)
    }
}
