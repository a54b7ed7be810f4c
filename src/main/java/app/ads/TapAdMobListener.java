/*
 * Closing the tap-to-start screen's AdMob interstitial opens the main activity with CLEAR_TOP.
 * TapToStartActivity is then asked to refresh its AdMob ad for a later display.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.localad.TapToStartActivity;

import android.content.Intent;

public class TapAdMobListener extends com.google.android.gms.ads.AdListener {

    public final TapToStartActivity activity;

    public TapAdMobListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, AllFormat_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        TapToStartActivity.refreshAdMob(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {}
}
