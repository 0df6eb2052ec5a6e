// STAND-IN for Google Mobile Ads (see AdView.java): an ad request with no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
