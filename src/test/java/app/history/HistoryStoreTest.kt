/*
 * Exercises the history database through the generated provider factories. HistoryManager and
 * HistoryDao record viewed words, and the recent-search dao stores online translations. A third
 * test upgrades a hand-made version 1 file. Before each test the static instance is closed and
 * forgotten, so the next provideDatabase call opens the file anew.
 */
package app.history

import android.database.sqlite.SQLiteDatabase
import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import com.zenvavio.kamusku.module.history.database.HistoryDatabase
import historymodule.HistoryDatabaseModule_ProvideDatabaseFactory
import historymodule.HistoryDatabaseModule_ProvideHistoryDaoFactory
import historymodule.HistoryDatabaseModule_ProvideRecentSearchDaoFactory
import historyservice.HistoryManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The viewed words and the online translations, in the history database as AppComponent opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    // getDatabase keeps one database per process: each test opens its own.
    @Before
    fun forgetDatabase() {
        // The field is private, so it is read and cleared by reflection, and an open instance is
        // closed first.
        val instance = HistoryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as HistoryDatabase?)?.close()
        instance.set(null, null)
    }

    private fun entry(id: Int, word: String, type: com.zenvavio.kamusku.module.dictionary.entity.DictionaryType) =
        DictionaryEntry(id, word, null, type, emptyList<DictionaryEntry>())

    @Test
    fun viewedWordsAreRecordedOnceNewestFirstAndClearedPerDirection() = runBlocking {
        val database = HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
        val historyDao = HistoryDatabaseModule_ProvideHistoryDaoFactory.provideHistoryDao(database)
        val history = HistoryManager(database, historyDao)
        // Adding dog again leaves a single dog row, now the newest, ahead of cat; the IdEn word
        // stays out of the EnId list.
        history.add(entry(1, "dog", EnId))
        history.add(entry(2, "cat", EnId))
        history.add(entry(1, "dog", EnId))
        history.add(entry(3, "rumah", IdEn))
        assertEquals(listOf("dog", "cat"), historyDao.selectByType(EnId).map { it.word })

        // Clearing EnId leaves the IdEn history untouched.
        historyDao.deleteByType(EnId)
        assertEquals(emptyList<String>(), historyDao.selectByType(EnId).map { it.word })
        assertEquals(listOf("rumah"), historyDao.selectByType(IdEn).map { it.word })
    }

    @Test
    fun translationHistoryKeepsTheAlternatives() = runBlocking {
        val database = HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
        val translations = HistoryDatabaseModule_ProvideRecentSearchDaoFactory.provideRecentSearchDao(database)
        // create takes the direction, the source text, the result and the list of alternatives.
        translations.insert(OnlineTranslationHistory.create(IdEn, "selamat pagi", "good morning", listOf("morning")))
        translations.insert(OnlineTranslationHistory.create(EnId, "thank you", "terima kasih", emptyList()))

        val stored = translations.getAll()
        // getAll returns the rows in the order they were inserted.
        assertEquals(listOf("selamat pagi", "thank you"), stored.map { it.sourceText })
        // Alternatives come back as lists, and an empty list stays empty.
        assertEquals(listOf(listOf("morning"), emptyList<String>()), stored.map { it.altResultsList })
        assertEquals(IdEn, stored[0].dictionaryType)
    }

    @Test
    fun version1DatabaseKeepsItsHistoryThroughTheMigration() = runBlocking {
        // This is the same file name the provider opens, so the upgrade runs on this file.
        val file = context.getDatabasePath("history-db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // A version 1 file has only the History table and no table for translations.
            it.execSQL("CREATE TABLE History (id INTEGER PRIMARY KEY AUTOINCREMENT, wordId INTEGER NOT NULL, dictionaryType TEXT NOT NULL, word TEXT NOT NULL)")
            it.execSQL("INSERT INTO History (wordId, dictionaryType, word) VALUES (7, 'EnId', 'dog')")
            // Setting version writes the SQLite user_version, which marks the file as version 1.
            it.version = 1
        }

        val database = HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
        // The old row survives the upgrade.
        assertEquals(listOf("dog"), database.getHistoryDao().selectByType(EnId).map { it.word })
        // The translation dao works on the upgraded file, so the upgrade must have created its
        // table.
        database.getOnlineTranslationHistoryDao().insert(OnlineTranslationHistory.create(EnId, "hi", "hai", emptyList()))
        assertEquals(listOf("hai"), database.getOnlineTranslationHistoryDao().getAll().map { it.resultText })
    }
}
