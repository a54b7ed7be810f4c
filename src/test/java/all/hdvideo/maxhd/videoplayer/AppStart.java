/*
 * Runs the app in Robolectric from the splash screen onward. It starts a local ad server with stub
 * data, points the application's and the splash screen's HTTP clients at it, and grants storage
 * permissions. It then advances the main looper in 50 ms steps for up to 30 seconds of real time.
 * Whenever a screen's visible text changes it prints it, and it builds each activity the current
 * one starts. The run ends once StartActivity's grid holds twelve rows, or when time runs out.
 */
package all.hdvideo.maxhd.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import all.hdvideo.maxhd.videoplayer.localad.MyApplication;
import all.hdvideo.maxhd.videoplayer.localad.Splace_Activity;
import all.hdvideo.maxhd.videoplayer.localad.StartActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start command (see README): runs the app from its launcher screen, Robolectric as host, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start("stubs/server/ads-data.json");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The application's client is redirected before any activity is set up, so requests made
        // during onCreate already reach the local server.
        server.use(app.httpClient);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<Splace_Activity> splash = Robolectric.buildActivity(Splace_Activity.class);
        // get() returns the activity object before its lifecycle runs, so its own client can be
        // redirected before setup calls onCreate.
        server.use(splash.get().httpClient);
        Activity screen = splash.setup().get();
        String shown = "";
        // Real time bounds the loop, while idleFor moves the looper's clock forward 50 ms per pass
        // so that delayed posts come due.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String text = "== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : "") + "\n" + texts(screen.getWindow().getDecorView());
            // Printing only on change keeps the log to one block per distinct screen state.
            if (!text.equals(shown)) System.out.print(shown = text);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> starts " + next.getComponent().getShortClassName());
                // The new activity is built with the recorded intent so that its extras arrive.
                // From then on it is the screen that is printed and checked.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else if (screen instanceof StartActivity && ((StartActivity) screen).appGrid.getChildCount() == 12) break;
        }
        server.stop();
    }

    static String texts(View v) {
        // A hidden view contributes nothing, and neither do its children.
        if (!v.isShown()) return "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty text is skipped, buttons are bracketed and other text is indented. A button
            // reading Start prints as "   [Start]".
            return t.length() == 0 ? "" : "   " + (v instanceof Button ? "[" + t + "]" : t) + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // The loop condition also serves as the ViewGroup check, so a leaf that is not a TextView
        // returns an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String child = texts(((ViewGroup) v).getChildAt(i));
            // Each non-empty child of a RecyclerView becomes one numbered row with its lines
            // joined by " | ". A second child holding App1 and Install prints as "   row 2: App1 |
            // Install".
            sb.append(v instanceof RecyclerView && !child.isEmpty() ? "   row " + (i + 1) + ": " + child.trim().replaceAll("\\s*\n\\s*", " | ") + "\n" : child);
        }
        return sb.toString();
    }
}
