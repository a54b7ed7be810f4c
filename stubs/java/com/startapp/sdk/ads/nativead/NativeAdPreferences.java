// Stand-in for the StartApp SDK's native ad preferences (not served by any registry).
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    /**
     * Each setter ignores its value and returns this.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
