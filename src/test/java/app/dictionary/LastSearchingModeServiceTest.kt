package app.dictionary

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LastSearchingModeServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun lastDirectionIsRemembered() {
        assertEquals(DictionaryType.EnId, LastSearchingModeService(context).lastSearchingMode)
        LastSearchingModeService(context).saveLastSearchingMode(DictionaryType.IdEn)
        assertEquals(DictionaryType.IdEn, LastSearchingModeService(context).lastSearchingMode)
    }
}
