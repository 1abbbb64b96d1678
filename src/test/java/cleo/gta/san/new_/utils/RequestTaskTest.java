package cleo.gta.san.new_.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cleo.gta.san.new_.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private static final String CATALOGUE = "{\"apps\":[{\"package\":\"com.example.game\"}]}";

    @Test
    public void storesCatalogueOfSubAppAndKeepsItWhenLoadFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestTask.result = null;
        try (LocalServer server = new LocalServer().serve("/cb2/gta.json", 200, CATALOGUE, null).asProxy()) {
            new RequestTask(context).execute();
            LocalServer.until(() -> RequestTask.result != null);
            assertEquals(CATALOGUE, RequestTask.result);
        }
        try (LocalServer server = new LocalServer().serve("/cb2/gta.json", 500, "error", null).asProxy()) {
            new RequestTask(context).execute();
            assertTrue(server.served.await(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            assertEquals(CATALOGUE, RequestTask.result);
        }
    }
}
