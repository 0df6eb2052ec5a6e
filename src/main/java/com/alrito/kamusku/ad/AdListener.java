/*
 * Receives ad lifecycle callbacks from a Millennial Media MMAdView. Only the caching-request and
 * returned callbacks act, each writing a debug log line under the "Kamusku" tag.
 */
package com.alrito.kamusku.ad;

import android.util.Log;

import com.millennialmedia.android.MMAdView;

public class AdListener implements MMAdView.MMAdListener{

    @Override
    public void MMAdOverlayLaunched(MMAdView mmAdView) {

    }

    @Override
    public void MMAdRequestIsCaching(MMAdView mmAdView) {
        Log.d("Kamusku", "MMAD RETURNED");
    }

    @Override
    public void MMAdReturned(MMAdView mmAdView) {
        Log.d("Kamusku","MMAD RETURNED");
    }

    /**
     * A failed ad request is ignored here, with no log, retry or view change.
     */
    @Override
    public void MMAdFailed(MMAdView mmAdView) {

    }

    @Override
    public void MMAdClickedToOverlay(MMAdView mmAdView) {

    }

    @Override
    public void MMAdCachingCompleted(MMAdView mmAdView, boolean success) {

    }
}
