/*
 * Shows a splash screen that first secures storage permission and then races a remote
 * ad-configuration request against a six-second timer. The request fills the static adItems list
 * with AdConfig entries, and the first entry's check_ad_splash value picks an AdMob, Audience
 * Network or Appnext interstitial; picking one cancels the timer. Every path ends by starting
 * StartActivity without animation and finishing this activity: the ad's close or error callback, a
 * failed request, or the timer when no network was picked. splashFinished is set by the timer and
 * keeps a late configuration response from starting an ad after the splash has moved on.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import all.hdvideo.maxhd.videoplayer.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdConfig;
import app.ads.SplashInterstitialListener;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity {

    public Context context;
    public Activity activity;
    /**
     * Each activity instance has its own client, and loadAdConfig posts through it.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    public int successFlag;
    /**
     * Static, so other screens can read the configuration after this activity finishes; it is
     * cleared and rebuilt only on a response whose success value is 1, so a rejected response
     * keeps the earlier list.
     */
    public static ArrayList<AdConfig> adItems = new ArrayList<>();

    /**
     * The view with id showingAd; it is shown as a notice for a few seconds before an interstitial
     * appears.
     */
    public LinearLayout adContainer;

    /**
     * Fallback that leaves the splash after six seconds; it is cancelled when a known splash
     * network is picked and in onDestroy.
     */
    public Timer timer;
    /**
     * Written on the timer thread once it has navigated away and read in loadAdConfig before any
     * ad is started; onResume resets it to false.
     */
    public boolean splashFinished;
    public InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public Interstitial appnextInterstitial;

    /**
     * Initializes AdMob with admobSplashInterId from the first config entry and loads an
     * interstitial with admobInterId; whether the ad closes or fails to load, the flow continues
     * to StartActivity.
     */
    public final void showAdMobInterstitial() {
        try {
            MobileAds.initialize(this, adItems.get(0).admobSplashInterId);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(adItems.get(0).admobInterId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(in);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(in);
                    finish();
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                    // The notice stays visible for 5000 ms before the ad is shown; a Handler
                    // created here posts the delayed Runnable on the current thread's looper.
                    findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.showingAd).setVisibility(View.GONE);
                            adMobInterstitial.show();
                        }
                    }, 5000);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern as the AdMob path, using appnextSplashInterId from the first config
     * entry and a 2000 ms notice before the ad is shown.
     */
    public void showAppnextInterstitial(){
        appnextInterstitial = new Interstitial(this, adItems.get(0).appnextSplashInterId);
        try {
            appnextInterstitial.setOnAdClickedCallback(
                    new OnAdClicked() {
                        @Override
                        public void adClicked() {

                        }
                    }
            );

            appnextInterstitial.setOnAdClosedCallback(
                    new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(in);
                            finish();
                            // After navigation and finish, this starts a new load on the same
                            // Interstitial instance; nothing in this class shows that second ad.
                            appnextInterstitial.loadAd();
                        }
                    }
            );

            appnextInterstitial.setOnAdErrorCallback(
                    new OnAdError() {
                        @Override
                        public void adError(String s) {
                            // A load or display error skips the ad and continues straight to
                            // StartActivity.
                            Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(in);
                            finish();
                        }
                    }
            );
            appnextInterstitial.setOnAdLoadedCallback(
                    new OnAdLoaded() {
                        @Override
                        public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                            adContainer.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adContainer.setVisibility(View.GONE);
                                    appnextInterstitial.showAd();
                                }
                            }, 2000);
                        }
                    }
            );
            // The load starts only after all callbacks are attached, so a quick load can't fire
            // before they are in place.
            appnextInterstitial.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns as soon as the request is posted; the splash timer started alongside it keeps
     * running until a response picks a network.
     */
    public final void loadAdConfig() {

        final RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", getApplicationContext().getPackageName());
        httpClient.post("https://ads.example/adservice/get_config.php", requestParams, new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {


                            // A null response turns into the text null, which throws JSONException
                            // and is caught below; in that case the timer still navigates after
                            // six seconds.
                            JSONObject object = new JSONObject(String.valueOf(response));
                            successFlag = object.getInt("success");

                            // When success isn't 1, no network is picked and the running timer
                            // opens StartActivity at six seconds.
                            if (successFlag == 1) {
                                JSONArray dataArray = object.getJSONArray("data");
                                // The list is cleared only after the data array has been found, so
                                // a response without one keeps the previous list.
                                adItems.clear();

                                for (int i = 0; i < dataArray.length(); i++) {


                                    JSONObject data = dataArray.getJSONObject(i);


                                    AdConfig item = new AdConfig();
                                    // getBoolean and getString throw JSONException for a missing
                                    // key, which ends the parse in the catch below while the timer
                                    // keeps running.
                                    item.checkNative = data.getBoolean("check_native");
                                    item.packageName = data.getString("packagename");
                                    item.nativeUrl = data.getString("native_url");
                                    item.admobAppId = data.getString("admob_appid");
                                    item.admobInterId = data.getString("admob_interid");
                                    item.admobSplashInterId = data.getString("admob_splash_interid");
                                    // The value is read but not stored, yet a missing key still
                                    // throws and ends the parse.
                                    data.getString("admob_bannerid");
                                    item.admobNativeId = data.getString("admob_nativeid");
                                    item.checkAdNative = data.getString("check_ad_native");
                                    item.checkAdBanner = data.getString("check_ad_banner");
                                    item.startappId = data.getString("startappid");
                                    item.gamezopUrl = data.getString("gamezop_url");
                                    item.checkGamezopBtn = data.getString("check_gamezop_btn");
                                    item.appnextSplashInterId = data.getString("appnext_splash_inter_id");
                                    item.appnextInterId = data.getString("appnext_inter_id");
                                    item.appnextBannerId = data.getString("appnext_banner_id");
                                    item.appnextNativeId = data.getString("appnext_native_id");
                                    item.checkAdSplash = data.getString("check_ad_splash");
                                    item.checkAdStart = data.getString("check_ad_start");
                                    item.checkAdTapToStart = data.getString("check_ad_tap_to_start");
                                    item.checkAdAdviewExit = data.getString("check_ad_adview_exit");
                                    item.checkAdAllVideos = data.getString("check_ad_allvideos");
                                    item.checkAdAllFolders = data.getString("check_ad_allfolders");
                                    item.checkAdFolderAdapter = data.getString("check_ad_folder_adapter");
                                    item.checkAdVideoAdapter = data.getString("check_ad_video_adapter");
                                    item.fbInter1 = data.getString("fbinter1");
                                    item.fbInter2 = data.getString("fbinter2");
                                    item.fbInter3 = data.getString("fbinter3");
                                    item.fbInter4 = data.getString("fbinter4");
                                    item.fbInter5 = data.getString("fbinter5");
                                    item.fbInter6 = data.getString("fbinter6");
                                    item.fbInter7 = data.getString("fbinter7");
                                    item.fbNativeBanner1 = data.getString("fb_native_banner1");
                                    data.getString("fb_native_banner2");
                                    item.fbNativeBanner3 = data.getString("fb_native_banner3");
                                    item.fbNativeBanner4 = data.getString("fb_native_banner4");
                                    item.fbNative1 = data.getString("fbnative1");
                                    item.fbNative2 = data.getString("fbnative2");
                                    adItems.add(item);

                                }
                                // Only the first entry chooses the splash network. For example, fb
                                // cancels the timer and loads an Audience Network interstitial
                                // with fbInter1, while any value other than admob, fb or appnext
                                // matches no branch, so the timer stays and navigates at six
                                // seconds.
                                if (adItems.get(0).checkAdSplash.equals("admob")) {
                                    // The timer is cancelled before the ad starts so it can't
                                    // navigate away from under the ad; purge removes the cancelled
                                    // task from the timer's queue.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    // If the timer has already fired, the splash is over and no ad
                                    // is requested.
                                    if (!splashFinished) {
                                        showAdMobInterstitial();
                                    }
                                } else if (adItems.get(0).checkAdSplash.equals("fb")) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    if (!splashFinished) {
                                        fbInterstitial = new InterstitialAd(Splace_Activity.this.getApplicationContext(), adItems.get(0).fbInter1);
                                        try {
                                            // Callbacks for this ad are handled by
                                            // SplashInterstitialListener, which is given this
                                            // activity.
                                            fbInterstitial.setAdListener(new SplashInterstitialListener(Splace_Activity.this));
                                            fbInterstitial.loadAd();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else if (adItems.get(0).checkAdSplash.equals("appnext")) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    if (!splashFinished) {
                                        showAppnextInterstitial();
                                    }
                                }

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A transport failure skips the ad and navigates at once; onDestroy then
                        // cancels the timer that is still pending.
                        Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(in);
                        finish();
                    }
                });
    }

    /**
     * Schedules navigation after 6000 ms on the Timer's own background thread rather than the main
     * thread.
     */
    public void startSplashTimer(){
        TimerTask timertask=new TimerTask() {
            @Override
            public void run() {
                // The flag is set before navigating, so a configuration response that arrives
                // later won't start an ad.
                splashFinished = true;
                Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in);
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(timertask,6000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        adContainer = findViewById(R.id.showingAd);

        // Up to API 21 storage is granted at install time
        boolean storageGranted=Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP;
        context=this;
        activity=this;
        splashFinished = false;

        try {
            // On API 22 and above the permissions are checked at runtime; if neither is granted,
            // the flow continues in onRequestPermissionsResult instead of here.
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)) {

                int permissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                int permissionCheck2 = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");

                // Proceeds as soon as either storage permission is granted
                if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {

                    // Request code 1 is the value that onRequestPermissionsResult checks for.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                }
                else{
                    storageGranted=true;
                }

            }
            // The config request and the timer start together, so the six seconds are counted from
            // the moment the request is sent.
            if(storageGranted)
            {
                loadAdConfig();
                startSplashTimer();
            }
        }
        catch (Exception e)
        {        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Here both requested permissions must be granted to continue; if either is denied,
            // the splash closes without opening StartActivity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                loadAdConfig();
                startSplashTimer();
            }
            else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset on every resume, so a configuration response that arrives after
        // returning to this activity can start an ad again.
        splashFinished = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending timer from opening StartActivity after this activity has been
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
