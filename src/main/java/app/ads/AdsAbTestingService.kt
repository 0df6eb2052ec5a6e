package app.ads

import app.ads.setting.AdSetting

/**
 * Tells which ad layout this user is shown.
 */
interface AdsAbTestingService {
    fun getAdSetting(): AdSetting
}
