/*
 * Carries two interstitial ad ids as public mutable fields set by the constructor.
 */
package com.vellaria.ad.model;

public final class InterstitialAdModel {
    public String bidAdId;
    public String lowAdId;

    public InterstitialAdModel(String bidAdId, String lowAdId) {
        this.bidAdId = bidAdId;
        this.lowAdId = lowAdId;
    }
}
