// Stand-in for the ad SDK's tracker (an ad service, not served by any registry): each event is
// logged with its params instead of being sent.
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

    public enum TrackEvent {
        INSTALL
    }

    private static final String TAG = "ModernTracker";
    private static final ModernTracker instance = new ModernTracker();

    public static ModernTracker getInstance(Context context) {
        return instance;
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
