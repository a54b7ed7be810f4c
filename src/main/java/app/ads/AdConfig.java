/*
 * A plain holder with no behaviour. Each check* string names the network a screen uses, such as
 * "admob", "fb", "appnext", "startapp" or "off". The other strings are the unit ids those screens
 * pass to the ad SDKs.
 */
package app.ads;

/**
 * One ad config entry from the config server, as Splace_Activity.loadAdConfig fills it.
 */
public class AdConfig {
    public boolean checkNative;
    public String packageName, nativeUrl, admobAppId, admobInterId, admobSplashInterId, admobNativeId;
    public String checkAdNative, checkAdBanner, startappId, gamezopUrl, checkGamezopBtn;
    public String appnextSplashInterId, appnextInterId, appnextBannerId, appnextNativeId;
    public String checkAdSplash, checkAdStart, checkAdTapToStart, checkAdAdviewExit, checkAdAllVideos;
    public String checkAdAllFolders, checkAdFolderAdapter, checkAdVideoAdapter;
    public String fbInter1, fbInter2, fbInter3, fbInter4, fbInter5, fbInter6, fbInter7;
    public String fbNativeBanner1, fbNativeBanner3, fbNativeBanner4, fbNative1, fbNative2;
}
