/*
 * Runs the sign-in flow in a coroutine on the main dispatcher. It gets a Google ID token, signs in
 * with it, then synchronizes bookmarks for both dictionary types. Progress text goes to the
 * presenter, and the outcome goes to the navigator.
 */
package com.zenvavio.kamusku.ui.signin

import account.SignInAccount
import app.auth.SignInService
import app.bookmark.service.SyncService
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import googlesignin.GoogleSignInActivityWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class SignInInteractorImpl(
    private val googleSignInActivityWrapper: GoogleSignInActivityWrapper,
    private val signInService: SignInService,
    private val synchronizeBookmarksService: SyncService,
    private val signInPresenter: SignInPresenter,
    private val navigator: SignInNavigator
) : SignInInteractor {

    override fun cancel() {
        navigator.close()
    }

    override fun signIn() {
        // The main dispatcher keeps the presenter and navigator calls on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val account: SignInAccount
            try {
                account = googleSignInActivityWrapper.getIdToken()
                Logger.info("Succeeded got id token")
                signInPresenter.showMessage("Signing in...")
                signInService.signIn(account)
            } catch (e: Exception) {
                Logger.error("Sign in error " + e.message)
                signInPresenter.reset()
                return@launch
            }
            try {
                signInPresenter.showMessage("Synchronizing your data...")
                // EnId is synchronized before IdEn, so if EnId throws, IdEn is never synchronized.
                synchronizeBookmarksService.synchronize(DictionaryType.EnId)
                synchronizeBookmarksService.synchronize(DictionaryType.IdEn)
                navigator.finishWithSuccess()
            } catch (e: Exception) {
                // A sync failure closes with the same result as cancel, even though sign-in has
                // already succeeded.
                navigator.close()
            }
        }
    }

}
