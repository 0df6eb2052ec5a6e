/*
 * Fills BookmarkListFragment's list view and no-bookmark text view from a source view and clears
 * them again. The constructor looks up each view by id and casts it, failing if either is absent.
 * unbind nulls both fields and the stored target, so a second unbind throws IllegalStateException
 * instead of running again.
 */
package com.zenvavio.kamusku.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class BookmarkListFragment_ViewBinding implements Unbinder {
  private BookmarkListFragment target;

  public BookmarkListFragment_ViewBinding(BookmarkListFragment target, View source) {
    this.target = target;

    target.bookmarkListView = Utils.findRequiredViewAsType(source, R.id.listview_bookmark, "field 'bookmarkListView'", ListView.class);
    target.noBookmarkTextView = Utils.findRequiredViewAsType(source, R.id.textview_no_bookmark, "field 'noBookmarkTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmarkListView = null;
    target.noBookmarkTextView = null;
  }
}
