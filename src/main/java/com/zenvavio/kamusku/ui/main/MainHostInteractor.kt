/*
 * Drives the main screen's host logic from lifecycle callbacks and EventBus results. It pushes
 * state to the MainView presenter and routes through MainNavigator. On create it registers on the
 * default EventBus, which onDestroy undoes. It then launches a main-thread coroutine that checks
 * for a dictionary database update, synchronizes bookmarks for signed-in users when no update is
 * needed, and then refreshes premium status. Each start re-reads the signed-in account. Sign-out
 * and premium purchase are MainHostActions that run in their own coroutines and report back
 * through the presenter.
 */
package com.zenvavio.kamusku.ui.main

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import activityresult.ActivityResultEvent

import bookmarksync.BookmarkSyncService

import com.alrito.kamusku.R
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

import dbupdate.DbUpdateService

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import mainhost.MainHostActions
import mainhost.MainNavigator
import mainhost.MainView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import premium.PremiumUpgradeService

import purchase.PurchaseStatus

import signin.SignInService

/**
 * The class keeps no mutable state of its own, so every visible change goes through presenter.
 */
class MainHostInteractor @Inject constructor(
    private val context: Context,
    private val presenter: MainView,
    private val navigator: MainNavigator,
    private val dbUpdateService: DbUpdateService,
    private val signInService: SignInService,
    private val premiumUpgradeService: PremiumUpgradeService,
    private val synchronizeBookmarksService: BookmarkSyncService
) : MainHostActions {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // This subscribes onActivityResult on the default bus, and the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        CoroutineScope(Dispatchers.Main).launch {
            val dbUpGrade = dbUpdateService.isUpdateRequired()

            // When an update is required, bookmark sync is skipped for this launch, but the
            // premium check below still runs after either branch.
            if (dbUpGrade) {
                navigator.openDbUpdate()
            } else {
                if (signInService.isSignedIn()) {
                    // Both syncs share one try, so a failure on EnId skips IdEn. The exception is
                    // only logged and does not stop checkPremiumStatus.
                    try {
                        synchronizeBookmarksService.synchronize(DictionaryType.EnId)
                        synchronizeBookmarksService.synchronize(DictionaryType.IdEn)
                    } catch (e: Exception) {
                        Logger.error("Error synchronize ${e.message}")
                    }
                }
            }
            checkPremiumStatus()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This runs on every start, so coming back from another screen refreshes the account
        // views.
        CoroutineScope(Dispatchers.Main).launch {
            updateSignInStatus()
        }
    }

    @Subscribe
    fun onActivityResult(resultEvent: ActivityResultEvent) {
        // 9274 is the DB update's request (openDbUpdate); DbUpdateActivity answers 3511 when the
        // dictionary is installed. A sign-in (9913) shows through onStart's updateSignInStatus.
        if (resultEvent.requestCode() == 9274) {
            if (resultEvent.resultCode() == 3511) {
                presenter.showDbUpdated()
            } else {
                // Any other result code counts as a failure, and a missing intent or extra yields
                // an empty message.
                presenter.showDbError(resultEvent.data()?.getStringExtra("ERROR_MESSAGE") ?: "")
            }
        }
    }

    override fun signOut() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                presenter.showProgress()
                signInService.signOut()
                presenter.showSignedOut()
                presenter.clearAccount()
                presenter.hideProgress()
                presenter.showMessage(context.getString(R.string.youve_signed_out))
            } catch (e: Exception) {
                // On failure the progress is hidden and the failure shown. The signed-in views and
                // account stay as they were.
                presenter.hideProgress()
                presenter.showMessage(context.getString(R.string.sign_out_failed))
            }
        }
    }

    override fun purchasePremium(activity: AppCompatActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            val purchaseState = premiumUpgradeService.purchase(activity)

            // Any status other than PURCHASED leaves the screen unchanged and shows no message.
            if (purchaseState == PurchaseStatus.PURCHASED) {
                presenter.showPremium()

                presenter.showMessage(context.getString(R.string.upgrade_premium_successful))
            }
        }
    }

    private suspend fun updateSignInStatus() {
        val account = signInService.getSignedInAccount()

        // A null account is the signed-out case. Both branches set the sign-in state and the
        // account view together.
        if (account != null) {
            presenter.showSignedIn()
            presenter.showAccount(account)
        } else {
            presenter.clearAccount()
            presenter.showSignedOut()
        }
    }

    private suspend fun checkPremiumStatus() {
        // The refresh is awaited before isPremium is read, and the result picks exactly one of the
        // two premium views.
        premiumUpgradeService.refresh()
        if (premiumUpgradeService.isPremium()) {
            presenter.showPremium()
        } else {
            presenter.showNonPremium()
        }
    }
}
