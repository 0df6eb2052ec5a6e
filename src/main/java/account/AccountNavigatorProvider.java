package account;

import android.app.Activity;

import app.account.AccountNavigator;

public abstract class AccountNavigatorProvider {
  public static AccountNavigator provideNavigator(Activity activity) {
    // The activity must be DictionaryPage itself, which acts as the navigator.
    return (AccountNavigator) activity;
  }
}
