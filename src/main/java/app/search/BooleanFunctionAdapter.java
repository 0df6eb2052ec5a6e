/*
 * Adapts a Kotlin function with no arguments to the navigate-up listener: each onNavigateUp call
 * invokes the function and unboxes its result, which must be a non-null Boolean. Equality and
 * hashing go by the wrapped function, so two adapters around the same function are equal.
 */
package app.search;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanFunctionAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private final Function0 function;

    public BooleanFunctionAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is both a listener and a FunctionAdapter can be equal, not only this
        // class.
        if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
