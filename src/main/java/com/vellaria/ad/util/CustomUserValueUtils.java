/*
 * Sends a single analytics event once the ad revenue gathered in USD reaches a per-country
 * threshold within a set number of days after install. Thresholds and the app-open base come from
 * remote config as JSON maps from country code to number. They are parsed into static maps, and
 * when the fetched string is empty the group held by AdStatusHelper is used instead. Ratios and
 * day counts are remote longs with defaults in the code. recordAdLtv adds revenue and then calls
 * checkLogAdLtvEvent, which needs parseJson to have filled the threshold map first, because until
 * then the lookup returns -1.
 */
package com.vellaria.ad.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vellaria.ad.manager.AdLogger;
import com.vellaria.ad.manager.AdStatusHelper;
import com.vellaria.ad.manager.FirebaseAdManager;
import com.vellaria.ad.manager.VellaRiaAd;

import java.util.Map;
import java.util.Set;

public class CustomUserValueUtils {

    private static final String TAG = "CCC_CustomUserValueUtils";
    public static final String OTHER_COUNTRY = "OTHER";

    /**
     * Static, so the failure event is sent no more than once per process, however often the check
     * fails.
     */
    private static boolean hasSentFail = false;

    /**
     * Only read and written through isNeedLog and setNeedLog here.
     */
    private static boolean needLog = false;

    public static class CustomEvent {

        public static final String CUSTOM_USER_VALUE = "user_value";

        public static final String CUSTOM_AD_REVENUE_01 = "ad_revenue_01";
        public static final String CUSTOM_AD_REVENUE_10 = "ad_revenue_10";
    }

    public static class Params {

        public static final String LOG_METHOD = "log_method";

        public static final String VALUE = "value";

        public static final String TYPE = "type";

        public static final String CURRENCY = "currency";
        public static final String SCALE_RATIO = "scale_ratio";

    }

    public static class TypeValue {
        public static final String APP_OPEN = "app_open";
        public static final String AD_SHOW = "ad_show";
        public static final String HIGH_AD_SHOW = "high_ad_show";
        public static final String PURCHASE = "purchase";
        public static final String SUBSCRIBE = "subscribe";
        public static final String TRIAL = "trial";

        public static final String LONG_TIME_VALUE = "ltv";

    }

    public static class LogMethodValue {
        public static final String ONE_TIME = "one_time";
        public static final String EVERY_TIME = "every_time";
    }

    public static class RemoteConfig {

        public static final String KEY_AD_RATIO = "rc_ad_ratio";
        public static final String KEY_HIGH_AD_RATIO = "rc_high_ad_ratio";
        public static final String KEY_PURCHASE_RATIO = "rc_purchase_ratio";
        public static final String KEY_SUBSCRIBE_RATIO = "rc_subscribe_ratio";
        public static final String KEY_TRIAL_RATIO = "rc_trial_ratio";
        public static final String KEY_LTV_RATIO = "rc_ltv_ratio";

        public static final String KEY_LTV_DAY = "rc_ltv_day";
        public static final String KEY_APP_OPEN_DAY = "rc_app_open_day";
        public static final String KEY_APP_OPEN_BASE = "rc_app_open_base";

        public static final String KEY_LTV_THRESHOLD = "rc_ltv_threshold";

        /**
         * Both maps stay null until a parse succeeds. The lookups return -1 while they are null.
         */
        private static Map<String, Double> ltvGroup;
        private static Map<String, Double> appOpenBaseGroup;

        public static void parseJson(boolean newConfig) {
            parseLtvThresholdJson(newConfig);
            parseAppOpenBaseJson(newConfig);
        }

