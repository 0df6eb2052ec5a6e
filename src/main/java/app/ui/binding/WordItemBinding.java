/*
 * Wraps a word item layout whose root is a CardView and exposes its one TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class WordItemBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView wordTextView;

  private WordItemBinding(CardView rootView, TextView wordTextView) {
    this.rootView = rootView;
    this.wordTextView = wordTextView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Finds wordTextView by id; when it is missing, the break leaves id set so the
   * NullPointerException message names that resource. A root that is not a CardView fails at the
   * cast.
   */
  public static WordItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.wordTextView;
      TextView wordTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordTextView == null) {
        break missingId;
      }

      return new WordItemBinding((CardView) rootView, wordTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
