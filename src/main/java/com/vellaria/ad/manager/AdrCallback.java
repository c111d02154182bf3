package com.vellaria.ad.manager;

/**
 * Interstitial callback that also receives the ad's value as a long.
 */
public interface AdrCallback extends InterstitialAdCallback {

    /**
     * Called with the ad's value.
     * @param adValue the value
     */
    void onAdValue(long adValue);
}
