/* Stand-in for the Google Mobile Ads SDK 22.x (play-services-ads, not served by the registry): a plain placeholder ad with the members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Function;

/** Shared plumbing of the stand-in: callbacks run on the main thread, as the SDK delivers them. */
public final class StandInAds {
    private static Handler main;

    private StandInAds() {
    }

    public static synchronized void post(Runnable runnable) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(runnable);
    }

    /** The error a load with no ad unit id gets, or null when the id is usable. */
    public static LoadAdError checkAdUnit(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id", MobileAds.ERROR_DOMAIN, null, null);
        }
        return null;
    }

    /** Loads a placeholder ad built by factory and hands it (or the error) to callback. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, Function<String, T> factory) {
        post(() -> {
            LoadAdError error = checkAdUnit(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(factory.apply(adUnitId));
            }
        });
    }
}
