// Stand-in for the ad SDK (an ad service, not served by any registry): holds the fullscreen ad
// request and the listener that SDKManager reports to.
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.models.InterstitialAd;

public class Interstitial {

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);
        void onAdLoadFailed(ErrorCode errorCode);
        void onAdReady(InterstitialAd interstitialAd);
        void onAdReadyFailed(ErrorCode errorCode);
        void onDismiss(InterstitialAd interstitialAd);
        void onAdClick(InterstitialAd interstitialAd);
    }

    public enum ErrorCode {
    }

    private static final Interstitial instance = new Interstitial();

    AdParameters parameters;
    InterstitialListener listener;

    public static Interstitial get(Context context, AdParameters parameters) {
        instance.parameters = parameters;
        return instance;
    }

    static Interstitial get() {
        return instance;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }
}
