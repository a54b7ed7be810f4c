/*
 * Shows MyApplication's local ad apps in a three-column grid once the application reports that
 * they have loaded. Taps go through RecyclerItemClickSupport to a StartItemClickListener that
 * receives this activity. In parallel, it creates at most one interstitial, chosen by checkAdStart
 * in the first splash config entry, and the start button shows it only once loading has finished.
 * Every way onward, a closed Appnext ad as well as the fallback, goes through openTapToStart. The
 * AdMob and Facebook listeners also receive this activity.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import all.hdvideo.maxhd.videoplayer.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppViewHolder;
import app.ads.RecyclerItemClickSupport;
import app.ads.StartAdMobListener;
import app.ads.StartFbInterstitialListener;
import app.ads.StartItemClickListener;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

/**
 * Start screen: local ad apps in a grid (tap -> store page); the start button shows the
 * interstitial picked by checkAdStart, or goes straight to TapToStartActivity.
 */
public class StartActivity extends AppCompatActivity implements MyApplication.AdsLoadListener {

    /**
     * A static alias taken at class load. It refers to the same list object as
     * MyApplication.adItems, so items added or cleared through either name show through the other,
     * as long as that field is never reassigned.
     */
    public static ArrayList<MyApplication.AdItem> adAppList = MyApplication.adItems;
    public RecyclerView appGrid;
    public InterstitialAd mAdMobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public Interstitial appnextInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        appGrid = findViewById(R.id.rv_start_apps);
        // Three columns, so twelve apps fill four rows.
        appGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The click support is attached to the grid itself, so it also covers the adapter that
        // onAdsLoaded sets later.
        RecyclerItemClickSupport.obtain(appGrid).onItemClickListener = new StartItemClickListener(this);
        ((MyApplication) getApplication()).loadAdsWith(this);

        // With no config entry the network is "off", which matches none of the branches below. No
        // interstitial is made, and the button goes straight on.
        final String network = Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0
                ? Splace_Activity.adItems.get(0).checkAdStart : "off";
        if (network.equals("admob")) {
            // Any exception while setting up the AdMob interstitial is swallowed and leaves the
            // field as it stood, possibly non-null but unloaded.
            try {
                mAdMobInterstitial = new InterstitialAd(this);
                mAdMobInterstitial.setAdUnitId(Splace_Activity.adItems.get(0).admobInterId);
                mAdMobInterstitial.setAdListener(new StartAdMobListener(this));
                refreshAdMob(this);
            } catch (Exception e) {
            }
        } else if (network.equals("fb")) {
            fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, Splace_Activity.adItems.get(0).fbInter2);
            fbInterstitialAd.setAdListener(new StartFbInterstitialListener(this));
            fbInterstitialAd.loadAd();
        } else if (network.equals("appnext")) {
            appnextInterstitial = new Interstitial(this, Splace_Activity.adItems.get(0).appnextInterId);
            // Only the Appnext ad gets its close handling inline here. Closing it leads to the
            // same screen as the fallback.
            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    openTapToStart();
                }
            });
            appnextInterstitial.loadAd();
        }

        // network is captured once in onCreate, so the startapp check below uses the value read at
        // creation, even if the config list changes later.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mAdMobInterstitial != null && mAdMobInterstitial.isLoaded()) {
                    mAdMobInterstitial.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {
                    // For "startapp", the next screen is started first and the StartApp ad is
                    // shown afterwards. Nothing in this class loads that ad in advance.
                    openTapToStart();
                    if (network.equals("startapp")) {
                        StartAppAd.showAd(StartActivity.this);
                    }
                }
            }
        });
    }

    public void openTapToStart() {
        Intent intent = new Intent(this, TapToStartActivity.class);
        // If a TapToStartActivity is already in the task, the activities above it are cleared
        // rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends a new request into the existing AdMob interstitial, so mAdMobInterstitial must be
     * non-null.
     */
    public static void refreshAdMob(StartActivity activity) {
        activity.mAdMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called through MyApplication.AdsLoadListener after loadAdsWith. This is the only place the
     * grid gets an adapter, so the grid is empty until then.
     */
    @Override
    public void onAdsLoaded() {
        appGrid.setAdapter(new RecyclerView.Adapter<AppViewHolder>() {
            @Override
            public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false));
            }

            @Override
            public void onBindViewHolder(AppViewHolder holder, int i) {
                // The position indexes straight into the shared static list, so that list must not
                // shrink while the grid shows it unless the adapter is told. No load callback is
                // passed to Picasso.
                Picasso.with(StartActivity.this).load(adAppList.get(i).iconUrl).into(holder.icon, null);
                holder.name.setText(adAppList.get(i).appName);
            }

            @Override
            public int getItemCount() {
                // The count is read from the shared list on every call, not fixed when the adapter
                // was made.
                return adAppList.size();
            }
        });
    }

    /**
     * A failed load leaves the grid without an adapter, so it stays empty.
     */
    @Override
    public void onAdsLoadFailed() {
    }

    /**
     * Tries the store app first and falls back to the web store page.
     */
    public void openStore(String packageName) {
        try {
            // ActivityNotFoundException means no app handles market: links. In that case the web
            // store page for the same package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
