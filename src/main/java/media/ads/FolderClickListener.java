/*
 * Handles a tap on a folder row by building an intent to AllFormat_VideoFragment that carries the
 * folder path and name, and storing it on the adapter. The value of
 * adItems.get(0).checkAdFolderAdapter then picks the path. With a loaded admob, fb or appnext
 * interstitial, the ad is shown and the matching close listener starts the intent later.
 * Otherwise, and for startapp and off, the intent starts here.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_VideoFragment;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import media.app.video.player.model.Folder;

import android.content.Intent;
import android.view.View;

import com.startapp.sdk.adsbase.StartAppAd;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final Folder folder;

    public FolderClickListener(FolderAdapter folderAdapter, Folder folder) {
        this.adapter = folderAdapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        // The intent is kept on the adapter rather than in a local variable so the ad close
        // listeners can start it after the ad is dismissed.
        this.adapter.intent = new Intent(this.adapter.context, AllFormat_VideoFragment.class);
        this.adapter.intent.putExtra("key", "folder");
        this.adapter.intent.putExtra("folder_path", this.folder.path);
        this.adapter.intent.putExtra("folder_name", this.folder.name);
        // Without ad config, navigation happens directly and any failure to start the activity is
        // swallowed.
        if (Splace_Activity.adItems == null || Splace_Activity.adItems.size() <= 0) {
            try {
                this.adapter.context.startActivity(this.adapter.intent);
            } catch (Exception ignored) {
            }
            return;
        }
        // The matches are exact and case-sensitive. A value other than admob, fb, appnext,
        // startapp or off matches no branch, and the tap does nothing.
        if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("admob")) {
            // When admobInterstitial.isLoaded() is true, the ad is shown and navigation waits for
            // FolderAdListener.onAdClosed.
            if (this.adapter.admobInterstitial != null && this.adapter.admobInterstitial.isLoaded()) {
                this.adapter.admobInterstitial.show();
            } else {
                try {
                    this.adapter.context.startActivity(this.adapter.intent);
                } catch (Exception ignored) {
                }
            }
        } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("fb")) {
            // The test is inverted: navigation happens here when the ad is missing or not yet
            // loaded. Otherwise the ad is shown and FolderFbAdListener navigates on dismissal.
            if (this.adapter.fbInterstitial == null || !this.adapter.fbInterstitial.isAdLoaded()) {
                try {
                    this.adapter.context.startActivity(this.adapter.intent);
                } catch (Exception ignored) {
                }
            } else {
                this.adapter.fbInterstitial.show();
            }
        } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("appnext")) {
            if (this.adapter.appnextInterstitial != null && this.adapter.appnextInterstitial.isAdLoaded()) {
                this.adapter.appnextInterstitial.showAd();
            } else {
                this.adapter.context.startActivity(this.adapter.intent);
            }
        } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("startapp")) {
            // No StartApp close listener is registered, so the activity starts first and the
            // StartApp ad is shown over it.
            this.adapter.context.startActivity(this.adapter.intent);
            StartAppAd.showAd(this.adapter.context);
        } else if (Splace_Activity.adItems.get(0).checkAdFolderAdapter.equals("off")) {
            this.adapter.context.startActivity(this.adapter.intent);
        }
    }
}
