/*
 * Shows one native ad inside a list row. Binding the row loads the ad on the IO dispatcher, then
 * on the main thread inflates an ad view, fills it with the ad's assets in theme text colors and
 * puts it in the row's container, then asks the manager to refresh. The loaded ad, its view and
 * the load job stay in fields so that unbinding or the activity's destruction can cancel the job
 * and destroy the ad and view. The context must be an AppCompatActivity, because binding observes
 * that activity's lifecycle.
 */
package com.zenvavio.kamusku.ui.worddetail.item

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alrito.kamusku.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.squareup.picasso.Picasso
import databinding.AdContainerBinding
import databinding.UnifiedNativeAdBinding
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.NativeAdManager
import items.RvItem
import items.RvViewHolder

/**
 * The casts in bind and resolveThemeColor throw ClassCastException if the context is not an
 * AppCompatActivity.
 */
class NativeAdRvItem(
    private val context: Context,
    private val nativeAdManager: NativeAdManager
) : RvItem(), LifecycleObserver {

    /**
     * Set by bind's coroutine and read by unbind and activityDestroyed. They stay null until a
     * load succeeds, so the cleanup calls do nothing before then.
     */
    private var nativeAd: NativeAd? = null
    private var nativeAdView: NativeAdView? = null
    private var loadJob: Job? = null

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.viewholder_native_ad_detail
    }

    /**
     * Adds this item as a lifecycle observer on every bind before starting the load. Any exception
     * from loading, inflating or populating is caught and only logged.
     */
    override fun bind(viewHolder: RvViewHolder, adapterPosition: Int) {
        (context as AppCompatActivity).lifecycle.addObserver(this);
        loadJob = CoroutineScope(Dispatchers.IO).launch {

            try {
                this@NativeAdRvItem.nativeAd = nativeAdManager.loadAd()
                val adBinding = AdContainerBinding.bind(viewHolder.itemView)
                Logger.d("Got native ad")
                // Inflating and changing the container's views has to happen on the main thread,
                // so the work moves here from the IO dispatcher.
                withContext(Dispatchers.Main) {
                    // Inflating with attachToRoot false uses the container only for layout
                    // parameters, and the view is added explicitly below.
                    this@NativeAdRvItem.nativeAdView =
                        LayoutInflater.from(context).inflate(
                            R.layout.viewgroup_unified_ad,
                            adBinding.adContainer,
                            false
                        ) as NativeAdView
                    // This method sets the text, images and the native ad, etc into the ad
                    // view.
                    populateNativeAdView(
                        this@NativeAdRvItem.nativeAdView!!,
                        this@NativeAdRvItem.nativeAd!!
                    )
                    val layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Clearing first keeps a single ad view in the container when the same row
                    // view is bound again.
                    adBinding.adContainer.removeAllViews()
                    adBinding.adContainer.addView(this@NativeAdRvItem.nativeAdView, layoutParams)
                }
                // coroutineScope waits for the launched refresh, so loadJob stays active until
                // refresh returns, and cancelling loadJob also cancels the refresh.
                coroutineScope {
                    launch {
                        nativeAdManager.refresh()
                    }
                }
            } catch (e: Exception) {
                Logger.d("Error displaying native ad ${e.message}")
            }
        }
    }

    /**
     * Opaque colors are negative Ints, so they are returned as they are. For example, 0xFF000000
     * is -16777216. A positive data value is looked up as a color state list by resourceId, and 0
     * is used if none is found.
     */
    private fun resolveThemeColor(@AttrRes attrId: Int): Int {
        val typedValue = TypedValue()
        (context as AppCompatActivity).theme.resolveAttribute(attrId, typedValue, true)
        var color = typedValue.data
        // A positive value is resolved through the color state list resource
        if (color > 0) {
            color = ContextCompat.getColorStateList(context, typedValue.resourceId)?.defaultColor
                ?: 0
        }
        return color
    }

    /**
     * Headline, body, call to action and media are always registered. Icon, star rating and
     * advertiser depend on which branch the ad takes.
     */
    fun populateNativeAdView(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        val adviewBinding =
            UnifiedNativeAdBinding.bind(nativeAdView)

        val primaryColor = resolveThemeColor(android.R.attr.textColorPrimary)
        val secondaryColor = resolveThemeColor(android.R.attr.textColorSecondary)

        // Set other ad assets.
        adviewBinding.headline.text = nativeAd.headline
        nativeAdView.headlineView = adviewBinding.headline
        adviewBinding.headline.setTextColor(primaryColor)

        adviewBinding.body.text = nativeAd.body
        nativeAdView.bodyView = adviewBinding.body
        adviewBinding.body.setTextColor(secondaryColor)

        adviewBinding.callToAction.text = nativeAd.callToAction
        nativeAdView.callToActionView = adviewBinding.callToAction
        nativeAdView.mediaView = adviewBinding.mediaView

        // A non-empty store means an app ad, which gets an icon and a star rating. Any other ad
        // gets an icon and an advertiser.
        if (nativeAd.store != null && nativeAd.store!!.isNotEmpty()) {
            Logger.d("It is an app ad")

            // Picasso loads the icon from its URI asynchronously, and only if the ad has a
            // drawable. The icon view is still shown and registered in either case.
            if (nativeAd.icon != null && nativeAd.icon?.drawable != null) {
                Logger.d("Native ad icon URI ${nativeAd.icon?.uri}")
                Picasso.get()
                    .load(nativeAd.icon?.uri)
                    .into(adviewBinding.icon)
            }
            adviewBinding.icon.visibility = View.VISIBLE
            nativeAdView.iconView = adviewBinding.icon

            if (nativeAd.starRating != null) {

                val rating = nativeAd.starRating

                // starRating is a Double, and it is converted because the rating view takes a
                // Float.
                adviewBinding.starRating.rating = rating!!.toFloat()
                adviewBinding.starRating.visibility = View.VISIBLE
                nativeAdView.starRatingView = adviewBinding.starRating
            }

        } else {

            Logger.d("It is a content ad")
            // The images are only counted for the log. No view is given to them.
            val images = nativeAd.images
            Logger.d("Content ad has ${images.size} images")
            adviewBinding.icon.visibility = View.VISIBLE

            if (nativeAd.icon != null && nativeAd.icon?.drawable != null) {
                Logger.d("Native ad icon URI ${nativeAd.icon?.uri}")
                Picasso.get()
                    .load(nativeAd.icon?.uri)
                    .into(adviewBinding.icon)
            }
            if (nativeAd.advertiser != null) {
                adviewBinding.advertiser.text = nativeAd.advertiser
                adviewBinding.advertiser.visibility = View.VISIBLE
                nativeAdView.advertiserView = adviewBinding.advertiser
                adviewBinding.advertiser.setTextColor(secondaryColor)
            }
        }

        // Registers the populated view with this native ad.
        nativeAdView.nativeAd = nativeAd

    }

    /**
     * Stops a load still running and releases the ad and its view when the row is unbound.
     * activityDestroyed does the same for rows still bound when the activity ends.
     */
    override fun unbind(viewHolder: RvViewHolder) {
        super.unbind(viewHolder)
        Logger.d("Unbind native ad item")
        loadJob?.cancel()
        nativeAd?.destroy()
        nativeAdView?.destroy()
    }

    /**
     * Called on the activity's ON_DESTROY event through the observer that bind registered. It
     * repeats unbind's cancel and destroy steps for a row that is still bound.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun activityDestroyed() {
        Logger.d("activityDestroyed $nativeAd")
        loadJob?.cancel()
        nativeAd?.destroy()
        nativeAdView?.destroy()
    }

    /**
     * Factory for items. Each get call returns a NativeAdRvItem.
     */
    interface NativeAdProvider {
        fun get(): NativeAdRvItem
    }
}
