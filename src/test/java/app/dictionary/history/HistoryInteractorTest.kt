package app.dictionary.history

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.IdEn
import com.zenvavio.kamusku.module.history.database.HistoryDatabase
import historymodule.HistoryDatabaseModule_ProvideDatabaseFactory
import historymodule.HistoryDatabaseModule_ProvideHistoryDaoFactory
import historyservice.HistoryManager
import item.HistoryItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The history list of each direction, loaded into the view models of a tab's fragment as AppComponent wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryInteractorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val fragment = Fragment()
    private val viewModels = HistoryViewModelFactory(fragment)
    private val opened = mutableListOf<String>()
    private lateinit var history: HistoryManager
    private lateinit var interactor: HistoryInteractorImpl

    @Before
    fun wire() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(fragment, "history").commitNow()
        val instance = HistoryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as HistoryDatabase?)?.close()
        instance.set(null, null)
        val database = HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
        val dao = HistoryDatabaseModule_ProvideHistoryDaoFactory.provideHistoryDao(database)
        history = HistoryManager(database, dao)
        interactor = HistoryInteractorImpl(dao, HistoryItemListener { wordId, type -> opened += "$wordId $type" },
            HistoryPresenter.HistoryPresenterFactory { HistoryPresenter(it, viewModels) })
        runBlocking {
            for ((id, word, type) in listOf(Triple(1, "dog", EnId), Triple(2, "cat", EnId), Triple(3, "rumah", IdEn))) {
                history.sendRequest(DictionaryEntry(id, word, null, type, emptyList<DictionaryEntry>()))
            }
        }
    }

    /** The word ids the list of [type] shows once it holds [count] of them. */
    private fun shown(type: DictionaryType, count: Int): List<Int> {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModels.create(type).histories.value?.takeIf { it.size == count }?.let { list -> return list.map { (it as HistoryItem).wordId() } }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun listShowsTheViewedWordsOfItsDirectionNewestFirstAndOpensATappedOne() {
        interactor.onDictionaryTypeSelected(EnId)

        assertEquals(listOf(2, 1), shown(EnId, 2))
        assertNull(viewModels.create(IdEn).histories.value)
        interactor.onHistoryCleared(2)
        assertEquals(listOf("2 EnId"), opened)
    }
}
