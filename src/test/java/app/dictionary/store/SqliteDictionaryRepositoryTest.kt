/*
 * Reads the dictionary database that KamusDatabase sets up, through SqliteDictionaryRepository.
 * The tests cover full-text search, resolving related words, and lookups that find nothing.
 */
package app.dictionary.store

import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import database.KamusDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The dictionary reader over the installed assets/kamus.db. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SqliteDictionaryRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: SqliteDictionaryRepository

    @Before
    fun installDatabase() {
        // Clearing the singleton makes getInstance build a new KamusDatabase, so each test starts
        // from a newly obtained instance and an ensured database.
        KamusDatabase.setInstance(null)
        KamusDatabase.getInstance(context).ensureDatabase()
        repository = SqliteDictionaryRepository(context)
    }

    @Test
    fun wordIsFoundThroughItsFormAndByWordPrefixes() = runBlocking {
        // An inflected form finds its headword: eaten gives eat.
        assertEquals(listOf("eat"), repository.searchFts("eaten", EnId).map { it.word })
        // A query whose last word is partial matches by prefix: rumah sa gives rumah sakit.
        assertEquals(listOf("rumah sakit"), repository.searchFts("rumah sa", IdEn).map { it.word })
    }

    @Test
    fun relatedWordsResolveInTheSameDirectionAndUnknownOnesAreDropped() = runBlocking {
        val rumah = repository.findWordByText("rumah", IdEn)!!
        // Related words come back as entries of the same IdEn direction, in this order.
        assertEquals(listOf("rumah sakit", "rumah makan"), repository.resolveRelatedWords(rumah).map { it.word })

        val related = listOf(DictionaryEntry(0, "xyzzy", null, EnId, emptyList<DictionaryEntry>()),
            DictionaryEntry(0, "cat", null, EnId, emptyList<DictionaryEntry>()))
        val entry = DictionaryEntry(0, "dog", null, EnId, related)
        // Here the related words are given on the entry itself; xyzzy is not in the dictionary and
        // is left out rather than causing a failure.
        assertEquals(listOf("cat"), repository.resolveRelatedWords(entry).map { it.word })
    }

    @Test
    fun unknownWordOrEmptyQueryGivesNoResult() = runBlocking {
        assertNull(repository.findWordByText("xyzzy", EnId))
        assertNull(repository.findWordById(9999, IdEn))
        assertTrue(repository.findWordsByPrefix("xyzzy", IdEn).isEmpty())
        assertTrue(repository.searchFts("xyzzy", EnId).isEmpty())

        // An empty query yields an empty list, not every word.
        assertTrue(repository.findWordsByPrefix("", EnId).isEmpty())
        assertTrue(repository.searchFts("", IdEn).isEmpty())
    }
}
