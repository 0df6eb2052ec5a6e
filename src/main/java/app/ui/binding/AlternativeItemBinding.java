/*
 * Gives typed access to one alternative-translation row, made of a text view and four image
 * buttons under a ConstraintLayout root. bind resolves every child by id in a fixed order and
 * either returns a complete binding or throws, so a constructed instance never holds a null view
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class AlternativeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView alternativeTextView;

  public final ImageButton copyAlternativeImageButton;

  public final ImageButton shareAlternativeImageButton;

  public final ImageButton speakAlternativeImageButton;

  public final ImageButton useAlternativeAsSourceImageButton;

  private AlternativeItemBinding(ConstraintLayout rootView,
      TextView alternativeTextView, ImageButton copyAlternativeButton,
      ImageButton shareAlternativeButton, ImageButton speakAlternativeButton,
      ImageButton useAlternativeButton) {
    this.rootView = rootView;
    this.alternativeTextView = alternativeTextView;
    this.copyAlternativeImageButton = copyAlternativeButton;
    this.shareAlternativeImageButton = shareAlternativeButton;
    this.speakAlternativeImageButton = speakAlternativeButton;
    this.useAlternativeAsSourceImageButton = useAlternativeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before searching, so when a view is missing the break carries that
   * id out of the block and the message names the first missing view in lookup order. For example,
   * if both the share and speak buttons are absent, only the share button's id is reported.
   */
  public static AlternativeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alternativeTextView;
      TextView alternativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (alternativeTextView == null) {
        break missingId;
      }

      id = R.id.copyAlternativeImageButton;
      ImageButton copyAlternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAlternativeButton == null) {
        break missingId;
      }

      id = R.id.shareAlternativeImageButton;
      ImageButton shareAlternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAlternativeButton == null) {
        break missingId;
      }

      id = R.id.speakAlternativeImageButton;
      ImageButton speakAlternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (speakAlternativeButton == null) {
        break missingId;
      }

      id = R.id.useAlternativeAsSourceImageButton;
      ImageButton useAlternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (useAlternativeButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new AlternativeItemBinding((ConstraintLayout) rootView, alternativeTextView,
          copyAlternativeButton, shareAlternativeButton, speakAlternativeButton,
          useAlternativeButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
