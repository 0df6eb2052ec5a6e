/*
 * Binds the word detail screen. inflate builds the layout and passes its root to bind. bind
 * requires a detail RecyclerView and a toolbar beneath a CoordinatorLayout root and holds them in
 * final fields. If either is absent, it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class WordDetailBinding implements ViewBinding {

    @NonNull
    public final RecyclerView detailRecyclerView;
    @NonNull
    public final MaterialToolbar toolbar;

    private final CoordinatorLayout root;

    private WordDetailBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView detailRecyclerView,
                              @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.detailRecyclerView = detailRecyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static WordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater always works unattached, so the returned root is the layout's own root,
        // which is then added by hand when asked. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordDetailBinding bind(@NonNull View rootView) {

        int id;
        // id is set before each lookup, so breaking out leaves it on the view that failed, for the
        // throw below. The RecyclerView is checked first, so it is the one reported if both are
        // missing.
        missingId:
        {
            id = R.id.detailRecyclerView;
            RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root of another type fails with
            // ClassCastException only when both children exist.
            return new WordDetailBinding((CoordinatorLayout) rootView, detailRecyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
