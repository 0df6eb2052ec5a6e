/*
 * Checks the features that go through the app's server: online translation with its copy, speak,
 * share and use-as-source actions, its history, the error shown when the server is down, feedback
 * on a translation, and the visit recorded when a word opens. Each test gets its own
 * StandInServer, and the assertions read back the feedback and visits it recorded. translated
 * starts a fresh process and runs a translation to reach the result screen.
 */
package start

import android.content.ClipboardManager
import android.content.Context
import app.di.NetworkModule
import app.dictionary.store.SqliteDictionaryRepository
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.StandInServer

/** What the user does through the app's server: online translation, its feedback, and a word's visit. */
@RunWith(RobolectricTestRunner::class)
class ServerTest {
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /**
     * apply returns the host itself, so callers continue from the translation result.
     */
    private fun translated(text: String) = AppHost().apply {
        newProcess()
        launch()
        act("type:$text")
        act("tap:menuButton")
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole history in view
    fun translatesOnlineBothWaysWithItsActionsAndKeepsTheHistory() {
        val host = translated("good morning")
        assertTrue(host.screen().containsAll(listOf("baik pagi", "Alternatives", "bagus pagi")))

        host.act("tap:copyButton")
        // The copy button puts the main translation on the clipboard, not an alternative.
        assertEquals("baik pagi", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        host.act("tap:speakButton")
        assertEquals("baik pagi", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        host.act("tap:shareButton")
        // The share intent's text appears URL-encoded in the screen line, so the space shows as
        // %20.
        assertTrue(host.screen().any { it.startsWith("to another app:") && "SEND" in it && "TEXT=baik%20pagi" in it })

        host.act("tap:useAsSourceButton")
        // Using the result as source swaps the direction, so Indonesian now comes first and the
        // result fills the field.
        assertEquals(listOf("Indonesian", "<swapImageButton>", "English"), host.screen().dropWhile { it != "Indonesian" }.take(3))
        assertTrue(host.screen().containsAll(listOf("[baik pagi]", "good morning")))

        host.act("drawer:Online translation history")
        // the history's card: the source, then the result, each with its actions
        val history = host.screen().let { it.subList(it.indexOf("<speakSourceImageButton>") - 1, it.size) }
        assertEquals("good morning", history.first())
        assertTrue(history.containsAll(listOf("baik pagi", "<speakResultImageButton>")))
        // shown again, the history is listed once
        val cards = host.screen().count { it == "<speakSourceImageButton>" }
        host.act("drawer:Online translation history")
        // Opening the history again must not add its cards a second time.
        assertEquals(cards, host.screen().count { it == "<speakSourceImageButton>" })
    }

    @Test
    fun failedTranslationShowsTheErrorInsteadOfAResult() {
        // Stopping the server first makes the translation request fail.
        server.stop()
        val screen = translated("good morning").screen()

        assertTrue(screen.contains("toast: The online translation is not available now."))
        assertFalse(screen.contains("baik pagi"))
    }

    @Test
    fun feedbackOnATranslationReachesTheServer() {
        val host = translated("good morning")
        host.act("tap:favoriteButton")
        host.act("tap:No")
        host.act("type:selamat pagi")
        host.act("tap:Send")

        // Answering No leads to a field for a better translation. The server then receives the
        // source, the result, the direction and that text.
        assertEquals(listOf(StandInServer.Feedback(null, "good morning", "baik pagi", "EnId", "selamat pagi")), server.feedback)
        assertTrue(host.screen().contains("toast: Thank you for your feedback!"))
    }

    @Test
    fun openingAWordRecordsItsVisit() {
        newProcess()
        val host = AppHost().launch()
        host.act("type:go")
        host.act("tap:go")

        // The entry id comes from the local database, so the recorded visit can be matched against
        // the opened word.
        val go = runBlocking { SqliteDictionaryRepository(app).findWordByText("go", EnId)!! }
        assertEquals(listOf(StandInServer.Visit(null, go.entryId, "EnId")), server.visits)
    }
}
