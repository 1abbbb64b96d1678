/*
 * Serves a two-item feed and an empty apps JSON from a LocalServer that acts as the HTTP proxy,
 * then launches whatever activity the manifest names as launcher. It prints the dialog's privacy
 * link, the feed titles or the toast shown instead, and the player button text. It asserts
 * nothing, so it fails only on an exception or when neither the list nor a toast appears within
 * the wait.
 */
package cleo.gta.san.new_;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app's launcher under Robolectric, the host here, and prints what its screen shows.
 * The news feed comes from this machine. Left out of the test suite by its name; run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final String FEED = "<rss><channel><title>News</title>"
            + "<item><title>New sounds added</title></item>"
            + "<item><title>Player gets shuffle</title></item></channel></rss>";

    @Test
    public void start() throws Exception {
        // With the server set as proxy, requests for these paths reach it whatever host their URL
        // names. The /cb2/gta.json route answers with an empty app list.
        try (LocalServer server = new LocalServer().serve("/feed.xml", 200, FEED, null)
                .serve("/cb2/gta.json", 200, "{\"apps\":[]}", null).asProxy()) {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher is read from the manifest rather than named, so the run follows
            // whatever activity is declared to start the app.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            TextView link = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_text);
            System.out.println("Dialog: [" + link.getText() + "] [OK]");

            final ListView list = activity.findViewById(R.id.rss_list);
            // Either an adapter or a toast ends the wait, so a failed feed still prints its
            // message instead of timing out.
            LocalServer.until(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
            System.out.println("News feed:");
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println("  " + adapter.getItem(i));
            }
            if (adapter == null) {
                System.out.println("  " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("Button: [" + ((TextView) activity.findViewById(R.id.player_button)).getText() + "]");
        }
    }
}
