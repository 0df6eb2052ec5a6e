package app.ui;

import fc.s_2;

public abstract class FragmentExtensionsKt {
    /**
     * id must name a string resource.
     */
    public static String getStringRes(androidx.lifecycle.a_2 viewModel, int id) {
        s_2.f(viewModel, "<this>");
        String string = viewModel.h().getString(id);
        s_2.e(string, "getString(...)");
        return string;
    }
}
