/*
 * Builds the bookmarks screen. inflate creates the view tree and hands its root to bind. bind
 * finds the list and the empty-state text view and wraps them with the root frame. Either both
 * children are found, or bind throws an exception naming the first missing ID.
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

public final class FragmentBookmarksBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView bookmarkRecyclerView;

  public final TextView noBookmarkTextView;

  private FragmentBookmarksBinding(FrameLayout rootView,
      RecyclerView bookmarkRecyclerView, TextView noBookmarkTextView) {
    this.rootView = rootView;
    this.bookmarkRecyclerView = bookmarkRecyclerView;
    this.noBookmarkTextView = noBookmarkTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is its own root and not the
    // parent. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookmarksBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkRecyclerView;
      RecyclerView bookmarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRecyclerView == null) {
        break missingId;
      }

      id = R.id.noBookmarkTextView;
      TextView noBookmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarkTextView == null) {
        break missingId;
      }

      return new FragmentBookmarksBinding((FrameLayout) rootView, bookmarkRecyclerView,
          noBookmarkTextView);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
