/*
 * A card that inflates its own promo layout from either constructor and, when asked to upgrade,
 * posts a PremiumPurchaseEvent on the default EventBus for whichever subscriber handles the
 * purchase.
 */
package com.zenvavio.kamusku.module.promo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.alrito.kamusku.R;

import event.PremiumPurchaseEvent;

import org.greenrobot.eventbus.EventBus;

public class UpgradePromoCardView extends CardView {

  public UpgradePromoCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
  }

  public UpgradePromoCardView(
      Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout();
  }

  private void inflateLayout(){
    // Passing this card as the root attaches the inflated views directly under it.
    inflate(getContext(), R.layout.view_upgrade_promo, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  public void upgradeToProTransaction() {
    // A new event object is posted on each call; the card keeps no purchase state of its own.
    EventBus.getDefault().post(new PremiumPurchaseEvent());
  }

  public void closeCard() {
  }

  public void setCardClosedListener(CardClosedListener cardClosedListener) {
  }

  public interface CardClosedListener {
  }
}
