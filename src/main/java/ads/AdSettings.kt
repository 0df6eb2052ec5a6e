package ads

import android.content.Context
import app.ads.AdsAbTestingService
import app.ads.setting.AdSetting

/**
 * Puts each install in one ad group, drawn at random the first time and kept in shared preferences.
 */
class AdSettings(context: Context) : AdsAbTestingService {

    private val preferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE)

    override fun getAdSetting(): AdSetting {
        val stored = preferences.getString("ad_setting", null)
        if (stored != null) return AdSetting.valueOf(stored)
        val setting = AdSetting.values().random()
        preferences.edit().putString("ad_setting", setting.name).apply()
        return setting
    }
}
