/*
 * The Uri argument is ignored throughout, so every URI reaches the same table. query passes the
 * projection, selection, arguments and sort order straight to SQLite. The column names equal the
 * MediaStore constants, which lets MediaStoreScanner's projection, LIKE filter, path ordering and
 * delete run against it unchanged.
 */
package all.hdvideo.maxhd.videoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

// Test-only media store: one in-memory table of video rows.
public class FakeMediaProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override public boolean onCreate() {
        // A null path gives a database held only in memory, which is lost with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE v (title TEXT, _data TEXT, _size INTEGER, duration INTEGER, resolution TEXT, date_added INTEGER)");
        return true;
    }

    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        return db.query("v", p, s, a, null, null, o);
    }

    @Override public Uri insert(Uri u, ContentValues v) {
        db.insert("v", null, v);
        // Returns the URI it was given, not a URI for the new row.
        return u;
    }

    @Override public int delete(Uri u, String s, String[] a) {
        return db.delete("v", s, a);
    }

    @Override public int update(Uri u, ContentValues v, String s, String[] a) {
        // update changes nothing and always reports zero rows.
        return 0;
    }

    @Override public String getType(Uri u) {
        // No MIME type is reported for any URI.
        return null;
    }
}
