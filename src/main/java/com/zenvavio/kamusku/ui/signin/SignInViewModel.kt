/*
 * Holds the screen's state as LiveData: the status text, the two button visibilities and a toast.
 */
package com.zenvavio.kamusku.ui.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.LiveEvent

/**
 * What the sign-in screen shows; SignInPresenter writes it.
 */
class SignInViewModel : ViewModel() {
    val message = MutableLiveData<String>()
    val signInButtonVisible = MutableLiveData<Boolean>()
    val cancelButtonVisible = MutableLiveData<Boolean>()
    /**
     * A LiveEvent, so a toast is not replayed to an observer that starts after it was set.
     */
    val toast = LiveEvent<String>()
}
