/*
 * Shows a screen listing videos in a vertical RecyclerView, with at most one native or banner ad
 * above the list. The videos come either from one folder, via the media store scanner, or from the
 * shared list held by the main activity. The ad network is chosen by the checkAdBanner string of
 * the first entry in Splace_Activity.adItems. The matching load method starts an asynchronous
 * request whose callback fills in and reveals the ad view. While ads are configured, a spinner
 * blocks the screen until a handler posts its dismissal, and onDestroy clears both the handler and
 * the spinner.
 */
package all.hdvideo.maxhd.videoplayer.fragments;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.Utils.MyRecyclerView;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.ads.VideoAdapter;
import media.app.video.player.model.MediaFile;
import media.app.video.player.data.MediaStoreScanner;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's item touch listener and also implements ActionMode.Callback, but
 * every callback either does nothing or returns false, so neither adds behaviour.
 */
public class AllFormat_VideoFragment extends AppCompatActivity implements RecyclerView.OnItemTouchListener, ActionMode.Callback {
    public VideoAdapter videoAdapter;
    public MyRecyclerView videoList;
    /**
     * In the "all videos" case this is set to the same list object as
     * AllFormat_MainActivity.mediaList, so the adapter shares that list rather than holding its
     * own.
     */
    public List<MediaFile> videos = new ArrayList<>();
    public MediaStoreScanner videoLoader;
    //Native ad banner
    public CardView topAdCard, admobCard;

    // The StartApp ad instance is created but not kept.
    {
        new StartAppAd(this);
    }

