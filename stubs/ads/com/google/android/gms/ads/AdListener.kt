// STAND-IN for Google Mobile Ads (see AdView.java): the callbacks the app overrides.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClicked() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    open fun onAdLoaded() {}
}
