/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.android.gms.ads;

/** The placeholder ads are always served by the AdMob network itself. */
public final class ResponseInfo {
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public String getMediationAdapterClassName() {
        return com.google.ads.mediation.admob.AdMobAdapter.class.getName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }

    @Override
    public String toString() {
        return "{ Mediation Adapter Class Name: " + getMediationAdapterClassName() + " }";
    }
}
