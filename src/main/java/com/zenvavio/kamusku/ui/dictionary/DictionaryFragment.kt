/*
 * Runs the dictionary search screen by binding a search field, a result list and an online
 * translation list to SearchViewModel, and by turning the view model's LiveData streams into
 * adapter contents, banner ad slots, toasts, share sheets, dialogs and voice search launches.
 * Typed text goes into viewModel.searchQuery and then searchWord. Text handed over by the
 * launching intent is posted to the same query once. onResume registers the EventBus subscriber,
 * the keyboard listener and the navigation listener, and onPause removes them, so these are live
 * only while the fragment is resumed. A stored last-active timestamp lets a return after more than
 * an hour clear the search, unless the screen was opened with external text.
 */
package com.zenvavio.kamusku.ui.dictionary

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.color.MaterialColors
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.xwray.groupie.GroupieAdapter
import app.ui.binding.FragmentDictionaryBinding
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import event.PremiumPurchasedEvent
import event.PremiumPurchaseEvent
import app.translation.TranslationFragment
import javax.inject.Inject
import logging.Logger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permission.PermissionUtil
import app.search.AdItem
import app.search.DictionaryEntryItem
import app.search.MoreResultTitleItem
import app.search.SearchViewModel
import share.ShareService
import util.KeyboardUtil
import app.ui.DimenUtil
import voice.VoiceSearchContract

class DictionaryFragment : DictionaryFragmentBase() {

    /**
     * Read only by the shareTextEvent observer, so it must be injected before that stream emits.
     */
    @Inject
    lateinit var shareService: ShareService

    /**
     * viewModels() without arguments scopes the view model to this fragment, so its state outlives
     * view recreation, while every observer below is tied to viewLifecycleOwner and ends with the
     * view.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var viewBinding: FragmentDictionaryBinding

    /**
     * Holds the dictionary entries, plus an optional "more results" separator, for the search
     * result list.
     */
    private val searchResultAdapter = GroupieAdapter()
    /**
     * Holds the online result item, an optional ad item and the translation history items, in that
     * order of adding.
     */
    private val onlineTranslationAdapter = GroupieAdapter()

    /**
     * Created once, on the first suggestions list shown while banners are visible, and then
     * re-added after every clear instead of being rebuilt.
     */
    private var adItem: AdItem? = null

    /**
     * Remembers exactly which history items are in onlineTranslationAdapter so the next history
     * emission can remove them.
     */
    private var translationHistoryItems = emptyList<TranslationHistoryItem>()

    /**
     * Set in onResume; onPause and onDestinationChanged call unregister on it, so neither may run
     * before the first onResume.
     */
    private lateinit var keyboardEventRegistrar: Unregistrar

    /**
     * Milliseconds of the last keyboard close; onPause compares it with the current time to decide
     * whether the keyboard counts as still open.
     */
    private var lastKeyboardCloseTime: Long = 0

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is created; the recognised text, possibly null, becomes the search query.
     */
    private val searchTextLauncher = registerForActivityResult(VoiceSearchContract()) { s ->
        setSearchInput(s)
    }

    /**
     * Kept in a field so onPause removes the very instance that onResume added.
     */
    private val navigationListener = NavController.OnDestinationChangedListener { _, destination, bundle ->
        onDestinationChanged(destination, bundle)
    }

    /**
     * Leaving this destination stops keyboard events, so keyboard changes on other screens do not
     * alter viewModel.isActive.
     */
    private fun onDestinationChanged(destination: NavDestination, bundle: Bundle?) {
        Logger.log("destination changed")
        if (destination.id != R.id.dictionaryFragment) {
            keyboardEventRegistrar.unregister()
        }
    }

    /**
     * Set when the intent carried text; onResume then skips the one-hour clear so the handed-over
     * query survives.
     */
    private var hasExternalText = false

    /**
     * Last text pushed to the view model by afterTextChanged, used to drop callbacks whose text
     * has not changed.
     */
    private var searchText = ""

