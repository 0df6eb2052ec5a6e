/*
 * Checks a first and a later start as Android runs them. On the first launch DbUpdateActivity also
 * starts, after which the database is current and the dictionary screen shows with its menu and
 * drawer. A later launch opens the dictionary screen alone.
 */
package start

import app.di.NetworkModule
import com.alrito.kamusku.DictionaryPage
import database.KamusDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StandInServer

/** The start as Android does it (start.sh): the Application, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }

    @After
    fun stopServer() = server.stop()

    @Test
    fun firstRunInstallsTheDictionaryThenTheDictionaryScreenShowsWithItsDrawerAndMenu() {
        newProcess()
        val host = AppHost().launch()

        // started lists DictionaryPage before DbUpdateActivity, yet DictionaryPage is back on top
        // once the install ends.
        assertEquals(listOf("DictionaryPage", "DbUpdateActivity"), host.started)
        assertTrue(host.top is DictionaryPage)
        assertTrue(KamusDatabase.getInstance(RuntimeEnvironment.getApplication()).isDatabaseCurrent)
        assertTrue(host.screen().containsAll(listOf("(Rate this app)", "(Remove ads)", "[Type a word]")))
        host.act("tap:Open navigation drawer")
        assertTrue(host.screen().containsAll(listOf("Dictionary", "Online translation history", "Bookmarks", "History",
            "Settings", "About", "Sign in")))

        // a later start finds the dictionary current
        host.act("back")
        assertTrue(host.closed)
        // The database stays current across the new launch, so the update screen is not started
        // again.
        assertEquals(listOf("DictionaryPage"), AppHost().launch().started)
    }
}
