/*
 * Sets a view's visibility from the current value of a LiveData boolean, showing the view only
 * when that value is exactly true. The value is read once, and later changes are not observed.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {
    public static final void bindVisibility(View view, LiveData visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(visible, "visible");
        // Null and false both give GONE.
        view.setVisibility(Intrinsics.areEqual(visible.getValue(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}
