/*
 * Every read goes through query, which asks the external video table for six columns sorted by
 * file path and builds one MediaFile per row. loadMediaFiles stores its result in mediaFiles as
 * well as returning it. getFolderVideos narrows the query to one folder, and deleteVideo removes
 * both the file and its row.
 */
package media.app.video.player.data;

import media.app.video.player.model.MediaFile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads videos from the media store and deletes them.
 */
public class MediaStoreScanner {
    public final Context context;
    /**
     * Empty until loadMediaFiles runs, after which each call replaces it with a new list.
     */
    public ArrayList<MediaFile> mediaFiles = new ArrayList<>();

    public MediaStoreScanner(Context context) {
        this.context = context;
    }

    // All videos, ordered by path so that one folder's files come one after another.
    public ArrayList<MediaFile> loadMediaFiles() {
        mediaFiles = query(null, null);
        return mediaFiles;
    }

    // The videos directly in folderPath, not those in its subfolders.
    public ArrayList<MediaFile> getFolderVideos(String folderPath) {
        ArrayList<MediaFile> videos = new ArrayList<>();
        // LIKE with folderPath + "/%" matches every file under the folder, subfolders included, so
        // the exact parent check drops deeper files. For /sd/Movies, /sd/Movies/a.mp4 is kept and
        // /sd/Movies/old/b.mp4 is dropped, because its parent is /sd/Movies/old. A % or _ inside
        // folderPath also acts as a LIKE wildcard, and the same parent check removes those extra
        // matches.
        for (MediaFile mediaFile : query(MediaStore.Video.Media.DATA + " LIKE ?", new String[]{folderPath + "/%"})) {
            if (folderPath.equals(new File(mediaFile.path).getParent())) {
                videos.add(mediaFile);
            }
        }
        return videos;
    }

    // Deletes the file at uri (a file: uri) and its media store row.
    public void deleteVideo(Uri uri) {
        // The boolean from File.delete is ignored, so the media store row is removed whether or
        // not the file itself was deleted.
        new File(uri.getPath()).delete();
        // The row is matched on exactly the path the file was deleted from.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + " = ?", new String[]{uri.getPath()});
    }

    private ArrayList<MediaFile> query(String selection, String[] selectionArgs) {
        ArrayList<MediaFile> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_ADDED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Video.Media.DATA);
        // A null cursor yields an empty list rather than an exception.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            MediaFile mediaFile = new MediaFile();
            // getColumnIndexOrThrow throws if a projected column is missing from the cursor.
            mediaFile.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            mediaFile.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            mediaFile.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            mediaFile.length = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            mediaFile.resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
            mediaFile.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
            list.add(mediaFile);
        }
        cursor.close();
        return list;
    }
}
