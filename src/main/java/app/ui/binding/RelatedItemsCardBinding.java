/*
 * Wraps an inflated related-items card, keeping its root card and the one required LinearLayout.
 * bind returns a binding only when that child is found and otherwise throws an exception naming
 * its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.material.card.MaterialCardView;

public final class RelatedItemsCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final LinearLayout relatedDictItemsViewGroup;

  private RelatedItemsCardBinding(MaterialCardView rootView,
      LinearLayout relatedDictItemsViewGroup) {
    this.rootView = rootView;
    this.relatedDictItemsViewGroup = relatedDictItemsViewGroup;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static RelatedItemsCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.relatedDictItemsViewGroup;
      LinearLayout relatedDictItemsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (relatedDictItemsViewGroup == null) {
        break missingId;
      }

      // Casting the root, rather than searching for it, throws ClassCastException if it is not a
      // MaterialCardView.
      return new RelatedItemsCardBinding((MaterialCardView) rootView, relatedDictItemsViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
