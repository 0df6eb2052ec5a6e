package app.bookmark.sync

import account.SignInAccount
import app.di.NetworkModule
import app.di.RetrofitModule
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import com.zenvavio.kamusku.module.kodeauth.backend.dto.RefreshToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandInServer
import tokenmodule.TokenApiModule_ProvideApiFactory
import userstore.UserRepository
import java.util.Base64

/** Signing in and out, and bookmarks kept in step through the stand-in server; each device signs in to one account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkSyncTest {
    private val server = StandInServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private val account = """{"email":"ani@example.com","name":"Ani","picture":"ani.png"}"""
    /**
     * Made of the prefix, a dot and the account JSON in unpadded base64url; the name asserted
     * after sign-in, "Ani", comes from this JSON.
     */
    private val googleAccount = SignInAccount("stub-google-id-token." + Base64.getUrlEncoder().withoutPadding().encodeToString(account.toByteArray()))

    @Before
    fun pointAtServer() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    /**
     * Every call resets the local bookmark store, so a later device starts empty while sharing the
     * account on the server.
     */
    private suspend fun signedInDevice() = BookmarkDevice(context).apply { auth.signIn(googleAccount) }

    private suspend fun BookmarkDevice.addWord(word: String) = add.add(dictionary.findWordByText(word, EnId)!!.entryId, EnId, word)

    private suspend fun BookmarkDevice.words() = list.load(EnId).map { it.word }

    @Test
    fun signOutRevokesTheTokenAndWipesTheBookmarks() = runBlocking {
        val device = signedInDevice()
        assertTrue(device.auth.isSignedIn())
        assertEquals("Ani", device.auth.getUserProfile()!!.name)
        // Captured before sign-out so the same refresh token can be tried again afterwards.
        val refreshToken = UserRepository(context).currentUser()!!.refreshToken
        device.addWord("dog")

        device.auth.signOut()

        assertFalse(device.auth.isSignedIn())
        assertEquals(emptyList<String>(), device.words())
        assertTrue(device.editDao.getEditsByType(EnId).isEmpty())
        val kodeAuth = TokenApiModule_ProvideApiFactory.provideApi(RetrofitModule.provideRetrofit(context))
        // A new plain client tries the old refresh token; a 401 shows the server revoked it at
        // sign-out.
        assertEquals(401, kodeAuth.refreshToken(RefreshToken(refreshToken)).execute().code())
    }

    @Test
    fun staleRevisionIsPulledThenTheEditPushedAgain() = runBlocking {
        signedInDevice().addWord("dog")

        // The second device starts empty but signs in to the account that already holds 'dog'.
        val second = signedInDevice()
        second.addWord("cat")

        // Both words are listed and no edit is left queued, so the 'cat' edit was pushed after
        // 'dog' was pulled.
        assertEquals(listOf("cat", "dog"), second.words())
        assertTrue(second.editDao.getEditsByType(EnId).isEmpty())
        // A third device sees the same two words, in the same order, after one explicit
        // synchronize.
        assertEquals(listOf("cat", "dog"), signedInDevice().apply { sync.synchronize(EnId) }.words())
    }

    @Test
    fun rejectedEditIsDropped() = runBlocking {
        val device = signedInDevice()
        // 'dog' was never bookmarked on this account; the server rejects the Remove, and the
        // device drops it instead of keeping it queued.
        device.remove.remove(device.dictionary.findWordByText("dog", EnId)!!.entryId, EnId)

        assertTrue(device.editDao.getEditsByType(EnId).isEmpty())
    }
}
