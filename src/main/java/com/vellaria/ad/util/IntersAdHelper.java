/*
 * Keeps a persisted count of interstitial no-fill events and turns it into two decisions: preload
 * a guarantee ad at three, show one at four. The count sits in a static field backed by
 * SharedPreferences. The update and decision methods do nothing, or return false, unless
 * VellaRiaAd.isEnableExtraLowInters() is true.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellaria.ad.manager.VellaRiaAd;

public class IntersAdHelper {
    private static final String PREF_NAME = "INTERS_AD_HELPER_PREF";
    private static final String KEY_NO_FILL_CNT = "KEY_NO_FILL_CNT";
    private static final int threshold = 4;
    /**
     * -1 means not loaded yet. getNoFillCnt replaces it on first use with the stored value, or 0
     * if nothing is stored.
     */
    private static int currentCnt = -1;

    public static void addNoFillCnt(Context context) {
        if (!VellaRiaAd.isEnableExtraLowInters())
            return;
        // Loads the stored count first, so the increment starts from it rather than from -1.
        getNoFillCnt(context);
        currentCnt++;
        getEditor(context).putInt(KEY_NO_FILL_CNT, currentCnt).apply();
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static int getNoFillCnt(Context context) {
        if (currentCnt < 0)
            currentCnt = getSharedPreferences(context).getInt(KEY_NO_FILL_CNT, 0);

        return currentCnt;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean needPreloadGuaranteeAd(Context context) {
        if (!VellaRiaAd.isEnableExtraLowInters())
            return false;

        // With threshold 4, preloading starts one no-fill before showing: a count of 3 preloads,
        // and 4 shows.
        return getNoFillCnt(context) >= threshold - 1;
    }

    public static boolean needShowGuaranteeAd(Context context) {
        if (!VellaRiaAd.isEnableExtraLowInters())
            return false;

        return getNoFillCnt(context) >= threshold;
    }

    public static void reduceNoFillCnt(Context context) {
        if (!VellaRiaAd.isEnableExtraLowInters())
            return;
        getNoFillCnt(context);
        currentCnt--;
        // Clamped so the count never drops below zero.
        currentCnt = Math.max(currentCnt, 0);
        getEditor(context).putInt(KEY_NO_FILL_CNT, currentCnt).apply();
    }

    public static void resetNoFillCnt(Context context) {
        if (!VellaRiaAd.isEnableExtraLowInters())
            return;
        currentCnt = 0;
        getEditor(context).putInt(KEY_NO_FILL_CNT, 0).apply();
    }
}
