package com.zenvavio.kamusku.ui.signin;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SignInViewModelProvider {
  public static SignInViewModel provideViewModel(Activity activity) {
    // Scoped to the activity, so the presenter and the activity share one view model.
    return new ViewModelProvider((ComponentActivity) activity).get(SignInViewModel.class);
  }
}
