/*
 * A card that inflates its own promo layout into itself and handles two buttons. One button opens
 * a YouTube channel page through an ACTION_VIEW intent; the other reports a close to an optional
 * listener. Each constructor inflates the layout first, so the child views exist before
 * onFinishInflate binds the click handlers. Android calls onFinishInflate when this view is itself
 * inflated from XML.
 */
package com.zenvavio.kamusku.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrito.kamusku.R;

public class EzaAdiPromoCardView extends CardView {
    private static final String logTag = EzaAdiPromoCardView.class.getSimpleName();
    private CardClosedListener cardClosedListener;

    public EzaAdiPromoCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public EzaAdiPromoCardView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public EzaAdiPromoCardView(final Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Using this card as the root attaches the layout's views as its children, so later
        // lookups of the button ids search inside this card.
        inflater.inflate(R.layout.view_ezaadi_promo, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_visit_youtube)
    public void directToYoutube() {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW
                , Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
        getContext().startActivity(browseIntent);
    }

    @OnClick(R.id.button_close)
    public void closeCard() {
        // With no listener set, a close click only does nothing; this method never hides the card
        // itself.
        if (cardClosedListener != null) {
            Log.d(logTag, "onClosed");
            cardClosedListener.onClosed();
        }
    }

    public void setCardClosedListener(CardClosedListener cardClosedListener) {
        this.cardClosedListener = cardClosedListener;
    }

    public interface CardClosedListener {
        void onClosed();
    }
}
