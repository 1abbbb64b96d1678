// Stand-in for the ad SDK (an ad service, not served by any registry): builds AdParameters.
package com.inappertising.ads.ad;

public class AdParametersBuilder {

    private final AdParameters parameters = new AdParameters();

    public AdParametersBuilder setAppKey(String appKey) {
        parameters.appKey = appKey;
        return this;
    }

    public AdParametersBuilder setAffId(String affId) {
        parameters.affId = affId;
        return this;
    }

    public AdParametersBuilder setPlacementKey(String placementKey) {
        parameters.placementKey = placementKey;
        return this;
    }

    public AdParametersBuilder setPublisherId(String publisherId) {
        parameters.publisherId = publisherId;
        return this;
    }

    public AdParametersBuilder setMarket(String market) {
        parameters.market = market;
        return this;
    }

    public AdParametersBuilder setCreatedDate(String createdDate) {
        parameters.createdDate = createdDate;
        return this;
    }

    public AdParametersBuilder setScaleToFit(boolean scaleToFit) {
        parameters.scaleToFit = scaleToFit;
        return this;
    }

    public AdParametersBuilder setSize(AdSize size) {
        parameters.size = size;
        return this;
    }

    public AdParameters build() {
        return parameters;
    }
}
