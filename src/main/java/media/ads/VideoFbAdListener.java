/*
 * Listens to the video list's Facebook interstitial. Only dismissal acts: it opens the player at
 * adapter.selectedPosition with the whole list and reloads the ad. The other five callbacks are
 * empty.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_VideoPlayerActivity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.io.Serializable;

public class VideoFbAdListener implements InterstitialAdListener {
    public final VideoAdapter adapter;

    public VideoFbAdListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
        intent.putExtra("index", this.adapter.selectedPosition);
        // The list must be Serializable at runtime, for example an ArrayList.
        intent.putExtra("list", (Serializable) this.adapter.videos);
        this.adapter.context.startActivity(intent);
        // Reloading lets the next tap show an ad; fbInterstitial is the instance
        // onCreateViewHolder created last.
        this.adapter.fbInterstitial.loadAd();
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

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
