/*
 * Binds the main host screen, whose root must be a drawer layout. inflate builds the layout and
 * passes its root to bind. bind requires nine child views, from the navigation view and fragment
 * container to the user-info views, and throws naming the first one missing. The returned holder
 * exposes the root twice, through getRoot and as drawerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainHostBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView emailTextView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View lineView;
    @NonNull
    public final FragmentContainerView mainFragmentContainer;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final CircleImageView profilePictureImageView;
    @NonNull
    public final ProgressBar signOutProgressBar;
    @NonNull
    public final ConstraintLayout userInfoViewGroup;

    private final DrawerLayout root;

    private MainHostBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawer, @NonNull TextView emailTextView,
                            @NonNull Guideline guideline, @NonNull View lineView,
                            @NonNull FragmentContainerView mainFragmentContainer, @NonNull TextView nameTextView,
                            @NonNull NavigationView navigationView, @NonNull CircleImageView profilePictureImageView,
                            @NonNull ProgressBar signOutProgressBar, @NonNull ConstraintLayout userInfoViewGroup) {
        this.root = root;
        this.drawerLayout = drawer;
        this.emailTextView = emailTextView;
        this.guideline = guideline;
        this.lineView = lineView;
        this.mainFragmentContainer = mainFragmentContainer;
        this.nameTextView = nameTextView;
        this.navigationView = navigationView;
        this.profilePictureImageView = profilePictureImageView;
        this.signOutProgressBar = signOutProgressBar;
        this.userInfoViewGroup = userInfoViewGroup;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The inflater always works unattached, so root is the layout's own root and not the
        // parent an attaching inflate would return. A given parent still supplies layout
        // parameters. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_main_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainHostBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before missing views are checked.
        DrawerLayout drawer = (DrawerLayout) rootView;

        int id;
        // Each lookup first stores its resource id in id, so a break leaves id naming the view
        // that failed. The checks run in the order written, and only the first missing view is
        // reported.
        missingId:
        {
            id = R.id.emailTextView;
            // The result of each typed lookup is cast to the declared class, so a view with this
            // id but a different class throws ClassCastException instead of reaching the null
            // check.
            TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailTextView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.lineView;
            // Any view type is accepted here, so only the presence of the id is checked, not its
            // class.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.mainFragmentContainer;
            FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainFragmentContainer == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.profilePictureImageView;
            CircleImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
            if (profilePictureImageView == null) {
                break missingId;
            }

            id = R.id.signOutProgressBar;
            ProgressBar signOutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (signOutProgressBar == null) {
                break missingId;
            }

            id = R.id.userInfoViewGroup;
            ConstraintLayout userInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (userInfoViewGroup == null) {
                break missingId;
            }

            // drawer and the root argument are the same object, so getRoot and drawerLayout return
            // one view.
            return new MainHostBinding((DrawerLayout) rootView, drawer, emailTextView, guideline, lineView,
                    mainFragmentContainer, nameTextView, navigationView, profilePictureImageView, signOutProgressBar,
                    userInfoViewGroup);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // exception message names the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
