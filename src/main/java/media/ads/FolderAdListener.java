/*
 * Reacts to the folder screen's AdMob interstitial: when the user closes it, it opens the
 * destination FolderClickListener stored in adapter.intent and then loads the next ad.
 */
package media.ads;

import com.google.android.gms.ads.AdListener;

public class FolderAdListener extends AdListener {
    public final FolderAdapter adapter;

    public FolderAdListener(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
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
        try {
            this.adapter.context.startActivity(this.adapter.intent);
        } catch (Exception ignored) {
        }
        this.adapter.loadAdMobAd();
    }
}
