/*
 * Finds the article list container in a view tree and stores it in the holder's field, failing
 * when the id is absent or not a LinearLayout; unbind sets that field and the target to null.
 */
package com.zenvavio.kamusku.worddetail.relatedarticles;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class RelatedArticlesViewHolder_ViewBinding implements Unbinder {
  private RelatedArticlesViewHolder target;

  public RelatedArticlesViewHolder_ViewBinding(RelatedArticlesViewHolder target, View source) {
    this.target = target;

    target.articleListViewGroup = Utils.findRequiredViewAsType(source, R.id.viewgroup_article_list, "field 'articleListViewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelatedArticlesViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleListViewGroup = null;
  }
}
