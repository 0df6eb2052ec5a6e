/*
 * Assigns each of ContentAdViewGroup's five view fields by finding its id in source and casting to
 * the expected class, and unbind nulls them. findRequiredViewAsType throws when an id is missing
 * or the view has another type, naming the field in its message.
 */
package com.zenvavio.kamusku.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class ContentAdViewGroup_ViewBinding implements Unbinder {
  private ContentAdViewGroup target;

  public ContentAdViewGroup_ViewBinding(ContentAdViewGroup target, View source) {
    this.target = target;

    target.appInstallBodyTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_body, "field 'appInstallBodyTextView'", TextView.class);
    target.headLineTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_headline, "field 'headLineTextView'", TextView.class);
    target.advertiserTextView = Utils.findRequiredViewAsType(source, R.id.textview_advertiser, "field 'advertiserTextView'", TextView.class);
    // The layout's textview_ad_cta must be a Button or a subclass, or this cast fails.
    target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.textview_ad_cta, "field 'callToActionButton'", Button.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the member reference is nulled.
    ContentAdViewGroup target = this.target;
    // Only one unbind is allowed; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appInstallBodyTextView = null;
    target.headLineTextView = null;
    target.advertiserTextView = null;
    target.callToActionButton = null;
    target.iconImageView = null;
  }
}
