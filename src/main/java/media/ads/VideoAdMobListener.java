/*
 * When the video list's AdMob interstitial is closed, opens AllFormat_VideoPlayerActivity at
 * adapter.selectedPosition with the whole video list, then loads the next ad. VideoClickListener
 * sets selectedPosition before showing the ad.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_VideoPlayerActivity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import java.io.Serializable;

public class VideoAdMobListener extends AdListener {
    public final VideoAdapter adapter;

    public VideoAdMobListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
        intent.putExtra("index", this.adapter.selectedPosition);
        // The cast requires the adapter's list to be a Serializable implementation such as
        // ArrayList; otherwise a ClassCastException is thrown here.
        intent.putExtra("list", (Serializable) this.adapter.videos);
        this.adapter.context.startActivity(intent);
        this.adapter.loadAdMobAd();
    }
}
