/*
 * Drives a word-detail screen: the two showWordDetail overloads look up a dictionary entry by id
 * or by text, leave the screen if it is missing, and otherwise hand it to loadDefinition, which
 * fills the view with banners, reads the bookmark state and records the visit. The loaded entry
 * and its bookmark flag live in the shared storage object. copyWord, speakWord and toggleBookmark
 * read selectedWord with !!, so they must only run after a successful load. Each asynchronous
 * action starts a new coroutine on the Main dispatcher, in a scope created for that single call.
 */
package app.dictionary.detail

import app.bookmark.dao.BookmarkDao
import app.bookmark.service.AddBookmarkService
import app.bookmark.service.BookmarkRemover
import app.clipboard.ClipboardService
import app.dictionary.dao.DictionaryItemDao
import app.dictionary.model.DictionaryEntry
import app.dictionary.parser.DictionaryParser
import app.history.AddHistoryService
import app.login.LoginSettingRepository
import app.premium.PremiumService
import app.speech.TtsWrapper
import app.user.UserService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.stats.backend.StatsBackend
import com.zenvavio.kamusku.module.stats.backend.dto.WordVisitDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * All screen updates go through the banner view passed in as presenter; storage holds state shared
 * with the view model.
 */
class WordDetailPresenter(
    private val presenter: WordDetailBannerView,
    private val storage: WordDetailSharedViewModel,
    private val dictionaryItemDao: DictionaryItemDao,
    private val bookmarkDao: BookmarkDao,
    private val definitionParser: DictionaryParser,
    private val navigator: WordDetailNavigator,
    private val textToSpeechWrapper: TtsWrapper,
    private val clipboardService: ClipboardService,
    private val addBookmarkService: AddBookmarkService,
    private val removeBookmarkService: BookmarkRemover,
    private val addHistoryService: AddHistoryService,
    private val userService: UserService,
    private val loginSettingRepository: LoginSettingRepository,
    private val premiumService: PremiumService,
    private val statsBackend: StatsBackend
) : WordDetailViewActions {

    /**
     * Each call toggles the bookmark of the loaded word, using storage.isBookmarked as the current
     * bookmark state set by loadDefinition.
     */
    override fun toggleBookmark() {
        CoroutineScope(Dispatchers.Main).launch {
            val user = userService.getCurrentUser()
            // An anonymous user is prompted to log in only while the repository says they have not
            // yet been asked; the bookmark change then goes ahead in the same run without waiting
            // for a login.
            if (user == null && !loginSettingRepository.hasAskedToLogin()) {
                presenter.setupAskToLoginPrompt()
                loginSettingRepository.setAskedToLogin(true)
            }

            // The flag and the view are updated only after the service call returns, so if the
            // call throws, both keep their previous state.
            if (storage.isBookmarked) {
                val word = storage.selectedWord!!
                removeBookmarkService.remove(word.entryId, word.dictionaryType)
                storage.isBookmarked = false
                presenter.setBookmarked(false)
            } else {
                val word = storage.selectedWord!!
                addBookmarkService.add(word.entryId, word.dictionaryType, word.word)
                storage.isBookmarked = true
                presenter.setBookmarked(true)
            }
        }
    }

    override fun copyWord() {
        // Copies the plain text of the spannable form, so any styling spans are dropped.
        val text = storage.selectedWord!!.toSpannable().toString()
        clipboardService.copy(text)
    }

    override fun showWordDetail(wordId: Int, dictionaryType: DictionaryType) {
        // Once a word is loaded, repeated calls return early instead of querying again and adding
        // the banners a second time.
        if (storage.selectedWord != null) return
        CoroutineScope(Dispatchers.Main).launch {
            val result = dictionaryItemDao.findWordById(wordId, dictionaryType)
            if (result == null) {
                navigator.navigateBack()
            } else {
                loadDefinition(result)
            }
        }
    }

    override fun openLogin() {
        navigator.openLogin()
    }

    override fun speak(text: String, language: Language) {
        textToSpeechWrapper.setLanguage(language.locale)
        textToSpeechWrapper.speak(text)
    }

    override fun openWord(dictItem: DictionaryEntry) {
        // An entryId of 0 gets a lookup by text first, and navigation then passes the original
        // dictItem rather than the lookup result.
        if (dictItem.entryId == 0) {
            CoroutineScope(Dispatchers.Main).launch {
                val result = dictionaryItemDao.findWordByText(dictItem.word, dictItem.dictionaryType)
                if (result == null) {
                    presenter.showWordNotFound(dictItem.word)
                } else {
                    navigator.navigateToWord(dictItem)
                }
            }
        } else {
            navigator.navigateToWord(dictItem)
        }
    }

    override fun speakWord() {
        // Uses the dictionary's source language, and the spoken text has its numbering stripped.
        textToSpeechWrapper.setLanguage(storage.selectedWord!!.dictionaryType.sourceLang.locale)
        textToSpeechWrapper.speak(storage.selectedWord!!.withoutNumbering())
    }

    override fun showWordDetail(word: String, dictionaryType: DictionaryType) {
        if (storage.selectedWord != null) return
        CoroutineScope(Dispatchers.Main).launch {
            val result = dictionaryItemDao.findWordByText(word, dictionaryType)
            // A failed text lookup shows a not-found message before leaving, whereas the id
            // overload only navigates back.
            if (result == null) {
                presenter.showWordNotFound(word)
                navigator.navigateBack()
            } else {
                loadDefinition(result)
            }
        }
    }

    override fun removeBanner() {
        presenter.removeBanner()
    }

    private suspend fun loadDefinition(item: DictionaryEntry) {
        // TTS is initialised here, so speakWord depends on a prior load.
        textToSpeechWrapper.init()

        // The entry is stored before the view is filled, which makes it available to copyWord,
        // speakWord and toggleBookmark.
        storage.selectedWord = item

        // Logs a Crashlytics breadcrumb, so a crash during parsing reports which word was being
        // parsed.
        FirebaseCrashlytics.getInstance().log("Parsing definition of ${item.word}")
        val entries = definitionParser.parse(item.decodedText, item.dictionaryType)
        presenter.addWordBanner(item.word, entries, item.dictionaryType)

        val relatedWords = dictionaryItemDao.resolveRelatedWords(item)
        if (relatedWords.isNotEmpty()) {
            presenter.addRelatedWordsBanner(relatedWords)
        }

        // Only non-premium users get the extra banner from the factory.
        if (!premiumService.isPremium()) {
            Logger.info("Showing ad")
            presenter.addBannerFromFactory()
        }

        // The word counts as bookmarked whenever the DAO returns any record for its id and
        // dictionary type.
        val isBookmarked = bookmarkDao.getBookmark(item.entryId, item.dictionaryType) != null
        // isBookmarked mirrors whether a bookmark exists; toggleBookmark toggles based on it.
        storage.isBookmarked = isBookmarked
        presenter.setBookmarked(storage.isBookmarked)

        // Send visit record to backend
        coroutineScope {
            launch {
                try {
                    addHistoryService.add(item)

                    // Record the visit in the stats backend
                    statsBackend.recordVisit(
                        WordVisitDto(
                            item.entryId,
                            item.dictionaryType
                        )
                    )
                    Logger.info("Word visit recorded")
                } catch (e: Exception) {
                    Logger.error("Failed to send visit record: ${e.message}")
                }
            }
        }
    }

}
