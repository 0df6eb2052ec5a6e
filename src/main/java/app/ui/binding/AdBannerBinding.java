/*
 * Wraps an already inflated banner layout, whose root must be a ConstraintLayout, and exposes the
 * single frame layout found beneath it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class AdBannerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adFrameLayout;

    private final ConstraintLayout root;

    private AdBannerBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adFrameLayout) {
        this.root = root;
        this.adFrameLayout = adFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdBannerBinding bind(@NonNull View rootView) {

        // With only one required view there is no labelled block, so a failed lookup throws right
        // here. A root of another type still fails the cast below with ClassCastException.
        FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, R.id.adFrameLayout);
        if (adFrameLayout == null) {
            String missingId = rootView.getResources().getResourceName(R.id.adFrameLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new AdBannerBinding((ConstraintLayout) rootView, adFrameLayout);
    }
}
