/*
 * Connects two buttons of a promo card to methods on the card. The constructor finds each button
 * in the source view and gives it a debounced click listener that calls upgradeToProTransaction or
 * closeCard. unbind detaches both listeners and drops every reference, and may run only once after
 * construction.
 */
package com.zenvavio.kamusku.module.promo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class UpgradePromoCardView_ViewBinding implements Unbinder {
    private UpgradePromoCardView target;

    private View callToActionView;

    private View closeView;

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
        // Because target is nulled here, a second unbind throws. Removing the listeners stops the
        // buttons from calling into a card that has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        callToActionView.setOnClickListener(null);
        callToActionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
