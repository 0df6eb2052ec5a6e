/*
 * Shows a medium-rectangle banner ad inside a list item, with a loading text underneath until the
 * ad arrives. bind casts the binding and calls bindAd. bindAd builds a new AdView, attaches an
 * AdLoadListener and starts the request, then clears the frame and adds the text and the AdView.
 * The listener hides the text when the ad loads, swaps the frame's contents for a clickable
 * remove-ads image on failure, and logs clicks together with the current ad setting. The listener
 * reaches back into the item for its injected stats backend and A/B testing service.
 */
package app.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.AdBannerBinding
import com.alrito.kamusku.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.PremiumPurchaseEvent
import items.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import com.zenvavio.kamusku.module.stats.backend.StatsBackend
import app.ui.ContextExtensionsKt
import app.ui.DimenUtil

/***
 * This class is for displaying Banner Ads
 * Each ad is loaded into the item; if loading fails, a remove ads image is shown instead.
 */
class BannerAdItem @AssistedInject constructor(
    private val statsBackend: StatsBackend,
    private val adsAbTestingService: AdsAbTestingService
) : BaseItem() {
    /**
     * Receives the ad's callbacks and holds the binding, ad size and loading text, so it can
     * change the frame once the request ends.
     */
    class AdLoadListener(
        private val viewBinding: AdBannerBinding,
        private val context: Context,
        private val size: AdSize,
        private val loadingText: TextView,
        private val banner: BannerAdItem
    ) : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            // The setting lookup and logging run in a coroutine on the IO dispatcher, so the click
            // callback returns at once.
            CoroutineScope(Dispatchers.IO).launch {
                val adSettings = banner.adsAbTestingService.getAdSetting()
                banner.statsBackend.logEvent(
                    "ad_clicked",
                    mapOf(
                        "ad_setting" to adSettings.value,
                        "ad_location" to "word_detail_banner_ad"
                    )
                )
            }
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Logger.error("Ad failed to load: ${loadAdError.message}")
            // Removes both the loading text and the failed AdView, so only the fallback image
            // remains.
            viewBinding.adFrameLayout.removeAllViews()
            val imageView = ImageView(context).apply {
                setImageResource(R.drawable.remove_ads_big_banner)
                setOnClickListener(::openRemoveAds)
            }

            // Set layout parameters for the ImageView
            val params = FrameLayout.LayoutParams(
                size.getWidthInPixels(context),
                size.getHeightInPixels(context),
                Gravity.CENTER
            )

            // The image takes the ad's own pixel size, 300x250 dp for MEDIUM_RECTANGLE scaled by
            // screen density, so the item keeps the same height after a failure.
            viewBinding.adFrameLayout.addView(imageView, params)
        }

        // Posts the remove ads event when the remove ads image is clicked.
        private fun openRemoveAds(view: View) {
            EventBus.getDefault().post(PremiumPurchaseEvent())
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.info("Ad loaded")
            // Only the text needs hiding, because the AdView was added after it and already draws
            // on top.
            loadingText.visibility = View.GONE
        }
    }

    fun bindAd(viewBinding: AdBannerBinding, position: Int) {
        val context = viewBinding.root.context

        // A new AdView is created on every bind, so a rebound item always requests a fresh ad.
        val adView = AdView(viewBinding.root.context)


        adView.adUnitId = "YOUR_AD_UNIT_ID"
        val adSize = AdSize.MEDIUM_RECTANGLE
        adView.adSize = adSize

        val textView = TextView(context).apply {
            text = context.getString(R.string.loading_ad)
            gravity = Gravity.CENTER
            setBackgroundColor(ContextExtensionsKt.resolveThemeAttr(context, R.attr.colorLoadAdBackground))
            val textColor = ContextExtensionsKt.resolveThemeAttr(context, R.attr.colorWord)
            setTextColor(textColor)
        }
        // Set layout parameters for the TextView
        val params = FrameLayout.LayoutParams(
            DimenUtil.dpToPx(context, adSize.width),
            DimenUtil.dpToPx(context, adSize.height),
            Gravity.CENTER
        )
        // Passing this lets the listener use the item's stats backend and ad setting service.
        adView.adListener = AdLoadListener(
            viewBinding,
            context,
            adSize,
            textView,
            this
        )
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Clearing the frame drops views left from an earlier bind, since recycled items reuse the
        // same layout.
        viewBinding.adFrameLayout.removeAllViews()

        // Ensure adView is removed from any parent if it's already attached
        (adView.parent as? FrameLayout)?.removeAllViews()

        // The text goes in first so that the AdView, added last, sits above it in the frame.
        viewBinding.adFrameLayout.addView(textView, params)


        viewBinding.adFrameLayout.addView(adView)
    }

    /**
     * create takes no arguments, so Dagger injects every constructor parameter.
     */
    @AssistedFactory
    interface Factory {
        fun create(): BannerAdItem
    }

    override fun getLayoutId(): Int {
        return R.layout.item_word_detail_banner_ad
    }

    override fun createViewBinding(view: View): AdBannerBinding {
        return AdBannerBinding.bind(view)
    }

    /**
     * Any binding that is not an AdBannerBinding throws ClassCastException here.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        bindAd(viewBinding as AdBannerBinding, position)
    }
}