    /**
     * postValue delivers on the main thread later, so this can be called from the activity result
     * callback; null is posted unchanged.
     */
    private fun setSearchInput(text: String?) {
        viewModel.searchQuery.postValue(text)
    }

    /**
     * Recomputed on each read: width in dp is widthPixels divided by density, truncated. For
     * example, 1080 px at density 2.75 gives 392.72, so 392 dp is passed to the anchored adaptive
     * banner.
     */
    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

    /**
     * Besides hiding the slot, resets the search input's top margin to 12 dp and keeps its other
     * three margins.
     */
    private fun hideSmallBannerAd() {
        viewBinding.adFrameLayout.visibility = View.GONE
        val params = viewBinding.includeTextInput.root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, DimenUtil.dpToPx(requireContext(), 12), params.rightMargin, params.bottomMargin)
    }

    private fun hideBigBannerAd() {
        Logger.log("Hide big banner ad")
        viewBinding.bigBannerFrame.visibility = View.GONE
    }

    /**
     * The banner views are not touched here; they change only through the smallBannerVisible and
     * bigBannerVisible observers.
     */
    private fun refreshAfterPremium() {
        viewModel.hideBanners()
    }

    /**
     * isActive mirrors the keyboard state and is read by onResume to decide whether to reopen the
     * keyboard.
     */
    private fun onKeyboardStateChanged(isOpen: Boolean) {
        Logger.log("kamusku Keyboard isOpen $isOpen")
        viewModel.isActive = isOpen
        if (!isOpen) {
            lastKeyboardCloseTime = System.currentTimeMillis()
        }
    }

    /**
     * The toolbar takes navigation bar and cutout insets as left and right margins, so it moves
     * clear of side bars in landscape.
     */
    private fun applyMainInsets(insetter: InsetterDsl) {
        insetter.type(navigationBars = true) {
            margin(left = true, right = true)
        }
        insetter.type(displayCutout = true) {
            margin(left = true, right = true)
        }
    }

    /**
     * The input area takes the same side insets as padding rather than margin, so its own
     * background still reaches the screen edges.
     */
    private fun applyBottomInsets(insetter: InsetterDsl) {
        insetter.type(displayCutout = true) {
            padding(left = true, right = true)
        }
        insetter.type(navigationBars = true) {
            padding(left = true, right = true)
        }
    }

    private fun applyAdInsets(insetter: InsetterDsl) {
        insetter.type(navigationBars = true) {
            margin(left = true, right = true)
        }
        insetter.type(displayCutout = true) {
            margin(left = true, right = true)
        }
    }

    /**
     * The list also takes IME insets, so its content is inset by the keyboard height while the
     * keyboard is open.
     */
    private fun applyListInsets(insetter: InsetterDsl) {
        insetter.type(navigationBars = true) {
            padding()
        }
        insetter.type(displayCutout = true) {
            margin(left = true, right = true)
        }
        insetter.type(ime = true) {
            padding()
        }
    }

    /**
     * Same as the list setup but without IME handling, so this list does not move with the
     * keyboard.
     */
    private fun applyOnlineInsets(insetter: InsetterDsl) {
        insetter.type(navigationBars = true) {
            padding()
        }
        insetter.type(displayCutout = true) {
            margin(left = true, right = true)
        }
    }

    /**
     * The launcher gets the source language code of the current dictionary type, so recognition
     * runs in the language being searched from.
     */
    private fun startVoiceSearch() {
        searchTextLauncher.launch(viewModel.dictionaryType.sourceLang.languageCode)
    }

    /**
     * Clears the frame, adds a loading text whose height is the ad height converted from dp, then
     * adds the AdView above it in the FrameLayout. On load failure the frame is emptied and a
     * remove-ads image takes the slot.
     */
    private fun showSmallBannerAd() {
        viewBinding.adFrameLayout.visibility = View.VISIBLE
        viewBinding.adFrameLayout.removeAllViews()
        // Read once, so the placeholder, the AdView and the fallback image all use the same size.
        val adSize = this.adSize
        val loadingLayout = TextView(context)
        loadingLayout.text = getString(R.string.loading_ad)
        loadingLayout.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        loadingLayout.setBackgroundColor(MaterialColors.getColor(viewBinding.root, R.attr.colorLoadAdBackground))
        loadingLayout.gravity = Gravity.CENTER
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DimenUtil.dpToPx(requireContext(), adSize.height)
        )
        viewBinding.adFrameLayout.addView(loadingLayout, params)

        val adView = AdView(requireContext())
        adView.adUnitId = "YOUR_TOP_BANNER_AD_UNIT_ID"
        adView.setAdSize(adSize)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                viewModel.trackAdClick("top_banner_ad")
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                Logger.log("Failed to load ad " + p0.message)
                super.onAdFailedToLoad(p0)

                viewBinding.adFrameLayout.removeAllViews()

                val imageView = ImageView(requireContext())
                imageView.setImageResource(R.drawable.remove_ads_small_banner)
                // Tapping the fallback posts PremiumPurchaseEvent to any EventBus subscriber; no
                // handler for it is in this class.
                imageView.setOnClickListener {
                    EventBus.getDefault().post(PremiumPurchaseEvent())
                }

                // getHeightInPixels gives the fallback image the same pixel height the ad would
                // have had.
                val imageViewParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    adSize.getHeightInPixels(requireContext()))

                viewBinding.adFrameLayout.addView(imageView, imageViewParams)
            }
        }
        val adParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        viewBinding.adFrameLayout.addView(adView, adParams)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Uses the fixed MEDIUM_RECTANGLE size, centres both placeholder and ad, and hides the
     * placeholder once the ad loads. It also sets the input's top margin to 12 dp, as
     * hideSmallBannerAd does.
     */
    private fun showBigBannerAd() {
        Logger.log("Show big banner ad")
        val params = viewBinding.includeTextInput.root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, DimenUtil.dpToPx(requireContext(), 12), params.rightMargin, params.bottomMargin)
        viewBinding.bigBannerFrame.visibility = View.VISIBLE
        viewBinding.bigBannerFrame.removeAllViews()

        val adSize = AdSize.MEDIUM_RECTANGLE

        val loadingLayout = TextView(context)
        loadingLayout.text = getString(R.string.loading_ad)
        loadingLayout.gravity = Gravity.CENTER
        loadingLayout.setBackgroundColor(MaterialColors.getColor(viewBinding.root, R.attr.colorLoadAdBackground))
        loadingLayout.setTextColor(MaterialColors.getColor(viewBinding.root, R.attr.colorWord))
        // The placeholder is sized from the ad's dp width and height, so the slot does not change
        // size when the ad arrives.
        val layoutParams = FrameLayout.LayoutParams(
            DimenUtil.dpToPx(requireContext(), adSize.width),
            DimenUtil.dpToPx(requireContext(), adSize.height),
            Gravity.CENTER
        )
        viewBinding.bigBannerFrame.addView(loadingLayout, layoutParams)

        val adView = AdView(requireContext())
        adView.adUnitId = "YOUR_BIG_BANNER_AD_UNIT_ID"
        adView.setAdSize(adSize)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                viewModel.trackAdClick("home_big_banner_ad")
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                Logger.log("Failed to load big banner ad " + p0.message)

                viewBinding.bigBannerFrame.removeAllViews()

                val imageView = ImageView(requireContext())
                imageView.setImageResource(R.drawable.remove_ads_big_banner)
                imageView.setOnClickListener {
                    EventBus.getDefault().post(PremiumPurchaseEvent())
                }

                val imageViewParams = FrameLayout.LayoutParams(
                    adSize.getWidthInPixels(requireContext()),
                    adSize.getHeightInPixels(requireContext()),
                    Gravity.CENTER)

                viewBinding.bigBannerFrame.addView(imageView, imageViewParams)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                loadingLayout.visibility = View.GONE
                Logger.log("Big banner ad loaded")
            }
        }

        val adParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        adParams.gravity = Gravity.CENTER_HORIZONTAL
        viewBinding.bigBannerFrame.addView(adView, adParams)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Ties the toolbar to the nav graph with the activity's drawer; the fallback returns false, so
     * an up press with nothing left to pop is not handled here.
     */
    private fun setupNavigation() {
        val navController = findNavController()
        val activity = requireActivity() as DictionaryPage
        val appBarConfig = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(activity.drawerLayout)
                .setFallbackOnNavigateUpListener {
                    false
                }.build()
        activity.setSupportActionBar(viewBinding.includeToolbar.toolbarMain)
        viewBinding.includeToolbar.toolbarMain.setupWithNavController(navController, appBarConfig)
        // Volume keys now adjust the media stream while this activity is shown.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC

        viewBinding.includeTextInput.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only this callback acts. The query is set with value, not postValue, so it is
            // already in place when searchWord runs; searchText is updated afterwards.
            override fun afterTextChanged(p0: Editable?) {
                Logger.log("Text changed listener " + p0?.toString())

                val isTextUnchanged = (p0?.toString() ?: "") == searchText
                if (isTextUnchanged) {
                    Logger.log("No change in text, ignore it")
                    return
                }

                viewModel.searchQuery.value = p0?.toString() ?: ""
                viewModel.searchWord()
                searchText = p0?.toString() ?: ""
            }

        })

        viewBinding.includeSearchResult.recyclerView.apply {
            // With no item animator, replacing the whole list does not animate each row.
            itemAnimator = null
            adapter = searchResultAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Only DictionaryEntryItem rows navigate; separator rows ignore clicks. The keyboard is
        // hidden before navigating.
        searchResultAdapter.setOnItemClickListener { item, _ ->
            if (item is DictionaryEntryItem) {
                Logger.log("Item clicked is " + item.dictionaryEntry.word)
                val dictionaryType = item.dictionaryEntry.dictionaryType

                val destination = DictionaryNavigation.create(dictionaryType, item.dictionaryEntry.entryId, null)
                KeyboardUtil.hide(requireActivity())
                navController.navigate(destination)
            }
        }

        viewBinding.onlineTranslationResultRecyclerView.adapter = onlineTranslationAdapter
        viewBinding.onlineTranslationResultRecyclerView.layoutManager = LinearLayoutManager(requireContext())

    }

    private fun observeViewModel() {
        // The list is built from three streams: translations clears and refills it, hasMoreResults
        // appends a separator, and searchResults appends more entries. The final order therefore
        // follows the order in which the view model emits them.
        viewModel.translations.observe(viewLifecycleOwner) {
            searchResultAdapter.clear()
            searchResultAdapter.addAll(it.map {
                DictionaryEntryItem(it)
            })
        }

        viewModel.hasMoreResults.observe(viewLifecycleOwner) {
            if (it) {
                Logger.log("Show more result separator")
                val item = MoreResultTitleItem()
                searchResultAdapter.add(item)
            }

        }

        viewModel.searchResults.observe(viewLifecycleOwner) {
            searchResultAdapter.addAll(it.map { DictionaryEntryItem(it) })
        }

        // A new query scrolls the result list back to its first row.
        viewModel.queryChangedEvent.observe(viewLifecycleOwner) {
            viewBinding.includeSearchResult.recyclerView.scrollToPosition(0)
        }

        // A new one-shot listener is added for each translation event and removes itself after the
        // first layout pass, so the check runs once per translation.
        viewModel.translationEvent.observe(viewLifecycleOwner) {
            viewBinding.onlineTranslationResultRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Hide the keyboard once the translation result no longer fits on screen
                        val canScrollVertically = viewBinding.onlineTranslationResultRecyclerView.canScrollVertically(1)
                        Logger.log("Scrollable $canScrollVertically")
                        if (canScrollVertically) {
                            KeyboardUtil.hide(requireActivity())
                        }
                        viewBinding.onlineTranslationResultRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }

        // true focuses the field and shows the keyboard; false hides the keyboard.
        viewModel.historyLoading.observe(viewLifecycleOwner) {
            if (it) {
                viewBinding.includeTextInput.searchEditText.requestFocus()
                KeyboardUtil.show(requireActivity(), viewBinding.includeTextInput.searchEditText)
            } else {
                KeyboardUtil.hide(requireActivity())
            }
        }

        viewModel.smallBannerVisible.observe(viewLifecycleOwner) {
            if (it) {
                showSmallBannerAd()
            } else {
                hideSmallBannerAd()
            }
        }

        viewModel.bigBannerVisible.observe(viewLifecycleOwner) {
            if (it) {
                showBigBannerAd()
            } else {
                hideBigBannerAd()
            }
        }

        viewModel.shareTextEvent.observe(viewLifecycleOwner) {
            shareService.share(it)
        }

        // Without permission only a request is made; no code here starts voice search after the
        // grant.
        viewModel.voiceSearchEvent.observe(viewLifecycleOwner) {
            if (PermissionUtil.isGranted(activity)) {
                startVoiceSearch()
            } else {
                PermissionUtil.request(activity)
            }
        }

        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        // Places the cursor after the last character of the current text.
        viewModel.cursorToEndEvent.observe(viewLifecycleOwner) {
            Logger.log("Move text cursor to end " + viewBinding.includeTextInput.searchEditText.text)
            viewBinding.includeTextInput.searchEditText.setSelection(viewBinding.includeTextInput.searchEditText.length())
        }

        // Opens the feedback dialog with the current query and translation, using an empty string
        // for either when it is null.
        viewModel.feedbackEvent.observe(viewLifecycleOwner) {
            TranslationFragment.newInstance(
                viewModel.searchQuery.value ?: "",
                viewModel.translatedText.value ?: "",
                viewModel.dictionaryType
            ).show(parentFragmentManager, "input_feedback")
        }

        // Each true value rebuilds the online list: the result item first, then the shared ad item
        // when banners are on. Clearing also drops history items until translationHistory emits
        // again.
        viewModel.showSuggestionsList.observe(viewLifecycleOwner) {
            if (it) {
                val item = OnlineResultItem(viewModel, viewLifecycleOwner)
                onlineTranslationAdapter.clear()
                onlineTranslationAdapter.add(item)
                if (viewModel.bannerVisible) {
                    if (adItem == null) {
                        adItem = AdItem(viewModel)
                    }
                    onlineTranslationAdapter.add(adItem!!)
                }
            } else {
                onlineTranslationAdapter.clear()
            }
        }

        // A new handler is created for each emission, and the history items are appended after any
        // result and ad items already present.
        viewModel.translationHistory.observe(viewLifecycleOwner) { list ->
            val handler = ShareActionHandler()
            Logger.log("History list changed " + list.size)
            // The list shown before goes, so a list that comes again is not added twice.
            onlineTranslationAdapter.removeAll(translationHistoryItems)
            translationHistoryItems = list.map {
                TranslationHistoryItem(it, handler)
            }
            onlineTranslationAdapter.addAll(translationHistoryItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentDictionaryBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("Dictionary Fragment destroyed")
    }

    /**
     * Records the pause time for the one-hour check in onResume, then undoes the three
     * registrations made in onResume.
     */
    override fun onPause() {
        super.onPause()
        Logger.log("kamusku onPause")

        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putLong("dictionary_last_active_timestamp", System.currentTimeMillis())
            .apply()

        // For example, a close at 5000 ms and a pause at 5800 ms give 800, which is at most 1000,
        // so isActive is set back to true and the next onResume reopens the keyboard.
        if (System.currentTimeMillis() - lastKeyboardCloseTime <= 1000) {
            viewModel.isActive = true
        }
        EventBus.getDefault().unregister(this)
        keyboardEventRegistrar.unregister()
        findNavController().removeOnDestinationChangedListener(navigationListener)
    }

    /**
     * Registers listeners and applies the inactivity rule: 60 * 60 * 1000 is 3,600,000 ms. A
     * stored 0 means no earlier stamp, so the first launch never clears. A stamp of 1,000,000 and
     * a resume at 4,700,000 give 3,700,000, so the search is cleared.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        val navHostController = findNavController()
        navHostController.addOnDestinationChangedListener(navigationListener)

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val currentTime = System.currentTimeMillis()
        val lastActiveTimestamp = prefs.getLong("dictionary_last_active_timestamp", 0L)
        
        if (lastActiveTimestamp > 0 && currentTime - lastActiveTimestamp > 60 * 60 * 1000) {
            if (!hasExternalText) {
                Logger.log("Inactive for more than 1 hour. Clearing search input.")
                viewModel.clearSearch()
            }
        }
        // Re-stamped so the next check measures from this resume.
        prefs.edit().putLong("dictionary_last_active_timestamp", currentTime).apply()

        // A new registrar is created on each resume to replace the one unregistered in onPause.
        keyboardEventRegistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) {
            onKeyboardStateChanged(it)
        }
        if (viewModel.isActive) {
            viewBinding.includeTextInput.searchEditText.requestFocus()
            KeyboardUtil.show(requireActivity(), viewBinding.includeTextInput.searchEditText)
        }
    }

    /**
     * Sets up the binding, navigation and observers before any intent text is posted, so the
     * observers see the resulting query. EXTRA_TEXT takes priority, and EXTRA_PROCESS_TEXT is read
     * only when EXTRA_TEXT is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner

        setupNavigation()
        observeViewModel()

        viewBinding.includeTextInput.searchEditText.requestFocus()

        val searchText = activity?.intent?.getStringExtra(Intent.EXTRA_TEXT)
        Logger.log("There are text extra $searchText")
        if (searchText != null ) {
            hasExternalText = true
            // Nulling the extra means a recreated view finds no text, so it neither re-posts the
            // text nor sets hasExternalText again.
            requireActivity().intent.putExtra(Intent.EXTRA_TEXT, null as String?)
            viewModel.searchQuery.postValue(searchText)
        } else {
            val searchedText = activity?.intent?.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
            searchedText?.let {
                hasExternalText = true
                // Removed as the shared text is, so a recreated view does not post the old selection again.
                requireActivity().intent.putExtra(Intent.EXTRA_PROCESS_TEXT, null as CharSequence?)
                viewModel.searchQuery.postValue(it.toString())
            }
        }

        // Each view gets its own inset rules from the helpers above.
        viewBinding.includeSearchResult.recyclerView.applyInsetter {
            applyListInsets(this)
        }

        viewBinding.includeToolbar.toolbarMain.applyInsetter {
            applyMainInsets(this)
        }

        viewBinding.includeTextInput.root.applyInsetter {
            applyBottomInsets(this)
        }

        viewBinding.onlineTranslationResultRecyclerView.applyInsetter {
            applyOnlineInsets(this)
        }

        viewBinding.adFrameLayout.applyInsetter {
            applyAdInsets(this)
        }

    }

    /**
     * removeStickyEvent drops the event from EventBus's sticky store if it was posted sticky.
     * runOnUiThread is needed because the default thread mode delivers on the poster's thread,
     * which may not be the main thread.
     */
    @Subscribe
    fun onPremiumPurchased(event: PremiumPurchasedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        requireActivity().runOnUiThread {
            refreshAfterPremium()
        }
    }

    /**
     * Routes history item actions to the view model. onUseAsSource switches the dictionary type
     * and then sets the text as the search query, in that order.
     */
    private inner class ShareActionHandler : TranslationHistoryItem.TranslationHistoryActionHandler {
        override fun onCopy(text: String) {
            viewModel.copyToClipboard(text)
        }

        override fun onSpeak(text: String, languageEnum: Language) {
            viewModel.speakText(text, languageEnum)
        }

        override fun onShare(text: String) {
            viewModel.setShareText(text)
        }

        override fun onUseAsSource(text: String, dictionaryType: DictionaryType) {
            viewModel.setDictionaryType(dictionaryType)
            viewModel.setSearchQuery(text)
        }

    }

    companion object {

    }
}
