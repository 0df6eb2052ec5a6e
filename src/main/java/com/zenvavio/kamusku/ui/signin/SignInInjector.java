package com.zenvavio.kamusku.ui.signin;

/**
 * Injects SignInActivity: the component implements injectSignInActivity, which writes the activity's fields through the
 * static setters below, so those fields cannot be private.
 */
public interface SignInInjector {

  void injectSignInActivity(SignInActivity activity);

  static void injectSignInInteractor(SignInActivity receiver, SignInInteractor injectedInteractor) {
    receiver.interactor = injectedInteractor;
  }

  static void injectSignInViewModel(SignInActivity receiver, SignInViewModel injectedViewModel) {
    receiver.viewModel = injectedViewModel;
  }
}
