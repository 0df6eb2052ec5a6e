/*
 * Wraps an already inflated definition card in typed references to its root card and three
 * required children. Only bind creates an instance, so every field is set once and is never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.material.card.MaterialCardView;

public final class DefinitionCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final RelativeLayout definitionViewGroup;

  public final ImageButton speakWordImageButton;

  public final TextView wordTextView;

  private DefinitionCardBinding(MaterialCardView rootView,
      RelativeLayout definitionViewGroup, ImageButton speakWordImageButton,
      TextView wordTextView) {
    this.rootView = rootView;
    this.definitionViewGroup = definitionViewGroup;
    this.speakWordImageButton = speakWordImageButton;
    this.wordTextView = wordTextView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Children are searched in a fixed order, and the search stops at the first one that is absent.
   * For example, if the group is found but the speak button is not, the exception names the speak
   * button's ID and the text view is never looked up.
   */
  public static DefinitionCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.definitionViewGroup;
      RelativeLayout definitionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (definitionViewGroup == null) {
        break missingId;
      }

      id = R.id.speakWordImageButton;
      ImageButton speakWordImageButton = ViewBindings.findChildViewById(rootView, id);
      if (speakWordImageButton == null) {
        break missingId;
      }

      id = R.id.wordTextView;
      TextView wordTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a MaterialCardView fails here
      // with ClassCastException.
      return new DefinitionCardBinding((MaterialCardView) rootView, definitionViewGroup,
          speakWordImageButton, wordTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
