/*
 * Main screen of a video player that lists local videos and folders and monetises navigation with
 * ads. onCreate reads the first entry of Splace_Activity.adItems to choose a native-ad network,
 * load the interstitials and set the game-button visibility, and then starts a media scan once
 * storage permission is held. MediaScanTask fills the shared static mediaList and folderList in
 * the background. The videos button, folders button and drawer open AllFormat_VideoFragment or
 * AllFormat_FoldersFragmnet through intents with a "key" extra; when an interstitial is shown,
 * pendingTarget records which screen to open afterwards.
 */
package all.hdvideo.maxhd.videoplayer;

import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_FoldersFragmnet;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_VideoFragment;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.video.player.core.MediaComparator;
import app.video.player.core.FacebookNativeAdListener;
import app.video.player.core.AdmobNativeAdListener;
import app.video.player.core.AdmobInterstitialListener;
import app.video.player.core.FacebookInterstitialListener;
import app.video.player.core.AppnextNativeAdListener;
import media.app.video.player.model.Folder;
import media.app.video.player.model.MediaFile;
import com.google.android.gms.ads.MobileAds;
import media.app.video.player.data.MediaStoreScanner;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllFormat_MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Static, so every instance and any other class sees the same list; MediaScanTask replaces the
     * whole reference rather than adding to it, and this happens on a background thread.
     */
    public static List<Folder> folderList = new ArrayList<>();
    /**
     * Static list of scanned media files, replaced by the scan and then sorted in place by
     * MediaComparator when it holds more than two entries.
     */
    public static List<MediaFile> mediaList = new ArrayList<>();
    /**
     * Created by loadInterstitialAd; stays null if that method throws, and the click handlers
     * check for null before showing it.
     */
    public Interstitial appnextInterstitial;
    // Set to 1 (videos) or 2 (folders) before an interstitial is shown
    public int pendingAction;
    /**
     * Read by the appnext close callback and by openPendingTarget to choose the screen opened
     * after an ad: 1 opens videos, 2 opens folders. The admob, fb and appnext branches of both
     * buttons set it; the startapp and off branches do not.
     */
    public int pendingTarget;
    /**
     * Only the admob branches write this, with 1 for videos and 2 for folders, as they do
     * pendingAction.
     */
    public int pendingType;
    /**
     * Filled by bindAppnextNativeViews with the install button and the media view, in that order.
     */
    public ArrayList<Object> nativeAdClickViews;
    public RelativeLayout appnextAdUnit;
    public LinearLayout appnextAdContainer;
    public NativeAd facebookNativeAd;
    public LinearLayout fbAdContainer;
    public LinearLayout fbAdUnitView;
    public CardView admobNativeCard;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    {
        // Instance initializer that runs during construction, before onCreate, and ahead of the
        // startAppNativeAd field initializer below because Java runs initializers in textual
        // order; the created object is not kept.
        new StartAppAd(this);
    }

    /**
     * Loaded only in the startapp branch of onCreate; startAppListener reads its results.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first ad from the last successful StartApp load; it keeps its old value, null at
     * first, when a load returns no ads.
     */
    public NativeAdDetails currentNativeAdDetails = null;
    public ImageView startAppImage = null;
    public TextView startAppTitle = null;
    public CardView startAppTopAd;
    public ImageView nativeAdIcon;
    public TextView nativeAdTitle;
    public MediaView nativeAdMedia;
    public TextView nativeAdRating;
    public TextView nativeAdDescription;
    public Button nativeAdInstallButton;
    public ImageView gamezopIcon;
    public KProgressHUD progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper; onDestroy clears everything queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Builds the toolbar and drawer, binds views, loads ads when an ad configuration exists, wires
     * the buttons and then starts or requests permission for the media scan. The ad setup sits
     * inside the adItems check; the click listeners and permission logic run either way.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //show the activity in full screen
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle keeps the hamburger icon in step with the drawer; syncState must run after
        // the listener is set so the icon matches the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        foldersButton = findViewById(R.id.btn_folders);
        videosButton = findViewById(R.id.btn_videos);
        admobNativeCard=findViewById(R.id.card_admobmediumnative);
        CardView admobnativecardSmall = findViewById(R.id.card_admobsmallnative);
        gamezopIcon=findViewById(R.id.gamezop);
        // Only the first configuration entry is ever read; with a null or empty list no dialog,
        // native ad or interstitial is set up.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0)
        {
            progressDialog = new KProgressHUD(this);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setLabel("Please wait");
            progressDialog.setMaxProgress(100);
            progressDialog.show();
            // The spinner is indeterminate, so the fixed 90 of 100 has no visible effect on the
            // spin itself.
            progressDialog.setProgress(90);
            if (progressDialog.isShowing())
            {
                progressDialog.setCancellable(false);
            }
            // The dialog closes after a fixed 4500 ms whether or not any ad has loaded, or when
            // the screen is destroyed first.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    progressDialog.dismiss();
                }
            }, 4500);
            // The network names are compared with equals, so case matters; a value matching none
            // of the four branches loads no native ad.
            if (Splace_Activity.adItems.get(0).checkAdNative.equals("admob"))
            {
                try
                {

                    // Any exception while initialising or loading is swallowed, leaving the screen
                    // without an admob native ad.
                    MobileAds.initialize(this, Splace_Activity.adItems.get(0).admobAppId);
                    String adUnitId = Splace_Activity.adItems.get(0).admobNativeId;
                    AdmobNativeAdListener admobNativeAdListener=new AdmobNativeAdListener(this);
                    AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                            .forUnifiedNativeAd(admobNativeAdListener)
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e)
                {
                }
            }
            else if (Splace_Activity.adItems.get(0).checkAdNative.equals("fb"))
            {
                // The listener receives this activity so it can work with the activity's public ad
                // fields and methods.
                facebookNativeAd = new NativeAd(this,
                        Splace_Activity.adItems.get(0).fbNative1);
                FacebookNativeAdListener facebookNativeAdListener=new FacebookNativeAdListener(this);
                facebookNativeAd.setAdListener(facebookNativeAdListener);
                facebookNativeAd.loadAd();
            }
            else if (Splace_Activity.adItems.get(0).checkAdNative.equals("appnext"))
            {
                try
                {
                    // The ad unit layout is inflated without attaching it, wrapped in an appnext
                    // NativeAdView, and only then added to the container, so the unit is inside
                    // the ad view in the hierarchy.
                    appnextAdContainer = findViewById(R.id.appnext_nativ_container);
                    appnextAdUnit = (RelativeLayout) LayoutInflater.from(getApplicationContext()).
                            inflate(R.layout.appnext_nativ_ad_unit, appnextAdContainer, false);
                    NativeAdView appnextAdView;
                    appnextAdView = new NativeAdView(this);
                    appnextAdView.addView(appnextAdUnit);
                    appnextAdContainer.addView(appnextAdView); // Add layout to Ad Container
                    // Must run after the unit is added to the container, because it looks the ad's
                    // child views up by id through the activity.
                    bindAppnextNativeViews(); // Init view elements
                    // The container stays hidden until code outside this method makes it visible
                    // again.
                    appnextAdContainer.setVisibility(View.GONE);
                    com.appnext.nativeads.NativeAd appnextNativeAd = new com.appnext.nativeads.NativeAd(this,
                            Splace_Activity.adItems.get(0).appnextNativeId);
                    appnextNativeAd.setPrivacyPolicyColor(Color.TRANSPARENT);
                    AppnextNativeAdListener appnextNativeAdListener=new AppnextNativeAdListener(this,appnextAdView);
                    appnextNativeAd.setAdListener(appnextNativeAdListener);
                    // Requests static creatives only, with short, low-quality video settings if a
                    // video creative is returned.
                    appnextNativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY).
                            setCreativeType(NativeAdRequest.CreativeType.ALL).
                            setVideoLength(NativeAdRequest.VideoLength.SHORT).
                            setVideoQuality(NativeAdRequest.VideoQuality.LOW));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (Splace_Activity.adItems.get(0).checkAdNative.equals("startapp"))
            {
                // The StartApp ad card is shown at once with placeholder text, and
                // startAppListener later fills the image and title or writes an error message.
                startAppTopAd = findViewById(R.id.top_ad);
                startAppTopAd.setVisibility(View.VISIBLE);
                startAppImage = findViewById(R.id.imgFreeApp);
                startAppTitle = findViewById(R.id.txtFreeApp);
                if (startAppTitle != null)
                {
                    startAppTitle.setText("Loading Native Ad...");
                }
                // Asks for a single ad with its bitmap downloaded automatically, so onReceiveAd
                // can set the image directly.
                startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(4), startAppListener);
            }
            // Compared without regard to case; a value other than on or off leaves the icon's
            // visibility as the layout defines it.
            if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on"))
            {
                gamezopIcon.setVisibility(View.VISIBLE);

            }
            else if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off"))
            {
                gamezopIcon.setVisibility(View.GONE);
            }
            try
            {
                // The interstitial uses the application context, while its listener receives the
                // activity; exceptions here leave admobInterstitial null or unloaded, which the
                // buttons then treat as no ad.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.getApplicationContext());
                admobInterstitial.setAdUnitId(Splace_Activity.adItems.get(0).admobInterId);
                AdmobInterstitialListener admobInterstitialListener=new AdmobInterstitialListener(this);
                admobInterstitial.setAdListener(admobInterstitialListener);
                loadAdMobInterstitial();
            } catch (Exception ignored)
            {
            }
            // Built outside the try, so an exception from this constructor is not caught; only the
            // listener setup and load are guarded.
            facebookInterstitial = new InterstitialAd(this,
                    Splace_Activity.adItems.get(0).fbInter5);
            try
            {
                FacebookInterstitialListener facebookInterstitialListener=new FacebookInterstitialListener(this);
                facebookInterstitial.setAdListener(facebookInterstitialListener);
                facebookInterstitial.loadAd();
            } catch (Exception ignored)
            {
            }
            // Loads the appnext interstitial as well, so all three interstitials are requested
            // whatever network the buttons are configured to use.
            loadInterstitialAd();
        }
        // The listener is set even when no ad configuration exists; the click builds a custom-tabs
        // intent aimed at the configured game address.
        gamezopIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the link as a Chrome custom tab
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // A null session binder under the custom-tabs session key asks the browser to
                // treat the intent as a custom tab without a bound session.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(AllFormat_MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Fixing the package means the intent resolves only to that browser.
                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(Splace_Activity.adItems.get(0).gamezopUrl));
                AllFormat_MainActivity.this.startActivity(intent, null);
            }
        });
        // Chooses how to open the videos screen from the checkAdAllVideos setting: show a loaded
        // interstitial and defer navigation, open directly when no ad is ready, or open and show
        // StartApp's ad on top.
        videosButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without an ad configuration the videos screen opens directly.
                if(Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0)
                {
                    if (Splace_Activity.adItems.get(0).checkAdAllVideos.equals("admob"))
                    {
                        // For example, after a tap here with the admob interstitial loaded,
                        // pendingTarget is 1 and only the ad is shown; the screen opens only if
                        // something later reads pendingTarget, such as openPendingTarget.
                        pendingTarget = 1;
                        pendingType = 1;
                        pendingAction = 1;
                        if (admobInterstitial != null && admobInterstitial.isLoaded())
                        {
                            admobInterstitial.show();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                            intent.putExtra("key", "videos");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllVideos.equals("fb"))
                    {
                        // Only pendingTarget is set here; pendingType and pendingAction keep
                        // whatever values an earlier admob click left.
                        pendingTarget = 1;
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                        {
                            facebookInterstitial.show();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                            intent.putExtra("key", "videos");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllVideos.equals("appnext"))
                    {
                        pendingTarget = 1;
                        if (appnextInterstitial != null && appnextInterstitial.isAdLoaded())
                        {
                            appnextInterstitial.showAd();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this,
                                    AllFormat_VideoFragment.class);
                            intent.putExtra("key", "videos");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllVideos.equals("startapp"))
                    {
                        // StartApp is not deferred: the videos screen starts first and the ad is
                        // shown after it.
                        Intent intent = new Intent(AllFormat_MainActivity.this,
                                AllFormat_VideoFragment.class);
                        intent.putExtra("key", "videos");
                        startActivity(intent);
                        StartAppAd.showAd(AllFormat_MainActivity.this);
                    }
                    else if(Splace_Activity.adItems.get(0).checkAdAllVideos.equals("off"))
                    {
                        Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                        intent.putExtra("key", "videos");
                        startActivity(intent);
                    }
                }
                else {
                    // A checkAdAllVideos value matching none of the five branches above opens
                    // nothing, whereas an absent configuration always opens the screen.
                    Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                    intent.putExtra("key", "videos");
                    startActivity(intent);
                }

            }

        });

        // Mirrors the videos button for the folders screen using checkAdAllFolders, with target
        // value 2 and the "folder" key.
        foldersButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0)
                {
                    if (Splace_Activity.adItems.get(0).checkAdAllFolders.equals("admob"))
                    {
                        pendingType = 2;
                        pendingTarget = 2;
                        pendingAction = 2;
                        if (admobInterstitial != null && admobInterstitial.isLoaded())
                        {
                            admobInterstitial.show();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this,
                                    AllFormat_FoldersFragmnet.class);
                            intent.putExtra("key", "folder");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllFolders.equals("fb"))
                    {
                        pendingTarget = 2;
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                        {
                            facebookInterstitial.show();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this,
                                    AllFormat_FoldersFragmnet.class);
                            intent.putExtra("key", "folder");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllFolders.equals("appnext"))
                    {
                        pendingTarget = 2;
                        if (appnextInterstitial != null && appnextInterstitial.isAdLoaded())
                        {
                            appnextInterstitial.showAd();
                        } else
                        {
                            Intent intent = new Intent(AllFormat_MainActivity.this,
                                    AllFormat_FoldersFragmnet.class);
                            intent.putExtra("key", "folder");
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdAllFolders.equals("startapp"))
                    {
                        Intent intent = new Intent(AllFormat_MainActivity.this,
                                AllFormat_FoldersFragmnet.class);
                        intent.putExtra("key", "folder");
                        startActivity(intent);
                        StartAppAd.showAd(AllFormat_MainActivity.this);
                    }
                    else if(Splace_Activity.adItems.get(0).checkAdAllFolders.equals("off"))
                    {
                        Intent intent = new Intent(AllFormat_MainActivity.this,
                                AllFormat_FoldersFragmnet.class);
                        intent.putExtra("key", "folder");
                        startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent(AllFormat_MainActivity.this,
                            AllFormat_FoldersFragmnet.class);
                    intent.putExtra("key", "folder");
                    startActivity(intent);
                }
            }
        });

        // Below Android 6 storage permission is granted at install, so the scan starts at once;
        // from 6 on it starts here only when the permission is already held, or else in
        // onRequestPermissionsResult after the user grants request code 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            scanMedia(true);
        }
        else
        {

            // Checks only the write permission; the read permission is not requested separately
            // here.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 1);
            } else
            {
                scanMedia(true);
            }
        }

    }

    /**
     * Creates and loads the appnext interstitial; any exception leaves it unset or unloaded, and
     * the buttons then navigate directly.
     */
    public void loadInterstitialAd()
    {
        try
        {
            appnextInterstitial = new Interstitial(this, Splace_Activity.adItems.get(0).appnextInterId);

            // The close callback opens the screen recorded in pendingTarget and then reloads the
            // ad so the next click can show it again; with any other value it neither navigates
            // nor reloads.
            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed()
            {
                @Override
                public void onAdClosed()
                {
                    if (pendingTarget == 1)
                    {
                        Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                        intent.putExtra("key", "videos");
                        startActivity(intent);
                        appnextInterstitial.loadAd();
                    }
                    if (pendingTarget == 2)
                    {
                        Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_FoldersFragmnet.class);
                        intent.putExtra("key", "folder");
                        startActivity(intent);
                        appnextInterstitial.loadAd();
                    }
                }
            });
            appnextInterstitial.setOnAdErrorCallback(new OnAdError()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void adError(String error)
                {
                }
            });
            // Called last, so both callbacks are in place before any load result can arrive.
            appnextInterstitial.loadAd();
        } catch (Exception e)
        {
        }
    }

    /**
     * The first back press closes an open drawer; only when the drawer is closed does back finish
     * the activity.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        } else
        {
            finish();
        }
    }

    /**
     * Each call starts a new MediaScanTask; an AsyncTask can run only once, so a fresh instance is
     * needed for every scan.
     */
    public final void scanMedia(boolean showBusyLayout)
    {
        try
        {
            new MediaScanTask().execute(showBusyLayout);
        } catch (NullPointerException ignored)
        {

        }
    }

    /**
     * Binds a loaded native ad into the Facebook ad container. Each call inflates another unit and
     * inserts another AdChoicesView into the same container, so it adds content instead of
     * replacing it.
     */
    public final void populateFacebookNativeAd(NativeAd nativeAd)
    {
        // Detaches the ad from any views it was bound to before, so it can be registered again
        // below.
        nativeAd.unregisterView();
        fbAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        fbAdUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, fbAdContainer, false);
        fbAdContainer.addView(fbAdUnitView);
        // Looks up the same id as fbAdContainer, so the AdChoicesView goes into the outer
        // container at index 0, above the inflated unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // The child views below are found through the activity, which finds them inside the unit
        // just added as long as the ids are unique on the screen.
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon); // Icon ad
        TextView nativeAdTitle = findViewById(R.id.native_ad_title); // Title
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media); // MediaView for large ad image
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context); // Social context
        TextView nativeAdBody = findViewById(R.id.native_ad_body); // Description
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label); // Sponsored label
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action); // CTA button
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the whole unit is
        // registered as the ad view for impression tracking.
        nativeAd.registerViewForInteraction(fbAdUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Loads media through MediaStoreScanner on a background thread, groups the files into folders
     * and sorts the media list. It publishes results only through the static lists, with no
     * onPostExecute.
     */
    public class MediaScanTask extends AsyncTask<Boolean, Void, Void> {
        @Override
        public Void doInBackground(Boolean... params)
        {
            // The task's instance holds a reference to the activity for the whole scan.
            MediaStoreScanner mediaStoreScanner = new MediaStoreScanner(AllFormat_MainActivity.this);

            try
            {
                // If loading throws, mediaList keeps its previous contents; the loop below reads
                // the scanner's mediaFiles field rather than this return value.
                mediaList = mediaStoreScanner.loadMediaFiles();
            } catch (Exception ignored)
            {

            }

            List<Folder> folders = new ArrayList<>();
            Folder tmpFolder = null;

            int x = 0;
            // This initial value is never compared, because the first iteration overwrites
            // currentPath before the path comparison can run.
            String currentPath = "klsdf";

            // Group consecutive files by their parent folder
            for (MediaFile mediaFile : mediaStoreScanner.mediaFiles)
            {
                String folderName;
                File file = new File(mediaFile.path);
                String parentFolderPath = file.getParent();
                File folder = new File(parentFolderPath);
                folderName = folder.getName();
                // A new Folder is built for every file; it is added to the list only when it
                // starts a new run, and otherwise only the current run's entry gets another
                // incrementFileCount call and the file's size.
                Folder tmpFolder0 = new Folder();
                tmpFolder0.name = folderName;
                tmpFolder0.path = parentFolderPath;
                tmpFolder0.incrementFileCount();
                tmpFolder0.size+=mediaFile.size;
                // The first file always starts a new entry; x counts the files processed so far.
                if (x == 0)
                {
                    folders.add(tmpFolder0);
                    currentPath = tmpFolder0.path;
                    tmpFolder = tmpFolder0;
                }

                // Compares full folder paths, so same-named folders stay apart.
                if (x != 0 && !currentPath.equals(tmpFolder0.path))
                {
                    folders.add(tmpFolder0);
                    currentPath = tmpFolder0.path;
                    tmpFolder = tmpFolder0;
                } else if (x != 0)
                {
                    // Runs only when the current file shares the last file's folder path. For
                    // example, /a/1.mp4, /a/2.mp4, /b/3.mp4, /a/4.mp4 yield three entries, /a, /b
                    // and /a again, because grouping only merges files that are next to each other
                    // in scan order.
                    tmpFolder.incrementFileCount();
                    tmpFolder.size+=mediaFile.size;
                }
                x++;
            }

            // The new list replaces folderList in one assignment, so readers see either the old
            // list or the complete new one.
            folderList = folders;
            try
            {
                // Lists of two or fewer entries are left in scan order.
                if (mediaList.size() > 2)
                {
                    Collections.sort(mediaList, new MediaComparator(this));
                }
            } catch (NullPointerException ignored)
            {

            }

            return null;
        }
    }
    public ImageView foldersButton;
    public ImageView videosButton;
    /**
     * super runs first; the remaining cleanup still works on the destroyed activity's fields.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A null token removes every pending runnable, so the delayed progress dismissal cannot
        // run after destruction.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) progressDialog.dismiss();
        if (facebookNativeAd != null) facebookNativeAd.destroy();
        if (facebookInterstitial != null) facebookInterstitial.destroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Handles only request code 1, which is the storage request made in onCreate; other codes are
     * ignored.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // An empty result array, which the system may deliver when the request is
                // interrupted, is treated as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    scanMedia(true);
                } else
                {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void freeAppClick1(View v)
    {

    }

    /**
     * Opens this app's store page by package name, first with the market scheme handled by a store
     * app.
     */
    public void openPlayStoreListing()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            // Reached only when no activity handles the market scheme; falls back to the web store
            // page, and this second start is not guarded.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

    }

    /**
     * Opens the screen that pendingTarget names: 1 the videos, 2 the folders, any other value none.
     */
    public void openPendingTarget()
    {
        if (pendingTarget == 1)
        {
            Intent intent = new Intent(this, AllFormat_VideoFragment.class);
            intent.putExtra("key", "videos");
            startActivity(intent);
        }
        if (pendingTarget == 2)
        {
            Intent intent = new Intent(this, AllFormat_FoldersFragmnet.class);
            intent.putExtra("key", "folder");
            startActivity(intent);
        }
    }

    /**
     * Builds a request with a test-device entry and loads it; it must only run after
     * admobInterstitial has been created, since it dereferences the field directly.
     */
    public final void loadAdMobInterstitial()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Caches the appnext native ad's child views in fields and fills nativeAdClickViews with the
     * install button and media view, replacing any earlier list.
     */
    public final void bindAppnextNativeViews()
    {
        NativeAdView appnextAdView = findViewById(R.id.na_view);
        nativeAdIcon = findViewById(R.id.na_icon);
        nativeAdTitle = findViewById(R.id.na_title);
        nativeAdMedia = findViewById(R.id.na_media);
        nativeAdInstallButton = findViewById(R.id.install);
        nativeAdRating = findViewById(R.id.rating);
        nativeAdDescription = findViewById(R.id.description);
        nativeAdClickViews = new ArrayList<>();
        nativeAdClickViews.add(nativeAdInstallButton);
        nativeAdClickViews.add(nativeAdMedia);
    }

    /**
     * Called by StartApp once the native ad request made in onCreate finishes. The views are null
     * unless the startapp branch ran, in which case a successful load leaves the UI untouched.
     */
    public AdEventListener startAppListener = new AdEventListener()
    {
        @Override
        public void onReceiveAd(Ad ad)
        {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Takes only the first ad, which matches the single ad requested with setAdsNumber(1).
            if (ads.size() > 0)
            {
                currentNativeAdDetails = ads.get(0);
            }
            if (currentNativeAdDetails != null)
            {
                if (startAppImage != null && startAppTitle != null)
                {
                    startAppImage.setEnabled(true);
                    startAppTitle.setEnabled(true);
                    startAppImage.setImageBitmap(currentNativeAdDetails.getImageBitmap());
                    startAppTitle.setText(currentNativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad)
        {
            // Only the text changes on failure; the card set visible in onCreate stays visible.
            if (startAppTitle != null) startAppTitle.setText("Error while loading Native Ad");
        }
    };

    /**
     * Handles the three drawer entries: gallery opens videos, slideshow opens folders, send opens
     * the store page; any other id only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.nav_gallery)
        {
            Intent intent = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);

            intent.putExtra("key", "videos");
            startActivity(intent);

        } else if (id == R.id.nav_slideshow)
        {
            Intent intent = new Intent(AllFormat_MainActivity.this,
                    AllFormat_FoldersFragmnet.class);
            intent.putExtra("key", "folder");
            startActivity(intent);
        } else if (id == R.id.nav_send)
        {
            openPlayStoreListing();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }
}
