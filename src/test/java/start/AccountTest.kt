/*
 * Drives the whole app through AppHost, with StandInServer's URL in the system property. The tests
 * cover signing in from the drawer, signing out from the account header with and without the
 * server, and bookmarks kept in step both ways. otherDevice plays a second client of the same
 * account: it takes an ID token from GoogleSignInWrapperImpl, trades it at kodeauth/signin for an
 * access token, and then calls the server directly with OkHttp. wordId reads entry ids from the
 * installed dictionary, so the edits name real words.
 */
package start

import android.view.View
import app.di.NetworkModule
import app.dictionary.store.SqliteDictionaryRepository
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType.EnId
import googlesigninimpl.GoogleSignInWrapperImpl
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StandInServer

/** The account: signing in from the drawer and out from its header, and bookmarks kept in step while signed in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Set at construction, before any test launches the app.
     */
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }

    @After
    fun stopServer() = server.stop()

    /**
     * newProcess resets the statics left by earlier tests, then the app is launched and signed in
     * through the drawer's entry and the screen's button.
     */
    private fun signedIn() = AppHost().apply {
        newProcess()
        launch()
        act("drawer:Sign in")
        act("tap:Sign in")
    }

    /**
     * The !! fails the test if the word has no EnId entry.
     */
    private fun wordId(word: String) = runBlocking { SqliteDictionaryRepository(RuntimeEnvironment.getApplication()).findWordByText(word, EnId)!!.entryId }

    /** Another device of the same stand-in account calls the server: [path], with [json] posted, answers its JSON. */
    private fun otherDevice(host: AppHost, path: String, json: String? = null): String {
        // The Bearer header is added only when a token is given, and a JSON body makes the call a
        // POST, else a GET; the reply body is read whole as a string.
        fun call(path: String, token: String?, json: String?) = OkHttpClient().newCall(Request.Builder().url(server.url + path)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().body!!.string()
        // The same account's ID token that the app signs in with.
        val googleToken = runBlocking { GoogleSignInWrapperImpl(host.top).getIdToken().idToken }
        // The access token comes from the sign-in reply's JSON.
        val token = JSONObject(call("kodeauth/signin", null, """{"idToken":"$googleToken"}""")).getString("accessToken")
        return call(path, token, json)
    }

    @Test
    fun signInShowsTheAccountAndSignOutClearsItAndTheBookmarks() {
        newProcess()
        val host = AppHost().launch()
        // A bookmark for "dog" is made while signed out, so the sign-out below can show that it
        // clears bookmarks.
        host.act("type:dog")
        host.act("tap:dog")
        host.act("menu:bookmark_menu")
        host.act("tap:Later")
        host.act("back")

        host.act("drawer:Sign in")
        host.act("tap:Sign in")
        // Once signed in, the header shows the account name and address, and no "Sign in" text
        // remains.
        assertTrue(host.screen().containsAll(listOf("Kamusku Reader", "reader@kamusku.test")))
        assertFalse(host.screen().contains("Sign in"))

        host.act("tap:Kamusku Reader")
        host.act("tap:OK")
        // Signing out shows a toast and brings "Sign in" back; the Bookmarks screen then has no
        // "dog".
        assertTrue(host.screen().containsAll(listOf("toast: You have signed out.", "Sign in")))
        assertFalse(host.screen().contains("Kamusku Reader"))
        host.act("drawer:Bookmarks")
        assertFalse(host.screen().contains("dog"))
    }

    @Test
    fun signOutWithoutTheServerSaysItFailedAndStopsTheSpinner() {
        val host = signedIn()
        // The server stops after sign-in, so the sign-out call fails and the progress bar must be
        // hidden again.
        server.stop()
        host.act("tap:Kamusku Reader")
        host.act("tap:OK")

        assertTrue(host.screen().contains("toast: You could not be signed out. Please try again."))
        assertEquals(View.INVISIBLE, host.top.findViewById<View>(R.id.signOutProgressBar).visibility)
    }

    @Test
    fun bookmarksReachTheServerAndComeFromAnotherDevice() {
        val host = signedIn()
        host.act("drawer:Dictionary")
        host.act("type:dog")
        host.act("tap:dog")
        host.act("menu:bookmark_menu")
        host.act("back")

        // Edits since 0 for EnId hold exactly one, with dog's word id.
        val edits = JSONArray(otherDevice(host, "bookmark/edits?type=EnId&since=0"))
        assertEquals(listOf(wordId("dog")), (0 until edits.length()).map { edits.getJSONObject(it).getInt("wordId") })
        // The other device adds "cat", and both words then show under Bookmarks.
        otherDevice(host, "bookmark/edits", """{"wordId":${wordId("cat")},"currentRevision":1,"dictionaryType":"EnId","editAction":"Add"}""")

        host.act("drawer:Bookmarks")
        assertTrue(host.screen().containsAll(listOf("dog", "cat")))
    }
}
