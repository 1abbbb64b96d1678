// Stand-in for the ad SDK (an ad service, not served by any registry): ad sizes the app asks for.
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
