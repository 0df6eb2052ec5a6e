/*
 * Backs the dictionary screen: it runs local searches in the current language direction, exposes
 * the results and screen visibility flags as LiveData, and falls back to online translation.
 * searchWord fetches entries, and in some cases suggestions, then picks an initial, translate or
 * result state. switchTranslation flips the direction, posts the translated text as the new query
 * and sets a flag. The next searchWord coroutine reads and clears that flag, and with it an empty
 * local result goes straight to translateOnline. The direction is shared by every call and is
 * saved through lastSearchingModeService each time it changes.
 */
package com.zenvavio.kamusku.ui.dictionary

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import clipboard.ClipboardService
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import dictionary.DictionaryService
import dictionary.LastSearchingModeService
import event.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import model.DictionaryEntry
import onlinetranslation.OnlineTranslationService
import premium.PremiumService
import tts.TextToSpeechHelper
import util.getString

class DictionaryViewModel @Inject constructor(
    application: Application,
    private val dictionaryService: DictionaryService,
    private val onlineTranslationService: OnlineTranslationService,
    private val textToSpeech: TextToSpeechHelper,
    private val clipboardService: ClipboardService,
    private val lastSearchingModeService: LastSearchingModeService,
    private val premiumService: PremiumService,
) : AndroidViewModel(application) {

    /**
     * Restored from the last saved mode; the private setter leaves toggleDictionaryType as the
     * only place that changes and persists it.
     */
    var dictionaryType: DictionaryType = lastSearchingModeService.getLastSearchingMode()
        private set
    var isSearchOnInput = true

    /**
     * Set by switchTranslation and cleared at the end of the next searchWord coroutine, so it
     * affects one search only.
     */
    private var switchingTranslation = false
    /**
     * Compared untrimmed, so "cat" followed by "cat " still counts as a change.
     */
    private var lastQuery = ""

    // ═══════════════════════════════════════════════════════════════════
    // Search state
    // ═══════════════════════════════════════════════════════════════════

    val searchQuery = MutableLiveData<String>()
    val sourceLanguageName = MutableLiveData<String>("")
    val targetLanguageName = MutableLiveData<String>("")
    val searchResults = MutableLiveData<List<DictionaryEntry>>(emptyList())
    val showSuggestions = MutableLiveData<Boolean>(false)
    val suggestions = MutableLiveData<List<DictionaryEntry>>(emptyList())
    val queryChanged = LiveEvent<Unit>()

    // ═══════════════════════════════════════════════════════════════════
    // UI visibility
    // ═══════════════════════════════════════════════════════════════════

    val searchingVisible = MutableLiveData<Boolean>(false)
    val resultVisible = MutableLiveData<Boolean>(false)
    val notFoundVisible = MutableLiveData<Boolean>(false)
    val initialVisible = MutableLiveData<Boolean>(true)
    val loadingVisible = MutableLiveData<Boolean>(false)
    val speakButtonVisible = MutableLiveData<Boolean>(true)
    val copyButtonVisible = MutableLiveData<Boolean>(true)
    val searchHintVisible = MutableLiveData<Boolean>(true)

    // ═══════════════════════════════════════════════════════════════════
    // Online translation
    // ═══════════════════════════════════════════════════════════════════

    val translatedText = MutableLiveData<String>("")
    val onlineTranslationVisible = MutableLiveData<Boolean>(false)
    val hasTranslation = MutableLiveData<Boolean>(false)
    val translationAlternatives = MutableLiveData<List<String>>(emptyList())
    val showTranslateButton = MutableLiveData<Boolean>(false)

    private val unused = MutableLiveData<Boolean>(true)
    /**
     * Posted only after an online translation succeeds, never on failure.
     */
    val translationDone = LiveEvent<Unit>()

    // ═══════════════════════════════════════════════════════════════════
    // Events
    // ═══════════════════════════════════════════════════════════════════

    val copyTextEvent = LiveEvent<String>()
    val dismissEvent = LiveEvent<Unit>()
    val toastMessage = LiveEvent<String>()
    val switchEvent = LiveEvent<Unit>()
    val focusSearchEvent = LiveEvent<Unit>()

    init {
        sourceLanguageName.value = dictionaryType.sourceLang.getLanguageName(application)
        targetLanguageName.value = dictionaryType.targetLang.getLanguageName(application)
        textToSpeech.initialize()

        // Runs on the IO dispatcher, hence postValue; the translate button shows only when banner
        // ads are not shown.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.debug("Should we display banner ad " + premiumService.shouldShowBannerAd())
            showTranslateButton.postValue(!premiumService.shouldShowBannerAd())
        }
    }

    override fun onCleared() {
        super.onCleared()
        textToSpeech.shutdown()
    }

    // ═══════════════════════════════════════════════════════════════════
    // State management
    // ═══════════════════════════════════════════════════════════════════

    private fun showTranslatingState() {
        // Changes only two flags, leaving the rest as the previous state set them.
        searchingVisible.value = false
        onlineTranslationVisible.value = true
    }

    /**
     * notFoundVisible is left untouched here and keeps its earlier value.
     */
    private fun showInitialState() {
        initialVisible.value = true
        loadingVisible.value = false
        searchHintVisible.value = true
        speakButtonVisible.value = true
        copyButtonVisible.value = true
        searchingVisible.value = false
        resultVisible.value = false
        onlineTranslationVisible.value = false
    }

    /**
     * Differs from showResultState only in notFoundVisible true and resultVisible false, the
     * screen for a search that found nothing.
     */
    private fun showTranslateState() {
        initialVisible.value = true
        loadingVisible.value = false
        searchHintVisible.value = true
        copyButtonVisible.value = true
        speakButtonVisible.value = true
        searchingVisible.value = true
        notFoundVisible.value = true
        resultVisible.value = false
        onlineTranslationVisible.value = false
    }

    private fun showResultState() {
        initialVisible.value = true
        loadingVisible.value = false
        searchHintVisible.value = true
        copyButtonVisible.value = true
        speakButtonVisible.value = true
        searchingVisible.value = true
        notFoundVisible.value = false
        resultVisible.value = true
        onlineTranslationVisible.value = false
    }

    fun emitFocusSearch() {
        focusSearchEvent.postValue(Unit)
    }

    // ═══════════════════════════════════════════════════════════════════
    // Public API
    // ═══════════════════════════════════════════════════════════════════

    fun swapLanguages() {
        // Reruns the current query in the new direction.
        toggleDictionaryType()
        searchWord()
    }

    fun switchTranslation() {
        toggleDictionaryType()
        switchingTranslation = true
        // postValue is asynchronous, so searchQuery.value holds the old text until the main thread
        // delivers this; the flag is already set by then.
        searchQuery.postValue(translatedText.value)
        viewModelScope.launch {
            delay(300)
            switchEvent.postValue(Unit)
        }
    }

    fun searchWord() {
        // Read once before launching, so later query edits do not affect this run.
        val query = searchQuery.value ?: ""
        Logger.debug("searchWord Searching $query $switchingTranslation")
        viewModelScope.launch {
            Logger.debug("searchWord launch.")
            val searchEntries = dictionaryService.search(query.trim(), dictionaryType)
            searchingVisible.value = true
            searchResults.value = searchEntries

            var currentSuggestions = mutableListOf<DictionaryEntry>()
            // Suggestions are fetched only on API 28 or higher, in EnId direction, with fewer than
            // 30 direct hits: 12 hits qualify, 30 do not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && searchEntries.size < 30 && dictionaryType == DictionaryType.EnId) {
                currentSuggestions = dictionaryService.searchSuggestions(query.trim(), dictionaryType).toMutableList()
                // Drops suggestions equal to a direct result, so nothing is listed twice.
                currentSuggestions.removeAll(searchEntries)
                if (searchEntries.isNotEmpty() && currentSuggestions.isNotEmpty()) {
                    showSuggestions.postValue(true)
                } else {
                    // With no direct results or no suggestions, the flag is false.
                    showSuggestions.postValue(false)
                }
            } else {
                showSuggestions.postValue(false)
            }
            // Posted for every search, so an earlier search's suggestions are cleared.
            suggestions.postValue(currentSuggestions)

            // queryChanged fires only when the text differs from the previous search.
            if (lastQuery != query) queryChanged.postValue(Unit)
            lastQuery = query

            // A blank query resets the screen. Only an empty result with no suggestions counts as
            // not found. For example, 0 entries with 3 suggestions still shows the result state,
            // while showSuggestions stays false.
            if (query.trim().isEmpty()) {
                showInitialState()
            } else if (searchEntries.isEmpty() && currentSuggestions.isEmpty()) {
                Logger.debug("searchWord Result is empty.")
                if (switchingTranslation) {
                    Logger.debug("searchWord Result is empty. Translating online.")
                    translateOnline()
                } else {
                    showTranslateState()
                }
            } else {
                showResultState()
            }

            // translateOnline launches its own coroutine, so the flag clears without waiting for
            // the translation.
            switchingTranslation = false
        }
    }

    fun clearSearch() {
        searchQuery.value = ""
    }

    fun emitCopyText() {
        copyTextEvent.postValue(translatedText.value!!)
    }

    fun emitDismiss() {
        dismissEvent.postValue(Unit)
    }

    fun speakSource() {
        // A blank query returns early. If the engine is not ready, this tap only re-initializes it
        // and says nothing.
        if (searchQuery.value?.trim()?.isEmpty() == true) return
        if (textToSpeech.isReady()) {
            textToSpeech.setLanguage(dictionaryType.sourceLang.locale)
            textToSpeech.speak(searchQuery.value)
        } else {
            textToSpeech.initialize()
        }
    }

    fun speakTarget() {
        translatedText.value?.let { text ->
            if (textToSpeech.isReady()) {
                // Speaks in the target language's locale, unlike speakSource.
                textToSpeech.setLanguage(dictionaryType.targetLang.locale)
                textToSpeech.speak(text)
            } else {
                textToSpeech.initialize()
            }
        }
    }

    fun copyToClipboard() {
        // Copies directly and shows a toast, whereas emitCopyText only posts an event for an
        // observer.
        clipboardService.copy(translatedText.value!!)
        toastMessage.postValue(getString(R.string.translation_copied))
    }

    fun translateOnline() {
        // A blank query is not sent for translation.
        if (searchQuery.value?.trim()?.isEmpty() == true) return

        viewModelScope.launch {
            showTranslatingState()
            // A placeholder shown while the request is pending; it is overwritten by the result or
            // left in place on failure.
            translatedText.value = this@DictionaryViewModel.getString(R.string.translating)

            try {
                val result = onlineTranslationService.translate(
                    searchQuery.value ?: "",
                    dictionaryType
                )
                translatedText.value = result.text
                // hasTranslation reports only whether alternatives exist, not whether a main text
                // came back.
                hasTranslation.postValue(result.alternatives.isNotEmpty())
                translationAlternatives.postValue(result.alternatives)
                translationDone.postValue(Unit)
            } catch (e: Exception) {
                // Any exception returns the screen to its initial state and shows a
                // service-unavailable toast.
                Logger.error("Online translation error " + e.message)
                showInitialState()
                toastMessage.postValue(
                    this@DictionaryViewModel.getString(R.string.service_not_available)
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // Internals
    // ═══════════════════════════════════════════════════════════════════

    private fun toggleDictionaryType() {
        // Any value other than EnId becomes EnId. The new value is saved so the next instance
        // starts in this direction.
        dictionaryType = if (dictionaryType == DictionaryType.EnId) DictionaryType.IdEn else DictionaryType.EnId
        sourceLanguageName.value = dictionaryType.sourceLang.getLanguageName(getApplication())
        targetLanguageName.value = dictionaryType.targetLang.getLanguageName(getApplication())
        lastSearchingModeService.saveLastSearchingMode(dictionaryType)
    }
}
