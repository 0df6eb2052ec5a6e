package app.auth2

import androidx.appcompat.app.AppCompatActivity

/**
 * Suspending calls: each returns the result once the call is done.
 */
interface SignInNavigator {
  suspend fun launchSignIn(activity: AppCompatActivity): Any?

  suspend fun startSignIn(): Any?

  suspend fun startSignOut()
}
