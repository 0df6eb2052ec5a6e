package app.dictionary.detail

import ads.AdSettings
import android.os.Looper
import app.ads.BannerAdItem
import app.ads.RelatedWordsItem
import app.ads.WordDefinitionItem
import app.api.ApiServiceProvider
import app.bookmark.sync.BookmarkDevice
import app.clipboard.SystemTextCopier
import app.di.NetworkModule
import app.dictionary.model.DictionaryEntry
import app.dictionary.parser.DictionaryParser
import app.history.HistoryDao
import app.login.LoginSettingRepository
import app.speech.TtsWrapper
import app.user.UserService
import com.alrito.kamusku.R
import com.zenvavio.kamusku.model.Language
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import com.zenvavio.kamusku.module.history.database.HistoryDatabase
import historymodule.HistoryDatabaseModule_ProvideDatabaseFactory
import historymodule.HistoryDatabaseModule_ProvideHistoryDaoFactory
import historyservice.HistoryManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import premium.PremiumStatusUseCase
import purchaseimpl.PurchaseRepositoryImpl
import stubserver.StandInServer
import userstore.UserRepository
import java.util.Locale

/** The word-detail actions, on the real dictionary, bookmark and history stores and the stand-in server, as AppComponent wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordDetailPresenterTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server, which
     * stopServer stops again.
     */
    private val server = StandInServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = WordDetailViewModel()
    private val storage = WordDetailSharedViewModel()
    private val navigator = RecordingNavigator()
    private lateinit var device: BookmarkDevice
    private lateinit var history: HistoryDao
    private lateinit var presenter: WordDetailPresenter

    /** Stands for WordDetailFragment, which implements the navigator. */
    class RecordingNavigator : WordDetailNavigator {
        /**
         * Records each navigator call in order as a short string, so a test can compare the whole
         * list at once.
         */
        val calls = mutableListOf<String>()
        override fun navigateBack() { calls += "back" }
        override fun navigateToWord(entry: DictionaryEntry) { calls += "word ${entry.word}" }
        override fun openLogin() { calls += "login" }
    }

    @Before
    fun wire() {
        // The server URL is set before anything else is built, and stopServer clears it after each
        // test.
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        device = BookmarkDevice(context)
        // HistoryDatabase keeps a static instance, and the field is private, so reflection reads
        // it, closes any open database and sets it to null; provideDatabase then opens the
        // database anew instead of reusing one from an earlier test.
        val instance = HistoryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as HistoryDatabase?)?.close()
        instance.set(null, null)
        val historyDatabase = HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
        history = HistoryDatabaseModule_ProvideHistoryDaoFactory.provideHistoryDao(historyDatabase)
        val users = UserRepository(context)
        val stats = ApiServiceProvider.provideService(device.client)
        // Each create() makes a new banner item on the same stats service that the presenter also
        // receives.
        val banners = WordDetailBannerPresenter(viewModel, context, object : BannerAdItem.Factory {
            override fun create() = BannerAdItem(stats, AdSettings(context))
        })
        presenter = WordDetailPresenter(banners, storage, device.dictionary, device.bookmarkDao, DictionaryParser(), navigator,
            TtsWrapper(context), SystemTextCopier(context), device.add, device.remove, HistoryManager(historyDatabase, history),
            UserService(users), LoginSettingRepository(context), PremiumStatusUseCase(PurchaseRepositoryImpl(context)), stats)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    /** Runs the main looper, where the presenter's coroutines resume, until [value] gives something. */
    private fun <T> await(value: () -> T?): T {
        // There are at most 1000 rounds with a 10 ms sleep each, so a result that never comes
        // fails after roughly ten seconds; null counts as not there yet, so a value that stays
        // null times out.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The !! throws if the dictionary lacks the word, so the tests only use words the installed
     * dictionary holds.
     */
    private fun entry(word: String, type: DictionaryType) = runBlocking { device.dictionary.findWordByText(word, type)!! }

    /** Opens the word as the screen does when it is given a word id, and waits until its visit has been sent. */
    private fun open(word: String, type: DictionaryType): DictionaryEntry {
        val entry = entry(word, type)
        presenter.showWordDetail(entry.entryId, type)
        // singleOrNull stays null while there is no visit and also while there are two or more, so
        // this returns only once exactly one visit has been reported.
        await { server.visits.singleOrNull() }
        return entry
    }

    @Test
    fun openedWordShowsItsCardsAndIsRecordedAndAPurchaseRemovesTheAd() {
        val dog = open("dog", EnId)

        // There is exactly one visit, carrying the entry id and the direction by its name.
        assertEquals(listOf(StandInServer.Visit(null, dog.entryId, "EnId")), server.visits)
        assertEquals(listOf("dog"), runBlocking { history.selectByType(EnId) }.map { it.word })
        // The cards come in this order: definition, related words, then the banner.
        assertEquals(listOf(WordDefinitionItem::class, RelatedWordsItem::class, BannerAdItem::class),
            viewModel.bannerLiveData.value!!.map { it::class })
        assertEquals(false, viewModel.bookmarkLiveData.value)

        // Removing the banner takes effect at once and keeps the other two cards in their order.
        presenter.removeBanner()
        assertEquals(listOf(WordDefinitionItem::class, RelatedWordsItem::class), viewModel.bannerLiveData.value!!.map { it::class })
    }

    @Test
    fun unknownWordIsReportedAndTheScreenGoesBack() {
        // The dictionary lacks this word, so the presenter shows the not-found message and
        // navigates back, and nothing else reaches the navigator.
        presenter.showWordDetail("hound", EnId)

        assertEquals(listOf("back"), await { navigator.calls.takeIf { it.isNotEmpty() } })
        assertEquals(context.getString(R.string.word_doesnt_exist, "hound"), viewModel.wordNotFound.value)
    }

    @Test
    fun bookmarkTogglesAndASignedOutUserIsAskedOnceToSignIn() {
        val dog = open("dog", EnId)
        var prompts = 0
        // observeForever also delivers a value that is already set, so prompts counts every prompt
        // since the screen opened.
        viewModel.askToLoginPrompt.observeForever { prompts++ }

        presenter.toggleBookmark()
        // Waits for true; both null and false keep the loop going.
        await { viewModel.bookmarkLiveData.value?.takeIf { it } }
        assertEquals(dog.entryId, runBlocking { device.bookmarkDao.getBookmark(dog.entryId, EnId) }!!.entryId)
        assertEquals(1, prompts)
        assertEquals(context.getString(R.string.ask_to_login_bookmark_sync), viewModel.askToLoginMessage)

        presenter.toggleBookmark()
        await { viewModel.bookmarkLiveData.value?.takeIf { !it } }
        assertNull(runBlocking { device.bookmarkDao.getBookmark(dog.entryId, EnId) })
        // The count is still 1, so removing the bookmark does not ask the user again.
        assertEquals(1, prompts)

        presenter.openLogin()
        // The list holds only login, so neither bookmarking nor unbookmarking called the
        // navigator.
        assertEquals(listOf("login"), navigator.calls)
    }

    @Test
    fun wordIsSpokenInItsSourceLanguageAndASentenceInItsOwn() {
        open("rumah", IdEn)
        // This is the last TextToSpeech created, the one the TtsWrapper built in wire() is
        // expected to use; its shadow keeps the last spoken text and language.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        presenter.speakWord()
        assertEquals("rumah", engine.lastSpokenText)
        // For IdEn the word is spoken with the Indonesian locale, the source language of that
        // direction.
        assertEquals(Locale("id"), engine.currentLanguage)

        // A language passed in decides the locale instead of the direction, here US English.
        presenter.speak("my house is near the school", Language.US_ENGLISH)
        assertEquals("my house is near the school", engine.lastSpokenText)
        assertEquals(Locale.US, engine.currentLanguage)
    }

    @Test
    fun tappedWordOpensOnlyWhenTheDictionaryHasIt() {
        // The outcome depends only on whether the dictionary has the tapped text.
        presenter.openWord(DictionaryEntry(0, "hound", null, EnId, emptyList<DictionaryEntry>()))
        assertEquals(context.getString(R.string.word_doesnt_exist, "hound"), await { viewModel.wordNotFound.value })

        presenter.openWord(DictionaryEntry(0, "cat", null, EnId, emptyList<DictionaryEntry>()))
        // The hound tap reached no navigator method, unlike an unknown word opened by id; a known
        // word opens through navigateToWord.
        assertEquals(listOf("word cat"), await { navigator.calls.takeIf { it.isNotEmpty() } })
    }
}
