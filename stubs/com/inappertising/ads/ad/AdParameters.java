// Stand-in for the ad SDK (an ad service, not served by any registry): the parameters of an ad
// request, filled by AdParametersBuilder.
package com.inappertising.ads.ad;

public class AdParameters {

    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    String createdDate;
    boolean scaleToFit;
    AdSize size;

    public String getPlacementKey() {
        return placementKey;
    }
}
