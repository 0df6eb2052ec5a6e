/*
 * Builds AdSettings ten more times on the same context and expects each one to return the same ad
 * setting as the first, so an install's choice stays fixed.
 */
package ads

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdSettingsTest {

    @Test
    fun anInstallKeepsItsAdGroup() {
        val context: Application = RuntimeEnvironment.getApplication()
        val first = AdSettings(context).getAdSetting()

        repeat(10) { assertEquals(first, AdSettings(context).getAdSetting()) }
    }
}
