package com.zenvavio.kamusku.ui.signin

/**
 * What the sign-in screen's buttons do.
 */
interface SignInInteractor {
    fun signIn()

    fun cancel()
}
