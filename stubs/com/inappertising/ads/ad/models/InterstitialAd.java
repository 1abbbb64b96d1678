// Stand-in for the ad SDK (an ad service, not served by any registry): a fullscreen ad that is
// ready to show.
package com.inappertising.ads.ad.models;

public class InterstitialAd {
}
