/*
 * Carries one video's media store columns and formats its duration and resolution for display.
 */
package media.app.video.player.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One video from the media store; sent whole to the player, so it is Serializable.
 */
public class MediaFile implements Serializable {
    public String title;
    public String path;
    public long size;
    // Duration in milliseconds
    public long length;
    public String resolution;
    public long dateAdded;

    // m:ss, or h:mm:ss from one hour up
    public String getDurationText() {
        // Integer division drops partial seconds. 3,725,400 ms gives 3725 s, shown as 1:02:05,
        // while 59,999 ms gives 59 s, shown as 0:59.
        long s = length / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    public String getResolutionText() {
        // A missing resolution becomes empty text, so callers never receive null.
        return resolution == null ? "" : resolution;
    }
}
