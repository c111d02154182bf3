/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
