package app.di

import app.api.ApiServiceProvider
import app.auth.model.UserProfile
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.module.kodeauth.backend.dto.Device
import com.zenvavio.kamusku.module.kodeauth.backend.dto.KodeAuthSignInResult
import com.zenvavio.kamusku.module.kodeauth.backend.dto.RefreshToken
import com.zenvavio.kamusku.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.kamusku.module.stats.backend.dto.WordVisitDto
import event.ForceSignOutEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubserver.StandInServer
import token.TokenAuthenticator
import tokenmodule.TokenApiModule_ProvideApiFactory
import userstore.UserRepository
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong

/** The signed-in client Retrofit wired as AppComponent wires it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendClientTest {
    /**
     * Server time starts at 0 and moves only when a test adds to it.
     */
    private val now = AtomicLong()
    /**
     * With a 1000 ms lifetime, adding 1000 to the clock is enough to expire a token issued at time
     * 0.
     */
    private val server = StandInServer(clock = now::get, accessTokenLifetimeMillis = 1000).start()
    private val context = RuntimeEnvironment.getApplication()
    private val userRepository = UserRepository(context)
    /**
     * Counted by onForceSignOut only while the test is registered on the bus.
     */
    private var forcedSignOuts = 0

    @Before
    fun pointAtServer() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    @Subscribe
    fun onForceSignOut(event: ForceSignOutEvent) {
        forcedSignOuts++
    }

    private val kodeAuth by lazy { TokenApiModule_ProvideApiFactory.provideApi(RetrofitModule.provideRetrofit(context)) }

    private val client: Retrofit by lazy {
        RetrofitClientModule.provideRetrofit(userRepository, context, TokenAuthenticator(kodeAuth, userRepository))
    }

    private suspend fun signIn() {
        val account = """{"email":"ani@example.com","name":"Ani","picture":"ani.png"}"""
        val googleIdToken = "stub-google-id-token." + Base64.getUrlEncoder().withoutPadding().encodeToString(account.toByteArray())
        val response = kodeAuth.signIn(SignInCredential(googleIdToken, "kamusku", Device("Pixel", "Android", "15")))
        // The cast fails the test if sign-in did not succeed.
        val tokens: KodeAuthSignInResult = (response as NetworkResponse.Success).body
        // The id and profile fields are fixed here; only the tokens come from the server.
        userRepository.saveUser(UserProfile("u1", "Ani", "ani@example.com", "ani.png", tokens.accessToken, tokens.refreshToken))
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheVisitStored() = runBlocking {
        signIn()
        val expired = userRepository.currentUser()!!.accessToken
        // The first request now carries an expired token and gets a 401, and the authenticator
        // refreshes the token and retries once.
        now.addAndGet(1000)

        ApiServiceProvider.provideService(client).recordVisit(WordVisitDto(42, DictionaryType.IdEn))

        // Exactly one visit, attributed to the signed-in email, shows that only the retried
        // request was stored.
        assertEquals(listOf(StandInServer.Visit("ani@example.com", 42, "IdEn")), server.visits)
        // The refreshed token was written back to the user repository.
        assertNotEquals(expired, userRepository.currentUser()!!.accessToken)
    }

    @Test
    fun revokedRefreshTokenForcesSignOut() = runBlocking {
        signIn()
        // With the refresh token revoked, the refresh attempt after expiry is refused with 401.
        kodeAuth.revokeToken(RefreshToken(userRepository.currentUser()!!.refreshToken))
        now.addAndGet(1000)
        // Registered only around the call, so just this request's forced sign-out is counted.
        EventBus.getDefault().register(this@BackendClientTest)

        // Retrofit's suspend call throws HttpException for the 401 the authenticator leaves in
        // place.
        val error = assertThrows(HttpException::class.java) {
            runBlocking { ApiServiceProvider.provideService(client).recordVisit(WordVisitDto(42, DictionaryType.IdEn)) }
        }
        EventBus.getDefault().unregister(this@BackendClientTest)

        assertEquals(401, error.code())
        // One event, because the authenticator posts only when the refresh call itself returns
        // 401.
        assertEquals(1, forcedSignOuts)
        // No visit is recorded, since no request got past authentication.
        assertTrue(server.visits.isEmpty())
    }
}
