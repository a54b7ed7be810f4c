/*
 * Handles a tap on a video row and uses adItems.get(0).checkAdVideoAdapter to decide whether
 * AllFormat_VideoPlayerActivity opens now or after an interstitial closes. Every path that opens
 * the player here sends the tapped index under "index" and the adapter's whole list under "list".
 * When an ad is shown instead, VideoAdMobListener or VideoFbAdListener builds the same intent from
 * selectedPosition.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_VideoPlayerActivity;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;

import android.content.Intent;
import android.view.View;

import com.startapp.sdk.adsbase.StartAppAd;

import java.io.Serializable;

/**
 * Opens the player at the tapped row. When the ad named by adItems.get(0).checkAdVideoAdapter is ready,
 * it is shown first.
 */
public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    /**
     * Row index captured at bind time; it matches the current index as long as the list has not
     * changed since that bind.
     */
    public final int position;

    public VideoClickListener(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Recorded before any branch so that an ad close listener opening the player later knows
        // which row was tapped.
        this.adapter.selectedPosition = this.position;
        // Without ad config, the player opens immediately.
        if (Splace_Activity.adItems == null || Splace_Activity.adItems.size() <= 0) {
            Intent intent = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
            intent.putExtra("index", this.position);
            intent.putExtra("list", (Serializable) this.adapter.videos);
            this.adapter.context.startActivity(intent);
            return;
        }
        // The matches are exact and case-sensitive; a value other than admob, fb, appnext,
        // startapp or off opens nothing.
        if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("admob")) {
            // When admobInterstitial.isLoaded() is true, the ad is shown and playback starts from
            // VideoAdMobListener.onAdClosed instead.
            if (this.adapter.admobInterstitial != null && this.adapter.admobInterstitial.isLoaded()) {
                this.adapter.admobInterstitial.show();
            } else {
                Intent intent2 = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
                intent2.putExtra("index", this.position);
                intent2.putExtra("list", (Serializable) this.adapter.videos);
                this.adapter.context.startActivity(intent2);
            }
        } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("fb")) {
            // The check is inverted: the player opens here when the ad is missing or unloaded.
            // Otherwise the ad is shown and VideoFbAdListener opens the player on dismissal.
            if (this.adapter.fbInterstitial == null || !this.adapter.fbInterstitial.isAdLoaded()) {
                Intent intent3 = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
                intent3.putExtra("index", this.position);
                intent3.putExtra("list", (Serializable) this.adapter.videos);
                this.adapter.context.startActivity(intent3);
            } else {
                this.adapter.fbInterstitial.show();
            }
        } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("appnext")) {
            // This branch opens the player directly and neither checks nor shows
            // appnextInterstitial.
            Intent intent4 = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
            intent4.putExtra("index", this.position);
            intent4.putExtra("list", (Serializable) this.adapter.videos);
            this.adapter.context.startActivity(intent4);
        } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("startapp")) {
            // The player starts first and the StartApp ad is then shown over it, because no
            // StartApp close listener is registered.
            Intent intent5 = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
            intent5.putExtra("index", this.position);
            intent5.putExtra("list", (Serializable) this.adapter.videos);
            this.adapter.context.startActivity(intent5);
            StartAppAd.showAd(this.adapter.context);
        } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("off")) {
            Intent intent6 = new Intent(this.adapter.context, AllFormat_VideoPlayerActivity.class);
            intent6.putExtra("index", this.position);
            intent6.putExtra("list", (Serializable) this.adapter.videos);
            this.adapter.context.startActivity(intent6);
        }
    }
}
