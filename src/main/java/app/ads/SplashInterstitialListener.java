/*
 * Drives the splash screen from its Facebook interstitial. When the ad loads, a showing-ad notice
 * appears, and five seconds later the ad is shown. Whether the ad is then dismissed or fails, the
 * splash opens StartActivity without animation and finishes itself.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import all.hdvideo.maxhd.videoplayer.localad.StartActivity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SplashInterstitialListener implements InterstitialAdListener {

    public final Splace_Activity activity;

    public SplashInterstitialListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error takes the same route as a dismissal, so a failed load still leads on to
        // StartActivity.
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
        // After 5000 ms the notice is hidden and fbInterstitial is shown. This is the only place
        // in this listener that shows the ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.showingAd).setVisibility(View.GONE);
                activity.fbInterstitial.show();
            }
        }, 5000);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
