/*
 * Tests the local ad screens in Robolectric. Before each test, it clears both static config lists,
 * sets a proxy on the application's HTTP client and puts three apps in the shared app list. Each
 * test builds an activity through its full lifecycle, clicks views and checks the intent the
 * application recorded. The tests cover the tap-to-start grid, slider and buttons, the start
 * buttons' fallbacks when no interstitial is ready, the exit button and the thank-you screen.
 */
package all.hdvideo.maxhd.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.hdvideo.maxhd.videoplayer.localad.*;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdConfig;
import com.smarteist.autoimageslider.SliderView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalAdScreensTest {
    /**
     * Store links in the assertions are this prefix followed by a package name.
     */
    static final String MARKET = "market://details?id=";

    @Before
    public void reset() {
        // Both lists are static and outlive a single test, so they are cleared before each one.
        Splace_Activity.adItems.clear();
        MyApplication.adItems.clear();
        ((MyApplication) RuntimeEnvironment.getApplication()).httpClient.setProxy("127.0.0.1", 9);
        // StartActivity.adAppList is the same list object as MyApplication.adItems, so these three
        // apps are what every screen reading either name sees.
        for (int i = 0; i < 3; i++) {
            MyApplication.AdItem a = new MyApplication.AdItem();
            a.appName = "App" + i;
            a.packageName = "com.ex.app" + i;
            a.iconUrl = "http://127.0.0.1:9/i" + i + ".png";
            a.privacyPolicyUrl = "https://ex.example/privacy";
            a.moreAppsUrl = "https://ex.example/more";
            StartActivity.adAppList.add(a);
        }
    }

    /**
     * Appends one config that puts the same network in every check field the screens read, with
     * non-empty ids and checkGamezopBtn "on". It returns the config so that a test can change it
     * later, as thankYouButtons does.
     */
    static AdConfig cfg(String net) {
        AdConfig c = new AdConfig();
        c.checkAdStart = c.checkAdTapToStart = c.checkAdNative = c.checkAdAdviewExit = net;
        c.fbInter2 = c.fbInter3 = c.fbInter4 = c.fbNative2 = "1_2";
        c.appnextInterId = c.appnextNativeId = "an";
        c.checkGamezopBtn = "on";
        c.gamezopUrl = "https://game.example/";
        Splace_Activity.adItems.add(c);
        return c;
    }

    /**
     * setup runs create, start and resume, and idle then runs everything they posted to the main
     * looper.
     */
    static <T extends Activity> T launch(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next intent the application recorded, or null if the click started nothing.
     * Reading it also removes it, so each click sees only the intent it caused.
     */
    static Intent click(View v) {
        v.performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent click(Activity a, int id) {
        return click(a.findViewById(id));
    }

    static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tapToStartGridAndSliderOpenStorePages() {
        TapToStartActivity a = launch(TapToStartActivity.class);
        RecyclerView grid = a.findViewById(R.id.ad_recycle_view);
        // Three rows, because reset placed three apps in the shared list.
        assertEquals(3, grid.getChildCount());
        assertEquals("App1", text(grid.getChildAt(1), R.id.appname));
        // Tapping the second row opens the store link for that app's package.
        assertEquals(MARKET + "com.ex.app1", click(grid.getChildAt(1)).getDataString());
        SliderView slider = a.findViewById(R.id.slider);
        // The slider's first page shows the first app in the list.
        assertEquals("App0", text(slider, R.id.local_app_name));
        assertEquals(MARKET + "com.ex.app0", click(slider.getChildAt(0)).getDataString());
    }

    @Test
    public void tapToStartButtons() {
        TapToStartActivity a = launch(TapToStartActivity.class);
        assertEquals(AllFormat_MainActivity.class.getName(), target(click(a, R.id.btn_taptostart)));
        Intent i = click(a, R.id.btn_moreapp);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://ex.example/more", i.getDataString());
        assertEquals(MARKET + "all.hdvideo.maxhd.videoplayer", click(a, R.id.rate).getDataString());
        i = click(a, R.id.btn_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=all.hdvideo.maxhd.videoplayer"));
        i = click(a, R.id.btn_privacy);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://ex.example/privacy", i.getDataString());
        // With the shared app list empty, the privacy button shows a toast instead of opening a
        // link.
        StartActivity.adAppList.clear();
        click(a, R.id.btn_privacy);
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        // Back on the tap-to-start screen starts the exit screen.
        a.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(),
                target(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void startButtonsGoStraightOnWhenNoAdShows() {
        // With "off" no interstitial is made, and with "fb" the ad has not loaded by the time of
        // the click, so both go straight to the main screen.
        for (String net : new String[] {"off", "fb"}) {
            Splace_Activity.adItems.clear();
            cfg(net);
            TapToStartActivity a = launch(TapToStartActivity.class);
            assertEquals(net, AllFormat_MainActivity.class.getName(), target(click(a, R.id.btn_taptostart)));
        }
        // The config arrives after the screen opened, so no interstitial was made.
        for (String net : new String[] {"admob", "appnext"}) {
            Splace_Activity.adItems.clear();
            TapToStartActivity a = launch(TapToStartActivity.class);
            cfg(net);
            assertEquals(net, AllFormat_MainActivity.class.getName(), target(click(a, R.id.btn_taptostart)));
        }
        // A null entry means no config at all, which StartActivity treats like "off".
        for (String net : new String[] {"off", null}) {
            Splace_Activity.adItems.clear();
            if (net != null) cfg(net);
            StartActivity s = launch(StartActivity.class);
            assertEquals(TapToStartActivity.class.getName(), target(click(s, R.id.btn_start)));
        }
    }

    @Test
    public void exitButtonOpensThankYou() {
        // Covers an interstitial that has not loaded, a network with no exit interstitial, and no
        // config at all.
        for (String net : new String[] {"fb", "appnext", null}) {
            Splace_Activity.adItems.clear();
            if (net != null) cfg(net);
            AdViewExitActivity a = launch(AdViewExitActivity.class);
            assertEquals(ThankyouActivity.class.getName(), target(click(a, R.id.btn_exit)));
        }
    }

    @Test
    public void thankYouButtons() {
        AdConfig c = cfg("off");
        ThankyouActivity a = launch(ThankyouActivity.class);
        View game = a.findViewById(R.id.gamesope);
        assertEquals(View.VISIBLE, game.getVisibility());
        Intent i = click(game);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The game link is addressed to the Chrome package, not left to a chooser.
        assertEquals("com.android.chrome", i.getPackage());
        assertEquals("https://game.example/", i.getDataString());
        assertEquals(MARKET + "all.hdvideo.maxhd.videoplayer", click(a, R.id.rateus).getDataString());
        // The no button returns to StartActivity and finishes the thank-you screen.
        assertEquals(StartActivity.class.getName(), target(click(a, R.id.exit_noo)));
        assertTrue(a.isFinishing());
        // Changing the returned config affects only screens created after the change, so a second
        // activity is launched to see the game button hidden.
        c.checkGamezopBtn = "off";
        ThankyouActivity b = launch(ThankyouActivity.class);
        assertEquals(View.GONE, b.findViewById(R.id.gamesope).getVisibility());
        // The yes button finishes the screen; no started intent is checked for it.
        click(b, R.id.exit_yess);
        assertTrue(b.isFinishing());
    }
}
