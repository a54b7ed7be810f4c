/*
 * Handles the tap-to-start screen's Facebook interstitial. When it is dismissed, this opens the
 * main activity with CLEAR_TOP and starts loading a new ad into facebookInterstitial. Errors,
 * loads, clicks and impressions are ignored.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.localad.TapToStartActivity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class TapFbInterstitialListener implements InterstitialAdListener {

    public final TapToStartActivity activity;

    public TapFbInterstitialListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, AllFormat_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Only loading happens here. The same interstitial object is reused, and
        // TapToStartActivity decides when to show it next.
        activity.facebookInterstitial.loadAd();
    }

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
