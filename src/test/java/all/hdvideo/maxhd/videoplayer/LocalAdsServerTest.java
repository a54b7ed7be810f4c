/*
 * Robolectric tests that run the splash screen, the start screen and the application's ad loading
 * against a local AdServer fed from the JSON fixture at stubs/server/ads-data.json. Each test
 * reads that fixture, keeps the block under this app's package name as entry, and has serve write
 * a JSON object to a temp file, start a server on it and hand it the application's httpClient.
 * Activities that own a client get it handed over before setup() runs their onCreate. await lets
 * the main looper and the background HTTP work both advance. The static ad lists are emptied
 * first, so every count starts at zero.
 */
package all.hdvideo.maxhd.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import all.hdvideo.maxhd.videoplayer.localad.*;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalAdsServerTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE, READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    MyApplication app;
    AdServer server;
    /**
     * entry is the object held inside file, not a copy, so a change to entry shows up in what
     * serve(file) writes (see the apps removal in unknownPackageFailsAndShortListLoads).
     */
    JSONObject file, entry;

    @Before
    public void setUp() throws Exception {
        Splace_Activity.adItems.clear();
        MyApplication.adItems.clear();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The path is relative to the working directory of the test run.
        file = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/ads-data.json").toPath())));
        entry = file.getJSONObject(app.getPackageName());
        serve(file);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Any running server is stopped first, so only one serves at a time; the temp file is removed
     * when the JVM exits.
     */
    void serve(JSONObject data) throws Exception {
        if (server != null) server.stop();
        File f = File.createTempFile("ads", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.toString().getBytes());
        server = AdServer.start(f.getPath());
        server.use(app.httpClient);
    }

    /**
     * Polls up to 200 times: each pass moves the shadow main looper 50 ms and sleeps 50 ms of real
     * time, so background threads get about 10 s in all. It returns quietly on timeout and leaves
     * the failure to the asserts that follow.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashFetchesConfigAndOpensStartScreen() throws Exception {
        shadowOf(app).grantPermissions(WRITE, READ);
        ActivityController<Splace_Activity> c = Robolectric.buildActivity(Splace_Activity.class);
        // c.get() gives the activity before its lifecycle runs, so its own httpClient is handed to
        // the server before setup() triggers the fetch.
        server.use(c.get().httpClient);
        Splace_Activity splash = c.setup().get();
        await(splash::isFinishing);
        JSONObject config = entry.getJSONObject("config");
        AdConfig item = Splace_Activity.adItems.get(0);
        assertEquals(1, Splace_Activity.adItems.size());
        assertEquals(config.getString("check_gamezop_btn"), item.checkGamezopBtn);
        assertEquals(config.getString("fbinter2"), item.fbInter2);
        assertEquals(config.getString("check_ad_splash"), item.checkAdSplash);
        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(), next().getComponent().getClassName());

        // Up to API 21 storage comes with the install: no request, the splash goes on.
        shadowOf(app).denyPermissions(WRITE, READ);
        Splace_Activity.adItems.clear();
        // With SDK_INT at 21 the splash takes the no-runtime-permission path even though both
        // permissions were just denied.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            c = Robolectric.buildActivity(Splace_Activity.class);
            server.use(c.get().httpClient);
            splash = c.setup().get();
            await(splash::isFinishing);
        } finally {
            // Put back in finally so later code does not run at 21 if setup throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(1, Splace_Activity.adItems.size());
        assertEquals(StartActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void startScreenListsLocalAppsAndOpensStore() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView grid = start.findViewById(R.id.rv_start_apps);
        // Waits until the grid has bound all 12 rows, not just until the list is filled.
        await(() -> grid.getChildCount() == 12);
        JSONArray apps = entry.getJSONArray("apps");
        assertEquals(12, MyApplication.adItems.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(apps.getJSONObject(i).getString("app_name"), MyApplication.adItems.get(i).appName);
            assertEquals(apps.getJSONObject(i).getString("app_name"), ((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText().toString());
        }
        // Row 4 is the fifth app, so the store link must carry the fifth entry's package_name.
        grid.getChildAt(4).performClick();
        assertEquals("market://details?id=" + apps.getJSONObject(4).getString("package_name"), next().getDataString());
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(TapToStartActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unknownPackageFailsAndShortListLoads() throws Exception {
        // calls[0] counts successes and calls[1] failures; an array lets the anonymous listener
        // change them.
        final int[] calls = new int[2];
        MyApplication.AdsLoadListener listener = new MyApplication.AdsLoadListener() {
            public void onAdsLoaded() { calls[0]++; }
            public void onAdsLoadFailed() { calls[1]++; }
        };
        // The same data under another key leaves no block for this app's package, so loading must
        // fail.
        serve(new JSONObject().put("other.package", entry));
        app.loadAdsWith(listener);
        await(() -> calls[1] > 0);
        assertEquals(0, app.successFlag);
        assertTrue(MyApplication.adItems.isEmpty());
        assertArrayEquals(new int[] {0, 1}, calls);

        // This drops the twelfth app from the block inside file, so the next serve publishes 11
        // apps.
        entry.getJSONArray("apps").remove(11);
        serve(file);
        app.loadAdsWith(listener);
        await(() -> calls[0] > 0);
        // The failure count stays at 1 and one success is added.
        assertArrayEquals(new int[] {1, 1}, calls);
        assertEquals(11, MyApplication.adItems.size());
    }

    @Test
    public void splashFinishesWhenStorageRefused() {
        // No permission is granted in this test, so the splash asks for both and waits.
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        assertArrayEquals(new String[] {WRITE, READ}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertFalse(splash.isFinishing());
        int denied = PackageManager.PERMISSION_DENIED;
        // Request code 1 with both results denied must close the splash.
        splash.onRequestPermissionsResult(1, new String[] {WRITE, READ}, new int[] {denied, denied});
        assertTrue(splash.isFinishing());
    }
}
