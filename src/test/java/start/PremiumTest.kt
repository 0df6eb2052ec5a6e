package start

import android.content.Context
import app.ads.setting.AdSetting
import app.di.NetworkModule
import event.PremiumPurchasedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumStatusUseCase
import purchaseimpl.PurchaseRepositoryImpl
import stubserver.StandInServer

/**
 * Ads and the upgrade that removes them. No ad server is here, so each ad slot shows the app's remove-ads image; no
 * store is here, so a purchase ends unpaid. A tall screen shows the word detail's ad below the word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PremiumTest {
    private val server = StandInServer().start().also { System.setProperty(NetworkModule.SERVER_URL_PROPERTY, it.url) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /** Starts the app on an install in the ad group [setting] (each install is put in one at random). */
    private fun launch(setting: AdSetting): AppHost {
        newProcess()
        app.getSharedPreferences("ad_settings", Context.MODE_PRIVATE).edit().putString("ad_setting", setting.name).commit()
        return AppHost().launch()
    }

    private fun AppHost.ads() = screen().filter { it == "<adFrameLayout>" || it == "<bigBannerAdFrameLayout>" }

    @Test
    fun failedAdsShowTheRemoveAdsImageInEachSlot() {
        assertEquals(listOf("<adFrameLayout>"), launch(AdSetting.SMALL_BANNER).ads())

        val host = launch(AdSetting.BIG_BANNER)
        assertEquals(listOf("<bigBannerAdFrameLayout>"), host.ads())
        host.act("type:good morning")
        host.act("tap:menuButton")
        // below the online translation
        assertEquals("<adFrameLayout>", host.screen().dropWhile { it != "bagus pagi" }[1])
        host.act("type:dog")
        host.act("tap:dog")
        assertEquals("<adFrameLayout>", host.screen().last())
    }

    @Test
    fun upgradeEndsUnpaidSoTheAdsStayAndPremiumHidesEveryAd() {
        val host = launch(AdSetting.BIG_BANNER)
        // each purchase connects to the store's billing service, and lets it go when it ends
        val storeCalls = shadowOf(app).unboundServiceConnections.size
        host.act("menu:Remove ads")
        host.act("tap:bigBannerAdFrameLayout")
        assertEquals(storeCalls + 2, shadowOf(app).unboundServiceConnections.size)
        assertFalse(PremiumStatusUseCase(PurchaseRepositoryImpl(app)).isPremium())
        assertTrue(host.screen().containsAll(listOf("(Remove ads)", "<bigBannerAdFrameLayout>")))
        host.act("back")

        // what a completed purchase does (AccountController.onPurchase), after the start's store check found none
        val premium = AppHost().launch()
        PurchaseRepositoryImpl(app).setPremium(true)
        EventBus.getDefault().post(PremiumPurchasedEvent())
        premium.act("type:good morning")
        premium.act("tap:menuButton")
        assertTrue(premium.screen().contains("bagus pagi"))
        assertEquals(emptyList<String>(), premium.ads())
        premium.act("type:dog")
        premium.act("tap:dog")
        assertEquals(emptyList<String>(), premium.ads())
    }
}
