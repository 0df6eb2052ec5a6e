/*
 * Builds the feedback view model on the same client chain the app's DI builds: a token API on
 * RetrofitModule's client, then RetrofitClientModule's client with UserRepository and a
 * TokenAuthenticator over that API. Everything points at a StandInServer through the system
 * property. The one test sends once and checks the record the server got and the thanks toast. It
 * then stops the server, sends again, and checks that the button comes back with the error toast.
 */
package app.translation

import android.view.View
import app.di.NetworkModule
import app.di.RetrofitClientModule
import app.di.RetrofitModule
import app.search.idleUntil
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import feedbackmodule.FeedbackApiModule_ProvideFeedbackFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandInServer
import token.TokenAuthenticator
import tokenmodule.TokenApiModule_ProvideApiFactory
import userstore.UserRepository

/** The feedback dialog's view model, sending through the client AppComponent gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackViewModelTest {
    /**
     * Set in the initializer, so the modules that read NetworkModule.SERVER_URL_PROPERTY during
     * the test see this server's URL.
     */
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    @Test
    fun feedbackReachesTheServerAndAFailureLetsItBeSentAgain() {
        val app = RuntimeEnvironment.getApplication()
        val users = UserRepository(app)
        // The token API has its own Retrofit from RetrofitModule, and the feedback client reaches
        // it only through TokenAuthenticator.
        val kodeAuth = TokenApiModule_ProvideApiFactory.provideApi(RetrofitModule.provideRetrofit(app))
        val client = RetrofitClientModule.provideRetrofit(users, app, TokenAuthenticator(kodeAuth, users))
        val viewModel = FeedbackViewModel(app, FeedbackApiModule_ProvideFeedbackFactory.provideFeedback(client))
        viewModel.sourceText = "I love rice"
        viewModel.translationResult = "saya cinta nasi"
        viewModel.dictionaryType = DictionaryType.EnId
        viewModel.feedbackText.value = "aku cinta nasi"
        var closed = false
        // observeForever needs no lifecycle owner; closed turns true once feedbackSentEvent fires.
        viewModel.feedbackSentEvent.observeForever { closed = true }

        viewModel.sendFeedback()
        // Checked right after sendFeedback, before any idling: the button is already hidden and
        // the spinner shown.
        assertEquals(View.INVISIBLE, viewModel.sendButtonVisibility.value)
        assertEquals(View.VISIBLE, viewModel.loadingVisibility.value)
        idleUntil { closed }
        // Exactly one record reached the server, with the dictionary type sent as its enum name
        // "EnId".
        assertEquals(listOf(StandInServer.Feedback(null, "I love rice", "saya cinta nasi", "EnId", "aku cinta nasi")), server.feedback)
        assertEquals("Thank you for your feedback!", viewModel.toastMessage.value)

        // With the server stopped the second send fails. The wait ends when the send button is
        // visible again, which is the state that lets the user retry.
        server.stop()
        viewModel.sendFeedback()
        idleUntil { viewModel.sendButtonVisibility.value == View.VISIBLE }
        assertEquals(View.INVISIBLE, viewModel.loadingVisibility.value)
        assertEquals("The feedback could not be sent. Please try again.", viewModel.toastMessage.value)
    }
}
