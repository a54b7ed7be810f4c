/*
 * Links the Appnext SDK to the main screen. AllFormat_MainActivity owns the container, the icon,
 * title, media, rating and description views, and the NativeAdView passed in here. This listener
 * fills them once the ad arrives.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;

import android.view.View;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdView;

/**
 * Fills the main screen's Appnext views from a loaded native ad. The other callbacks only defer to
 * the base listener.
 */
public class AppnextNativeAdListener extends NativeAdListener {

    public final NativeAdView adView;
    public final AllFormat_MainActivity activity;

    public AppnextNativeAdListener(AllFormat_MainActivity activity, NativeAdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
        // The base handler runs first, then the container is shown before its views are filled.
        super.onAdLoaded(nativeAd, appnextAdCreativeType);
        activity.appnextAdContainer.setVisibility(View.VISIBLE);
        // The SDK fetches the icon from the ad's icon URL and sets it on the view itself; the app
        // does not load it.
        nativeAd.downloadAndDisplayImage(activity, activity.nativeAdIcon, nativeAd.getIconURL());
        activity.nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAd.setMediaView(activity.nativeAdMedia);
        activity.nativeAdRating.setText(nativeAd.getStoreRating());
        activity.nativeAdDescription.setText(nativeAd.getAdDescription());
        // The whole NativeAdView is registered as clickable, so a tap anywhere on the unit counts
        // as an ad click. setNativeAdView then links that same view to the ad.
        nativeAd.registerClickableViews(this.adView);
        nativeAd.setNativeAdView(this.adView);
    }

    @Override
    public void onError(NativeAd nativeAd, AppnextError appnextError) {
        // Errors are not handled here, so after a failure the container keeps whatever visibility
        // it had.
        super.onError(nativeAd, appnextError);
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
        super.onAdClicked(nativeAd);
    }

    @Override
    public void adImpression(NativeAd nativeAd) {
        super.adImpression(nativeAd);
    }
}
