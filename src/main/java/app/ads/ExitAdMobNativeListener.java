package app.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.AdViewExitActivity;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Shows a loaded native ad in the exit screen's template view.
 */
public class ExitAdMobNativeListener implements e.d.b.c.a.z.l.a {

    public final AdViewExitActivity activity;

    public ExitAdMobNativeListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.d.b.c.a.z.l nativeAd) {
        // The card is made visible first, and the template gets a newly built styles object before
        // the ad itself.
        activity.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
        e.d.b.a.a.a styles = new e.d.b.a.a.a();
        TemplateView admobmediumnative = activity.findViewById(R.id.admobmediumnative);
        admobmediumnative.setStyles(styles);
        admobmediumnative.setNativeAd(nativeAd);
    }
}
