/*
 * Binds the bookmark host screen: an app bar, a tab strip, a ViewPager2 for the pages and a
 * toolbar, all under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * looks the four views up in a fixed order. It returns a binding only when all are present and
 * otherwise throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrito.kamusku.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainBookmarkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TabLayout bookmarksTabLayout;

  public final ViewPager2 bookmarksViewPager;

  public final Toolbar toolbar;

  private FragmentMainBookmarkBinding(RelativeLayout rootView,
      AppBarLayout appBarLayout, TabLayout bookmarksTabLayout,
      ViewPager2 bookmarksViewPager, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookmarksTabLayout = bookmarksTabLayout;
    this.bookmarksViewPager = bookmarksViewPager;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMainBookmarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's root as the view bind searches. When attachToParent
    // is true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the app bar and tab strip are found but the pager is not, control breaks out with
   * id equal to R.id.bookmarksViewPager. The toolbar is never looked up, and the error text names
   * the pager's resource.
   */
  public static FragmentMainBookmarkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookmarksTabLayout;
      TabLayout bookmarksTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksTabLayout == null) {
        break missingId;
      }

      id = R.id.bookmarksViewPager;
      ViewPager2 bookmarksViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of any other type throws ClassCastException
      // here.
      return new FragmentMainBookmarkBinding((RelativeLayout) rootView, appBarLayout,
          bookmarksTabLayout, bookmarksViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
