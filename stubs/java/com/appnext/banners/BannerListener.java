// Stand-in for the Appnext SDK's banner listener (not served by any registry).
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }
}
