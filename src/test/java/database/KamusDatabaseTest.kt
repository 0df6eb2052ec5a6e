/*
 * Checks how KamusDatabase installs its asset as the "KamusDB" file. The database is not current
 * before the first ensureDatabase and is current after it, with English rows present. A current
 * file is left as it is, while a changed db_version makes it not current and ensureDatabase then
 * replaces it. The file is read and edited directly, apart from KamusDatabase.
 */
package database

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KamusDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun forgetInstance() {
        // The singleton is reset so each test gets an instance bound to this test's application.
        KamusDatabase.setInstance(null)
    }

    /**
     * Opens the installed file directly, not through KamusDatabase, and closes it after block
     * runs.
     */
    private fun <T> installed(block: (SQLiteDatabase) -> T): T =
        SQLiteDatabase.openDatabase(context.getDatabasePath("KamusDB").path, null, SQLiteDatabase.OPEN_READWRITE).use(block)

    private fun englishRows() = installed { DatabaseUtils.queryNumEntries(it, "eng_dictionary") }

    @Test
    fun assetIsInstalledOnFirstUseAndReplacedWhenItsVersionDiffers() {
        val database = KamusDatabase.getInstance(context)
        assertFalse(database.isDatabaseCurrent)
        database.ensureDatabase()
        assertTrue(database.isDatabaseCurrent)
        val rows = englishRows()
        // A lower bound on the rows rather than an exact count.
        assertTrue(rows >= 30)

        // a current file is kept as it is
        installed { it.execSQL("DELETE FROM eng_dictionary WHERE word = 'dog'") }
        database.ensureDatabase()
        assertEquals(rows - 1, englishRows())

        // a file of another version is replaced by the asset
        installed { it.execSQL("UPDATE db_version SET version = 137") }
        assertFalse(database.isDatabaseCurrent)
        database.ensureDatabase()
        assertTrue(database.isDatabaseCurrent)
        // After the replacement the count equals the asset's again, with the deleted row back.
        assertEquals(rows, englishRows())
    }
}
