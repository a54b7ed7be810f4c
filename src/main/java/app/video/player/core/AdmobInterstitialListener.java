package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_FoldersFragmnet;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_VideoFragment;

import android.content.Intent;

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
        if (activity.pendingTarget == 1) {
            Intent intent = new Intent(activity, AllFormat_VideoFragment.class);
            intent.putExtra("key", "videos");
            activity.startActivity(intent);
        }
        if (activity.pendingTarget == 2) {
            Intent intent = new Intent(activity, AllFormat_FoldersFragmnet.class);
            intent.putExtra("key", "folder");
            activity.startActivity(intent);
        }
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {}
}
