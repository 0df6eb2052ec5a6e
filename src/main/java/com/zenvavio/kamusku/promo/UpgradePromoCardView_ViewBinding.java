/*
 * Wires the upgrade card's call-to-action and close buttons to upgradeToProTransaction and
 * closeCard, and unbind detaches both. A missing id makes findRequiredView throw, naming the
 * method in the message. Clicks pass through DebouncingOnClickListener, which ignores quick repeat
 * taps.
 */
package com.zenvavio.kamusku.promo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class UpgradePromoCardView_ViewBinding implements Unbinder {

  private UpgradePromoCardView target;

  private View callToActionView;

  private View closeView;

  /**
   * Both lookups run in the constructor, so a layout lacking either id fails here rather than on
   * first click.
   */
  public UpgradePromoCardView_ViewBinding(final UpgradePromoCardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_call_to_action, "method 'upgradeToProTransaction'");
    callToActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeToProTransaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'closeCard'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCard();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callToActionView.setOnClickListener(null);
    callToActionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
