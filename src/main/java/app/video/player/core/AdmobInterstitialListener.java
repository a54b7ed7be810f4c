/*
 * Links the main screen's AdMob interstitial back to AllFormat_MainActivity, turning a dismissal
 * into navigation followed by a reload.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Closing the ad opens the screen the main activity's pendingTarget names (1 videos, 2 folders),
 * then loads the next ad.
 */
public class AdmobInterstitialListener extends AdListener {

    public final AllFormat_MainActivity activity;

    public AdmobInterstitialListener(AllFormat_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Navigation comes first and the reload second, so the next ad starts loading while the
        // chosen screen opens.
        activity.openPendingTarget();
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Load failures only reach the base class, so nothing is retried from here.
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {}
}
