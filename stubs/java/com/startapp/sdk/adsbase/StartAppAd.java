// Stand-in for the StartApp SDK's interstitial (not served by any registry): nothing is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    // Must not touch the context: callers build this from an Activity field initializer.
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}
