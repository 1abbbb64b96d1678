/*
 * Tests RedirectURL, which resolves a URL off the main thread and exposes the URL it ends on
 * through getResultUrl. A local server supplies a 302-then-301 chain, a plain 200 page and a
 * redirect to a market: link, and a closed port stands for a host that cannot be reached.
 */
package cleo.gta.san.new_.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cleo.gta.san.new_.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class RedirectURLTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Resolves the URL and waits for the task to post its end to the main thread. */
    private String resolve(String url) throws InterruptedException {
        RedirectURL redirectURL = new RedirectURL();
        redirectURL.exec(activity, url);
        long end = System.currentTimeMillis() + 10000;
        // This loops while the main looper has nothing queued, for up to ten seconds, and then
        // runs whatever the task posted; if nothing arrives in time, the result is read anyway.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return redirectURL.getResultUrl();
    }

    @Test
    public void followsRedirectsToLastUrlAndStopsAtMarket() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/a", 302, "", server.url("/b"))
                    .serve("/b", 301, "", server.url("/c"))
                    .serve("/c", 200, "end", null)
                    .serve("/m", 302, "", "market://details?id=com.example.game");
            assertEquals(server.url("/c"), resolve(server.url("/a")));
            // The market link comes back as the result rather than being fetched.
            assertEquals("market://details?id=com.example.game", resolve(server.url("/m")));
        }
    }

    @Test
    public void keepsInputWhenHostCannotBeReached() throws Exception {
        int port;
        // Port 0 asks the system for a free port, and closing the socket leaves that port with no
        // listener, so the request fails and the input URL must come back unchanged.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/gone";
        assertEquals(url, resolve(url));
    }
}
