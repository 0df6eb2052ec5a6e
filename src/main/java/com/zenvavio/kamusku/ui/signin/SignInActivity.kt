/*
 * Hosts the sign-in screen: clicks on the two buttons go to the injected interactor, and the view
 * model's LiveData values drive the status text, button visibility and toasts. As the navigator,
 * it ends itself with one of two result codes. Binding inflation must come before listeners and
 * observers are set up.
 */
package com.zenvavio.kamusku.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SignInBinding
import javax.inject.Inject

@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity(), SignInNavigator {

    companion object Launcher {
        /**
         * Uses startActivityForResult so the caller gets back the result code set by close or
         * finishWithSuccess under its own requestCode.
         */
        fun launch(sourceActivity: Activity, requestCode: Int) {
            sourceActivity.startActivityForResult(
                Intent(sourceActivity, SignInActivity::class.java),
                requestCode
            )
        }
    }

    @Inject
    internal lateinit var interactor: SignInInteractor

    @Inject
    internal lateinit var viewModel: SignInViewModel

    lateinit var viewBinding: SignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating must come first, because both setUpListeners and observeViewModel read the
        // lateinit viewBinding and would throw if it were unset.
        viewBinding = SignInBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setUpListeners()
        observeViewModel()
    }

    private fun setUpListeners() {
        viewBinding.signInButton.setOnClickListener { interactor.signIn() }
        viewBinding.cancelSignInButton.setOnClickListener { interactor.cancel() }
    }

    private fun observeViewModel() {
        // With the activity as lifecycle owner, updates arrive only while it is started and stop
        // when it is destroyed.
        viewModel.message.observe(this) { showMessage(it) }
        viewModel.signInButtonVisible.observe(this) { setSignInButtonVisible(it) }
        viewModel.cancelButtonVisible.observe(this) { setCancelButtonVisible(it) }
        viewModel.toast.observe(this) { showToast(it) }
    }

    private fun showMessage(message: String) {
        // The status view becomes visible on the first message and stays visible after that.
        viewBinding.signingInStatusTextView.visibility = View.VISIBLE
        viewBinding.signingInStatusTextView.text = message
    }

    private fun setSignInButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's layout space, so hiding one button does not move the other.
        viewBinding.signInButton.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun setCancelButtonVisible(visible: Boolean) {
        viewBinding.cancelSignInButton.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        // This code differs from the one in finishWithSuccess, so the caller can tell a close
        // apart from a successful sign-in.
        setResult(1231)
        finish()
    }

    override fun finishWithSuccess() {
        setResult(8383)
        finish()
    }
}
