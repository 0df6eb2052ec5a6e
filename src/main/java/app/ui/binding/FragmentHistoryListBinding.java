/*
 * Builds the history list screen. inflate creates the layout and hands its root to bind, which
 * finds the history list and the text view named noBookmarkTextView under a FrameLayout root. A
 * binding exists only if both are found; otherwise bind throws an exception naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;

public final class FragmentHistoryListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView historyRecyclerView;

  public final TextView noBookmarkTextView;

  private FragmentHistoryListBinding(FrameLayout rootView,
      RecyclerView historyRecyclerView, TextView noBookmarkTextView) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
    this.noBookmarkTextView = noBookmarkTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHistoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root. Adding it to
    // parent by hand then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHistoryListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.noBookmarkTextView;
      TextView noBookmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarkTextView == null) {
        break missingId;
      }

      return new FragmentHistoryListBinding((FrameLayout) rootView, historyRecyclerView,
          noBookmarkTextView);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
