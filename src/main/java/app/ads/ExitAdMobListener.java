/*
 * Reacts to the exit screen's AdMob interstitial. When the user closes it, this opens the
 * thank-you screen with no transition animation. It then calls AdViewExitActivity.refreshAdMob so
 * the exit activity can prepare an ad for the next display.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;
import all.hdvideo.maxhd.videoplayer.localad.ThankyouActivity;

import android.content.Intent;

public class ExitAdMobListener extends com.google.android.gms.ads.AdListener {

    public final AdViewExitActivity activity;

    public ExitAdMobListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, ThankyouActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        AdViewExitActivity.refreshAdMob(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {}
}
