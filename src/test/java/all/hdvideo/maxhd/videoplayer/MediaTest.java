/*
 * Robolectric tests for the media side of the app: scanning the device's videos, routing from the
 * main screen, the folder list, the video list with its popup menu, and the player. setUp
 * registers FakeMediaProvider under the "media" authority that MediaStore URIs use. It fills the
 * provider with five videos whose _data points at real empty files in a temporary folder, so scans
 * return known titles and sizes and deletes can be checked on disk. AsyncTask work runs inline,
 * and each launch idles the main looper, so a screen has finished loading when launch returns. The
 * other helpers read the next started intent, find rows and drive popup menus. The h1000dp
 * qualifier gives a 1000dp-tall screen, which leaves room for every row that getChildAt reads.
 */
package all.hdvideo.maxhd.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_FoldersFragmnet;
import all.hdvideo.maxhd.videoplayer.fragments.AllFormat_VideoFragment;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import media.app.video.player.model.Folder;
import media.app.video.player.model.MediaFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

// Jobs 6-9: scan, main screen routing, folder list, video list, player.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MediaTest {
    /**
     * A fresh root for each test, removed after it, so files deleted in one test are back in the
     * next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final String[] PERM = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The titles in case-insensitive order: a plain case-sensitive sort would put "Bravo" and
     * "Charlie" ahead of "alpha".
     */
    static final List<String> SORTED = Arrays.asList("alpha", "Bravo", "Charlie", "delta", "echo");

    /**
     * mediaList and folderList are static, so they are reset here; otherwise results from an
     * earlier test would stay visible.
     */
    @Before public void setUp() throws Exception {
        Splace_Activity.adItems.clear();
        AllFormat_MainActivity.mediaList = new ArrayList<>();
        AllFormat_MainActivity.folderList = new ArrayList<>();
        // AsyncTask background work runs on the calling thread, so the scan completes during setup
        // and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // 65_000 ms shows as 1:05 and 3_725_000 ms (1 h 2 min 5 s) as 1:02:05. Alpha holds two
        // videos directly and a third in its zsub folder, and Beta holds two.
        video("Alpha/b.mp4", "delta", 65_000);
        video("Alpha/c.mp4", "Bravo", 3_725_000);
        video("Alpha/zsub/d.mp4", "echo", 1000);
        video("Beta/a.mp4", "alpha", 1000);
        video("Beta/e.mp4", "Charlie", 1000);
    }

    /**
     * The file is really created, so deletion can be checked on disk; _size 10 makes each folder's
     * size ten times its count, and date_added is the raw value the details dialog shows.
     */
    void video(String rel, String title, long ms) throws Exception {
        File f = file(rel);
        f.getParentFile().mkdirs();
        f.createNewFile();
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("_data", f.getPath());
        v.put("_size", 10);
        v.put("duration", ms);
        v.put("resolution", "1280x720");
        v.put("date_added", 1600000000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    File file(String rel) {
        return new File(tmp.getRoot(), rel);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null intent gives the activity a default one; setup() runs create through resume, then
     * idling runs whatever those steps posted.
     */
    static <T extends Activity> T launch(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /**
     * The write permission is granted first, so the main screen scans at once instead of asking.
     */
    static AllFormat_MainActivity main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        return launch(AllFormat_MainActivity.class, null);
    }

    /**
     * key is compared with the "key" extra, so passing null asserts that the intent has no such
     * extra.
     */
    static Intent next(Activity a, Class<?> c, String key) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(key, i.getStringExtra("key"));
        return i;
    }

    /**
     * For the video list it returns the row's video_item_layout child, the view the tests click
     * and long-press; other lists return the row itself.
     */
    static View row(Activity a, int list, int i) {
        View r = ((RecyclerView) a.findViewById(list)).getChildAt(i);
        return list == R.id.rv_videos ? r.findViewById(R.id.video_item_layout) : r;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> titles(Activity a) {
        List<String> t = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.rv_videos);
        for (int i = 0; i < rv.getChildCount(); i++) t.add(text(rv.getChildAt(i), R.id.tv_title));
        return t;
    }

    // Long-presses a video row and picks item n of its popup menu.
    static void menu(View row, int n) {
        row.performLongClick();
        idle();
        // The popup opens in its own window, so the newest root view is searched for the menu's
        // ListView, and item n is clicked at position n.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] roots = g.getViewRootNames();
        list(g.getRootView(roots[roots.length - 1])).performItemClick(null, n, n);
        idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test public void mainScansAndRoutes() {
        AllFormat_MainActivity a = main();
        List<String> t = new ArrayList<>();
        for (MediaFile m : AllFormat_MainActivity.mediaList) t.add(m.title);
        assertEquals(SORTED, t);
        String f = "";
        // Builds "name count:size " for each folder; for example, Alpha holds b.mp4 and c.mp4 at
        // size 10 each, so it gives "Alpha2:20".
        for (Folder x : AllFormat_MainActivity.folderList) f += x.name + x.videoCount + ":" + x.size + " ";
        assertEquals("Alpha2:20 zsub1:10 Beta2:20 ", f);
        a.findViewById(R.id.btn_videos).performClick();
        next(a, AllFormat_VideoFragment.class, "videos");
        a.findViewById(R.id.btn_folders).performClick();
        next(a, AllFormat_FoldersFragmnet.class, "folder");
        // The drawer items route like the buttons, and nav_send opens the store page of this very
        // app.
        Menu m = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        m.performIdentifierAction(R.id.nav_gallery, 0);
        next(a, AllFormat_VideoFragment.class, "videos");
        m.performIdentifierAction(R.id.nav_slideshow, 0);
        next(a, AllFormat_FoldersFragmnet.class, "folder");
        m.performIdentifierAction(R.id.nav_send, 0);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // adItems is empty here, so with no config the games button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.gamezop).getVisibility());
    }

    @Test public void refusedPermissionToastsAndSkipsScan() {
        // Nothing is granted, so the screen asks with request code 1 and does not scan.
        AllFormat_MainActivity a = launch(AllFormat_MainActivity.class, null);
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED, which brings the toast and leaves both lists empty; 0 below is
        // PERMISSION_GRANTED, which runs the scan right away.
        a.onRequestPermissionsResult(1, PERM, new int[]{-1});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertTrue(AllFormat_MainActivity.mediaList.isEmpty() && AllFormat_MainActivity.folderList.isEmpty());
        a.onRequestPermissionsResult(1, PERM, new int[]{0});
        assertEquals(5, AllFormat_MainActivity.mediaList.size());
    }

    // Each network's ad is off or not loaded: every button and row goes straight on.
    @Test public void routingWithConfig() {
        for (String n : new String[]{"off", "fb", "admob"}) {
            // A new config each pass turns native and banner ads off and the games button on, and
            // gives every placement the network under test.
            AdConfig c = new AdConfig();
            c.checkAdNative = c.checkAdBanner = "off";
            c.checkGamezopBtn = "on";
            c.gamezopUrl = "https://games.example/";
            c.admobInterId = c.fbInter5 = c.fbInter6 = c.fbInter7 = c.appnextInterId = "id";
            c.checkAdAllVideos = c.checkAdAllFolders = c.checkAdFolderAdapter = c.checkAdVideoAdapter = n;
            Splace_Activity.adItems.clear();
            Splace_Activity.adItems.add(c);
            AllFormat_MainActivity a = main();
            a.findViewById(R.id.btn_videos).performClick();
            next(a, AllFormat_VideoFragment.class, "videos");
            a.findViewById(R.id.btn_folders).performClick();
            next(a, AllFormat_FoldersFragmnet.class, "folder");
            View g = a.findViewById(R.id.gamezop);
            assertEquals(View.VISIBLE, g.getVisibility());
            g.performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            // The games link is opened in Chrome's package with the configured URL.
            assertEquals("com.android.chrome", i.getPackage());
            assertEquals(c.gamezopUrl, i.getDataString());
            // Folder row 0 must lead to the video screen in "folder" mode, and video row 0 must
            // open the player.
            Activity f = launch(AllFormat_FoldersFragmnet.class, null);
            row(f, R.id.rv_folders, 0).performClick();
            next(f, AllFormat_VideoFragment.class, "folder");
            Activity v = launch(AllFormat_VideoFragment.class, new Intent().putExtra("key", "videos"));
            row(v, R.id.rv_videos, 0).performClick();
            next(v, AllFormat_VideoPlayerActivity.class, null);
        }
    }

    // The config arrives after the screens opened, so no interstitial was made.
    @Test public void configArrivingLateStillRoutes() {
        for (String n : new String[]{"admob", "appnext"}) {
            Splace_Activity.adItems.clear();
            AllFormat_MainActivity a = main();
            Activity f = launch(AllFormat_FoldersFragmnet.class, null);
            Activity v = launch(AllFormat_VideoFragment.class, new Intent().putExtra("key", "videos"));
            AdConfig c = new AdConfig();
            c.checkAdAllVideos = c.checkAdAllFolders = c.checkAdFolderAdapter = c.checkAdVideoAdapter = n;
            // Added only after all three screens were created, so their onCreate saw an empty
            // list.
            Splace_Activity.adItems.add(c);
            a.findViewById(R.id.btn_videos).performClick();
            next(a, AllFormat_VideoFragment.class, "videos");
            a.findViewById(R.id.btn_folders).performClick();
            next(a, AllFormat_FoldersFragmnet.class, "folder");
            row(f, R.id.rv_folders, 0).performClick();
            next(f, AllFormat_VideoFragment.class, "folder");
            row(v, R.id.rv_videos, 0).performClick();
            next(v, AllFormat_VideoPlayerActivity.class, null);
        }
    }

    // Left before its 4.5 s are up, a screen takes its spinner with it.
    @Test public void spinnerClosesWithItsScreen() {
        AdConfig c = new AdConfig();
        // Every ad that could show is turned off, but each screen still shows its loading dialog
        // on setup.
        c.checkAdNative = c.checkAdBanner = c.checkGamezopBtn = c.checkAdVideoAdapter = "off";
        Splace_Activity.adItems.add(c);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        for (ActivityController<?> s : Arrays.asList(Robolectric.buildActivity(AllFormat_MainActivity.class),
                Robolectric.buildActivity(AllFormat_VideoFragment.class, new Intent().putExtra("key", "videos")))) {
            s.setup();
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            s.pause().stop().destroy();
            assertFalse(hud.isShowing());
        }
    }

    @Test public void folderListOpensOneFolder() {
        main();
        Activity f = launch(AllFormat_FoldersFragmnet.class, null);
        // Three folders: zsub is listed on its own, not merged into Alpha.
        assertEquals(3, ((RecyclerView) f.findViewById(R.id.rv_folders)).getChildCount());
        View r = row(f, R.id.rv_folders, 0);
        assertEquals("Alpha", text(r, R.id.tv_folder_name));
        assertEquals("Total videos: 2", text(r, R.id.tv_total_videos));
        r.performClick();
        Intent i = next(f, AllFormat_VideoFragment.class, "folder");
        // folder_path is the absolute path of Alpha under the temporary root.
        assertEquals(file("Alpha").getPath(), i.getStringExtra("folder_path"));
        assertEquals("Alpha", i.getStringExtra("folder_name"));
        Activity v = launch(AllFormat_VideoFragment.class, i);
        assertEquals("Alpha", v.getTitle().toString());
        // Only Alpha's own files, b.mp4 and c.mp4; zsub/d.mp4 is left out.
        assertEquals(Arrays.asList("delta", "Bravo"), titles(v));
    }

    @Test public void videoListPlaysDeletesAndShowsDetails() {
        main();
        Activity v = launch(AllFormat_VideoFragment.class, new Intent().putExtra("key", "videos"));
        assertEquals(SORTED, titles(v));
        // Row 1 is "Bravo" at 3_725_000 ms and row 3 is "delta" at 65_000 ms.
        assertEquals("1:02:05", text(row(v, R.id.rv_videos, 1), R.id.tv_duration));
        assertEquals("1:05", text(row(v, R.id.rv_videos, 3), R.id.tv_duration));
        assertEquals("1280x720", text(row(v, R.id.rv_videos, 3), R.id.tv_resolution));
        // Row 2 ("Charlie") opens the player with its index and the whole list of five.
        row(v, R.id.rv_videos, 2).performClick();
        Intent i = next(v, AllFormat_VideoPlayerActivity.class, null);
        assertEquals(2, i.getIntExtra("index", -1));
        assertEquals(5, ((List<?>) i.getSerializableExtra("list")).size());
        // Menu item 0 plays, item 2 shows details, and item 1 asks before deleting.
        menu(row(v, R.id.rv_videos, 3), 0);
        assertEquals(3, next(v, AllFormat_VideoPlayerActivity.class, null).getIntExtra("index", -1));
        menu(row(v, R.id.rv_videos, 3), 2);
        // Length is the raw millisecond count and Date Added the raw date_added value, not
        // formatted.
        assertEquals("Name :  delta\n\nLength : 65000\nResolution : 1280x720\nDate Added : 1600000000",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Deleting "Bravo" is confirmed with the positive button; c.mp4 must then be gone from
        // disk and from the provider, and the list must show four rows.
        menu(row(v, R.id.rv_videos, 1), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File bravo = file("Alpha/c.mp4");
        assertFalse(bravo.exists());
        // Sorted by _data; every remaining row is checked against the deleted path.
        Cursor c = v.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "_data");
        assertEquals(4, c.getCount());
        while (c.moveToNext()) assertNotEquals(bravo.getPath(), c.getString(c.getColumnIndex("_data")));
        assertEquals(Arrays.asList("alpha", "Charlie", "delta", "echo"), titles(v));
    }

    @Test public void playerPlaysIndexThenNext() {
        // Only path is set on these MediaFile objects, which is all the player is given here.
        ArrayList<MediaFile> l = new ArrayList<>();
        for (String p : new String[]{"/v/a.mp4", "/v/b.mp4"}) {
            MediaFile m = new MediaFile();
            m.path = p;
            l.add(m);
        }
        Activity p = launch(AllFormat_VideoPlayerActivity.class, new Intent().putExtra("index", 0).putExtra("list", l));
        ShadowVideoView s = shadowOf((VideoView) p.findViewById(R.id.video_view));
        assertEquals("/v/a.mp4", s.getVideoPath());
        assertEquals(ShadowVideoView.START, s.getCurrentVideoState());
        // The first completion moves on to the next video; at the last one, completion leaves the
        // same path in place.
        s.getOnCompletionListener().onCompletion(null);
        assertEquals("/v/b.mp4", s.getVideoPath());
        s.getOnCompletionListener().onCompletion(null);
        assertEquals("/v/b.mp4", s.getVideoPath());
    }
}
