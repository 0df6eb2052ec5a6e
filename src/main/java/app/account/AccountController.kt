/*
 * Drives the account screen and keeps it in step with the lifecycle, sign-in state, purchases and
 * dictionary migration. On create it registers for EventBus results. It then either opens the DB
 * update or syncs bookmarks for both dictionary directions, and finally refreshes premium status.
 * On start it reloads the profile, and on destroy it unregisters. Every action launches its own
 * coroutine on the main dispatcher and reports through the presenter.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.update.BookmarkMigrationCheck
import app.auth.SignInService
import app.bookmark.service.SyncService
import app.auth2.SignInNavigator as PremiumUpgradeService
import purchase.PurchaseState
import logging.Logger
import event.PremiumPurchasedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.ActivityResultEvent

class AccountController(
    private val context: Context,
    private val presenter: AccountPresenter,
    private val navigator: AccountNavigator,
    private val dbUpdateService: BookmarkMigrationCheck,
    private val signInService: SignInService,
    private val premiumUpgradeService: PremiumUpgradeService,
    private val synchronizeBookmarksService: SyncService
) : AccountView {

    /**
     * Suspends until launchSignIn returns a PurchaseState. Only PURCHASED changes anything; any
     * other state leaves the screen as it was, with no message.
     */
    override fun onPurchase(activity: AppCompatActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            val purchaseResult = premiumUpgradeService.launchSignIn(activity)
            when {
                purchaseResult == PurchaseState.PURCHASED -> {
                    // The event is posted before the presenter update, so other subscribers hear
                    // about premium without depending on this screen.
                    EventBus.getDefault().post(PremiumPurchasedEvent())
                    presenter.setPremium()
                    presenter.showMessage(context.getString(R.string.upgrade_premium_successful))
                }
            }
        }
    }

    /**
     * Events reach this method only while the controller is registered, that is between onCreate
     * and onDestroy.
     */
    @Subscribe
    fun onActivityResult(resultEvent: ActivityResultEvent) {
        // 9274 is the DB update's request code (DictionaryPage, DbErrorFragment); DbUpdateActivity answers 3511 when the
        // dictionary is installed, 2384 with ERROR_MESSAGE when it failed
        when {
            // Any other request code is ignored.
            resultEvent.requestCode() == 9274 -> when {
                resultEvent.resultCode() == 3511 -> presenter.showDbUpdated()
                else -> presenter.showDbError((resultEvent.intent()?.getStringExtra("ERROR_MESSAGE")) ?: "")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registration happens before the coroutine starts, so DB update results that arrive later
        // are not missed.
        EventBus.getDefault().register(this)

        // Migration takes priority: when one is needed the DB update opens and bookmark sync is
        // skipped, but premium is still refreshed afterwards in every case.
        CoroutineScope(Dispatchers.Main).launch {
            when {
                dbUpdateService.isMigrationNeeded() -> {
                    navigator.onDbUpdateRequired()
                }

                signInService.isSignedIn() -> {
                    try {
                        // Both syncs share one try, so a failure in EnId skips IdEn. The error is
                        // only logged and never shown to the user.
                        synchronizeBookmarksService.synchronize(DictionaryType.EnId)
                        synchronizeBookmarksService.synchronize(DictionaryType.IdEn)
                    } catch (exception: Exception) {
                        Logger.error("Error synchronize ${exception.message}")
                    }
                }
            }

            // This sits after the when, so it runs once navigation or the sync attempt has
            // finished, whether or not the sync failed.
            refreshPremium()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start, so the profile is reloaded each time the screen becomes visible
        // again.
        CoroutineScope(Dispatchers.Main).launch {
            loadSignedInUser()
        }
    }

    override fun signOut() {
        CoroutineScope(Dispatchers.Main).launch {

            try {

                presenter.showLoading()
                signInService.signOut()

            } catch (exception: Exception) {
                // On failure it hides the spinner and user data and shows the failure message. The
                // return then skips the signed-out state.
                presenter.hideLoading()
                presenter.hideUserData()
                presenter.showMessage(context.getString(R.string.sign_out_failed))
                return@launch
            }

            try {

                presenter.showSignedOut()
                presenter.hideLoading()
                presenter.hideUserData()
                presenter.showMessage(context.getString(R.string.youve_signed_out))

            } catch (exception: Exception) {
                // If any presenter call above throws, user data is still hidden.
                presenter.hideUserData()
            }
        }
    }

    private suspend fun refreshPremium() {
        with(premiumUpgradeService) {
            // startSignOut is awaited before startSignIn is checked.
            startSignOut()
            when {
                // Comparing with true means both false and null end in setFree.
                startSignIn() == true -> presenter.setPremium()
                else -> presenter.setFree()
            }
        }
    }

    private suspend fun loadSignedInUser() {
        val userProfile = signInService.getUserProfile()
        when {
            // Only the null branch hides loading.
            userProfile != null -> {
                presenter.showSignedIn()
                presenter.showUserProfile(userProfile)
            }
            else -> {
                presenter.hideLoading()
                presenter.showSignedOut()
            }
        }
    }
}
