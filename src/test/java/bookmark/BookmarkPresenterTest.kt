package bookmark

import account.SignInAccount
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bookmark.sync.BookmarkDevice
import app.di.NetworkModule
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import items.BookmarkItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandInServer
import java.util.Base64

/** The bookmark list of each direction, loaded into the view models of a tab's fragment as AppComponent wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkPresenterTest {
    private val server = StandInServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private val fragment = Fragment()
    private val viewModels = BookmarkViewModelFactory(fragment)

    @Before
    fun hostTheFragment() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(fragment, "bookmarks").commitNow()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    private fun presenter(device: BookmarkDevice) = BookmarkPresenter(device.list, device.sync, device.auth,
        object : BookmarkViewModel.Factory {
            override fun create(dictionaryType: DictionaryType) = BookmarkViewModel(dictionaryType, viewModels)
        },
        object : BookmarkNavigator {
            override fun openWordDetail(wordId: Int, dictionaryType: DictionaryType) {}
        })

    /** The words the list of [type] shows once it holds [count] of them (the presenter loads off the main thread). */
    private fun shown(type: DictionaryType, count: Int): List<String> {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModels.create(type).bookmarks.value?.takeIf { it.size == count }?.let { list -> return list.map { (it as BookmarkItem).entity.word } }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun BookmarkDevice.bookmark(word: String, type: DictionaryType) = runBlocking {
        dictionary.findWordByText(word, type)!!.entryId.also { add.add(it, type, word) }
    }

    @Test
    fun signedInListIsShownAgainWithTheServersEdits() {
        val json = """{"email":"ani@example.com","name":"Ani","picture":"ani.png"}"""
        val account = SignInAccount("stub-google-id-token." + Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()))
        BookmarkDevice(context).apply { runBlocking { auth.signIn(account) } }.bookmark("dog", EnId)
        val device = BookmarkDevice(context).apply { runBlocking { auth.signIn(account) } }

        presenter(device).loadBookmarks(EnId)

        assertEquals(listOf("dog"), shown(EnId, 1))
    }
}
