package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.LiveEvent

/**
 * What DictionaryPage shows of the account, the upgrade menu item and the DB state; AccountPresenter writes it.
 */
class DictionaryViewModel : ViewModel() {
    val signInVisible = MutableLiveData<Boolean>()
    val userInfoVisible = MutableLiveData<Boolean>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    /** false once premium: the upgrade menu item goes. */
    val showUpgrade = MutableLiveData<Boolean>()
    val toast = LiveEvent<String>()

    /** true: the DB error screen with dbErrorMessage as its message; false: the DB is ready, back to the dictionary. */
    val dbErrorVisible = LiveEvent<Boolean>()
    val dbErrorMessage = MutableLiveData<String>()
}
