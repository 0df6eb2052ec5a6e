package app.billing

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumStatusUseCase
import purchase.PurchaseState
import purchaseimpl.PurchaseRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumBillingManagerTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    // The billing client answers on the main looper: run the call there and let the looper turn until it is done.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val call: Deferred<T> = CoroutineScope(Dispatchers.Main).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return call.getCompleted()
    }

    @Test
    fun purchaseWithoutAStoreEndsUnpaid() {
        val repository = PurchaseRepositoryImpl(context)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val result = onMain { PremiumBillingManager(context, repository).launchSignIn(activity) }

        assertEquals(PurchaseState.CANCELED, result)
        assertFalse(PremiumStatusUseCase(repository).isPremium())
    }

    @Test
    fun premiumSurvivesARestartWithTheStoreUnreachable() {
        PurchaseRepositoryImpl(context).setPremium(true)

        // After a restart the app refreshes the purchases first; the store is not reachable here.
        val repository = PurchaseRepositoryImpl(context)
        onMain { PremiumBillingManager(context, repository).startSignOut() }

        assertTrue(PremiumStatusUseCase(repository).isPremium())
    }
}
