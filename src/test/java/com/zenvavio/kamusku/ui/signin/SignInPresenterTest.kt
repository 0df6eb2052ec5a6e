/*
 * Drives SignInInteractorImpl with GoogleSignInWrapperImpl on a bare activity, with a
 * BookmarkDevice's auth and sync, with SignInPresenter over SignInViewModel, and with a navigator
 * that records how the screen ended. Every message value is collected in order. signIn waits until
 * the navigator is called or a toast is set. One test succeeds and syncs; the other stops the
 * server before signing in.
 */
package com.zenvavio.kamusku.ui.signin

import androidx.appcompat.app.AppCompatActivity
import app.bookmark.sync.BookmarkDevice
import app.di.NetworkModule
import app.search.idleUntil
import googlesigninimpl.GoogleSignInWrapperImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandInServer

/** What the sign-in screen shows while the stand-in Google account signs in to the stand-in server, and after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInPresenterTest {
    private val server = StandInServer().start()
    private val viewModel = SignInViewModel()
    private val messages = mutableListOf<String>()
    private var result: String? = null
    private val screen = object : SignInNavigator {
        override fun close() { result = "closed" }
        override fun finishWithSuccess() { result = "signed in" }
    }

    @Before
    fun pointAtServer() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        // Records every value, including the empty one that a failure sets.
        viewModel.message.observeForever { messages += it }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    private fun signIn(device: BookmarkDevice) {
        // The activity is only built, with no lifecycle calls, and serves only as the wrapper's
        // activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        SignInInteractorImpl(GoogleSignInWrapperImpl(activity), device.auth, device.sync, SignInPresenter(viewModel), screen).signIn()
        // Success calls the navigator and failure sets a toast, so either one ends the wait.
        idleUntil { result != null || viewModel.toast.value != null }
    }

    @Test
    fun signsInThenSyncsWithTheButtonsHidden() {
        val device = BookmarkDevice(RuntimeEnvironment.getApplication())
        signIn(device)

        // Both progress messages appear in order, and the buttons stay hidden after success.
        assertEquals(listOf("Signing in...", "Synchronizing your data..."), messages)
        assertEquals(false, viewModel.signInButtonVisible.value)
        assertEquals(false, viewModel.cancelButtonVisible.value)
        assertEquals("signed in", result)
        assertTrue(runBlocking { device.auth.isSignedIn() })
    }

    @Test
    fun aRefusedSignInBringsTheButtonsBack() {
        val device = BookmarkDevice(RuntimeEnvironment.getApplication())
        // The server is stopped before signing in, so the token exchange fails.
        server.stop()
        signIn(device)

        // The message is reset to "" after the failure.
        assertEquals(listOf("Signing in...", ""), messages)
        assertEquals(true, viewModel.signInButtonVisible.value)
        assertEquals(true, viewModel.cancelButtonVisible.value)
        assertEquals("Sign in failed. Please try again.", viewModel.toast.value)
        assertNull(result)
        assertFalse(runBlocking { device.auth.isSignedIn() })
    }
}
