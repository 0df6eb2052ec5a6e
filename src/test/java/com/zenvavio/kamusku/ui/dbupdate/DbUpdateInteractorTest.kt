/*
 * Runs DbUpdateInteractorImpl with no dictionary file installed and with one row in the old
 * bookmark database. The test then blocks on a latch that either DbUpdateController callback
 * counts down. It then checks that finishUpdated ran, that KamusDatabase is current, that the old
 * bookmark came through BookmarkMigratorImpl into the device's EnId list, and that the view
 * model's message is set.
 */
package com.zenvavio.kamusku.ui.dbupdate

import android.os.Looper
import app.bookmark.sync.BookmarkDevice
import app.update.BookmarkMigratorImpl
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import database.OldBookmarkDatabase
import database.KamusDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The DB update: installs the dictionary from the assets, moves the old version's bookmarks in, and answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DbUpdateInteractorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val device = BookmarkDevice(context)
    private val viewModel = DbUpdateViewModel()
    private var updated = false
    /**
     * A count of one lets either callback release the wait. finishWithError also releases it but
     * leaves updated false, so the assert on updated tells the two outcomes apart.
     */
    private val done = CountDownLatch(1)
    private val screen = object : DbUpdateController {
        override suspend fun finishWithError(message: String) { done.countDown() }
        override suspend fun finishUpdated() { updated = true; done.countDown() }
    }

    /** Runs the update from no installed dictionary. */
    private fun runUpdate() {
        // getInstance is called so there is an instance to close; the singleton is then forgotten
        // and the file deleted, so the interactor starts with no dictionary.
        KamusDatabase.getInstance(context).close()
        KamusDatabase.setInstance(null)
        context.deleteDatabase("KamusDB")
        DbUpdateInteractorImpl(screen, viewModel, context, BookmarkMigratorImpl(context, device.dictionary, device.add)).onReady()
        // The 20-second bound turns a hung update into a failure instead of a blocked run.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        // Runs the main looper so that values posted to the main thread, such as messageEvent, are
        // delivered before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun installsTheDictionaryAndMovesTheOldBookmarksIn() {
        // use closes the old database after the insert, so the migrator reads a file that nothing
        // else holds open.
        OldBookmarkDatabase(context).writableDatabase.use { it.execSQL("INSERT INTO eng_bookmark (word) VALUES ('dog')") }
        runUpdate()

        assertTrue(updated)
        assertTrue(KamusDatabase.getInstance(context).isDatabaseCurrent)
        assertEquals(listOf("dog"), runBlocking { device.list.load(EnId).map { it.word } })
        assertEquals(context.getString(R.string.database_has_been_updated), viewModel.messageEvent.value)
    }
}
