/*
 * Checks what the search view model exposes for a typed query, with a StandInServer started for
 * each test instance and its URL put in a system property before SearchScreen makes any view
 * model. Each test drives a model through searchQuery plus searchWord, or through
 * switchDictionaryAndSearch, and reads translations, hasMoreResults, searchResults and the
 * language labels. The third test feeds init results to the shadowed TextToSpeech instances and
 * collects any uncaught exception through the default handler. tearDown undoes the setup in
 * reverse order.
 */
package app.search

import android.speech.tts.TextToSpeech
import app.di.NetworkModule
import app.speech.TtsWrapper
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.StandInServer
import java.util.Collections

/** What the search screen's view model shows for what is typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {
    /**
     * The property is set in the field initializer, so it is already in place when screen below is
     * built. JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }
    private val screen = SearchScreen()

    @After
    fun tearDown() {
        // Runs in reverse of the setup: the screen is cleared first, then the server is stopped,
        // then the property is removed so a later test never reads this URL.
        screen.clear()
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    /**
     * searchWord takes no argument, so the query has to be in searchQuery before it is called.
     */
    private fun SearchViewModel.search(query: String) {
        searchQuery.value = query
        searchWord()
    }

    @Test
    fun moreResultsFollowTheEntriesThatStartWithTheQuery() {
        val viewModel = screen.newViewModel()
        viewModel.setDictionaryType(IdEn)
        viewModel.search("makan")
        // With IdEn, entries that begin with "makan" go to translations and the other match
        // ("rumah makan") goes to searchResults, with hasMoreResults true.
        assertEquals(listOf("makan", "makanan"), viewModel.translations.value!!.map { it.word })
        assertEquals(true, viewModel.hasMoreResults.value)
        assertEquals(listOf("rumah makan"), viewModel.searchResults.value!!.map { it.word })

        // a word found only through a form: no entry starts with the query, so no "more results" title
        viewModel.setDictionaryType(EnId)
        viewModel.search("went")
        assertEquals(emptyList<Any>(), viewModel.translations.value)
        assertEquals(false, viewModel.hasMoreResults.value)
        assertEquals(listOf("go"), viewModel.searchResults.value!!.map { it.word })
    }

    @Test
    fun swappingTheDirectionSearchesAgainAndIsRemembered() {
        val viewModel = screen.newViewModel()
        // No dictionary type is set, so the model's starting type finds no entry that begins with
        // "rumah" and translations is empty.
        viewModel.search("rumah")
        assertEquals(emptyList<Any>(), viewModel.translations.value)

        // A single call flips the direction to IdEn and reruns the same query, with no second
        // search call.
        viewModel.switchDictionaryAndSearch()
        assertEquals(listOf("rumah", "rumah makan", "rumah sakit"), viewModel.translations.value!!.map { it.word })
        assertEquals("Indonesian", viewModel.sourceLangLabel.value)
        assertEquals("English", viewModel.targetLangLabel.value)
        // A fresh view model from the same screen starts in IdEn, so the choice outlives the model
        // that made it.
        assertEquals(IdEn, screen.newViewModel().dictionaryType)
    }

    /** Waits for the threads that the speech engine's init callbacks start. */
    private fun speechThreadsEnd() = Thread.getAllStackTraces().keys
        .filter { it.javaClass.name.startsWith(TtsWrapper::class.java.name) }.forEach { it.join(5_000) }

    @Test
    fun leavingBeforeTheFallbackSpeechEngineIsReadyCrashesNothing() {
        // Synchronized, because the handler runs on whichever thread throws.
        val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // The default handler catches exceptions from threads that have no handler of their own,
        // such as those the speech callbacks start. The finally block puts the old handler back
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            screen.newViewModel()
            // the Google engine fails to start, so the default engine is started instead
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
            speechThreadsEnd()
            val fallback = ShadowTextToSpeech.getLastTextToSpeechInstance()
            // The screen is cleared after the fallback engine is made but before its init reports
            // success: this is the case of leaving early.
            screen.clear()
            shadowOf(fallback).onInitListener.onInit(TextToSpeech.SUCCESS)
            speechThreadsEnd()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
