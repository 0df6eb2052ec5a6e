package app.auth2;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.Continuation;

/**
 * Suspending calls seen from Java: each takes a Continuation and returns either the result or the
 * suspension marker.
 */
public interface SignInNavigator {
  Object launchSignIn(AppCompatActivity activity, Continuation completion);

  Object startSignIn(Continuation completion);

  Object startSignOut(Continuation completion);
}
