package com.zenvavio.kamusku.ui.signin;

import android.app.Activity;

public abstract class SignInNavigatorProvider {
  public static SignInNavigator provideNavigator(Activity activity) {
    // The activity must be the SignInActivity itself, which acts as the navigator.
    return (SignInNavigator) activity;
  }
}
