/*
 * Binds the about screen's layout. inflate builds it from the layout resource and passes the root
 * to bind. bind looks up the app-name text view and the toolbar and stores them with the root in
 * final fields. If either view is missing, bind throws instead of returning a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class AboutBinding implements ViewBinding {

    @NonNull
    public final TextView appNameTextView;
    @NonNull
    public final Toolbar toolbar;

    private final RelativeLayout root;

    private AboutBinding(@NonNull RelativeLayout root, @NonNull TextView appNameTextView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.appNameTextView = appNameTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The inflater never attaches the view itself, so root stays the layout's own root rather
        // than the parent that an attaching inflate would return. The view is added by hand only
        // when asked, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block lets each failed lookup jump past the return to the throw below, with
        // id still naming the resource that was not found. If several views are missing, only the
        // first in lookup order is reported.
        missingId:
        {
            id = R.id.app_name_textview;
            TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (appNameTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AboutBinding((RelativeLayout) rootView, appNameTextView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