        public static void parseLtvThresholdJson(boolean newConfig) {
            try {
                String jsonStr = FirebaseAdManager.getInstance().getString(KEY_LTV_THRESHOLD, "");
                // When newConfig is true, the fetched string is passed to AdStatusHelper even when
                // it is empty, and the fallback read comes after that.
                if (newConfig) {
                    AdStatusHelper.recordLtvThresholdGroup(jsonStr);
                }
                if (TextUtils.isEmpty(jsonStr)) {
                    jsonStr = AdStatusHelper.getLtvThresholdGroup();
                }
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                DebugLog.logD(TAG, "parseLtvThresholdJson = " + jsonStr);
                Gson gson = new Gson();
                TypeToken token = new TypeToken<Map<String, Double>>() {
                };


                // The expected form is a JSON object such as {"US":0.5,"OTHER":0.2}. Malformed
                // JSON is caught and leaves the previous map in place.
                ltvGroup = gson.fromJson(jsonStr, token.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        public static void parseAppOpenBaseJson(boolean newConfig) {
            try {
                String jsonStr = FirebaseAdManager.getInstance().getString(KEY_APP_OPEN_BASE, "");
                if (newConfig) {
                    AdStatusHelper.recordAppOpenBaseGroup(jsonStr);
                }
                if (TextUtils.isEmpty(jsonStr)) {
                    jsonStr = AdStatusHelper.getAppOpenBaseGroup();
                }
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                DebugLog.logD(TAG, "parseAppOpenBaseJson = " + jsonStr);
                Gson gson = new Gson();
                TypeToken token = new TypeToken<Map<String, Double>>() {
                };


                appOpenBaseGroup = gson.fromJson(jsonStr, token.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }


        /**
         * Keys are matched without regard to case. With {"us":0.5,"other":0.3}, "US" gives 0.5 and
         * "FR" gives 0.3. With no OTHER key, "FR" gives 0.2. A null map or an empty code gives -1.
         */
        public static double getLtvThreshold(String countryCode) {
            if (ltvGroup == null || TextUtils.isEmpty(countryCode)) {
                return -1;
            }
            countryCode = countryCode.toUpperCase();

            double defaultValue = 0.2d;
            Set<String> keySet = ltvGroup.keySet();
            for (String key : keySet) {
                String upperKey = key.toUpperCase();
                if (ObjectsCompat.equals(upperKey, countryCode)) {
                    return ltvGroup.get(key);
                }
                if (ObjectsCompat.equals(upperKey, OTHER_COUNTRY)) {
                    defaultValue = ltvGroup.get(key);
                }
            }
            return defaultValue;
        }

        public static double getAppOpenBase(String countryCode) {
            if (appOpenBaseGroup == null || TextUtils.isEmpty(countryCode)) {
                return -1;
            }
            countryCode = countryCode.toUpperCase();

            // The same lookup as getLtvThreshold, with 0.08 as the default when neither the
            // country nor OTHER is present.
            double defaultValue = 0.08d;
            Set<String> keySet = appOpenBaseGroup.keySet();
            for (String key : keySet) {
                String upperKey = key.toUpperCase();
                if (ObjectsCompat.equals(upperKey, countryCode)) {
                    return appOpenBaseGroup.get(key);
                }
                if (ObjectsCompat.equals(upperKey, OTHER_COUNTRY)) {
                    defaultValue = appOpenBaseGroup.get(key);
                }
            }
            return defaultValue;
        }


        public static int getLtvRatio() {
            // Remote values are longs cast to int. The second argument to getLong is the default
            // used by each getter.
            return (int) FirebaseAdManager.getInstance().getLong(KEY_LTV_RATIO, 1000L);
        }

        public static int getAdRatio() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_AD_RATIO, 1L);
        }

        public static int getHighAdRatio() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_HIGH_AD_RATIO, 1000L);
        }

        public static int getPurchaseRatio() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_PURCHASE_RATIO, 1000L);
        }

        public static int getSubscribeRatio() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_SUBSCRIBE_RATIO, 1000L);
        }

        public static int getTrialRatio() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_TRIAL_RATIO, 100L);
        }

        public static int getLtvDay() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_LTV_DAY, 7L);
        }

        public static int getAppOpenDay() {
            return (int) FirebaseAdManager.getInstance().getLong(KEY_APP_OPEN_DAY, 2L);
        }


    }

    public static void checkLogAdLtvEvent() {
        if (AdStatusHelper.hasLogAdLtvEvent()) {
            return;
        }

        // An empty device country falls back to OTHER, so the lookup uses the OTHER entry or the
        // 0.2 default.
        String curCountry = DeviceUtils.getDeviceCountryCode(VellaRiaAd.applicationContext);
        if (TextUtils.isEmpty(curCountry)) {
            curCountry = OTHER_COUNTRY;
        }
        double ltvThreshold = RemoteConfig.getLtvThreshold(curCountry.toUpperCase());

        // This also catches the -1 returned before parsing. It returns without marking anything,
        // so later revenue calls try again.
        if (ltvThreshold <= 0) {
            if (!hasSentFail) {
                hasSentFail = true;
                AdLogger.logEvent("custom_user_false", "ad_ltv", "ltvThreshold <= 0");
            }
            return;
        }
        int ltvDay = RemoteConfig.getLtvDay();
        int ltvRatio = RemoteConfig.getLtvRatio();

        long installTime = AdLogger.getInstallTime(VellaRiaAd.applicationContext);
        long curTime = System.currentTimeMillis();
        int diffDay = TimeUtils.diffDays(installTime, curTime);

        float adLtvUsd = AdStatusHelper.getAdLtv();

        // The event fires only while diffDays is below ltvDay (7 by default) and the gathered USD
        // reaches the threshold.
        if (diffDay < ltvDay && adLtvUsd >= ltvThreshold) {

            // The value is scaled by ltvRatio, so 0.25 USD with the default 1000 is sent as
            // "250.0", and the ratio goes with it so it can be undone.
            AdLogger.logEvent(CustomEvent.CUSTOM_USER_VALUE,
                    new Pair<>(Params.VALUE, String.valueOf(adLtvUsd * ltvRatio)),
                    new Pair<>(Params.TYPE, TypeValue.LONG_TIME_VALUE),
                    new Pair<>(Params.SCALE_RATIO, String.valueOf(ltvRatio)), new Pair<>("country_code", curCountry.toUpperCase()),
                    new Pair<>("ltv_threshold", String.valueOf(ltvThreshold))
            );
            // Marked only after the event has been sent, so a failed check leaves the way open for
            // another attempt.
            AdStatusHelper.recordHasLogAdLtv();
        }

    }

    public static boolean isNeedLog() {
        return needLog;
    }

    public static void setNeedLog(boolean needLog) {
        CustomUserValueUtils.needLog = needLog;
    }

    public static void recordAdLtv(double value, String currency) {
        // Zero or negative amounts and an empty currency are dropped.
        if (value <= 0 || TextUtils.isEmpty(currency)) {
            return;
        }
        // USD is matched without regard to case, so "usd" counts. Revenue in other currencies is
        // not converted and is not recorded.
        if (ObjectsCompat.equals(currency.toUpperCase(), "USD")) {
            AdStatusHelper.recordAdLtv((float) value);
            checkLogAdLtvEvent();
        }
    }
}
