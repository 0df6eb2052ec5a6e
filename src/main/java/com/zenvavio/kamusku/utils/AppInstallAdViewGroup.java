/*
 * Fills a NativeAppInstallAdView from a NativeAppInstallAd. The constructor binds the child views
 * once through ButterKnife, and bindAd then registers the asset views, sets text, icon, rating and
 * store badge, and finally attaches the ad. Several views are only ever switched to VISIBLE here,
 * so their hidden state comes from the layout.
 */
package com.zenvavio.kamusku.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AppInstallAdViewGroup {
    /**
     * These fields are left package-private because the generated binder assigns them directly.
     */
    @BindView(R.id.txtview_appinstall_body)
    TextView appInstallBodyTextView;

    @BindView(R.id.imgview_star)
    ImageView starImageView;

    @BindView(R.id.imageview_play_store)
    ImageView playStoreImageView;

    @BindView(R.id.txtview_appinstall_headline)
    TextView headLineTextView;

    @BindView(R.id.textview_ad_cta)
    Button callToActionButton;

    @BindView(R.id.txtview_appinstall_stars)
    TextView starsTextView;

    @BindView(R.id.appinstall_app_icon)
    ImageView iconImageView;



    private NativeAppInstallAdView adView;
    private Context context;

    public AppInstallAdViewGroup(Context context, NativeAppInstallAdView adView)
    {
        this.adView = adView;
        this.context = context;
        // The ad view must already hold every bound id; a missing one throws during construction.
        ButterKnife.bind(this, adView);
    }

    public void bindAd(NativeAppInstallAd ad)
    {
        // Registering the asset views tells the ad view which child shows which asset. This is
        // done before setNativeAd at the end of the method.
        adView.setHeadlineView(headLineTextView);
        adView.setCallToActionView(callToActionButton);
        adView.setBodyView(appInstallBodyTextView);
        adView.setIconView(iconImageView);
        adView.setStarRatingView(starsTextView);

        Log.d("NativeAdAppInstallView", "Store " + ad.getStore());

        headLineTextView.setText(ad.getHeadline());
        appInstallBodyTextView.setText(ad.getBody());
        callToActionButton.setText(ad.getCallToAction());

        // An icon may be missing or lack a drawable; in either case the layout's default image is
        // kept.
        if(ad.getIcon()!= null && ad.getIcon().getDrawable() != null)
        {
            iconImageView.setImageDrawable(ad.getIcon().getDrawable());
        }

        // The star rating is a nullable Double, so the null test must come before the unboxing
        // comparison. A zero rating counts as no rating: 4.5 shows "4.5", while 0.0 hides the
        // stars text.
        if (ad.getStarRating() != null && ad.getStarRating() != 0) {
            starImageView.setVisibility(View.VISIBLE);
            Log.d("NativeAdAppInstallView", "APP RATING " + ad.getStarRating());
            // Formatting with "%1$s" of an already built string yields that same string, for
            // example "4.5".
            starsTextView.setText(String.format("%1$s",ad.getStarRating().toString()));
            starsTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the text's space in the layout, and starImageView is left as it was.
            starsTextView.setVisibility(View.INVISIBLE);
        }

        Log.d("NativeAdAppInstallView", "Call to action " + ad.getCallToAction());
        if(ad.getCallToAction() != null)
        {
            callToActionButton.setVisibility(View.VISIBLE);
        }

        if(ad.getHeadline() != null)
        {
            headLineTextView.setVisibility(View.VISIBLE);
        }

        if(ad.getIcon() != null)
        {
            iconImageView.setVisibility(View.VISIBLE);
        }

        // The store name must match exactly, case included, for the Play badge to appear.
        if(ad.getStore() != null && ad.getStore().equals("Google Play"))
        {
            playStoreImageView.setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

}
