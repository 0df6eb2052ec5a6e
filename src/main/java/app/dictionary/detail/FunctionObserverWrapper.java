package app.dictionary.detail;

import ec.Function0;

import fc.FunctionAdapter;
import fc.Intrinsics;

import qb.Function;

/**
 * Adapts a Function0 to p1.b_2.b_3.
 */
public final class FunctionObserverWrapper implements p1.b_2.b_3, FunctionAdapter {
  private final Function0 functionDelegate;

  public FunctionObserverWrapper(final Function0 function) {
    Intrinsics.f(function, "function");
    this.functionDelegate = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.functionDelegate;
  }

  /**
   * The function must return a Boolean: any other type throws ClassCastException, and null throws
   * NullPointerException on unboxing.
   */
  @Override
  public final boolean b() {
    return (boolean) functionDelegate.invoke();
  }

  /**
   * Only objects that are both p1.b_2.b_3 and FunctionAdapter can compare equal. hashCode comes
   * from the delegate alone.
   */
  @Override
  public final boolean equals(Object o) {
    if (o instanceof p1.b_2.b_3) {
      if (o instanceof FunctionAdapter) {
        return Intrinsics.a(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
