/*
 * Links the Facebook SDK's native-ad callback to AllFormat_MainActivity, which holds the current
 * ad in facebookNativeAd and provides populateFacebookNativeAd and fbAdContainer.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Renders the main screen's Facebook native ad once it loads; clicks, impressions, media downloads
 * and errors are ignored.
 */
public class FacebookNativeAdListener implements NativeAdListener {

    public final AllFormat_MainActivity activity;

    public FacebookNativeAdListener(AllFormat_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the activity's current ad is drawn, so a callback for a replaced ad draws nothing.
        if (activity.facebookNativeAd != null && activity.facebookNativeAd == ad) {
            activity.populateFacebookNativeAd(activity.facebookNativeAd);
            // The views are filled before the container becomes visible.
            activity.fbAdContainer.setVisibility(View.VISIBLE);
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

    /**
     * With errors ignored, a failed load leaves the container as it was.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }
}
