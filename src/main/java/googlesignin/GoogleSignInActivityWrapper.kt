package googlesignin

import account.SignInAccount

/**
 * Signs in with a Google account from an activity.
 */
interface GoogleSignInActivityWrapper {
    suspend fun getIdToken(): SignInAccount
}
