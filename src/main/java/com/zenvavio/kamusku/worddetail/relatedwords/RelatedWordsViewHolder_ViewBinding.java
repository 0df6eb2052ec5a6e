/*
 * Finds the related words container in a view tree and stores it in the holder's field, failing
 * when the id is absent or not a LinearLayout; unbind sets that field and the target to null.
 */
package com.zenvavio.kamusku.worddetail.relatedwords;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class RelatedWordsViewHolder_ViewBinding implements Unbinder {
  private RelatedWordsViewHolder target;

  public RelatedWordsViewHolder_ViewBinding(RelatedWordsViewHolder target, View source) {
    this.target = target;

    target.relatedWordsViewGroup = Utils.findRequiredViewAsType(source, R.id.viewgroup_related_words, "field 'relatedWordsViewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelatedWordsViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedWordsViewGroup = null;
  }
}
