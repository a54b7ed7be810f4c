/*
 * Runs the screen shown before the main player: a three-column grid and an auto-scrolling slider
 * of promoted apps from StartActivity.adAppList, plus start, share, rate, more-apps and privacy
 * buttons. In onCreate, the checkAdTapToStart value of the first Splace_Activity.adItems entry
 * picks which interstitial (admob, fb or appnext) to prepare. The start button reads that same
 * value again to decide between showing the loaded ad and opening AllFormat_MainActivity. The
 * AdMob and Facebook listeners receive this activity, and refreshAdMob exposes loadAdMobAd as a
 * static entry point for them. Both static lists are read at each use rather than copied.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.R;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppListAdapter;
import app.ads.AppViewHolder;
import app.ads.RecyclerItemClickSupport;
import app.ads.TapAdMobListener;
import app.ads.TapFbInterstitialListener;

import com.appnext.ads.interstitial.Interstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smarteist.autoimageslider.SliderAnimations;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.smarteist.autoimageslider.SliderView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.squareup.picasso.Picasso;

public class TapToStartActivity extends AppCompatActivity {

    public RecyclerView adRecyclerView;
    /**
     * Both adapters render StartActivity.adAppList and are only assigned when that list has
     * entries.
     */
    public AdListAdapter adListAdapter;
    public SliderView slider;
    public AppListAdapter sliderAdapter;
    /**
     * Set to this in onCreate; openMarketPage launches through it, so it stays null until onCreate
     * runs.
     */
    public Context context;

    public ImageView startButton, moreAppsButton, shareButton, rateButton, privacyButton;
    public RelativeLayout localAdLayout;

    /**
     * Only created by loadAppnextAd in the appnext case; it stays null otherwise, which the start
     * click checks before use.
     */
    public Interstitial appnextInterstitial;

    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * At most one of the three interstitial fields is set per launch, depending on
     * checkAdTapToStart.
     */
    public InterstitialAd mAdMobInterstitial;

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, AdViewExitActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);
        startButton = findViewById(R.id.btn_taptostart);
        shareButton = findViewById(R.id.btn_shareapp);
        moreAppsButton = findViewById(R.id.btn_moreapp);
        rateButton = findViewById(R.id.rate);
        privacyButton = findViewById(R.id.btn_privacy);
        context = this;
        CardView admobMediumCard = findViewById(R.id.card_admobmediumnative);
        CardView admobSmallCard = findViewById(R.id.card_admobsmallnative);
        localAdLayout = findViewById(R.id.localad);
        // populateAdSlider sets this visible again when the app list has entries.
        localAdLayout.setVisibility(View.GONE);
        slider = findViewById(R.id.slider);
        // Catching here means a failure while filling the ad views does not stop the button wiring
        // below.
        try {
            populateAdSlider();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only index 0 of adItems is consulted; with a null or empty list no ad is prepared, and
        // every start tap goes straight to the main screen.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            // The spinner is a fixed 3.5 s wait that is not tied to the ad load. The handler
            // dismisses it after 3500 ms whether or not an ad arrived, and setting it
            // non-cancellable stops back from closing it early.
            final KProgressHUD loadingDialog = new KProgressHUD(TapToStartActivity.this);
            loadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            loadingDialog.setLabel("Please wait");
            loadingDialog.setMaxProgress(100);
            loadingDialog.show();
            loadingDialog.setProgress(90);
            if (loadingDialog.isShowing()) {
                loadingDialog.setCancellable(false);
            }
            // new Handler() binds to the main looper because onCreate runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 3500);

            // Comparisons are case-sensitive. startapp and any other value prepare nothing here;
            // startapp is handled only at click time.
            if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("admob")) {


                try {
                    // Any exception is swallowed, leaving the ad absent or unloaded, so the start
                    // tap falls through to plain navigation.
                    mAdMobInterstitial = new InterstitialAd(getApplicationContext());
                    mAdMobInterstitial.setAdUnitId(Splace_Activity.adItems.get(0).admobInterId);

                    mAdMobInterstitial.setAdListener(new TapAdMobListener(TapToStartActivity.this));
                    loadAdMobAd();
                } catch (Exception e) {
                }
            } else if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("fb")) {
                // The constructor sits outside the try, so only failures from the listener setup
                // and the load call are swallowed.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(this, Splace_Activity.adItems.get(0).fbInter3);
                try {

                    facebookInterstitial.setAdListener(new TapFbInterstitialListener(TapToStartActivity.this));
                    facebookInterstitial.loadAd();
                } catch (Exception e) {
                }

            } else if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("appnext")) {
                loadAppnextAd();
            }

        }







        // When the chosen network's interstitial is loaded, the click only shows it and does not
        // navigate; otherwise it opens the main screen.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // The static list is checked again because it is read fresh on every tap.
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {

                    if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("admob")) {
                        if (mAdMobInterstitial != null && mAdMobInterstitial.isLoaded()) {
                            mAdMobInterstitial.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                            // With CLEAR_TOP, if AllFormat_MainActivity is already in the task,
                            // the activities above it are removed and that instance is brought
                            // forward.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("fb")) {
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("appnext")) {
                        if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdTapToStart.equals("startapp")) {

                        // Navigation happens first and the StartApp ad is then shown over the new
                        // screen; no ad object was loaded for this case.
                        Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        StartAppAd.showAd(TapToStartActivity.this);

                    } else {

                        Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });


        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The URL comes from the first adAppList entry. A null or empty list, a bad
                    // URL, or no app that can handle it all end in the same toast. NEW_TASK is
                    // needed because the launch goes through the application context rather than
                    // an activity.
                    i.setData(Uri.parse(StartActivity.adAppList.get(0).moreAppsUrl));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // The package id is written out here, whereas ThankyouActivity uses
                // getPackageName().
                Uri uri = Uri
                        .parse("market://details?id=" + "all.hdvideo.maxhd.videoplayer");
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store page off the back stack once it is left, and
                // MULTIPLE_TASK together with NEW_DOCUMENT opens it as its own document task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + "all.hdvideo.maxhd.videoplayer")));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                ApplicationInfo applicationInfo = getApplicationInfo();
                // labelRes is 0 when the manifest label is a literal string, and getString(0)
                // would then throw Resources.NotFoundException.
                int stringId = applicationInfo.labelRes;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(stringId));

                String shareMessage = "Install this cool application: "
                        + " " + "https://play.google.com/store/apps/details?id=" + "all.hdvideo.maxhd.videoplayer";

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser shows the picker on every tap, even if the user earlier set a
                // default share target.
                startActivity(Intent.createChooser(sendIntent, "Share link:"));
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                try {
                    // An activity context is used here, so no NEW_TASK flag is needed, unlike the
                    // more-apps button.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.adAppList.get(0).privacyPolicyUrl));
                    startActivity(intent2);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Static wrapper so code holding only the activity reference can trigger a reload.
     */
    public static void refreshAdMob(TapToStartActivity activity) {
        activity.loadAdMobAd();
    }

    /**
     * Requires mAdMobInterstitial to be non-null, which is only true in the admob case; called in
     * any other case, it throws a NullPointerException.
     */
    public final void loadAdMobAd() {

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        mAdMobInterstitial.loadAd(adRequest);
    }

    public void loadAppnextAd() {
        try {

            // The ad unit id comes from the first adItems entry, so this relies on onCreate having
            // checked that the list is non-empty.
            appnextInterstitial = new Interstitial(this, Splace_Activity.adItems.get(0).appnextInterId);
            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // On close it opens the main screen and immediately loads another ad, so a
                    // later start tap can show one again.
                    Intent intent = new Intent(TapToStartActivity.this, AllFormat_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    appnextInterstitial.loadAd();
                }
            });
            // Errors are ignored; isAdLoaded then stays false, and the start tap navigates
            // directly.
            appnextInterstitial.setOnAdErrorCallback(new OnAdError() {

                @Override
                @SuppressLint("WrongConstant")
                public void adError(String error) {
                }
            });
            appnextInterstitial.loadAd();

        } catch (Exception e) {
        }


    }

    /*Fill ad slider list
     *
     * */
    public final void populateAdSlider() {

        // This is the only place localAdLayout becomes visible.
        if (StartActivity.adAppList != null && StartActivity.adAppList.size() > 0) {
            localAdLayout.setVisibility(View.VISIBLE);

            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout requests and scrolling, so the grid is laid out
            // once and does not scroll.
            adRecyclerView.setLayoutFrozen(true);
            // The grid is three columns wide, and vertical is already its default orientation. For
            // example, 7 apps fill rows of 3, 3 and 1.
            LinearLayoutManager layoutManager = new GridLayoutManager(this,3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(layoutManager);

            adListAdapter = new AdListAdapter(context);
            adRecyclerView.setAdapter(adListAdapter);

            // position indexes adAppList directly because the adapter binds items in the same
            // order.
            RecyclerItemClickSupport.obtain(adRecyclerView).onItemClickListener =
                    new RecyclerItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, int position, View v) {
                            openAppFromItem(TapToStartActivity.this, StartActivity.adAppList.get(position).appName, StartActivity.adAppList.get(position).packageName);
                        }
                    };

            sliderAdapter = new AppListAdapter(this, StartActivity.adAppList);
            slider.setSliderAdapter(sliderAdapter);
            slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            slider.setAutoCycleDirection(2);
            slider.setScrollTimeInSec(3); //set scroll delay in seconds :
            slider.setAutoCycle(true);
            slider.startAutoCycle();
        }

    }

    /**
     * apk_name is not used; only the package name reaches the store lookup.
     */
    public static void openAppFromItem(TapToStartActivity tapToStartActivity, String apk_name, String packageName) {
        tapToStartActivity.openMarketPage(packageName);
    }

    /**
     * An inner class, so it can use TapToStartActivity.this for Picasso. The constructor ignores
     * its context argument.
     */
    public class AdListAdapter extends RecyclerView.Adapter {

        public AdListAdapter(Context context) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i1) {

            AppViewHolder appViewHolder = (AppViewHolder) holder;
            try {

                // Any exception from the image load or the list lookup is swallowed, and the
                // holder keeps whatever it showed before.
                Picasso.with(TapToStartActivity.this).load(StartActivity.adAppList.get(i1).iconUrl).into(appViewHolder.icon, null);

                appViewHolder.name.setText(StartActivity.adAppList.get(i1).appName);
                appViewHolder.name.setTextSize(11.0F);
                // Selecting the TextView is what lets a marquee ellipsize, if the layout sets one,
                // start scrolling.
                appViewHolder.name.setSelected(true);

            } catch (Exception e) {
            }


        }

        @Override
        public int getItemCount() {
            // Reads the list size on each call, so the count follows the shared static list.
            return StartActivity.adAppList.size();
        }
    }


    /**
     * Tries the market: scheme through the stored context and falls back to the web store URL when
     * no app handles it.
     */
    public final void openMarketPage(String packageName) {

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }



}
