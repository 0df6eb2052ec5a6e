package com.zenvavio.kamusku.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds HistoryFragment's tab layout and pager by id. A missing id or a wrong view type makes the
 * constructor throw.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.tablayoutHistory = Utils.findRequiredViewAsType(source, R.id.history_tablayout, "field 'tablayoutHistory'", TabLayout.class);
    target.viewpagerHistory = Utils.findRequiredViewAsType(source, R.id.history_viewpager, "field 'viewpagerHistory'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutHistory = null;
    target.viewpagerHistory = null;
  }
}
