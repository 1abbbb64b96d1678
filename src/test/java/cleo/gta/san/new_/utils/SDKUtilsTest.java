/*
 * Tests the fullscreen ad flow of SDKUtils against the SDK stubs. Readiness arrives through a
 * callback posted to the main looper, and showing an ad logs its placement under the SDKManager
 * tag.
 */
package cleo.gta.san.new_.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {

    @Test
    public void showsAdOnlyOnceReadyThenPreloadsNext() {
        SDKUtils.preloadFullscreenAd(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(SDKUtils.isReady());
        // Before the looper runs, the ad is not ready, so showing it must log nothing.
        SDKUtils.showFullscreenAd();
        assertTrue(ShadowLog.getLogsForTag("SDKManager").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SDKUtils.isReady());
        SDKUtils.showFullscreenAd();
        assertEquals(1, ShadowLog.getLogsForTag("SDKManager").size());
        assertTrue(ShadowLog.getLogsForTag("SDKManager").get(0).msg.contains("ir_game"));
        // Showing clears readiness and starts the next preload, which is ready again once the
        // looper runs.
        assertFalse(SDKUtils.isReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SDKUtils.isReady());
    }
}
