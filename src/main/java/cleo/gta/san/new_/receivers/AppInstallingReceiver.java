/*
 * Listens for package-install broadcasts and, when the new package was saved in SharedPrefs as
 * waiting, flips its flag to false and sends a ModernTracker event with app-wall parameters. It
 * checks two separate lists, the regular one then the promo one, so one install can fire an
 * INSTALL event, a PROMO_INSTALL event, both or neither.
 */
package cleo.gta.san.new_.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cleo.gta.san.new_.analytics.AnalyticsHelper;
import cleo.gta.san.new_.sharedpreferences.SharedPrefs;

import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both the package-added and package-install actions take the same path; any other action
        // does nothing.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)){
            SharedPrefs sharedPrefs = new SharedPrefs(context);
            // Any exception in this block is swallowed, including the JSONException getBoolean
            // throws when the package was never recorded, so untracked packages send no event.
            try{
                // data string has the form "package:<package name>"
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject jsonObject = new JSONObject(sharedPrefs.getPackages4Install());
                if(jsonObject.getBoolean(packageName)){
                    // Setting the flag to false before sending means a later broadcast for the
                    // same package finds false and sends no second event.
                    sharedPrefs.setPackages4Install(packageName, false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL,
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            }catch (Exception ex){}
            // Runs on its own, so a failure in the regular check above still lets the promo check
            // go ahead.
            try{
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject jsonObject = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if(jsonObject.getBoolean(packageName)){
                    sharedPrefs.setPackages4InstallPromo(packageName, false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL",
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            }catch (Exception ex){}

        }
    }
}
