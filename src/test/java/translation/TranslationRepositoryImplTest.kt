package translation

import app.di.NetworkModule
import app.di.RetrofitAltModule
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remotemodule.RemoteServiceModule_ProvideServiceFactory
import stubserver.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TranslationRepositoryImplTest {
    private val server = StandInServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }

    @Test
    fun translatesBothDirectionsThroughTheServer() = runBlocking {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        val retrofit = RetrofitAltModule.provideRetrofitAlt(RuntimeEnvironment.getApplication())
        val repository = TranslationRepositoryImpl(RemoteServiceModule_ProvideServiceFactory.provideService(retrofit))

        val indonesian = repository.translate("I love rice", DictionaryType.EnId)
        assertEquals("saya cinta nasi", indonesian.resultText)
        assertEquals(listOf("aku cinta nasi", "saya sayang nasi", "saya cinta beras"), indonesian.altResults)

        val english = repository.translate("Saya makan nasi!", DictionaryType.IdEn)
        assertEquals("i eat rice!", english.resultText)
        assertEquals(emptyList<String>(), english.altResults)
    }
}
