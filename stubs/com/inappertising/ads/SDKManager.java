// Stand-in for the ad SDK (an ad service, not served by any registry): no ad is fetched; a preload
// reports the ad ready on the main thread, and showing it logs its placement.
package com.inappertising.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager get() {
        return instance;
    }

    public void preloadFullscreenAd(Activity activity) {
        final Interstitial interstitial = Interstitial.get();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitial.listener != null) {
                    interstitial.listener.onAdReady(new InterstitialAd());
                }
            }
        });
    }

    public void showFullscreenAd(Activity activity) {
        Log.i("SDKManager", "fullscreen ad shown: " + Interstitial.get().parameters.getPlacementKey());
    }
}
