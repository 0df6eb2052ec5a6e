/*
 * Wraps an inflated ad-container layout whose root is a ConstraintLayout and gives typed access to
 * its single FrameLayout child; bind is the only way to build one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class AdContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout adFrameLayout;

  private AdContainerBinding(ConstraintLayout rootView,
      FrameLayout adFrameLayout) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the FrameLayout by id. If it is absent, control leaves the labeled block with id
   * still set, so the exception names the missing resource; a root that is not a ConstraintLayout
   * fails at the cast instead.
   */
  public static AdContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      return new AdContainerBinding((ConstraintLayout) rootView, adFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
