/*
 * Feeds activity results into an AccountController built on a fresh BookmarkDevice and reads the
 * result from the view model's DB error fields.
 */
package app.account

import android.content.Intent
import app.billing.PremiumBillingManager
import app.bookmark.sync.BookmarkDevice
import app.update.BookmarkMigrationCheckImpl
import event.ActivityResultEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import purchaseimpl.PurchaseRepositoryImpl

/** The main screen's answer to the DB update's result (request 9274): back to the dictionary, or the DB error screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val device = BookmarkDevice(context)
    private val viewModel = DictionaryViewModel()
    /**
     * The navigator does nothing, so only changes to the view model are observed.
     */
    private val controller = AccountController(context, AccountPresenter(viewModel), object : AccountNavigator {
        override fun onDbUpdateRequired() {}
    }, BookmarkMigrationCheckImpl(context), device.auth, PremiumBillingManager(context, PurchaseRepositoryImpl(context)), device.sync)

    @Test
    fun dbUpdateResultLocksTheDrawerOnTheErrorOrUnlocksIt() {
        // A request code other than 9274 leaves the error state untouched, still null.
        controller.onActivityResult(ActivityResultEvent(9913, 8383, null))
        assertNull(viewModel.dbErrorVisible.value)

        // Request 9274 carrying an ERROR_MESSAGE extra turns the error screen on and copies its
        // text, here "disk full".
        controller.onActivityResult(ActivityResultEvent(9274, 2384, Intent().putExtra("ERROR_MESSAGE", "disk full")))
        assertEquals(true, viewModel.dbErrorVisible.value)
        assertEquals("disk full", viewModel.dbErrorMessage.value)

        // The same request with no data turns the error off again, so the visible flag goes from
        // true to false.
        controller.onActivityResult(ActivityResultEvent(9274, 3511, null))
        assertEquals(false, viewModel.dbErrorVisible.value)
    }
}
