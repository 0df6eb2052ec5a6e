/*
 * Looks up a theme attribute through the context's theme and returns the raw data word of the
 * result. The true argument makes the lookup follow references to their final value.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextExtensionsKt {
    public static final int resolveThemeAttr(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
