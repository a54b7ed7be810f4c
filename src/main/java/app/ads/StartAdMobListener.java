/*
 * When the start screen's AdMob interstitial is closed, this opens TapToStartActivity with
 * CLEAR_TOP. An existing instance in the back stack is brought forward and the activities above it
 * are removed. StartActivity then refreshes its AdMob ad.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.StartActivity;
import all.hdvideo.maxhd.videoplayer.localad.TapToStartActivity;

import android.content.Intent;

public class StartAdMobListener extends com.google.android.gms.ads.AdListener {

    public final StartActivity activity;

    public StartAdMobListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        StartActivity.refreshAdMob(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {}
}
