/*
 * Wraps a no-argument Kotlin function so that it can act as an AppBarConfiguration navigate-up
 * listener. Each navigate-up call invokes the function and uses its result as the answer.
 */
package app.dictionary.detail;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function0 to AppBarConfiguration.OnNavigateUpListener.
 */
public final class FunctionObserverWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
  private final Function0 functionDelegate;

  public FunctionObserverWrapper(final Function0 function) {
    // A null function is rejected here, so hashCode can call the delegate without a null check.
    Intrinsics.checkNotNullParameter(function, "function");
    this.functionDelegate = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.functionDelegate;
  }

  @Override
  public final boolean onNavigateUp() {
    // The delegate must return a Boolean. Any other result fails the cast, and a null result fails
    // unboxing.
    return (boolean) functionDelegate.invoke();
  }

  /**
   * Only objects that are both OnNavigateUpListener and FunctionAdapter can compare equal. hashCode comes
   * from the delegate alone.
   */
  @Override
  public final boolean equals(Object o) {
    if (o instanceof AppBarConfiguration.OnNavigateUpListener) {
      if (o instanceof FunctionAdapter) {
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
