/*
 * Handles the exit screen's Facebook interstitial. When it is dismissed, this opens the thank-you
 * screen with no animation and starts loading a new ad into the same interstitial object. Errors,
 * loads, clicks and impressions are ignored.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;
import all.hdvideo.maxhd.videoplayer.localad.ThankyouActivity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ExitFbInterstitialListener implements InterstitialAdListener {

    public final AdViewExitActivity activity;

    public ExitFbInterstitialListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, ThankyouActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // This only loads the ad. Nothing here shows it, so the exit activity decides when the
        // reloaded ad appears.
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
