/*
 * Binds the database-error screen. inflate builds the layout, and bind collects a center
 * guideline, the message text, a toolbar and a retry button under a ConstraintLayout root. The
 * four lookups run in that order. A binding is returned only when all are present; otherwise the
 * exception names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class FragmentDbErrorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline centerGuideline;

  public final TextView errorMessageTextView;

  public final Toolbar toolbar;

  public final Button tryAgainButton;

  private FragmentDbErrorBinding(ConstraintLayout rootView,
      Guideline centerGuideline, TextView errorMessageTextView,
      Toolbar toolbar, Button tryAgainButton) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.errorMessageTextView = errorMessageTextView;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDbErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root for bind. Adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_db_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with the guideline and message present but no toolbar, control breaks out with id set
   * to R.id.toolbar. The retry button is then never searched, and the toolbar's resource name goes
   * into the message.
   */
  public static FragmentDbErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new FragmentDbErrorBinding((ConstraintLayout) rootView, centerGuideline,
          errorMessageTextView, toolbar, tryAgainButton);
    }
    // getResourceName turns the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
