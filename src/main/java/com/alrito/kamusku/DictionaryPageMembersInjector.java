/*
 * Each setter assigns one dependency to a DictionaryPage field with no checks, so a null argument
 * is stored as is. injectAuthRepository sets signInService, injectAccountPresenter sets viewModel,
 * and injectAccountViewHolder sets interactor.
 */
package com.alrito.kamusku;

import app.account.AccountView;
import app.account.DictionaryViewModel;
import app.auth.SignInService;

/**
 * Writes DictionaryPage's injected fields directly, so those fields cannot be private.
 */
public abstract class DictionaryPageMembersInjector {

  public static void injectAuthRepository(DictionaryPage receiver, SignInService injectedSignInService) {
    receiver.signInService = injectedSignInService;
  }

  public static void injectAccountPresenter(DictionaryPage receiver, DictionaryViewModel injectedViewModel) {
    receiver.viewModel = injectedViewModel;
  }

  public static void injectAccountViewHolder(DictionaryPage receiver, AccountView injectedInteractor) {
    receiver.interactor = injectedInteractor;
  }
}
