/*
 * Drives the dictionary app through whole user journeys under Robolectric. Each test starts a
 * fresh host, feeds it textual steps (type:, tap:, menu:, drawer:, share:, say:, allow, back)
 * through AppHost.act, and asserts on the text lines that screen() returns. The helpers slice
 * those lines: result rows are split at their double space, and tab lists are whatever follows the
 * IND-ENG tab label.
 */
package start

import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.text.SpannableString
import androidx.appcompat.app.AppCompatDelegate
import app.di.NetworkModule
import com.alrito.kamusku.DictionaryPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.StandInServer

/**
 * The dictionary from the start (start.sh), each use done as a user would: search, word detail, bookmarks, history,
 * settings / About / Rate, text from other apps, voice search, copy and speak.
 */
@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    /**
     * The server is built in a field initializer, and JUnit makes a new instance for each test, so
     * every test gets its own server. The property is also set before start() launches the app.
     */
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }

    /**
     * Runs after every test, passing or failing, so no server outlives its test.
     */
    @After
    fun stopServer() = server.stop()

    private fun start(): AppHost {
        newProcess()
        return AppHost().launch()
    }

    /** The headwords of the result rows shown ("word  definition"). */
    private fun AppHost.results() = screen().filter { "  " in it }.map { it.substringBefore("  ") }

    /** The words listed under the bookmark or history screen's tabs. */
    private fun AppHost.listed() = screen().takeLastWhile { it != "IND-ENG" }

    /**
     * Takes the steps in the given order; an exception from one step ends the sequence.
     */
    private fun AppHost.open(vararg steps: String) = steps.forEach(::act)

    @Test
    fun searchBothWaysWithMoreResultsAndAnEmptiedField() {
        val host = start()
        host.act("type:boo")
        // assertEquals on lists also checks order, so book must come before bookshelf.
        assertEquals(listOf("book", "bookshelf"), host.results())

        // the swap searches the same text the other way
        host.act("tap:swapImageButton")
        // After the swap the Indonesian label comes before English, which is how the reversed
        // direction shows; the filter keeps screen order.
        assertEquals(listOf("Indonesian", "English"), host.screen().filter { it == "Indonesian" || it == "English" })
        assertTrue(host.screen().any { it.startsWith("Not in the dictionary") })

        host.act("type:makan")
        assertEquals(listOf("makan", "makanan", "rumah makan"), host.results())
        // indexOf gives -1 when More results is missing. So this fails if the line is absent, not
        // only if it sits above the makanan row.
        assertTrue(host.screen().indexOf("More results") > host.screen().indexOfFirst { it.startsWith("makanan") })

        host.act("tap:closeButton")
        assertTrue(host.screen().contains("[Type a word]"))
        assertEquals(emptyList<String>(), host.results())
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole entry in view
    fun wordDetailShowsTheEntryAndATappedWordOpensItsOwnDetailAndUpGoesBack() {
        val host = start()
        host.open("type:go", "tap:go")
        // containsAll checks presence, not order. Several strings keep a trailing space because
        // the lines must match exactly.
        assertTrue(host.screen().containsAll(listOf("go", "kata kerja intransitif", "pergi, berangkat ", "We go to school every day ",
            "Kami pergi ke sekolah setiap hari ", "berjalan, berlangsung ", "Synonyms", "depart", "Antonyms", "stay",
            "past tense: went ", "walk")))
        host.act("tap:more")
        assertTrue(host.screen().containsAll(listOf("past participle: gone ", "gerund/present participle: going ")))

        // an antonym (looked up by its text), then a related word
        host.act("tap:come")
        assertTrue(host.screen().containsAll(listOf("come", "datang ", "tiba, sampai ")))
        host.open("tap:Navigate up", "tap:walk")
        assertTrue(host.screen().containsAll(listOf("walk", "berjalan kaki ")))

        // Two steps up leave both details, and the search field still holds go.
        host.open("tap:Navigate up", "tap:Navigate up")
        assertTrue(host.screen().contains("[go]"))
    }

    @Test
    fun bookmarksFromTheDetailAreListedPerDirectionAndOpen() {
        val host = start()
        host.open("type:go", "tap:go", "menu:Bookmark")
        // the first bookmark while signed out offers the sign-in
        assertTrue(host.screen().contains("Sign in to keep your bookmarks on all your devices."))
        host.open("tap:Later", "tap:Navigate up", "tap:swapImageButton", "type:makan", "tap:makan", "menu:Bookmark",
            "tap:Navigate up", "drawer:Bookmarks")
        // listed takes only the lines after the IND-ENG tab label, so only the shown tab's words
        // count. makan, bookmarked the other way, is not here.
        assertEquals(listOf("go"), host.listed())

        host.act("tap:IND-ENG")
        assertEquals(listOf("makan"), host.listed())
        host.act("tap:makan")
        assertTrue(host.screen().contains("to eat "))
        // Bookmarking an already bookmarked word removes it, so the IND-ENG list comes back empty.
        host.open("menu:Bookmark", "tap:Navigate up", "tap:IND-ENG")
        assertEquals(emptyList<String>(), host.listed())
    }

    @Test
    fun openedWordsAreInTheHistoryPerDirectionAndClearingEmptiesTheShownOne() {
        val host = start()
        host.open("type:go", "tap:go", "tap:Navigate up", "tap:swapImageButton", "type:makan", "tap:makan",
            "tap:Navigate up", "drawer:History")
        assertEquals(listOf("go"), host.listed())

        host.open("tap:IND-ENG", "tap:makan")
        assertTrue(host.screen().contains("to eat "))
        host.act("tap:Navigate up")
        // makan was opened twice but is listed once, so reopening a word does not add a second
        // entry.
        assertEquals(listOf("makan"), host.listed())

        host.act("menu:Clear history")
        assertEquals(emptyList<String>(), host.listed())
        host.act("tap:ENG-IND")
        // Clearing only emptied IND-ENG; the ENG-IND tab still holds go.
        assertEquals(listOf("go"), host.listed())
    }

    @Test
    fun theChosenThemeAppliesAboutShowsTheVersionAndRateOpensTheStore() {
        val host = start()
        host.open("drawer:Settings", "tap:Theme", "tap:Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. This checks that the
        // running activity's configuration followed the chosen mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, host.top.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(host.screen().containsAll(listOf("Settings", "Theme", "Dark")))

        host.open("tap:Navigate up", "drawer:About")
        assertTrue(host.screen().contains("Kamusku v1.0 by:"))

        host.open("tap:Navigate up", "menu:Rate this app")
        assertTrue(host.screen().contains("to another app: market://details?id=com.alrito.kamusku"))
    }

    @Test
    fun textFromOtherAppsIsSearched() {
        val host = start()
        // selected text (PROCESS_TEXT) goes through HandleTextIntentActivity
        host.act("share:went")
        assertTrue(host.started.contains("HandleTextIntentActivity"))
        // went is an inflected form, so the search lands on its headword go.
        assertEquals(listOf("go"), host.results())

        host.launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "boo"))
        assertTrue(host.screen().contains("[boo]"))
        assertEquals(listOf("book", "bookshelf"), host.results())

        // a styled selection handed to the dictionary screen itself; a later search stays after the detail
        host.launch(Intent(Intent.ACTION_PROCESS_TEXT).setClassName(RuntimeEnvironment.getApplication(), DictionaryPage::class.java.name)
            .putExtra(Intent.EXTRA_PROCESS_TEXT, SpannableString("went")))
        assertEquals(listOf("go"), host.results())
        host.open("type:boo", "tap:book", "back")
        // After going back from book, the field shows the later search, boo, not the handed-in
        // went.
        assertTrue(host.screen().contains("[boo]"))
    }

    @Test
    fun voiceSearchAsksForTheMicrophoneThenSearchesWhatTheRecognizerHeard() {
        val host = start()
        host.act("tap:backButton")
        // The first tap only asks for the microphone; the recognizer starts on the tap after
        // allow, in English.
        assertTrue(host.screen().any { "REQUEST_PERMISSIONS" in it })
        host.open("allow", "tap:backButton")
        assertTrue(host.screen().any { "RECOGNIZE_SPEECH" in it && "LANGUAGE=en;" in it })

        host.act("say:house")
        assertTrue(host.screen().contains("[house]"))
        assertEquals(listOf("house"), host.results())
    }

    @Test
    fun theDetailCopiesTheWordAndSpeaksIt() {
        val host = start()
        host.open("type:go", "tap:go", "menu:Copy")
        assertTrue(host.screen().contains("toast: Word has been copied"))
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        // The copied text starts with the headword followed by its entry text, hence a pattern
        // rather than an exact string.
        assertTrue(clip.getItemAt(0).text.toString().matches(Regex("go1 +kki\\. 1\\. pergi.*")))

        host.act("tap:speakWordImageButton")
        // Robolectric keeps the last TextToSpeech created, so this reads the engine the speak
        // button used.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("go", engine.lastSpokenText)
        assertEquals("en", engine.currentLanguage.language)
    }
}
