/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.ads.mediation.admob;

/** Used only as the key of the AdMob network extras bundle. */
public final class AdMobAdapter {
}
