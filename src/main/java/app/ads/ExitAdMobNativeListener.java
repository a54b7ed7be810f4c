/*
 * Shows an AdMob native ad on the exit screen once it loads. The card that holds the ad is made
 * visible, then the template view gets a style object and the ad.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitAdMobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdViewExitActivity activity;

    public ExitAdMobNativeListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Only this callback makes the card visible, so if the ad never loads the card's earlier
        // visibility stays unchanged.
        activity.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        TemplateView admobmediumnative = activity.findViewById(R.id.admobmediumnative);
        admobmediumnative.setStyles(styles);
        admobmediumnative.setNativeAd(nativeAd);
    }
}
