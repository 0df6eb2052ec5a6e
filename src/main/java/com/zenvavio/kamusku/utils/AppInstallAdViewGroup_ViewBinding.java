/*
 * Assigns each of AppInstallAdViewGroup's seven view fields by finding its id in source and
 * casting the view to the expected class. unbind nulls them all. findRequiredViewAsType throws
 * when an id is absent or the view has another type.
 */
package com.zenvavio.kamusku.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class AppInstallAdViewGroup_ViewBinding implements Unbinder {
  private AppInstallAdViewGroup target;

  public AppInstallAdViewGroup_ViewBinding(AppInstallAdViewGroup target, View source) {
    this.target = target;

    target.appInstallBodyTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_body, "field 'appInstallBodyTextView'", TextView.class);
    target.starImageView = Utils.findRequiredViewAsType(source, R.id.imgview_star, "field 'starImageView'", ImageView.class);
    target.playStoreImageView = Utils.findRequiredViewAsType(source, R.id.imageview_play_store, "field 'playStoreImageView'", ImageView.class);
    target.headLineTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_headline, "field 'headLineTextView'", TextView.class);
    // The view under textview_ad_cta must be a Button or a subclass, despite the id's name.
    target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.textview_ad_cta, "field 'callToActionButton'", Button.class);
    target.starsTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_stars, "field 'starsTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after the member
    // is nulled.
    AppInstallAdViewGroup target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appInstallBodyTextView = null;
    target.starImageView = null;
    target.playStoreImageView = null;
    target.headLineTextView = null;
    target.callToActionButton = null;
    target.starsTextView = null;
    target.iconImageView = null;
  }
}
