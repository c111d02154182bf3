/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    private final Bundle credentials = new Bundle();

    public String getAdSourceName() {
        return "AdMob Network";
    }

    public Bundle getCredentials() {
        return credentials;
    }

    @Override
    public String toString() {
        return "{ Ad Source Name: " + getAdSourceName() + " }";
    }
}
