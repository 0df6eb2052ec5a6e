package app.account

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

/**
 * The main screen's account actions (AccountController); it follows DictionaryPage's lifecycle.
 */
interface AccountView : LifecycleObserver {
    fun signOut()

    fun onPurchase(activity: AppCompatActivity)
}
