/*
 * Passes a loaded Facebook native ad to the exit activity for inflation, but only when it is the
 * same object the activity currently holds in fbNativeAd.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class ExitFbNativeListener implements NativeAdListener {

    public final AdViewExitActivity activity;

    public ExitFbNativeListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check drops callbacks from an earlier request that fbNativeAd no longer
        // points to.
        if (activity.fbNativeAd != null && activity.fbNativeAd == ad) {
            activity.inflateNativeAd(activity.fbNativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }
}
