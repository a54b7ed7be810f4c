/*
 * Listens to the folder screen's Facebook interstitial. Only dismissal acts: it opens the intent
 * FolderClickListener stored on the adapter and loads a fresh ad. The load, error, click,
 * impression and display callbacks are empty.
 */
package media.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FolderFbAdListener implements InterstitialAdListener {
    public final FolderAdapter adapter;

    public FolderFbAdListener(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        try {
            this.adapter.context.startActivity(this.adapter.intent);
        } catch (Exception ignored) {
        }
        // Reloading lets the next folder tap show an ad again.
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
