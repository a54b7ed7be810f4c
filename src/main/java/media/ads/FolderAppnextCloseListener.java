/*
 * When the folder screen's Appnext interstitial is closed, opens the destination
 * FolderClickListener stored in adapter.intent and starts loading another ad.
 */
package media.ads;

import com.appnext.core.callbacks.OnAdClosed;

public class FolderAppnextCloseListener implements OnAdClosed {
    public final FolderAdapter adapter;

    public FolderAppnextCloseListener(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public void onAdClosed() {
        this.adapter.context.startActivity(this.adapter.intent);
        this.adapter.appnextInterstitial.loadAd();
    }
}
