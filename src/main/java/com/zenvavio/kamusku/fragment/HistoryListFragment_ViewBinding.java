/*
 * Fills HistoryListFragment's list view and empty-state text view from a source view and clears
 * them again. The constructor looks up each view by id and casts it, failing if either is absent.
 * unbind nulls both fields and the stored target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.zenvavio.kamusku.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class HistoryListFragment_ViewBinding implements Unbinder {
  private HistoryListFragment target;

  public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
    this.target = target;

    target.historyListView = Utils.findRequiredViewAsType(source, R.id.listview_bookmark, "field 'historyListView'", ListView.class);
    target.noHistoryTextView = Utils.findRequiredViewAsType(source, R.id.textview_no_bookmark, "field 'noHistoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyListView = null;
    target.noHistoryTextView = null;
  }
}
