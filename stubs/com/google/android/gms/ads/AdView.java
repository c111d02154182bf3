/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
