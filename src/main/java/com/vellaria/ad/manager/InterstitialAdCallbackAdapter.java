/*
 * Gives every InterstitialAdCallback method an empty body, so a subclass overrides only the events
 * it needs. Because it is abstract, it must be subclassed before use.
 */
package com.vellaria.ad.manager;

public abstract class InterstitialAdCallbackAdapter implements InterstitialAdCallback {
    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailed() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdOpenFailed() {

    }
}
