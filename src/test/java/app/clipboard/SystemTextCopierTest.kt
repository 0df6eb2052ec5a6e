package app.clipboard

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemTextCopierTest {

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val context: Application = RuntimeEnvironment.getApplication()

        SystemTextCopier(context).copy("anjing")

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("anjing", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
