/*
 * Ignores Appnext ad errors for the video list; the interstitial simply stays unloaded.
 */
package media.ads;

import android.annotation.SuppressLint;

import com.appnext.core.callbacks.OnAdError;

public class VideoAppnextErrorListener implements OnAdError {
    public VideoAppnextErrorListener(VideoAdapter videoAdapter) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void adError(String str) {
    }
}
