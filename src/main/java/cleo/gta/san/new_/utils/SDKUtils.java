/*
 * Static wrapper that keeps one fullscreen interstitial preloaded. preloadFullscreenAd stores the
 * context, registers the inner loader as the Interstitial listener and asks SDKManager to preload.
 * onAdReady sets the ready flag, and showFullscreenAd shows an ad only when that flag is set, then
 * starts the next preload at once. A failed readiness callback schedules another preload thirty
 * seconds later. The stored context is cast to Activity, so it must be one.
 */
package cleo.gta.san.new_.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKUtils {

    /**
     * Set by preloadFullscreenAd and reused by every later preload, show and retry, so they all
     * target the most recently passed context.
     */
    private static Context mContext;

    private static FullscreenLoader loader = new FullscreenLoader();

    public static void preloadFullscreenAd(Context context) {
        mContext = context;
        loader.preloadFullscreenAd();
    }

    public static boolean isReady() {
        return loader.isReady();
    }

    public static void showFullscreenAd() {
        loader.showFullscreenAd();
    }

    private static class FullscreenLoader implements Interstitial.InterstitialListener {
        /**
         * Static inside the nested class, so the one flag is shared. It stays false from the start
         * of each preload until onAdReady arrives.
         */
        private static boolean isReady = false;

        public boolean isReady() {
            return isReady;
        }

        public void preloadFullscreenAd() {

            // Cleared before each request, so an ad that has just been shown cannot be shown again
            // before the next one is ready.
            isReady = false;
            Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext)).setListener(this);
            SDKManager.get().preloadFullscreenAd((Activity) mContext);

        }

        public void showFullscreenAd() {
            if (isReady) {
                SDKManager.get().showFullscreenAd((Activity) mContext);
                // Preloading right after showing resets isReady, so a second show call does
                // nothing until the next onAdReady.
                preloadFullscreenAd();
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdLoadFailed(Interstitial.ErrorCode errorCode) {

        }

        @Override
        public void onAdReady(InterstitialAd interstitialAd) {
            isReady = true;
        }

        @Override
        public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {
            // new Handler() binds to the Looper of the thread that delivers this callback, and the
            // retry later runs on that same thread.
            Runnable preloadAgain = new Runnable() {
                @Override
                public void run() {
                    preloadFullscreenAd();
                }
            };

            // Retry preloading after 30 seconds
            Handler handler = new Handler();
            // The delay is 30000 ms. Each failed readiness schedules another attempt, so retries
            // continue for as long as attempts keep failing.
            handler.postDelayed(preloadAgain, 30000L);
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd) {

        }
    }
}
