/*
 * A promo card that inflates the upgrade layout and binds its buttons through ButterKnife in
 * onFinishInflate. The call-to-action button starts no purchase itself; it posts an
 * UpgradeToProEvent on the default EventBus for whatever subscriber handles upgrades. The close
 * button notifies an optional listener.
 */
package com.zenvavio.kamusku.promo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.event.UpgradeToProEvent;

import org.greenrobot.eventbus.EventBus;

public class UpgradePromoCardView extends CardView {

    private CardClosedListener cardClosedListener;
    private static final String TAG = UpgradePromoCardView.class.getSimpleName();

    /**
     * Only the XML-style constructors exist, so binding depends on the framework calling
     * onFinishInflate after XML inflation.
     */
    public UpgradePromoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public UpgradePromoCardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView()
    {
        inflate(getContext(), R.layout.view_upgrade_promo, this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }



    @OnClick(R.id.button_call_to_action)
    public void upgradeToProTransaction()
    {
        // The fixed string travels with the event so the subscriber can tell which promo the
        // upgrade request came from.
        EventBus.getDefault().post(new UpgradeToProEvent("online_translate_promo"));
    }

    @OnClick(R.id.button_close)
    public void closeCard()
    {
        // Without a listener the tap is ignored, and the card itself stays on screen.
        if(cardClosedListener != null)
        {
            Log.d(TAG, "onClosed");
            cardClosedListener.onCardClosed();
        }

    }

    public void setCardClosedListener(CardClosedListener listener)
    {
        this.cardClosedListener = listener;
    }

    /**
     * This is a separate type from EdukasiAnakPromoCardView.CardClosedListener, so a listener
     * written for one card cannot be passed to the other.
     */
    public static  interface CardClosedListener
    {
        void onCardClosed();
    }

}
