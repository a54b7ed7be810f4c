// Stand-in for the Appnext SDK's banner request (not served by any registry).
package com.appnext.banners;

public class BannerAdRequest {
}
