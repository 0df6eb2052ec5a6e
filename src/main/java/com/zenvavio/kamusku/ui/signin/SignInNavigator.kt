package com.zenvavio.kamusku.ui.signin

/**
 * Ends the sign-in screen: SignInActivity.
 */
interface SignInNavigator {
    fun close()

    fun finishWithSuccess()
}
