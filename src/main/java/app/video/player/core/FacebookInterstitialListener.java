package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_FoldersFragmnet;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_VideoFragment;

import android.content.Intent;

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
