/*
 * A promo card that inflates its layout into itself and binds its two buttons through ButterKnife
 * once inflation finishes. One button opens a fixed YouTube channel address with an ACTION_VIEW
 * intent, and the other reports the tap to an optional close listener. Cards built in code must go
 * through create so that the binding step runs.
 */
package com.zenvavio.kamusku.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrito.kamusku.R;

public class EdukasiAnakPromoCardView extends CardView {

    private static final String TAG = EdukasiAnakPromoCardView.class.getSimpleName();

    private CardClosedListener cardClosedListener;

    public EdukasiAnakPromoCardView(Context context)
    {
        super(context);
        initView();
    }

    public EdukasiAnakPromoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public EdukasiAnakPromoCardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * When a view is built with new, the framework never calls onFinishInflate, so this factory
     * calls it to run the ButterKnife binding. A card built with the plain constructor alone would
     * show the buttons with no click handlers.
     */
    public static EdukasiAnakPromoCardView create(Context context)
    {
        EdukasiAnakPromoCardView view = new EdukasiAnakPromoCardView(context);
        view.onFinishInflate();
        return view;
    }

    private void initView()
    {
        // Passing this as the root attaches the layout's views as children of the card, which must
        // happen before binding can find them by id.
        inflate(getContext(), R.layout.view_ezaadi_promo, this);
        Log.d(TAG, "init");
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Binding is done here rather than in initView, so for XML-built cards it runs after the
        // framework has finished inflating the children.
        ButterKnife.bind(this);
        Log.d(TAG, "onFinishInflate");
    }

    @OnClick(R.id.button_visit_youtube)
    public void directToYoutube()
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
        getContext().startActivity(i);
    }

    @OnClick(R.id.button_close)
    public void closeCard()
    {
        // With no listener set the tap only does nothing; the card never removes or hides itself,
        // so the listener owner must do that.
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

    public static  interface CardClosedListener
    {
        void onCardClosed();
    }

}
