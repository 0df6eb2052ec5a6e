// STAND-IN for Google Mobile Ads (see AdView.java): why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_NETWORK_ERROR = 2
    }
}
