package app.speech

import android.app.Application
import android.speech.tts.TextToSpeech
import org.robolectric.RuntimeEnvironment
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TtsWrapperTest {

    @Test
    fun speaksTheWordInItsLanguage() {
        val tts = TtsWrapper(RuntimeEnvironment.getApplication())
        tts.init()

        tts.setLanguage(DictionaryType.IdEn.sourceLang.locale)
        tts.speak("kamus")

        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("kamus", engine.lastSpokenText)
        assertEquals(Locale("id"), engine.currentLanguage)
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.queueMode)
    }
}
