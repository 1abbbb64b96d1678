/*
 * Tests RequestTask, which fetches a JSON catalogue from /cb2/gta.json and keeps the body in the
 * static RequestTask.result. LocalServer answers those requests; because execute returns before
 * the load ends, the tests poll or wait on the server's latch. One test checks that a failed load
 * keeps the earlier result; the other checks that a second execute on the same task, issued while
 * the server still holds the first load, makes its own request.
 */
package cleo.gta.san.new_.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cleo.gta.san.new_.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private static final String CATALOGUE = "{\"apps\":[{\"package\":\"com.example.game\"}]}";

    @Test
    public void storesCatalogueOfSubAppAndKeepsItWhenLoadFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The field is static and outlives each test, so it is cleared before any load is awaited.
        RequestTask.result = null;
        try (LocalServer server = new LocalServer().serve("/cb2/gta.json", 200, CATALOGUE, null).asProxy()) {
            new RequestTask(context).execute();
            LocalServer.until(() -> RequestTask.result != null);
            assertEquals(CATALOGUE, RequestTask.result);
        }
        try (LocalServer server = new LocalServer().serve("/cb2/gta.json", 500, "error", null).asProxy()) {
            new RequestTask(context).execute();
            assertTrue(server.served.await(10, TimeUnit.SECONDS));
            // The latch only shows that the request arrived; the pause gives the task time to
            // handle the 500 before the result is checked.
            Thread.sleep(300);
            assertEquals(CATALOGUE, RequestTask.result);
        }
    }

    @Test
    public void loadExecutedWhileAnotherRunsStillRuns() throws Exception {
        RequestTask.result = null;
        final CountDownLatch firstArrived = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger requests = new AtomicInteger();
        try (LocalServer server = new LocalServer().handle("/cb2/gta.json", exchange -> {
            // Each request gets its number in its body, and the first is held until release opens,
            // so the second execute starts while the first load is still pending.
            byte[] body = ("load " + requests.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            if (requests.get() == 1) {
                firstArrived.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }).asProxy()) {
            RequestTask task = new RequestTask(RuntimeEnvironment.getApplication());
            task.execute();
            assertTrue(firstArrived.await(10, TimeUnit.SECONDS));
            task.execute();
            release.countDown();
            // Only the second body, load 2, ends the wait; the first may land before or after it.
            LocalServer.until(() -> "load 2".equals(RequestTask.result));
        }
    }
}
