/*
 * Runs the add, remove and list services of a fresh BookmarkDevice with no user signed in, and
 * checks both the listed words and the queued edits. It also writes rows into the old bookmark
 * database, then runs the migration check and the migrator to move them into the new store, twice.
 */
package app.bookmark.sync

import app.update.BookmarkMigrationCheckImpl
import app.update.BookmarkMigratorImpl
import com.zenvavio.kamusku.module.bookmark.entity.EditAction.Add
import com.zenvavio.kamusku.module.bookmark.entity.EditAction.Remove
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import database.OldBookmarkDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Adding, removing and listing bookmarks while signed out, and the old version's bookmarks moving in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkServicesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance builds its own device, which empties the bookmark store, so every test
     * starts with no bookmarks and no edits.
     */
    private val device = BookmarkDevice(context)

    private suspend fun words(type: com.zenvavio.kamusku.module.dictionary.entity.DictionaryType) =
        device.list.load(type).map { it.word }

    @Test
    fun addingTwiceKeepsOneBookmarkAndOneEdit() = runBlocking {
        // !! requires the bundled dictionary to have the word; the lookup supplies the entry id.
        val dog = device.dictionary.findWordByText("dog", EnId)!!
        device.add.add(dog.entryId, EnId, dog.word)
        // A repeated add must neither duplicate the bookmark nor queue a second Add edit.
        device.add.add(dog.entryId, EnId, dog.word)

        assertEquals(listOf("dog"), words(EnId))
        assertEquals(listOf(Add), device.editDao.getEditsByType(EnId).map { it.editAction })
    }

    @Test
    fun removeDeletesTheBookmarkAndQueuesARemoveEdit() = runBlocking {
        val dog = device.dictionary.findWordByText("dog", EnId)!!
        device.add.add(dog.entryId, EnId, dog.word)
        device.remove.remove(dog.entryId, EnId)

        assertEquals(emptyList<String>(), words(EnId))
        // With no user signed in, the edits stay queued: the Add is kept and the Remove follows
        // it, in that order.
        assertEquals(listOf(Add, Remove), device.editDao.getEditsByType(EnId).map { it.editAction })
    }

    @Test
    fun oldBookmarksMoveInOnce() = runBlocking {
        OldBookmarkDatabase(context).writableDatabase.use {
            // Of the two English rows, only 'dog' must end up listed after migration; 'xyzzy' must
            // not.
            it.execSQL("INSERT INTO eng_bookmark (word) VALUES ('dog'), ('xyzzy')")
            // Rows in the ind table become IdEn bookmarks.
            it.execSQL("INSERT INTO ind_bookmark (word) VALUES ('rumah')")
        }
        val check = BookmarkMigrationCheckImpl(context)
        val migrator = BookmarkMigratorImpl(context, device.dictionary, device.add)
        assertTrue(check.isMigrationNeeded())

        migrator.migrate()
        assertEquals(listOf("dog"), words(EnId))
        assertEquals(listOf("rumah"), words(IdEn))
        // Once migrated, the check reports that there is nothing left to do.
        assertFalse(check.isMigrationNeeded())

        device.remove.remove(device.dictionary.findWordByText("dog", EnId)!!.entryId, EnId)
        // A second migrate must not bring back the removed 'dog', so old rows move in only once.
        migrator.migrate()
        assertEquals(emptyList<String>(), words(EnId))
    }
}
