/*
 * Keeps ad-related user state in a private SharedPreferences file: a running ad LTV total, whether
 * an ad has been shown, whether the LTV event was logged, and two group strings. The three
 * non-string values are cached in static fields that load from preferences on first read; the
 * record methods write through with apply() and update the cache at once. The group strings are
 * read from preferences on every call.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AdStatusHelper {

    private static final String SP_NAME = "AD_STATUS_HELPER";

    private static final String KEY_APP_OPEN_BASE_GROUP = "KEY_APP_OPEN_BASE_GROUP";
    private static final String KEY_LTV_THRESHOLD_GROUP = "KEY_LTV_THRESHOLD_GROUP";
    private static final String KEY_AD_LTV = "KEY_AD_LTV";
    private static final String KEY_FIRST_SHOW_AD = "KEY_FIRST_SHOW_AD";
    private static final String KEY_HAS_LOG_AD_LTV = "KEY_HAS_LOG_AD_LTV";

    /**
     * Null means the value has not yet been read from preferences.
     */
    private static Boolean isFirstShowAd;
    private static Float adLtv;
    private static Boolean hasLogAdLtv;

    public static float getAdLtv() {
        if (adLtv == null) {
            adLtv = getSharedPreferences().getFloat(KEY_AD_LTV, 0f);
        }
        return adLtv;
    }

    public static String getAppOpenBaseGroup() {
        return getSharedPreferences().getString(KEY_APP_OPEN_BASE_GROUP, "");
    }

    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static String getLtvThresholdGroup() {
        return getSharedPreferences().getString(KEY_LTV_THRESHOLD_GROUP, "");
    }

    private static SharedPreferences getSharedPreferences() {
        // Requires VellaRiaAd.applicationContext to be set before any method here is called.
        return VellaRiaAd.applicationContext.getSharedPreferences(SP_NAME , Context.MODE_PRIVATE);
    }

    public static boolean hasLogAdLtvEvent() {
        if (hasLogAdLtv == null) {
            hasLogAdLtv = getSharedPreferences().getBoolean(KEY_HAS_LOG_AD_LTV, false);
        }
        return hasLogAdLtv;
    }

    /**
     * A fresh install has no stored value, so this reports true until recordFirstShowAd runs.
     */
    public static boolean isFirstShowAd() {
        if (isFirstShowAd == null) {
            isFirstShowAd = getSharedPreferences().getBoolean(KEY_FIRST_SHOW_AD, true);
        }
        return isFirstShowAd;
    }

    /**
     * Adds to the running total rather than replacing it: stored 0.5 plus 0.25 writes and caches
     * 0.75. The cache is updated right away, so reads see the new total before apply() finishes
     * writing.
     */
    public static void recordAdLtv(float ltv) {
        float adLtv = getAdLtv() + ltv;
        getEditor().putFloat(KEY_AD_LTV, adLtv).apply();
        AdStatusHelper.adLtv = adLtv;
    }

    public static void recordAppOpenBaseGroup(String group) {
        getEditor().putString(KEY_APP_OPEN_BASE_GROUP, group).apply();
    }

    /**
     * Writes to preferences only on the first call; later calls just keep the cache at false.
     */
    public static void recordFirstShowAd() {
        if (isFirstShowAd()) {
            getEditor().putBoolean(KEY_FIRST_SHOW_AD, false).apply();
        }
        isFirstShowAd = false;
    }

    /**
     * Writes only when the flag is not yet set, then caches true.
     */
    public static void recordHasLogAdLtv() {
        if (!hasLogAdLtvEvent()) {
            getEditor().putBoolean(KEY_HAS_LOG_AD_LTV, true).apply();
        }
        hasLogAdLtv = true;
    }

    public static void recordLtvThresholdGroup(String group) {
        getEditor().putString(KEY_LTV_THRESHOLD_GROUP, group).apply();
    }
}
