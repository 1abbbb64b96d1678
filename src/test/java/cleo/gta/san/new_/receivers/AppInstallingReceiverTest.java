/*
 * Checks how the app's manifest receivers handle package-added broadcasts against the install
 * lists kept in SharedPrefs. The test marks one package as waiting and one as promo, then delivers
 * four broadcasts through the added helper. It reads the ModernTracker stub's log and expects
 * exactly two events: an INSTALL for the first arrival of the waiting package and a PROMO_INSTALL
 * for the promo package.
 */
package cleo.gta.san.new_.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.sharedpreferences.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInstallingReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric registers manifest receivers by their actions alone, so an intent with data
     * matches none of them; the host's match, data scheme included, is made here through the
     * package manager, which reads the whole filter.
     */
    private void added(String packageName) throws Exception {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        // Each matching receiver is built through its no-argument constructor and called directly,
        // so its events are already logged when added returns.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    @Test
    public void waitingPackageSendsInstallOncePromoSendsPromoInstall() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setPackages4Install("com.waiting.app", true);
        prefs.setPackages4InstallPromo("com.promo.app", true);

        added("com.waiting.app");
        // The repeat must log nothing, because the first arrival set the package's flag to false;
        // the unknown package must log nothing either.
        added("com.waiting.app");
        added("com.unknown.app");
        added("com.promo.app");

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("ModernTracker");
        assertEquals(2, events.size());
        assertTrue(events.get(0).msg.startsWith("INSTALL "));
        // The tracker stub logs the params map through its toString, so each parameter appears in
        // the message as key=value.
        assertTrue(events.get(0).msg.contains("app=" + app.getString(R.string.app_key)));
        assertTrue(events.get(0).msg.contains("request_type=appwall"));
        assertTrue(events.get(1).msg.startsWith("PROMO_INSTALL "));
        // The waiting entry stays in the JSON with a false flag rather than being removed.
        assertEquals("{\"com.waiting.app\":false}", prefs.getPackages4Install());
    }
}
