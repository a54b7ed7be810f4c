/*
 * Reads the first entry of the splash screen's static config list and uses its checkAdNative and
 * checkAdAdviewExit strings to start at most one native ad load and one interstitial load, each
 * from the matching network. The listener objects built here receive this activity, which gives
 * them inflateNativeAd, refreshAdMob, the interstitial fields and the appnext view fields. The
 * exit button shows an interstitial only if its load has already finished. Otherwise it opens
 * ThankyouActivity at once, so a missing config, an unknown network name or a slow load never
 * blocks leaving.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import all.hdvideo.maxhd.videoplayer.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;
import app.ads.ExitAdMobListener;
import app.ads.ExitAdMobNativeListener;
import app.ads.ExitAppnextNativeListener;
import app.ads.ExitFbInterstitialListener;
import app.ads.ExitFbNativeListener;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit screen: a native ad per checkAdNative; the exit button shows the interstitial picked by
 * checkAdAdviewExit, or goes straight to ThankyouActivity.
 */
public class AdViewExitActivity extends AppCompatActivity {

    /**
     * Stays null unless checkAdAdviewExit is "admob", which is why the exit button tests for null
     * before calling isLoaded.
     */
    public InterstitialAd mAdMobInterstitial;
    /**
     * Stays null unless checkAdAdviewExit is "fb".
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Set only when checkAdNative is "fb".
     */
    public NativeAd fbNativeAd;
    /**
     * The appnext view fields are set only on the "appnext" branch of onCreate and are null on
     * every other path.
     */
    public LinearLayout appnextContainer;
    public ImageView appnextIcon;
    public TextView appnextTitle, appnextRating, appnextDescription;
    public MediaView appnextMedia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adview_exit);

        // Without a config entry no ad is requested at all, and both interstitial fields stay
        // null, so the exit button goes straight on.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            // Only the first entry is read; any further entries are ignored.
            AdConfig config = Splace_Activity.adItems.get(0);
            // checkAdNative must be non-null here, since equals is called on it. A value matching
            // no branch simply loads no native ad.
            if (config.checkAdNative.equals("admob")) {
                // Any exception while building or starting the AdMob load is swallowed, which
                // leaves the native slot empty.
                try {
                    AdLoader adLoader = new AdLoader.Builder(this, config.admobNativeId)
                            .forUnifiedNativeAd(new ExitAdMobNativeListener(this))
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                }
            } else if (config.checkAdNative.equals("fb")) {
                fbNativeAd = new NativeAd(this, config.fbNative2);
                fbNativeAd.setAdListener(new ExitFbNativeListener(this));
                fbNativeAd.loadAd();
            } else if (config.checkAdNative.equals("appnext")) {
                // The unit is attached first, so the activity's findViewById finds its views.
                appnextContainer = findViewById(R.id.appnext_nativ_container);
                // The same NativeAdView that wraps the inflated unit is later handed to the
                // Appnext listener.
                NativeAdView appnextAdView = new NativeAdView(this);
                // The unit is inflated with attachToRoot false, so it takes the container's layout
                // params but is added to the NativeAdView, not to the container.
                appnextAdView.addView(LayoutInflater.from(this).inflate(R.layout.appnext_nativ_ad_unit, appnextContainer, false));
                appnextContainer.addView(appnextAdView);
                appnextIcon = findViewById(R.id.na_icon);
                appnextTitle = findViewById(R.id.na_title);
                appnextMedia = findViewById(R.id.na_media);
                appnextRating = findViewById(R.id.rating);
                appnextDescription = findViewById(R.id.description);
                com.appnext.nativeads.NativeAd appnextNativeAd = new com.appnext.nativeads.NativeAd(this, config.appnextNativeId);
                appnextNativeAd.setAdListener(new ExitAppnextNativeListener(this, appnextAdView));
                appnextNativeAd.loadAd(new NativeAdRequest());
            }

            // The interstitial choice is independent of the native one, so one config can mix
            // networks, for example native "fb" with interstitial "admob". No branch handles
            // "appnext", so with that value the exit button always goes straight to
            // ThankyouActivity.
            if (config.checkAdAdviewExit.equals("admob")) {
                try {
                    mAdMobInterstitial = new InterstitialAd(this);
                    mAdMobInterstitial.setAdUnitId(config.admobInterId);
                    mAdMobInterstitial.setAdListener(new ExitAdMobListener(this));
                    // The unit id and listener are set before refreshAdMob sends the first
                    // request, so the listener sees that request's result.
                    refreshAdMob(this);
                } catch (Exception e) {
                }
            } else if (config.checkAdAdviewExit.equals("fb")) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, config.fbInter4);
                fbInterstitialAd.setAdListener(new ExitFbInterstitialListener(this));
                fbInterstitialAd.loadAd();
            }
        }

        // The checks run in order, AdMob first. Because the branches above are exclusive, at most
        // one interstitial field is ever non-null.
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mAdMobInterstitial != null && mAdMobInterstitial.isLoaded()) {
                    mAdMobInterstitial.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else {
                    // Nothing here finishes this activity, so it stays on the back stack behind
                    // ThankyouActivity.
                    startActivity(new Intent(AdViewExitActivity.this, ThankyouActivity.class));
                }
            }
        });
    }

    /**
     * Sends a fresh request into the existing AdMob interstitial, so mAdMobInterstitial must
     * already be non-null when this is called.
     */
    public static void refreshAdMob(AdViewExitActivity activity) {
        activity.mAdMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as AllFormat_MainActivity.populateFacebookNativeAd, in this screen's container.
     */
    public void inflateNativeAd(NativeAd nativeAd) {
        // unregisterView detaches the ad from any views it was bound to earlier, before it is
        // bound to the new unit.
        nativeAd.unregisterView();
        LinearLayout fbAdContainer = findViewById(R.id.native_ad_container);
        fbAdContainer.setVisibility(View.VISIBLE);
        // Inflated with attachToRoot false and then added explicitly, so the reference kept is the
        // unit itself, not the container.
        LinearLayout fbAdUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_ad_unit, fbAdContainer, false);
        fbAdContainer.addView(fbAdUnitView);
        // Index 0 places the AdChoices view before the ad unit inside the container.
        fbAdContainer.addView(new AdChoicesView(this, nativeAd, true), 0);
        // These lookups search the whole activity window, so they find the views inside the unit
        // that was just added.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered for taps. The media and icon
        // views are passed separately as their own arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(fbAdUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
