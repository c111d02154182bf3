/*
 * Lifecycle callbacks for an interstitial ad: loaded, failed to load, opened, closed and failed to
 * open.
 */
package com.vellaria.ad.manager;

public interface InterstitialAdCallback {
    void onInterstitialAdLoaded();

    void onInterstitialAdFailed();

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdOpenFailed();
}
