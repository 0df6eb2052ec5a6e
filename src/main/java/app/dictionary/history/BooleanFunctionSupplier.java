/*
 * Wraps a Kotlin no-argument function as an app bar up-navigation listener: each onNavigateUp call
 * invokes the function and unboxes its result. Equality and hash code follow the wrapped function,
 * so two wrappers around the same function compare equal.
 */
package app.dictionary.history;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function returning a Boolean to the single-method interface.
public final class BooleanFunctionSupplier extends Object implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
   private final Function0 function;

   public BooleanFunctionSupplier(Function0 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final boolean onNavigateUp() {
      // A null result throws NullPointerException on unboxing, and a non-Boolean result fails the
      // cast.
      return (Boolean)this.function.invoke();
   }

   @Override
   public final boolean equals(Object other) {
      // The other object needs both interfaces, so a plain listener is never equal.
      if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