    /**
     * Built when the activity is constructed, before onCreate, but loaded only in the "startapp"
     * branch; startAppListener later reads its ads through getNativeAds.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    public NativeBannerAd fbNativeBannerAd;
    public NativeAdLayout fbAdContainer;
    public LinearLayout nativeBannerView;
    /**
     * Stays null until startAppListener receives a non-empty list, and then holds the first ad
     * from it.
     */
    public NativeAdDetails nativeAdDetails = null;
    public ImageView freeAppImage = null;
    public TextView freeAppText = null;
    public BannerView appnextBanner;
    public KProgressHUD hud;
    /**
     * Constructed along with the activity on the main thread, so the runnables it posts run on the
     * UI thread and can touch views directly.
     */
    public Handler handler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including the delayed spinner dismissal, so
        // that runnable cannot fire on a destroyed screen; the spinner is then dismissed here
        // directly.
        handler.removeCallbacksAndMessages(null);
        if (hud != null) hud.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_video_fragment);

        videoLoader = new MediaStoreScanner(this);
        admobCard = findViewById(R.id.card_admobsmallnative);

        Bundle extras = getIntent().getExtras();
        // Only the exact value "folder" loads that folder's videos and takes the title from
        // "folder_name"; any other key falls through to the shared list titled "All Videos".
        if (extras.getString("key").equals("folder")) {
            videos = videoLoader.getFolderVideos(extras.getString("folder_path"));
            setTitle(extras.getString("folder_name"));
        } else {
            videos = AllFormat_MainActivity.mediaList;
            setTitle("All Videos");
        }
        // Ad setup runs only when at least one ad entry exists; entry 0 supplies both the network
        // choice and every ad unit id used below.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            hud = new KProgressHUD(this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Please wait");
            hud.setMaxProgress(100);
            hud.show();
            hud.setProgress(90);
            if (hud.isShowing())
                hud.setCancellable(false);
            // The spinner is dismissed after 4.5 s whether or not an ad has arrived, or when the
            // screen is destroyed first. The delay is not tied to any ad callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();
                }
            }, 4500);

            // The string must exactly equal "admob", "fb", "appnext" or "startapp". With any other
            // value no ad loads, but the spinner still shows and is dismissed after the delay.
            if (Splace_Activity.adItems.get(0).checkAdBanner.equals("admob")) {
                loadAdmobNative();
            } else if (Splace_Activity.adItems.get(0).checkAdBanner.equals("fb")) {
                loadFbNativeBanner();
            }else if (Splace_Activity.adItems.get(0).checkAdBanner.equals("appnext")) {
                loadAppnextBanner();
            } else if (Splace_Activity.adItems.get(0).checkAdBanner.equals("startapp")) {
                // The card is made visible at once with placeholder text, and startAppListener
                // later replaces that text with the ad content or an error message.
                topAdCard = findViewById(R.id.top_ad);
                topAdCard.setVisibility(View.VISIBLE);

                freeAppImage = findViewById(R.id.imgFreeApp);
                freeAppText = findViewById(R.id.txtFreeApp);
                if (null != freeAppText) {
                    freeAppText.setText("Loading Native Ad...");
                }
                // Asking for a single ad matches the listener, which reads only index 0. Automatic
                // bitmap download lets the listener set the image straight from the ad details.
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2), startAppListener);
            }
        }
        // The adapter is created only after the branch above has chosen which list it shows.
        videoAdapter = new VideoAdapter(this, videos);
        videoList = findViewById(R.id.rv_videos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        videoList.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes will not change the RecyclerView's own size, so it can
        // skip re-measuring itself when items change.
        videoList.setHasFixedSize(true);
        videoList.setAdapter(videoAdapter);
        videoList.setNestedScrollingEnabled(true);
        // The registered listener's intercept always returns false, so touches still go to the
        // list and its items unchanged.
        videoList.addOnItemTouchListener(this);
    }

    /**
     * Initializes the mobile ads SDK with the app id from entry 0, then requests one unified
     * native ad for the configured unit. Any exception thrown during setup is swallowed, which
     * leaves the card as the layout defined it.
     */
    public void loadAdmobNative() {
        try {
            MobileAds.initialize(this, Splace_Activity.adItems.get(0).admobAppId);
            String adUnitId = Splace_Activity.adItems.get(0).admobNativeId;
            // Native ad loader set up step by step
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // admobCard was looked up in onCreate before this loader was started, so it is
                    // already set when the asynchronous callback runs.
                    admobCard.setVisibility(View.VISIBLE);
                    NativeTemplateStyle styles = new NativeTemplateStyle();
                    TemplateView template = findViewById(R.id.admobsmallnative);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            };
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(nativeAdLoadedListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    //FBnativebanner ad:
    public void loadFbNativeBanner() {
        // Creates the native banner for placement fbNativeBanner1 and attaches a listener before
        // loading, so the load result reaches onAdLoaded; of the callbacks, only onAdLoaded acts.
        fbNativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbNativeBanner1);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores a callback for any ad object other than the one currently stored, for
                // example an earlier request whose field has since been replaced.
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showFbBannerAd(fbNativeBannerAd);

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
            }
        };
        fbNativeBannerAd.setAdListener(nativeAdListener);

        // load the ad
        fbNativeBannerAd.loadAd();
    }

    public final void showFbBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches any view this ad was registered with before, so the registration at the end of
        // this method is the only one in place.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        fbAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, fbAdContainer, false);
        fbAdContainer.addView(nativeBannerView);
        fbAdContainer.setVisibility(View.VISIBLE);

        // Create native UI using the ad metadata.
        RelativeLayout choicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The choices view is built against the outer container and then placed into the inflated
        // layout's choices slot, after that slot's old children are removed.
        AdOptionsView adChoicesView = new AdOptionsView(getApplicationContext(), nativeBannerAd, fbAdContainer);
        choicesContainer.removeAllViews();
        choicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
    }

    /**
     * On success it takes the first native ad and shows its bitmap and title, provided both views
     * were found; on failure it puts an error message in the text view.
     */
    public AdEventListener startAppListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            // When the list is empty, nativeAdDetails keeps its previous value, which is null on a
            // first load, so the "Loading Native Ad..." text stays in place.
            if (nativeAdsList.size() > 0) {
                nativeAdDetails = nativeAdsList.get(0);
            }
            if (null != nativeAdDetails) {
                if (null != freeAppImage && null != freeAppText) {
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppText.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (null != freeAppText) {
                freeAppText.setText("Error while loading Native Ad");
            }
        }
    };


    public void freeAppClick(View v) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    /**
     * Sets the placement id from entry 0, requests an ad, then sets a large banner size and makes
     * the view visible. A load error reported through the listener shows a short "No ads" toast,
     * and exceptions thrown during setup are printed rather than rethrown.
     */
    public void loadAppnextBanner() {
        try {
            appnextBanner = findViewById(R.id.banner);
            appnextBanner.setPlacementId(Splace_Activity.adItems.get(0).appnextBannerId);
            appnextBanner.loadAd(new BannerAdRequest());

            appnextBanner.setBannerSize(BannerSize.LARGE_BANNER);
            appnextBanner.setVisibility(View.VISIBLE);
            appnextBanner.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
