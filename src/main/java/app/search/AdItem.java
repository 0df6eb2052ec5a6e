/*
 * Shows one banner AdView inside a list row; the ad is built and requested once per item and then
 * moved between rows as they bind and unbind. Each bind clears the row's frame, detaches the ad
 * from any earlier frame, adds a loading label sized to the banner, then adds the ad, and installs
 * a listener tied to the current row. A load failure, whether it happens now or was stored in
 * loadError, replaces the frame's content with a remove-ads image that posts a
 * PremiumPurchaseEvent when tapped.
 */
package app.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.viewbinding.BindableItem;
import com.xwray.groupie.viewbinding.GroupieViewHolder;

import com.alrito.kamusku.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.color.MaterialColors;

import org.greenrobot.eventbus.EventBus;

import event.PremiumPurchaseEvent;
import logging.Logger;
import app.ui.DimenUtil;
import app.ui.binding.AdContainerBinding;

// List item that shows the online translation banner ad, or a remove-ads banner when the ad fails to load.
public final class AdItem extends BindableItem<AdContainerBinding> {
    /**
     * Created on the first bind and reused by every later bind, so the ad request goes out only
     * once per item.
     */
    private AdView adView;
    /** The failed request's error: no new callback fires for it, so a later bind shows it again. */
    private LoadAdError loadError;
    /**
     * Receives the click reports from the banner's listener.
     */
    private final SearchViewModel viewModel;

    public AdItem(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getLayout() {
        return R.layout.item_online_translation_ad;
    }

    @Override
    public void bind(AdContainerBinding binding, int position) {
        bindContent(binding, position);
    }

    public void bindContent(AdContainerBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();
        final AdSize adSize = AdSize.BANNER;

        if (adView == null) {
            adView = new AdView(viewBinding.getRoot().getContext());
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(adSize);
            adView.loadAd(new AdRequest.Builder().build());
        }

        // Both clears are needed: a View can have only one parent, so adding adView while it still
        // sits in another row's frame would throw.
        viewBinding.adFrameLayout.removeAllViews();

        ViewParent parent = adView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeAllViews();
        }

        // A new label is made for each bind; the listener below captures this one, so onAdLoaded
        // hides the label of the row bound most recently.
        final TextView loadingView = new TextView(context);
        loadingView.setText(context.getString(R.string.loading_ad));
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setBackgroundColor(MaterialColors.getColor(viewBinding.getRoot(), R.attr.colorLoadAdBackground));
        loadingView.setTextColor(MaterialColors.getColor(viewBinding.getRoot(), R.attr.colorWord));

        // The banner size is given in dp, so it is converted to pixels to cover the ad's own area.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                DimenUtil.dpToPx(context, adSize.getWidth()),
                DimenUtil.dpToPx(context, adSize.getHeight()),
                Gravity.CENTER
        );

        // Replaced on every bind so that failure handling puts its image into the current row's
        // frame.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                viewModel.trackAdClick("online_translation_banner_ad");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Logger.log("Failed to load ad " + error.getMessage());
                // Stored so that later binds can replay the failure.
                loadError = error;

                // Clears the loading label and the ad before adding the remove-ads image, which is
                // full width and one banner high.
                viewBinding.adFrameLayout.removeAllViews();

                ImageView adImageView = new ImageView(context);
                adImageView.setImageResource(R.drawable.remove_ads_small_banner);
                adImageView.setOnClickListener(v -> onRemoveAdsClick(v));
                viewBinding.adFrameLayout.addView(
                        adImageView,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                adSize.getHeightInPixels(context)
                        )
                );
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadingView.setVisibility(View.GONE);
                Logger.log("Ad loaded");
            }

            private void onRemoveAdsClick(View v) {
                EventBus.getDefault().post(new PremiumPurchaseEvent());
            }
        });
        // The label is added first so that the ad, added after it, draws on top once it loads.
        viewBinding.adFrameLayout.addView(loadingView, loadingParams);
        viewBinding.adFrameLayout.addView(adView);
        // Replayed only after the views are added, because the handler first clears the frame and
        // then adds the image.
        if (loadError != null) {
            adView.getAdListener().onAdFailedToLoad(loadError);
        }
    }

    @Override
    protected AdContainerBinding initializeViewBinding(View view) {
        return AdContainerBinding.bind(view);
    }

    /**
     * Emptying the frame on unbind frees adView from this holder so that another row can take it.
     */
    public void recycleAdHolder(GroupieViewHolder<AdContainerBinding> viewHolder) {
        super.unbind(viewHolder);
        viewHolder.binding.adFrameLayout.removeAllViews();
    }

    @Override
    public void unbind(GroupieViewHolder<AdContainerBinding> viewHolder) {
        recycleAdHolder(viewHolder);
    }
}
