/*
 * Connects a WordDetailActivity's view fields to views found in a source hierarchy, and later
 * releases them. The constructor looks up five required views by id and casts each one to its
 * field's type. unbind clears those fields and the stored target, so it can be called only once
 * per binding.
 */
package com.zenvavio.kamusku;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class WordDetailActivity_ViewBinding<T extends WordDetailActivity> implements Unbinder {
  protected T target;

  public WordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_detail, "field 'toolbar'", Toolbar.class);
    target.translationDetailViewGroup = Utils.findRequiredViewAsType(source, R.id.viewgroup_translation_detail, "field 'translationDetailViewGroup'", RelativeLayout.class);
    target.relatedWordsViewGroup = Utils.findRequiredViewAsType(source, R.id.viewgroup_related_words, "field 'relatedWordsViewGroup'", LinearLayout.class);
    target.relatedWordsCardView = Utils.findRequiredViewAsType(source, R.id.cardview_related_words, "field 'relatedWordsCardView'", CardView.class);
    target.nativeAdCardView = Utils.findRequiredViewAsType(source, R.id.cardview_detail_native_ad, "field 'nativeAdCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.translationDetailViewGroup = null;
    target.relatedWordsViewGroup = null;
    target.relatedWordsCardView = null;
    target.nativeAdCardView = null;

    this.target = null;
  }
}
