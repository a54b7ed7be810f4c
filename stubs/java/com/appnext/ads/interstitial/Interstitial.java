// Stand-in for the Appnext SDK's interstitial (not served by any registry): ads never fill.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    // The error callback is read when the post runs, so one set after loadAd is still called.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) onAdError.adError("No Ads");
            }
        });
    }

    /**
     * Always false in this stub, so a check never leads to showAd; the Appnext SDK gives true once
     * an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
