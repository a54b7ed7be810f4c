// Stand-in for the Appnext SDK's banner sizes (not served by any registry).
package com.appnext.banners;

public enum BannerSize {
    LARGE_BANNER
}
