package media.ads;

import e.d.b.c.a.c_2;

public class FolderAdListener extends c_2 {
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

    /**
     * Runs the navigation deferred by FolderClickListener, starting adapter.intent after the ad
     * closes, then requests a fresh ad.
     */
    @Override
    public void onAdClosed() {
        try {
            this.adapter.context.startActivity(this.adapter.intent);
        } catch (Exception ignored) {
        }
        this.adapter.loadAdMobAd();
    }
}
