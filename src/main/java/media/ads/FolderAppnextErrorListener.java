/*
 * Ignores Appnext ad errors for the folder screen; while no ad is loaded, taps navigate straight
 * away.
 */
package media.ads;

import android.annotation.SuppressLint;

import com.appnext.core.callbacks.OnAdError;

public class FolderAppnextErrorListener implements OnAdError {
    public FolderAppnextErrorListener(FolderAdapter folderAdapter) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void adError(String str) {
    }
}
