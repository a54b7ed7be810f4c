/*
 * Binds a list of Folder items to rows that show each folder's name and video count. It also
 * prepares one interstitial from the network named by
 * Splace_Activity.adItems.get(0).checkAdFolderAdapter. A tap on a row goes to FolderClickListener,
 * which writes the destination into intent and then either shows the loaded interstitial or
 * navigates at once. When an ad is shown, the network's close listener later reads that same
 * intent. The listener classes read and write this adapter's context, intent and interstitial
 * fields as shared state.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import media.app.video.player.model.Folder;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * onBindViewHolder skips attaching click listeners for positions mapped to true here; an unset
     * position reads as false.
     */
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public Context context;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public Interstitial appnextInterstitial;
    public InterstitialAd fbInterstitial;
    /**
     * Holds the pending destination. FolderClickListener sets it before any ad is shown, and the
     * ad close listeners read it, so a close callback has a target only after a tap.
     */
    public Intent intent;
    public List<Folder> folders;

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameView;
        public TextView totalView;

        public FolderViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.folder_item_layout);
            this.nameView = view.findViewById(R.id.tv_folder_name);
            this.totalView = view.findViewById(R.id.tv_total_videos);
        }
    }

    public FolderAdapter(Context context, List<Folder> list) {
        this.context = context;
        this.folders = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Folder folder = this.folders.get(i);
        folderViewHolder.nameView.setText(folder.name);
        // The count is appended directly after the resource text with no separator, so any spacing
        // or punctuation must come from the string resource.
        folderViewHolder.totalView.setText(this.context.getString(R.string.total_videos) + folder.videoCount);
        // A position marked selected gets no new listeners, so its recycled view keeps whatever
        // listeners it already had.
        if (!this.selectedPositions.get(i, false)) {
            folderViewHolder.itemLayout.setOnClickListener(new FolderClickListener(this, folder));
            folderViewHolder.itemLayout.setOnLongClickListener(new FolderLongClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FolderViewHolder folderViewHolder = new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_item, viewGroup, false));
        // This runs for each new view holder, so each creation replaces the interstitial field
        // with a fresh instance and starts loading it. Clicks use whichever instance was created
        // last. Without ad config, no interstitial is created and taps navigate directly.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("admob")) {
                try {
                    this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.context);
                    this.admobInterstitial.setAdUnitId(Splace_Activity.adItems.get(0).admobInterId);
                    this.admobInterstitial.setAdListener(new FolderAdListener(this));
                    loadAdMobAd();
                } catch (Exception ignored) {
                }
            } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("fb")) {
                this.fbInterstitial = new InterstitialAd(this.context, Splace_Activity.adItems.get(0).fbInter6);
                try {
                    this.fbInterstitial.setAdListener(new FolderFbAdListener(this));
                    this.fbInterstitial.loadAd();
                } catch (Exception ignored) {
                }
            } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("appnext")) {
                // For appnext, loading starts before the close and error callbacks are attached.
                this.appnextInterstitial = new Interstitial(this.context, Splace_Activity.adItems.get(0).appnextInterId);
                this.appnextInterstitial.loadAd();
                this.appnextInterstitial.setOnAdClosedCallback(new FolderAppnextCloseListener(this));
                this.appnextInterstitial.setOnAdErrorCallback(new FolderAppnextErrorListener(this));
            }
        }
        return folderViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    // Builds an ad request with the test-device placeholder and loads the interstitial.
    public final void loadAdMobAd() {
        // This requires admobInterstitial to be set, which happens only in the admob branch of
        // onCreateViewHolder. FolderAdListener.onAdClosed calls this again to preload the next ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        this.admobInterstitial.loadAd(request);
    }
}
