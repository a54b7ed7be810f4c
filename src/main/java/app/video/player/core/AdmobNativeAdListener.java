/*
 * Receives a loaded AdMob native ad and shows it in the main screen's medium template view.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.R;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in the main screen's template view.
 */
public class AdmobNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AllFormat_MainActivity activity;

    public AdmobNativeAdListener(AllFormat_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The card becomes visible only when an ad arrives, so a failed load leaves it as the
        // layout defined it.
        activity.admobNativeCard.setVisibility(View.VISIBLE);
        // An empty NativeTemplateStyle applies no overrides, so the template keeps its own look.
        NativeTemplateStyle styles = new NativeTemplateStyle();
        TemplateView admobmediumnative = activity.findViewById(R.id.admobmediumnative);
        admobmediumnative.setStyles(styles);
        admobmediumnative.setNativeAd(nativeAd);
    }
}
