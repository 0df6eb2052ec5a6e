/*
 * Fills a NativeContentAdView from a NativeContentAd, using child views bound once through
 * ButterKnife at construction. bindAd registers the headline, call-to-action and body views, shows
 * the logo or else the first image, fills optional texts only when present, and then attaches the
 * ad. The icon and advertiser views are filled but not registered with the ad view.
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
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class ContentAdViewGroup {

    @BindView(R.id.txtview_appinstall_body)
    TextView appInstallBodyTextView;

    @BindView(R.id.txtview_appinstall_headline)
    TextView headLineTextView;

    @BindView(R.id.textview_advertiser)
    TextView advertiserTextView;

    @BindView(R.id.textview_ad_cta)
    Button callToActionButton;

    /**
     * This one view shows either the logo or the first ad image.
     */
    @BindView(R.id.appinstall_app_icon)
    ImageView iconImageView;


    private NativeContentAdView adView;
    private Context context;

    public ContentAdViewGroup(Context context, NativeContentAdView adView)
    {
        this.adView = adView;
        this.context = context;
        ButterKnife.bind(this, adView);
    }

    public void bindAd(NativeContentAd ad)
    {
        adView.setHeadlineView(headLineTextView);
        adView.setCallToActionView(callToActionButton);
        adView.setBodyView(appInstallBodyTextView);


        // The body is set even when null and its visibility is left to the layout.
        appInstallBodyTextView.setText(ad.getBody());

        // A logo whose drawable is null still takes precedence, clearing the image, because the
        // fallback below requires no logo at all.
        if(ad.getLogo() != null)
        {
            iconImageView.setImageDrawable(ad.getLogo().getDrawable());
            iconImageView.setVisibility(View.VISIBLE);
        }

        // Without a logo, fall back to the first ad image as the icon
        if(ad.getImages() != null && ad.getImages().size() > 0 && ad.getLogo() == null)
        {
            // With no logo and three images, image 0 is shown; with no logo and an empty list, the
            // icon keeps its layout state.
            iconImageView.setImageDrawable(ad.getImages().get(0).getDrawable());
            iconImageView.setVisibility(View.VISIBLE);
        }

        Log.d("NativeAdAppInstallView", "Call to action " + ad.getCallToAction());
        if(ad.getCallToAction() != null)
        {
            // A null call to action leaves both the button text and its visibility untouched.
            callToActionButton.setText(ad.getCallToAction());
            callToActionButton.setVisibility(View.VISIBLE);
        }

        if(ad.getHeadline() != null)
        {
            headLineTextView.setVisibility(View.VISIBLE);
            headLineTextView.setText(ad.getHeadline());
        }

        Log.d("NativeAdAppInstallView", "Advertiser " + ad.getAdvertiser());
        if(ad.getAdvertiser() != null)
        {
            advertiserTextView.setText(ad.getAdvertiser());
            advertiserTextView.setVisibility(View.VISIBLE);
        }

        // Attaching the ad comes last, after the asset views are registered and filled.
        adView.setNativeAd(ad);
    }

}
