/*
 * Looks up the required RelativeLayout in the inflated item view and stores it on the holder.
 * unbind clears that field and its own target reference, so a second unbind throws.
 */
package com.zenvavio.kamusku.worddetail.worddefinition;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class WordDefinitionViewHolder_ViewBinding implements Unbinder {
  private WordDefinitionViewHolder target;

  public WordDefinitionViewHolder_ViewBinding(WordDefinitionViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or not a RelativeLayout, naming the field in the message.
    target.definitionViewGroup =
        Utils.findRequiredViewAsType(source, R.id.viewgroup_translation_detail,
            "field 'definitionViewGroup'", RelativeLayout.class);
  }

  @Override public void unbind() {
    WordDefinitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any repeated unbind hits the exception above.
    this.target = null;

    target.definitionViewGroup = null;
  }
}
