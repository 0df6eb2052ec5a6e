package app.account

import app.auth.model.UserProfile

/**
 * Writes AccountController's results into DictionaryViewModel.
 */
class AccountPresenter(private val viewModel: DictionaryViewModel) {

    fun showSignedIn() {
        viewModel.signInVisible.value = false
        viewModel.buttonVisible.value = true
    }

    fun showSignedOut() {
        viewModel.signInVisible.value = true
        viewModel.buttonVisible.value = false
    }

    fun showUserProfile(userProfile: UserProfile) {
        viewModel.title.value = userProfile.name
        viewModel.subtitle.value = userProfile.email
        viewModel.imageUrl.value = userProfile.picture
    }

    fun hideUserData() {
        viewModel.buttonVisible.value = false
    }

    fun showLoading() {
        viewModel.loading.value = true
    }

    fun hideLoading() {
        viewModel.loading.value = false
    }

    fun setPremium() {
        viewModel.refreshMenu.value = false
    }

    fun setFree() {
        viewModel.refreshMenu.value = true
    }

    fun showMessage(message: String) {
        viewModel.toast.setValue(message)
    }

    fun showDbUpdated() {
        viewModel.drawerLock.setValue(false)
    }

    fun showDbError(message: String) {
        viewModel.searchQuery.value = message
        viewModel.drawerLock.setValue(true)
    }
}
