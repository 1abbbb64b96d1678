/*
 * Runs MainActivity under Robolectric with a LocalServer as HTTP proxy serving the feed. The tests
 * check three things: the start-up dialog, the feed list and the way to the player; that the
 * dialog's privacy link opens WebActivity with a policy page naming the app; and that a body which
 * is not RSS leads to the no-connection toast. Each try block stops the server when it ends.
 */
package cleo.gta.san.new_.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import cleo.gta.san.new_.LocalServer;
import cleo.gta.san.new_.R;
import cleo.gta.san.new_.db.factory.HelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FEED = "<rss><channel><title>News</title>"
            + "<item><title>First</title></item><item><title>Second</title></item></channel></rss>";

    @Test
    public void startShowsDialogFeedAndWayToPlayer() throws Exception {
        try (LocalServer server = new LocalServer().serve("/feed.xml", 200, FEED, null).asProxy()) {
            // The Application has already run its onCreate by now, so HelperFactory holds a
            // helper.
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNotNull(HelperFactory.getHelper());

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            final ListView list = activity.findViewById(R.id.rss_list);
            // The feed result comes back through the main looper, and until idles that looper so
            // the callback can run.
            LocalServer.until(() -> list.getAdapter() != null);
            // The two items in FEED give two rows, each holding the item's title string.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("First", list.getAdapter().getItem(0));

            activity.findViewById(R.id.player_button).performClick();
            // The first SDKManager log line is taken as the sign that the ad call ran on this
            // click.
            assertTrue(ShadowLog.getLogsForTag("SDKManager").get(0).msg.contains("ir_game"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void privacyLinkOpensPolicyWithAppName() throws Exception {
        // No routes are registered, so the feed request gets a 404; this test only uses the
        // dialog.
        try (LocalServer server = new LocalServer().asProxy()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_text).performClick();

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // WebActivity sets a bare WebView as its content, so the WebView is the first child of
            // android.R.id.content.
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            // The shadow records the last loadDataWithBaseURL call, whose data is the policy HTML.
            String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains(activity.getString(R.string.app_name)));
        }
    }

    @Test
    public void feedThatIsNotRssSaysNoConnection() throws Exception {
        // A 200 answer with text that is not XML makes the parser throw, which ends in the same
        // toast as a lost connection.
        try (LocalServer server = new LocalServer().serve("/feed.xml", 200, "not a feed", null).asProxy()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            LocalServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        }
    }
}
