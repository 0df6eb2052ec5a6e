package account;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.account.DictionaryViewModel;

public abstract class AccountPresenterProvider {
  public static DictionaryViewModel providePresenter(Activity activity) {
    // Scoped to DictionaryPage, so the presenter writes into the view model the page observes.
    return new ViewModelProvider((ComponentActivity) activity).get(DictionaryViewModel.class);
  }
}
