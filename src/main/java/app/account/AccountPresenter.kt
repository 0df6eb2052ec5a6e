/*
 * Each method only sets fields of DictionaryViewModel, and DictionaryPage reacts through its
 * observers. The MutableLiveData writes use setValue, so these calls belong on the main thread.
 */
package app.account

import app.auth.model.UserProfile

/**
 * Writes AccountController's results into DictionaryViewModel.
 */
class AccountPresenter(private val viewModel: DictionaryViewModel) {

    /**
     * Sign-in and user info are set as opposites, so only one of them shows.
     */
    fun showSignedIn() {
        viewModel.signInVisible.value = false
        viewModel.userInfoVisible.value = true
    }

    fun showSignedOut() {
        viewModel.signInVisible.value = true
        viewModel.userInfoVisible.value = false
    }

    fun showUserProfile(userProfile: UserProfile) {
        viewModel.title.value = userProfile.name
        viewModel.subtitle.value = userProfile.email
        viewModel.imageUrl.value = userProfile.picture
    }

    /**
     * Unlike showSignedOut, this leaves signInVisible as it was.
     */
    fun hideUserData() {
        viewModel.userInfoVisible.value = false
    }

    fun showLoading() {
        viewModel.loading.value = true
    }

    fun hideLoading() {
        viewModel.loading.value = false
    }

    fun setPremium() {
        viewModel.showUpgrade.value = false
    }

    fun setFree() {
        viewModel.showUpgrade.value = true
    }

    fun showMessage(message: String) {
        viewModel.toast.setValue(message)
    }

    fun showDbUpdated() {
        viewModel.dbErrorVisible.setValue(false)
    }

    fun showDbError(message: String) {
        // The message is set before the event, so the error screen finds it already in place.
        viewModel.dbErrorMessage.value = message
        viewModel.dbErrorVisible.setValue(true)
    }
}
