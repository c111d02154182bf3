/*
 * Maps a roas value and an ad format to a user-group name from remotely supplied group tables, and
 * wraps that name in a Bundle of custom key-values. The banner and interstitial tables come from
 * FirebaseAdManager and are cached in static fields once they are non-null; the device country
 * code is cached the same way. Each table is keyed by region: US devices use the "US" entry and
 * all others use the first non-US entry. That entry's list of ranges picks the group.
 */
package com.vellaria.ad.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.vellaria.ad.manager.FirebaseAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.model.PamUserGroupBean;

import java.util.List;
import java.util.Map;

public class PamDataUtils {

    public static final String BUNDLE_KEY_CUSTOM = "user_group";
    public static final String BUNDLE_KEY_OFFICIAL = "admob_custom_keyvals";
    public static final String FORMAT_BANNER = "format_banner";
    public static final String FORMAT_INTERS = "format_inters";
    private static final String TAG = "CCC_PamDataUtils";
    private static Map<String, List<PamUserGroupBean>> bannerGroup;
    private static String countryCode;
    private static Map<String,List<PamUserGroupBean>> intersGroup;

    /**
     * Returns null for any format other than the two constants, or when no group matches.
     */
    public static String getGroupNameByFormat(double roas, String format) {
        if (ObjectsCompat.equals(format, FORMAT_INTERS)) {
            return getIntersGroup(roas);
        } else if (ObjectsCompat.equals(format, FORMAT_BANNER)) {
            return getBannerGroup(roas);
        }
        return null;
    }

    /**
     * A null table is not cached, so the fetch is retried on the next call. For a non-US device
     * with several non-US keys, the entry chosen depends on the map's iteration order.
     */
    private static String getBannerGroup(double roas) {
        if (bannerGroup == null) {
            bannerGroup = FirebaseAdManager.getInstance().getBannerGroup();
        }
        if (bannerGroup == null)
            return null;

        boolean isUs = ObjectsCompat.equals(getCountryCode(), "US");

        for (Map.Entry<String, List<PamUserGroupBean>> entry :bannerGroup.entrySet()) {
            String key = entry.getKey();
            if (isUs && ObjectsCompat.equals(key, "US")) {
                return getGroupName(entry.getValue(), roas);
            } else if (!isUs && !ObjectsCompat.equals(key, "US")) {
                return getGroupName(entry.getValue(), roas);
            }
        }
        return null;
    }

    /**
     * getCountryCodeDefaultUS never returns empty, so the first call always fills the cache. It
     * needs VellaRiaAd.applicationContext to hold a context.
     */
    public static String getCountryCode() {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }

        countryCode = DeviceUtils.getCountryCodeDefaultUS(VellaRiaAd.applicationContext);
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }

    /**
     * Returns the first group whose range holds roas, with range[0] as the inclusive start and
     * range[1] as the exclusive end. With ranges [0, 0.5) and [0.5, 2), a roas of 0.5 picks the
     * second group. Ranges with fewer than two values are skipped, and the result is null when
     * none match.
     */
    private static String getGroupName(List<PamUserGroupBean> value, double roas) {
        String groupName = null;
        for (int i = 0; i < value.size(); i++) {
            PamUserGroupBean pamUserGroupBean = value.get(i);
            float[] ranges = pamUserGroupBean.getRange();
            if (ranges.length > 1) {
                double start = ranges[0];
                double end = ranges[1];
                if (roas >= start && roas < end) {
                    groupName = pamUserGroupBean.getGroupName();
                    break;
                }
            }
        }
        return groupName;
    }

    /**
     * Uses the same region and range selection as getBannerGroup, on the interstitial table.
     */
    private static String getIntersGroup(double roas) {

        if (intersGroup == null) {
            intersGroup = FirebaseAdManager.getInstance().getIntersGroup();
        }
        if (intersGroup == null)
            return null;

        boolean isUs = ObjectsCompat.equals(getCountryCode(), "US");

        for (Map.Entry<String, List<PamUserGroupBean>> entry : intersGroup.entrySet()) {
            String key = entry.getKey();
            if (isUs && ObjectsCompat.equals(key, "US")) {
                return getGroupName(entry.getValue(), roas);
            } else if (!isUs && !ObjectsCompat.equals(key, "US")) {
                return getGroupName(entry.getValue(), roas);
            }
        }
        return null;
    }

    /**
     * Builds a Bundle whose admob_custom_keyvals key holds a nested Bundle that maps user_group to
     * the matched group name. Returns null when no group matches or any step throws.
     */
    public static Bundle getKvBundle(double value, String format) {
        try {
            String groupName = null;
            groupName = getGroupNameByFormat(value, format);
            if (!TextUtils.isEmpty(groupName)) {
                Bundle kvBundle = new Bundle();
                Bundle customKV = new Bundle();
                customKV.putString(PamDataUtils.BUNDLE_KEY_CUSTOM, groupName);
                kvBundle.putBundle(PamDataUtils.BUNDLE_KEY_OFFICIAL, customKV);
                return kvBundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
