package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrito.kamusku.R;

/**
 * View binding with one required child and no inflate, so the caller passes an already inflated
 * root.
 */
public final class AdBannerBinding implements m2.a_2 {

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

        // With a single lookup, the id is used directly instead of the labeled-block pattern.
        FrameLayout adFrameLayout = (FrameLayout) m2.b_2.a(rootView, R.ViewIds.adFrameLayout);
        if (adFrameLayout == null) {
            String missingId = rootView.getResources().getResourceName(R.ViewIds.adFrameLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout.
        return new AdBannerBinding((ConstraintLayout) rootView, adFrameLayout);
    }
}
