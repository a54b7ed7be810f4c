// Stand-in for the StartApp SDK's native ad (not served by any registry): ads never fill.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    // Must not touch the context: callers build this from an Activity field initializer.
    public StartAppNativeAd(Context context) {
    }

    /**
     * Always posts onFailedToReceiveAd(null) to the main looper, while StartApp actually requests
     * ads.
     */
    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(null);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
