/*
 * Fills the exit activity's Appnext native ad views when an ad arrives. The container is shown,
 * then the icon, title, media, store rating and description are copied from the ad into the
 * activity's fields. The error, click and impression callbacks only defer to the base listener.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;

import android.view.View;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdView;

public class ExitAppnextNativeListener extends NativeAdListener {

    public final NativeAdView adView;
    public final AdViewExitActivity activity;

    public ExitAppnextNativeListener(AdViewExitActivity activity, NativeAdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
        super.onAdLoaded(nativeAd, appnextAdCreativeType);
        activity.appnextContainer.setVisibility(View.VISIBLE);
        // The ad object fetches its own icon URL into appnextIcon, using the activity as context.
        nativeAd.downloadAndDisplayImage(activity, activity.appnextIcon, nativeAd.getIconURL());
        activity.appnextTitle.setText(nativeAd.getAdTitle());
        nativeAd.setMediaView(activity.appnextMedia);
        activity.appnextRating.setText(nativeAd.getStoreRating());
        activity.appnextDescription.setText(nativeAd.getAdDescription());
        // Both calls use the NativeAdView given to the constructor, so that view must be the one
        // that wraps the fields filled above.
        nativeAd.registerClickableViews(this.adView);
        nativeAd.setNativeAdView(this.adView);
    }

    @Override
    public void onError(NativeAd nativeAd, AppnextError appnextError) {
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
