/*
 * Compares by title alone, so titles that differ only in case count as equal. Both titles must be
 * non-null. The constructor's task argument is not stored.
 */
package app.video.player.core;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import media.app.video.player.model.MediaFile;

import java.util.Comparator;

/**
 * Orders videos by title, ignoring case.
 */
public class MediaComparator implements Comparator<MediaFile> {

    public MediaComparator(AllFormat_MainActivity.MediaScanTask task) {
    }

    @Override
    public int compare(MediaFile a, MediaFile b) {
        return a.title.compareToIgnoreCase(b.title);
    }
}
