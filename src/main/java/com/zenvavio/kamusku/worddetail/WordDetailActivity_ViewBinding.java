/*
 * Finds the toolbar and the RecyclerView in a view tree and stores them in the activity's fields,
 * failing when an id is absent or has the wrong type; unbind sets those fields and its own target
 * to null.
 */
package com.zenvavio.kamusku.worddetail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_detail, "field 'toolbar'", Toolbar.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_word_detail, "field 'detailRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WordDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailRecyclerView = null;
  }
}
