/*
 * Links the main screen's Facebook interstitial to AllFormat_MainActivity by acting only when the
 * ad is closed.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook version of AdmobInterstitialListener: only dismissal acts, and errors and loads are
 * ignored.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {

    public final AllFormat_MainActivity activity;

    public FacebookInterstitialListener(AllFormat_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The pending screen opens before the same interstitial object starts loading again, so
        // the activity keeps one reusable instance.
        activity.openPendingTarget();
        activity.facebookInterstitial.loadAd();
    }

    /**
     * Nothing reloads after an error, so a failed load is not retried from here.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
