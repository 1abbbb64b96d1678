/*
 * Builds string maps of analytics parameters from the app's string resources for ad and app-wall
 * requests. Every variant carries the same five keys, aff, pub, app, market and created_date, read
 * from resources. The ad variant adds the ad's placement key and the app-wall variant adds a fixed
 * request type. Each call returns a new HashMap, so a caller may add entries without affecting
 * later calls.
 */
package cleo.gta.san.new_.analytics;

import android.content.Context;

import cleo.gta.san.new_.R;

import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * Starts from the common five-key map and adds "placement", so the result has six entries.
     */
    public static Map<String, String> constructParams(Context context, AdParameters adParams) {
        Map<String, String> result = constructParams(context);
        result.put("placement", adParams.getPlacementKey());
        return result;
    }

    public static Map<String, String> constructParams(Context context) {
        Map<String, String> analyticsParams = new HashMap<String, String>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));

        return analyticsParams;
    }

    /**
     * Lists the five common keys again instead of calling constructParams, so a key added there
     * must also be added here. It then adds request_type "appwall".
     */
    public static Map<String, String> constructParamsAppWall(Context context) {
        Map<String, String> analyticsParams = new HashMap<String, String>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));
        analyticsParams.put("request_type", "appwall");

        return analyticsParams;
    }
}
