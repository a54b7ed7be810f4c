// Stand-in for the StartApp SDK's native ad details (not served by any registry).
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();
}
