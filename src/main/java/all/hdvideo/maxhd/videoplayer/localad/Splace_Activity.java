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
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    public int successFlag;
    public static ArrayList<AdConfig> adItems = new ArrayList<>();

    public LinearLayout adContainer;

    public Timer timer;
    public boolean splashFinished;
    public InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public Interstitial appnextInterstitial;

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
                            appnextInterstitial.loadAd();
                        }
                    }
            );

            appnextInterstitial.setOnAdErrorCallback(
                    new OnAdError() {
                        @Override
                        public void adError(String s) {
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
            appnextInterstitial.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void loadAdConfig() {

        final RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", getApplicationContext().getPackageName());
        httpClient.post("https://ads.example/adservice/get_config.php", requestParams, new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {

                            response.toString();

                            JSONObject object = new JSONObject(String.valueOf(response));
                            successFlag = object.getInt("success");

                            if (successFlag == 1) {
                                JSONArray dataArray = object.getJSONArray("data");
                                adItems.clear();

                                for (int i = 0; i < dataArray.length(); i++) {


                                    JSONObject data = dataArray.getJSONObject(i);


                                    boolean b_check_native = data.getBoolean("check_native");
                                    String a_packagename = data.getString("packagename");
                                    String a_nativeurl = data.getString("native_url");
                                    String b_admobAppId = data.getString("admob_appid");
                                    String c_admobinterid = data.getString("admob_interid");
                                    String d_admob_splash_interid = data.getString("admob_splash_interid");
                                    data.getString("admob_bannerid");
                                    String f_admobnativeid = data.getString("admob_nativeid");
                                    String b_checkadnative = data.getString("check_ad_native");
                                    String l_checkadbnr = data.getString("check_ad_banner");
                                    String b_startappId = data.getString("startappid");
                                    String gamezop_url = data.getString("gamezop_url");
                                    String gamezop_btn_check = data.getString("check_gamezop_btn");
                                    String splash_int_id = data.getString("appnext_splash_inter_id");
                                    String ap_interid = data.getString("appnext_inter_id");
                                    String ap_banid = data.getString("appnext_banner_id");
                                    String ap_natid = data.getString("appnext_native_id");
                                    String l_checkadspl = data.getString("check_ad_splash");
                                    String m_checkadstart = data.getString("check_ad_start");
                                    String n_checkadlegin = data.getString("check_ad_tap_to_start");
                                    String o_checkadext = data.getString("check_ad_adview_exit");
                                    String p_checkadall = data.getString("check_ad_allvideos");
                                    String q_checkadfolderl = data.getString("check_ad_allfolders");
                                    String r_checkadfold = data.getString("check_ad_folder_adapter");
                                    String r1_checkadvid = data.getString("check_ad_video_adapter");
                                    String s_banner1 = data.getString("fbinter1");
                                    String s_banner2 = data.getString("fbinter2");
                                    String s_banner3 = data.getString("fbinter3");
                                    String s_banner4 = data.getString("fbinter4");
                                    String s_banner5 = data.getString("fbinter5");
                                    String s_banner6 = data.getString("fbinter6");
                                    String s_banner7 = data.getString("fbinter7");
                                    String s_banner8 = data.getString("fb_native_banner1");
                                    data.getString("fb_native_banner2");
                                    String s_banner0 = data.getString("fb_native_banner3");
                                    String s_banner10 = data.getString("fb_native_banner4");
                                    String natived1 = data.getString("fbnative1");
                                    String natived2 = data.getString("fbnative2");


                                    AdConfig item = new AdConfig();
                                    item.checkNative = b_check_native;
                                    item.packageName = a_packagename;
                                    item.nativeUrl = a_nativeurl;
                                    item.admobAppId = b_admobAppId;
                                    item.admobInterId = c_admobinterid;
                                    item.admobSplashInterId = d_admob_splash_interid;
                                    item.admobNativeId = f_admobnativeid;
                                    item.checkAdNative = b_checkadnative;
                                    item.checkAdBanner = l_checkadbnr;
                                    item.startappId = b_startappId;
                                    item.gamezopUrl = gamezop_url;
                                    item.checkGamezopBtn = gamezop_btn_check;
                                    item.appnextSplashInterId = splash_int_id;
                                    item.appnextInterId = ap_interid;
                                    item.appnextBannerId = ap_banid;
                                    item.appnextNativeId = ap_natid;
                                    item.checkAdSplash = l_checkadspl;
                                    item.checkAdStart = m_checkadstart;
                                    item.checkAdTapToStart = n_checkadlegin;
                                    item.checkAdAdviewExit = o_checkadext;
                                    item.checkAdAllVideos = p_checkadall;
                                    item.checkAdAllFolders = q_checkadfolderl;
                                    item.checkAdFolderAdapter = r_checkadfold;
                                    item.checkAdVideoAdapter = r1_checkadvid;
                                    item.fbInter1 = s_banner1;
                                    item.fbInter2 = s_banner2;
                                    item.fbInter3 = s_banner3;
                                    item.fbInter4 = s_banner4;
                                    item.fbInter5 = s_banner5;
                                    item.fbInter6 = s_banner6;
                                    item.fbInter7 = s_banner7;
                                    item.fbNativeBanner1 = s_banner8;
                                    item.fbNativeBanner3 = s_banner0;
                                    item.fbNativeBanner4 = s_banner10;
                                    item.fbNative1 = natived1;
                                    item.fbNative2 = natived2;
                                    adItems.add(item);

                                }
                                if (adItems.get(0).checkAdSplash.equals("admob")) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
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
                        Intent in = new Intent(Splace_Activity.this, StartActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(in);
                        finish();
                    }
                });
    }

    public void startSplashTimer(){
        TimerTask timertask=new TimerTask() {
            @Override
            public void run() {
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
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)) {

                int permissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                int permissionCheck2 = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");

                // Proceeds as soon as either storage permission is granted
                if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                }
                else{
                    storageGranted=true;
                }

            }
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
        splashFinished = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
