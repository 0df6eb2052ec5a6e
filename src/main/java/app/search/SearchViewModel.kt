/*
 * Drives a dictionary search screen by exposing LiveData flags and one-shot events that a view
 * observes. A query from searchQuery goes through searchWord, which runs a prefix lookup and, on
 * API 28 and later, a full-text lookup, then picks one of three screen states. When nothing is
 * found and a retry has armed the translateOnline flag, it falls through to translateOnline, which
 * calls the online service, stores a history row and publishes the result. Banner visibility comes
 * from the premium state and the ad A/B setting at start, and hideBanners runs again when a
 * premium purchase event arrives over EventBus.
 */
package app.search

import android.app.Application
import android.os.Build
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdsAbTestingService
import app.ads.setting.AdSetting
import app.clipboard.ClipboardService
import app.dictionary.LastSearchingModeService
import app.dictionary.dao.DictionaryItemDao
import app.dictionary.model.DictionaryEntry
import event.TranslationHistoryEvent
import app.history.OnlineTranslationHistory
import translation.TranslationHistoryDao
import event.LiveEvent
import logging.Logger
import app.premium.PremiumService
import event.PremiumPurchasedEvent
import app.speech.TtsWrapper
import com.zenvavio.kamusku.module.stats.backend.StatsBackend
import app.translation.OnlineTranslationService
import app.ui.getStringRes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.alrito.kamusku.R
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel(
    application: Application,
    private val dictionaryService: DictionaryItemDao,
    private val onlineTranslationService: OnlineTranslationService,
    private val textToSpeech: TtsWrapper,
    private val clipboardService: ClipboardService,
    private val lastSearchingModeService: LastSearchingModeService,
    private val premiumService: PremiumService,
    private val onlineTranslationHistoryDao: TranslationHistoryDao,
    private val adsAbTestingService: AdsAbTestingService,
    private val statsBackend: StatsBackend
) : AndroidViewModel(application) {

    /**
     * Restored from lastSearchingModeService in init, and changed only through
     * toggleDictionaryType, which also persists it.
     */
    var dictionaryType: DictionaryType = DictionaryType.EnId
        private set

    var isActive: Boolean = true

    val searchQuery = MutableLiveData<String>()

    /**
     * Trimmed query of the previous searchWord run, compared with the new one to decide whether
     * queryChangedEvent fires.
     */
    private var lastSearchWord = ""

    val sourceLangLabel = MutableLiveData("")
    val targetLangLabel = MutableLiveData("")
    val translations = MutableLiveData<List<DictionaryEntry>>(emptyList())
    val hasMoreResults = MutableLiveData(false)
    val searchResults = MutableLiveData<List<DictionaryEntry>>(emptyList())
    val queryChangedEvent = LiveEvent<Unit>()
    val loading = MutableLiveData(false)
    val showOnlineResult = MutableLiveData(false)
    val onlineSectionVisible = MutableLiveData(false)
    val showDictionaryHint = MutableLiveData(true)
    val showTranslationCard = MutableLiveData(false)
    val showEmptyHint = MutableLiveData(true)
    val showSearchPanel = MutableLiveData(true)
    val showSuggestionPanel = MutableLiveData(true)
    val translatedText = MutableLiveData("")
    val showSuggestionsList = MutableLiveData(false)
    val bannerLayoutVisibility = MutableLiveData(View.GONE)
    val showProgress = MutableLiveData(false)
    val alternatives = MutableLiveData<List<String>>(emptyList())
    val adContainerVisibility = MutableLiveData(View.GONE)
    val translationHistory = MutableLiveData<List<OnlineTranslationHistory>>(emptyList())
    val smallBannerVisible = MutableLiveData<Boolean>()
    val bigBannerVisible = MutableLiveData<Boolean>()
    val historyLoading = MutableLiveData(true)

    val translationEvent = LiveEvent<Unit>()
    val shareTextEvent = LiveEvent<String>()
    val voiceSearchEvent = LiveEvent<Unit>()
    val messageEvent = LiveEvent<String>()
    val cursorToEndEvent = LiveEvent<Unit>()
    val feedbackEvent = LiveEvent<Unit>()

    /**
     * True only under the big-banner setting for a non-premium user. It is written from the IO
     * coroutine in init and from hideBanners.
     */
    var bannerVisible = false
        private set

    /**
     * One-shot flag set by retrySearchWithTranslation and cleared at the end of every searchWord
     * coroutine, so only the next search after a retry may translate online.
     */
    private var translateOnline = false

    init {
        // Registration is paired with the unregister in onCleared, and it is needed for the
        // @Subscribe handlers below to receive events.
        EventBus.getDefault().register(this)

        dictionaryType = lastSearchingModeService.lastSearchingMode
        sourceLangLabel.value = dictionaryType.sourceLang.getLanguageName(getApplication())
        targetLangLabel.value = dictionaryType.targetLang.getLanguageName(getApplication())

        textToSpeech.init()

        // Choose the banner layout from the premium state and the A/B ad setting.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.debug("Should we display banner ad ${!premiumService.isPremium()}")
            // Runs on an IO thread, so every LiveData write in this block uses postValue rather
            // than value.
            adContainerVisibility.postValue(if (premiumService.isPremium()) View.GONE else View.VISIBLE)
            val adSetting = adsAbTestingService.getAdSetting()
            val isPremium = premiumService.isPremium()
            when (adSetting) {
                AdSetting.SMALL_BANNER -> {
                    smallBannerVisible.postValue(!isPremium)
                    bigBannerVisible.postValue(false)

                    bannerVisible = false
                }
                AdSetting.BIG_BANNER -> {
                    smallBannerVisible.postValue(false)
                    bigBannerVisible.postValue(!isPremium)

                    bannerVisible = !isPremium
                }
            }
        }
    }

    /**
     * Prepares the screen for an online translation by stopping the loading flag, showing the
     * banner layout and suggestion list, and hiding the ad container.
     */
    private fun resetBannerState() {
        loading.value = false
        bannerLayoutVisibility.value = View.VISIBLE
        showSuggestionsList.value = true
        adContainerVisibility.value = View.GONE
    }

    /**
     * State for an empty query or a failed online translation. Unlike the other two states it
     * clears loading and shows the ad container unless the user is premium, and it leaves
     * onlineSectionVisible untouched.
     */
    private fun setDefaultState() {
        showDictionaryHint.value = true
        showTranslationCard.value = false
        showSuggestionPanel.value = true
        showEmptyHint.value = true
        showSearchPanel.value = true
        loading.value = false
        showOnlineResult.value = false
        showSuggestionsList.value = false
        bannerLayoutVisibility.value = View.GONE
        adContainerVisibility.value = if (premiumService.isPremium()) View.GONE else View.VISIBLE

        resetTranslationFields()
    }

    /**
     * State for a non-empty query with no local results and no armed retry: the online section is
     * shown so the user can ask for a translation, and ads are hidden.
     */
    private fun setNoResultState() {
        showDictionaryHint.value = true
        showTranslationCard.value = false
        showSuggestionPanel.value = true
        showSearchPanel.value = true
        showEmptyHint.value = true
        loading.value = true
        onlineSectionVisible.value = true
        showOnlineResult.value = false
        showSuggestionsList.value = false
        bannerLayoutVisibility.value = View.GONE
        adContainerVisibility.value = View.GONE

        resetTranslationFields()
    }

    /**
     * Chosen when local results exist: the online section is hidden while showOnlineResult is set.
     * Like the other states it clears any earlier translation.
     */
    private fun setOnlineState() {
        showDictionaryHint.value = true
        showTranslationCard.value = false
        showSuggestionPanel.value = true
        showSearchPanel.value = true
        showEmptyHint.value = true
        loading.value = true
        onlineSectionVisible.value = false
        showOnlineResult.value = true
        showSuggestionsList.value = false
        bannerLayoutVisibility.value = View.GONE
        adContainerVisibility.value = View.GONE

        resetTranslationFields()
    }

    /**
     * Clears the translation output, so any screen state change also drops a translation shown
     * earlier.
     */
    private fun resetTranslationFields() {
        translatedText.value = ""
        showProgress.value = false
        alternatives.value = emptyList()
    }

    /**
     * Flips between the two supported pairs. Any type other than EnId becomes EnId, and the labels
     * are refreshed from the new pair.
     */
    private fun toggleDictionaryType() {
        val dict = if (dictionaryType == DictionaryType.EnId)
            DictionaryType.IdEn else DictionaryType.EnId

        dictionaryType = dict

        sourceLangLabel.value = dictionaryType.sourceLang.getLanguageName(getApplication())
        targetLangLabel.value = dictionaryType.targetLang.getLanguageName(getApplication())

        lastSearchingModeService.saveLastSearchingMode(dict)
    }

    override fun onCleared() {
        super.onCleared()

        textToSpeech.shutdown()
        EventBus.getDefault().unregister(this)
    }

    fun setSearchQuery(text: String) {
        searchQuery.value = text
    }

    fun requestFeedback() {
        feedbackEvent.postValue(Unit)
    }

    fun switchDictionaryAndSearch() {
        // The toggle must run first so that searchWord reads the new dictionaryType.
        toggleDictionaryType()
        searchWord()
    }

    /**
     * This switches the language pair and re-queries with the translated text. The empty-result
     * path of the next searchWord then translates online. postValue applies the query later on the
     * main thread, and cursorToEndEvent is posted 300 ms after this call.
     */
    fun retrySearchWithTranslation() {
        toggleDictionaryType()
        translateOnline = true
        searchQuery.postValue(translatedText.value)
        viewModelScope.launch {
            delay(300)
            cursorToEndEvent.postValue(Unit)
        }
    }

    fun setShareText(text: String) {
        shareTextEvent.postValue(text)
    }

    fun shareText() {
        // Throws if translatedText holds null.
        shareTextEvent.postValue(translatedText.value!!)
    }

    fun requestVoiceSearch() {
        voiceSearchEvent.postValue(Unit)
    }

    fun loadTranslationHistory() {
        viewModelScope.launch {
            // The list is reversed relative to the DAO's order. If it is empty, only a message is
            // posted, so translationHistory keeps its old value and historyLoading stays true.
            val list = onlineTranslationHistoryDao.getAll().toMutableList()
            list.reverse()
            if (list.isEmpty()) {
                messageEvent.postValue(getStringRes(R.string.no_translation_history))
            } else {
                translationHistory.value = list
                historyLoading.value = false
            }
        }
    }

    fun speakQuery() {
        searchQuery.value?.let {
            // A blank query returns early and nothing is spoken. A null query passes this check.
            if (it.trim().isEmpty()) return
        }

        // If the engine isn't ready, the call only starts initialization and speaks nothing, so
        // the user has to ask again.
        if (textToSpeech.isReady()) {
            textToSpeech.setLanguage(dictionaryType.sourceLang.locale)
            textToSpeech.speak(searchQuery.value)
        } else {
            textToSpeech.init()
        }
    }

    fun speakText(text: String, languageEnum: Language) {
        if (textToSpeech.isReady()) {
            textToSpeech.setLanguage(languageEnum.locale)
            textToSpeech.speak(text)
        } else {
            textToSpeech.init()
        }
    }

    fun speakTranslation() {
        // The let guards only against null, so an empty or placeholder translation still reaches
        // the engine.
        translatedText.value?.let {
            if (textToSpeech.isReady()) {
                textToSpeech.setLanguage(dictionaryType.targetLang.locale)
                textToSpeech.speak(translatedText.value)
            } else {
                textToSpeech.init()
            }
        }
    }

    fun clearSearch() {
        // Both values are posted, so they are applied later on the main thread rather than
        // immediately.
        searchQuery.postValue("")
        translations.postValue(emptyList())
    }

    fun copyTranslation() {
        clipboardService.copy(translatedText.value!!)
        messageEvent.postValue(getStringRes(R.string.translation_copied))
    }

    @Subscribe
    fun onPremiumPurchased(event: PremiumPurchasedEvent) {
        // Removing the sticky event keeps EventBus from delivering the same purchase again to
        // subscribers that register later.
        EventBus.getDefault().removeStickyEvent(event)
        hideBanners()
    }

    @Subscribe
    fun onShowTranslationHistoryEvent(event: TranslationHistoryEvent) {
        viewModelScope.launch {
            loading.value = false
            bannerLayoutVisibility.value = View.VISIBLE

            // Unlike loadTranslationHistory, this keeps the DAO's order and assigns the list even
            // when it is empty.
            translationHistory.value = onlineTranslationHistoryDao.getAll().toMutableList()

            if (translationHistory.value?.isEmpty() == true) {
                messageEvent.postValue(getStringRes(R.string.no_translation_history))
            } else {
                historyLoading.value = false
            }
        }
    }

    fun hideBanners() {
        // Uses postValue, so it can be called from the EventBus delivery thread as well as from
        // the main thread.
        smallBannerVisible.postValue(false)
        bigBannerVisible.postValue(false)
        adContainerVisibility.postValue(View.GONE)
        bannerVisible = false
    }

    fun trackAdClick(adLocation: String) {
        viewModelScope.launch {
            val adSetting = adsAbTestingService.getAdSetting()
            val map = mapOf(
                "ad_setting" to adSetting.value,
                "ad_location" to adLocation,
            )
            // Each click is logged as "ad_clicked" with the current A/B setting value and the
            // caller's location string.
            statsBackend.logEvent("ad_clicked", map)
        }
    }

    fun translateOnline() {
        searchQuery.value?.let {
            if (it.trim().isEmpty()) return
        }

        viewModelScope.launch {
            resetBannerState()

            // A placeholder shown until the service answers. It is replaced by the result, or
            // cleared by setDefaultState on failure.
            translatedText.value = getStringRes(R.string.translating)

            try {
                val translationResult =
                    onlineTranslationService.translate(searchQuery.value ?: "", dictionaryType)

                // Alternatives are trimmed one by one, and the same trimmed list is both saved to
                // history and published.
                val alternativeTranslations = translationResult.altResults.map {
                    it.trim()
                }
                val queryString = searchQuery.value?.trim() ?: ""
                val translationHistory = OnlineTranslationHistory.create(
                    dictionaryType,
                    queryString,
                    translationResult.resultText.trim(),
                    alternativeTranslations
                )

                // The history row is inserted before the result is shown, so a failing insert also
                // lands in the catch block and the result is discarded.
                onlineTranslationHistoryDao.insert(translationHistory)
                translatedText.value = translationResult.resultText.trim()
                // This tests the untrimmed altResults. For example, a result with two alternatives
                // turns showProgress on, and an empty list turns it off.
                showProgress.postValue(translationResult.altResults.isNotEmpty())
                alternatives.postValue(alternativeTranslations)
                translationEvent.postValue(Unit)
            } catch (exc: Exception) {
                Logger.error("Online translation error ${exc.message}")
                // Any exception from the service or the DAO resets the screen to the default state
                // and shows a not-available message instead of the translation.
                setDefaultState()
                this@SearchViewModel.messageEvent.postValue(getStringRes(R.string.service_not_available))
            }
        }
    }

    fun copyToClipboard(text: String) {
        clipboardService.copy(text)
        messageEvent.postValue(getStringRes(R.string.text_copied))
    }

    fun searchWord() {
        // The query is captured before the coroutine starts, so later edits don't change what this
        // run searches.
        val query = searchQuery.value?.trim()?.toString() ?: ""
        Logger.debug("searchWord Searching $query $translateOnline")
        viewModelScope.launch {
            Logger.debug("searchWord launch.")
            val newTranslations = dictionaryService.findWordsByPrefix(query, dictionaryType)

            loading.value = true

            translations.value = newTranslations

            var newSearchResults: MutableList<DictionaryEntry> = mutableListOf()
            // Extra results are fetched only on API 28+ and only when the direct search returned
            // fewer than 30 entries. Otherwise newSearchResults stays empty, and on API 28+ it
            // replaces an earlier search's more results.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (newTranslations.size < 30) {
                    val moreResults = dictionaryService.searchFts(query, dictionaryType)
                    newSearchResults = moreResults.toMutableList()
                    // This drops every full-text hit equal to a prefix match. For example, 12
                    // prefix matches and 20 full-text hits with 12 overlapping leave 8 extra
                    // entries, and hasMoreResults becomes true.
                    newSearchResults.removeAll(newTranslations)

                    // hasMoreResults is true only when both lists are non-empty. The other two
                    // branches both set false.
                    if (newTranslations.isNotEmpty() && newSearchResults.isNotEmpty()) {
                        hasMoreResults.value = true
                    } else if (newTranslations.isEmpty() && newSearchResults.isNotEmpty()) {
                        hasMoreResults.value = false
                    } else {
                        hasMoreResults.value = false
                    }
                } else {
                    hasMoreResults.value = false
                }

                searchResults.value = newSearchResults
            }

            // Fires only when the trimmed query differs from the previous run. Re-running the same
            // text, as switchDictionaryAndSearch does, doesn't fire it.
            if (lastSearchWord != query) {
                queryChangedEvent.value = Unit
            }

            lastSearchWord = query

            if (query.isEmpty()) {
                setDefaultState()
            } else {
                // Below API 28 newSearchResults stays empty, so the prefix results alone decide
                // which branch is taken.
                if (newTranslations.isEmpty() && newSearchResults.isEmpty()) {
                    Logger.debug("searchWord Result is empty.")
                    if (translateOnline) {
                        Logger.debug("searchWord Result is empty. Translating online.")
                        // translateOnline launches its own coroutine, so clearing the flag just
                        // below doesn't cancel this translation.
                        translateOnline()
                    } else {
                        setNoResultState()
                    }
                } else {
                    setOnlineState()
                }
            }

            translateOnline = false
        }
    }

    fun setDictionaryType(dict: DictionaryType) {
        // The toggle flips rather than assigns, so the result equals dict only when dict is EnId
        // or IdEn. Passing the current type changes nothing and writes nothing to storage.
        if (dictionaryType != dict) {
            toggleDictionaryType()
        }
    }

}
