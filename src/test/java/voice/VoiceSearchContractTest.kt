/*
 * Checks both directions of VoiceSearchContract under Robolectric with a plain Application: the
 * recognizer intent it builds for a language tag, and how it reads the recognizer's answer back
 * into a search string.
 */
package voice

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceSearchContractTest {
    @Test
    fun theRecognizerIsAskedInTheSourceLanguageAndItsBestMatchFillsTheSearch() {
        val contract = VoiceSearchContract()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), "id")
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        assertEquals("id", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        // Two candidates are given so the assertion shows that the first entry of EXTRA_RESULTS is
        // taken, not the last or a join.
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("rumah sakit", "rumah"))
        assertEquals("rumah sakit", contract.parseResult(Activity.RESULT_OK, heard))
        // The same extras with RESULT_CANCELED must give null, so the result code, not only the
        // extras, decides.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, heard))
    }
}
