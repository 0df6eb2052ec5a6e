package com.zenvavio.kamusku.ui.signin

/**
 * Shows the sign-in's progress: while it runs, the status text and no buttons; after a failure, the buttons again.
 */
class SignInPresenter(private val viewModel: SignInViewModel) {

    fun showMessage(message: String) {
        viewModel.message.value = message
        viewModel.signInButtonVisible.value = false
        viewModel.cancelButtonVisible.value = false
    }

    fun reset() {
        viewModel.message.value = ""
        viewModel.signInButtonVisible.value = true
        viewModel.cancelButtonVisible.value = true
        viewModel.toast.setValue("Sign in failed. Please try again.")
    }
}
