/*
 * Binds the sign-in screen. inflate creates the layout and hands its root to bind. bind requires
 * five child views (the cancel and sign-in buttons, two images and a status text) and wraps them
 * with the ConstraintLayout root. Any missing view makes bind throw with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.gms.common.SignInButton;

public final class SignInBinding implements ViewBinding {

    @NonNull
    public final Button cancelSignInButton;
    @NonNull
    public final ImageView headerImageView;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final SignInButton signInButton;
    @NonNull
    public final TextView signingInStatusTextView;

    private final ConstraintLayout root;

    private SignInBinding(@NonNull ConstraintLayout root, @NonNull Button cancelSignInButton,
                          @NonNull ImageView headerImageView, @NonNull ImageView logoImageView,
                          @NonNull SignInButton signInButton, @NonNull TextView signingInStatusTextView) {
        this.root = root;
        this.cancelSignInButton = cancelSignInButton;
        this.headerImageView = headerImageView;
        this.logoImageView = logoImageView;
        this.signInButton = signInButton;
        this.signingInStatusTextView = signingInStatusTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // The inflater never attaches the view itself, so root stays the layout's own root. With
        // attachToParent true the parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInBinding bind(@NonNull View rootView) {

        int id;
        // id always holds the resource of the lookup in progress, so a break hands the failing id
        // to the throw after the block. The first missing view in this order is the one reported.
        missingId:
        {
            id = R.id.cancelSignInButton;
            Button cancelSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelSignInButton == null) {
                break missingId;
            }

            id = R.id.headerImageView;
            ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
            if (headerImageView == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.signInButton;
            // The lookup result is cast to the declared type, so a view with this id but a
            // different class throws ClassCastException rather than the missing-view error.
            SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.signingInStatusTextView;
            TextView signingInStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (signingInStatusTextView == null) {
                break missingId;
            }

            // The root cast comes last, after every child has been found.
            return new SignInBinding((ConstraintLayout) rootView, cancelSignInButton, headerImageView, logoImageView,
                    signInButton, signingInStatusTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
