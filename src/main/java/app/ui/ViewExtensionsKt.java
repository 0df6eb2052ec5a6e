package app.ui;

import android.view.View;

import androidx.lifecycle.u_2;

import fc.s_2;

public abstract class ViewExtensionsKt {
    public static final void bindVisibility(View view, u_2 visible) {
        s_2.f(view, "view");
        s_2.f(visible, "visible");
        // 0 is View.VISIBLE and 8 is View.GONE. Null and false both give GONE.
        view.setVisibility(s_2.a(visible.f(), Boolean.TRUE) ? 0 : 8);
    }
}
