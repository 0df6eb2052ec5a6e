/*
 * Opens the app as far as a word-detail screen and checks that WordDetailViewModelHelper returns
 * the very view model instance the fragment holds.
 */
package app.dictionary.detail

import androidx.navigation.fragment.NavHostFragment
import com.alrito.kamusku.DictionaryPage
import com.alrito.kamusku.R
import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.newProcess

/** One word-detail fragment holds its view model and the shared view model side by side. */
@RunWith(RobolectricTestRunner::class)
class WordDetailViewModelHelperTest {
    @Test
    fun theInjectedViewModelStaysStoredOnceTheSharedOneIsMade() {
        // The two actions are expected to leave a DictionaryPage on top whose nav host shows a
        // WordDetailFragment; the casts below fail otherwise.
        newProcess()
        val host = AppHost().launch()
        host.act("type:go")
        host.act("tap:go")

        val navHost = (host.top as DictionaryPage).supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as WordDetailFragment
        assertSame(fragment.viewModel, WordDetailViewModelHelper.Companion.getViewModel(fragment))
    }
}
