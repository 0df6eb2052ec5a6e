package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrito.kamusku.R;

/**
 * View holder for an alternative-translation row. bind() requires all five child views and a
 * ConstraintLayout root.
 */
public final class AlternativeItemBinding implements m2.a_2 {
  private final ConstraintLayout rootView;

  public final TextView alternativeTextView;

  public final ImageButton copyAlternativeButton;

  public final ImageButton shareAlternativeButton;

  public final ImageButton speakAlternativeButton;

  public final ImageButton useAlternativeButton;

  private AlternativeItemBinding(ConstraintLayout rootView,
      TextView alternativeTextView, ImageButton copyAlternativeButton,
      ImageButton shareAlternativeButton, ImageButton speakAlternativeButton,
      ImageButton useAlternativeButton) {
    this.rootView = rootView;
    this.alternativeTextView = alternativeTextView;
    this.copyAlternativeButton = copyAlternativeButton;
    this.shareAlternativeButton = shareAlternativeButton;
    this.speakAlternativeButton = speakAlternativeButton;
    this.useAlternativeButton = useAlternativeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlternativeItemBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves id naming the first missing
    // view. Views after it are not looked up.
    missingId: {
      id = R.ViewIds.alternativeTextView;
      TextView alternativeTextView = (TextView) m2.b_2.a(rootView, id);
      if (alternativeTextView == null) {
        break missingId;
      }

      id = R.ViewIds.copyAlternativeImageButton;
      ImageButton copyAlternativeButton = (ImageButton) m2.b_2.a(rootView, id);
      if (copyAlternativeButton == null) {
        break missingId;
      }

      id = R.ViewIds.shareAlternativeImageButton;
      ImageButton shareAlternativeButton = (ImageButton) m2.b_2.a(rootView, id);
      if (shareAlternativeButton == null) {
        break missingId;
      }

      id = R.ViewIds.speakAlternativeImageButton;
      ImageButton speakAlternativeButton = (ImageButton) m2.b_2.a(rootView, id);
      if (speakAlternativeButton == null) {
        break missingId;
      }

      id = R.ViewIds.useAlternativeAsSourceImageButton;
      ImageButton useAlternativeButton = (ImageButton) m2.b_2.a(rootView, id);
      if (useAlternativeButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new AlternativeItemBinding((ConstraintLayout) rootView, alternativeTextView,
          copyAlternativeButton, shareAlternativeButton, speakAlternativeButton,
          useAlternativeButton);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
