/*
 * When the video list's Appnext interstitial is closed, opens the player at
 * adapter.selectedPosition with the whole list, then loads another Appnext ad.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_VideoPlayerActivity;

import android.content.Intent;

import com.appnext.core.callbacks.OnAdClosed;

import java.io.Serializable;

public class VideoAppnextCloseListener implements OnAdClosed {
    public final VideoAdapter adapter;

    public VideoAppnextCloseListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
        // selectedPosition holds the row last tapped in VideoClickListener, which sets it before
        // choosing any branch.
        intent.putExtra("index", this.adapter.selectedPosition);
        intent.putExtra("list", (Serializable) this.adapter.videos);
        this.adapter.context.startActivity(intent);
        this.adapter.appnextInterstitial.loadAd();
    }
}
