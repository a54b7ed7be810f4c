/*
 * Binds MediaFile items to rows that show title, duration, resolution and a Glide-loaded
 * thumbnail. It also prepares one interstitial from the network named by
 * Splace_Activity.adItems.get(0).checkAdVideoAdapter. VideoClickListener records the tapped index
 * in selectedPosition and either shows the loaded ad or opens the player. After an ad, the
 * network's close listener opens the player from selectedPosition and videos.
 * VideoLongClickListener uses storage and each row's VideoThumbParams to delete files and refresh
 * the list.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import media.app.video.player.data.MediaStoreScanner;
import media.app.video.player.model.MediaFile;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.InterstitialAd;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public Interstitial appnextInterstitial;
    public InterstitialAd fbInterstitial;
    public Context context;
    /**
     * Index of the last tapped row. VideoClickListener writes it, and the ad close listeners read
     * it when they open the player after the ad.
     */
    public int selectedPosition;
    /**
     * Built from the adapter's context in the constructor; VideoLongClickListener calls its
     * deleteVideo with a row's file URI.
     */
    public MediaStoreScanner storage;
    public List<MediaFile> videos;

    public class ThumbLoadTask extends AsyncTask {
        public ThumbLoadTask(VideoAdMobListener videoAdMobListener) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object... params) {
            // Returns the first parameter unchanged. The cast assumes execute received a
            // VideoThumbParams array, as onBindViewHolder passes.
            return ((VideoThumbParams[]) params)[0];
        }

        @Override
        public void onPostExecute(Object obj) {
            VideoThumbParams videoThumbParams = (VideoThumbParams) obj;
            isCancelled();
            try {
                Uri.fromFile(new File(videoThumbParams.path));
                return;
            } catch (Exception e) {
                while (true) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bundles what a row's thumbnail and delete actions need: the target ImageView, the file path,
     * and the file URI that deletion passes to storage.
     */
    public class VideoThumbParams {
        public ImageView thumbView;
        public String path;
        public Uri uri;

        public VideoThumbParams() {
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Task started on this holder's first bind. The field stays set afterwards, so later binds
         * of the same holder skip starting another.
         */
        public ThumbLoadTask thumbTask;
        public TextView durationView;
        public RelativeLayout itemLayout;
        public TextView resolutionView;
        public TextView titleView;
        public ImageView thumbView;

        public VideoViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.video_item_layout);
            this.titleView = view.findViewById(R.id.tv_title);
            this.durationView = view.findViewById(R.id.tv_duration);
            this.resolutionView = view.findViewById(R.id.tv_resolution);
            this.thumbView = view.findViewById(R.id.iv_video_thumb);
        }
    }

    public VideoAdapter(Context context, List<MediaFile> list) {
        this.context = context;
        this.videos = list;
        this.storage = new MediaStoreScanner(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        MediaFile mediaFile = this.videos.get(i);
        videoViewHolder.titleView.setText(mediaFile.title);
        videoViewHolder.durationView.setText(mediaFile.getDurationText());
        videoViewHolder.resolutionView.setText(mediaFile.getResolutionText());
        // Uri.fromFile turns the path into a file URI, which VideoLongClickListener later passes
        // to storage.deleteVideo.
        Uri uri = Uri.fromFile(new File(mediaFile.path));
        VideoThumbParams videoThumbParams = new VideoThumbParams();
        videoThumbParams.uri = uri;
        videoThumbParams.thumbView = videoViewHolder.thumbView;
        videoThumbParams.path = mediaFile.path;
        Glide.with(this.context).load(videoThumbParams.path).into(videoThumbParams.thumbView);
        // The listeners capture i at bind time. After a deletion, notifyDataSetChanged re-binds
        // the rows so they get their new positions.
        videoViewHolder.itemLayout.setOnClickListener(new VideoClickListener(this, i));
        videoViewHolder.itemLayout.setOnLongClickListener(new VideoLongClickListener(this, mediaFile, videoThumbParams, i));
        // An AsyncTask can execute only once, so a new task is created only for a holder that has
        // none.
        if (videoViewHolder.thumbTask == null) {
            videoViewHolder.thumbTask = new ThumbLoadTask(null);
            videoViewHolder.thumbTask.execute(new VideoThumbParams[]{videoThumbParams});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VideoViewHolder videoViewHolder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item, viewGroup, false));
        // This runs for each new view holder, replacing the chosen network's interstitial field
        // with a fresh instance that starts loading. Clicks use whichever instance was created
        // last. Without ad config, nothing is created.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("admob")) {
                try {
                    this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.context);
                    this.admobInterstitial.setAdUnitId(Splace_Activity.adItems.get(0).admobInterId);
                    this.admobInterstitial.setAdListener(new VideoAdMobListener(this));
                    loadAdMobAd();
                } catch (Exception ignored) {
                }
            } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("fb")) {
                this.fbInterstitial = new InterstitialAd(this.context, Splace_Activity.adItems.get(0).fbInter7);
                try {
                    this.fbInterstitial.setAdListener(new VideoFbAdListener(this));
                    this.fbInterstitial.loadAd();
                } catch (Exception ignored) {
                }
            } else if (Splace_Activity.adItems.get(0).checkAdVideoAdapter.equals("appnext")) {
                this.appnextInterstitial = new Interstitial(this.context, Splace_Activity.adItems.get(0).appnextInterId);
                this.appnextInterstitial.loadAd();
                this.appnextInterstitial.setOnAdClosedCallback(new VideoAppnextCloseListener(this));
                this.appnextInterstitial.setOnAdErrorCallback(new VideoAppnextErrorListener(this));
            }
        }
        return videoViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    // Builds an ad request with the test-device placeholder and loads the interstitial.
    public final void loadAdMobAd() {
        // Valid only after the admob branch of onCreateViewHolder has set admobInterstitial;
        // VideoAdMobListener calls it after each close to preload the next ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        this.admobInterstitial.loadAd(request);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder creates only VideoViewHolder instances;
        // recycling does nothing beyond the superclass call.
        super.onViewRecycled((VideoViewHolder) holder);
    }
}
