/*
 * Handles the start screen's Facebook interstitial. When it is dismissed, this opens
 * TapToStartActivity with CLEAR_TOP and reloads fbInterstitialAd so another ad can be ready later.
 * Errors, loads, clicks and impressions are ignored.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.StartActivity;
import all.hdvideo.maxhd.videoplayer.localad.TapToStartActivity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class StartFbInterstitialListener implements InterstitialAdListener {

    public final StartActivity activity;

    public StartFbInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The reload starts after the next screen is launched and reuses the same ad object, so
        // StartActivity must keep that object. Nothing here shows it.
        activity.fbInterstitialAd.loadAd();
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
