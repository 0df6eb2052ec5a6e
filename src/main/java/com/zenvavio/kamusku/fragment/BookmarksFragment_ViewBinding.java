/*
 * Fills BookmarksFragment's tab layout and view pager from a source view and clears them again.
 * The constructor looks up each view by id and casts it, failing if either is absent from source.
 * unbind nulls both fields and the stored target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.zenvavio.kamusku.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;
import com.google.android.material.tabs.TabLayout;

public class BookmarksFragment_ViewBinding implements Unbinder {
  private BookmarksFragment target;

  public BookmarksFragment_ViewBinding(BookmarksFragment target, View source) {
    this.target = target;

    target.tablayoutBookmarks = Utils.findRequiredViewAsType(source, R.id.bookmarks_tablayout, "field 'tablayoutBookmarks'", TabLayout.class);
    target.viewpagerBookmarks = Utils.findRequiredViewAsType(source, R.id.bookmarks_viewpager, "field 'viewpagerBookmarks'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutBookmarks = null;
    target.viewpagerBookmarks = null;
  }
}
