/*
 * Wraps FirebaseRemoteConfig as a lazily created singleton, with a minimum fetch interval of 3600
 * seconds set at construction. fetchConfig fetches and activates remote values. On success it
 * pushes them into other components: request intervals into the bid and splash managers, an init
 * wait time and collapsible banner rate limiter into VellaRiaAd, and ADR and LTV thresholds into
 * static fields of AdLogger. The PAM mediation JSON is parsed into two maps that callers read
 * through getters. The typed getters return the caller's default whenever the key has only the
 * static source.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;
import com.vellaria.ad.model.PamUserGroup;
import com.vellaria.ad.model.PamUserGroupBean;
import com.vellaria.ad.util.CustomUserValueUtils;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RateLimiter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remote configuration and management class
 */
public class FirebaseAdManager {

    private static final String TAG = "CCCFirebaseAdManager";

    /**
     * Interval values read under these keys are applied only when above 200 milliseconds.
     */
    private static final String KEY_INTERS_AUTO_REQUEST_MILLISECONDS = "inters_auto_request_milliseconds";
    private static final String KEY_INTERS_LOW_AUTO_REQUEST_MILLISECONDS = "inters_low_auto_request_milliseconds";
    private static final String KEY_INTERS_SPLASH_AUTO_REQUEST_MILLISECONDS = "inters_splash_auto_request_milliseconds";
    private static final String KEY_ADS_INIT_WAIT_TIME = "ads_init_wait_time";
    private static final String KEY_COLLAPSIBLE_BANNER_LIMIT_SECONDS = "collapsible_banner_limit_seconds";

    /**
     * Expected as a comma-separated list whose first five entries are floats.
     */
    private static final String KEY_AD_THRESHOLD = "ad_threshold_config";

    /**
     * Expected as JSON that Gson maps to AdrConfigGroup.
     */
    private static final String KEY_ADR_THRESHOLD_CONFIG = "my_adr_threshold_config";

    private static FirebaseAdManager _instance;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    // PAM + mediated REMOTE configuration
    private static final String KEY_PAM_MEDIATION_AD = "pam_ad_mediation_android";
    /**
     * Both maps stay null until the first successful parsePamJson; an empty or unparsable JSON
     * keeps the previous maps.
     */
    private Map<String, List<PamUserGroupBean>> intersGroup;
    private Map<String, List<PamUserGroupBean>> bannerGroup;

    /**
     * Set when fetchConfig starts and read in its completion callback to measure how long the
     * fetch took; a second fetchConfig before completion overwrites it.
     */
    private long startFetchTimeStamp = 0L;

    public static FirebaseAdManager getInstance() {
        if (_instance == null) {
            synchronized (FirebaseAdManager.class) {
                if (_instance == null) {
                    _instance = new FirebaseAdManager();
                }
            }
        }
        return _instance;
    }

    public FirebaseAdManager() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    /**
     * Sorts the input list in place by ascending valueThreshold, then replaces the target's
     * contents with it. For thresholds 0.5 and 0.2, v is 0.3, giving 1, so 0.2 comes first. A null
     * or empty input leaves the target as it was.
     */
    private void parseAdrConfigList(ArrayList<AdrConfigBean> adrConfigBeans,
                                    @NonNull ArrayList<AdrConfigBean> adrEvents) {
        if (adrConfigBeans == null) return;
        if (adrConfigBeans.isEmpty()) return;

        Collections.sort(adrConfigBeans, (bean1, bean2) -> {
            double v = bean1.getValueThreshold() - bean2.getValueThreshold();
            int diff = 0;
            if (v == 0) {
                diff = 0;
            } else if (v > 0) {
                diff = 1;
            } else {
                diff = -1;
            }
            return diff;
        });

        adrEvents.clear();
        adrEvents.addAll(adrConfigBeans);
    }

    /**
     * Gson parses before the AdLogger lists are replaced, so empty or malformed JSON keeps the old
     * lists.
     */
    private void parseAdrConfigs() {
        try {
            String json = mFirebaseRemoteConfig.getString(KEY_ADR_THRESHOLD_CONFIG);
            if (TextUtils.isEmpty(json)) return;

            Gson gson = new Gson();
            AdrConfigGroup adrEvent = gson.fromJson(json, AdrConfigGroup.class);
            if (adrEvent == null) {
                DebugLog.logD(TAG, "adrEvent == null");
                return;
            }

            ArrayList<AdrConfigBean> adrConfigs = adrEvent.getAc30_AdrConfigs();
            ArrayList<AdrConfigBean> ac25_24hAdrConfigs = adrEvent.getAc25_24hAdrConfigs();
            ArrayList<AdrConfigBean> ac25_48hAdrConfigs = adrEvent.getAc25_48hAdrConfigs();

            // After a successful parse all three lists are new, so a group missing from the JSON
            // ends up empty rather than keeping earlier values.
            AdLogger.adrEvents = new ArrayList<>();
            AdLogger.adr24Events = new ArrayList<>();
            AdLogger.adr48Events = new ArrayList<>();

            parseAdrConfigList(adrConfigs, AdLogger.adrEvents);
            parseAdrConfigList(ac25_24hAdrConfigs, AdLogger.adr24Events);
            parseAdrConfigList(ac25_48hAdrConfigs, AdLogger.adr48Events);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PAM + mediated REMOTE configuration
     */
    private void parsePamJson() {
        // Only intersGroup and bannerGroup are taken from the parsed PamUserGroup.
        try {
            String json = mFirebaseRemoteConfig.getString(KEY_PAM_MEDIATION_AD);
            if (TextUtils.isEmpty(json)) return;

            DebugLog.logD(TAG, "parsePamJson = " + json);
            Gson gson = new Gson();
            PamUserGroup pamUserGroup = gson.fromJson(json, PamUserGroup.class);
            if (pamUserGroup == null) {
                DebugLog.logD(TAG, "pamUserGroup == null");
                return;
            }
            intersGroup = pamUserGroup.getIntersGroup();
            bannerGroup = pamUserGroup.getBannerGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchConfig() {
        startFetchTimeStamp = System.currentTimeMillis();
        mFirebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(task -> {
                    DebugLog.logD(TAG, "ad remote config:");
                    if (task.isSuccessful()) {
                        try {

                            // Milliseconds elapsed between starting the fetch and its completion.
                            long startTimeStamp = System.currentTimeMillis() - startFetchTimeStamp;

                            long adsInitWaitTime = mFirebaseRemoteConfig.getLong(KEY_ADS_INIT_WAIT_TIME);
                            // Passes the wait time still left after the fetch, e.g. a wait of 3000
                            // with a 1200 ms fetch sends 1800; a fetch slower than the wait sends
                            // a negative value.
                            if (adsInitWaitTime >= 1000) {
                                VellaRiaAd.sendAdsInitComplete(adsInitWaitTime - startTimeStamp);
                            }

                            long interAutoRequestInterval = mFirebaseRemoteConfig.getLong(KEY_INTERS_AUTO_REQUEST_MILLISECONDS);
                            if (interAutoRequestInterval > 200) {
                                BidIntersAdManager.getInstance().setAutoRequestInterval(interAutoRequestInterval);
                            }

                            long interSplashAutoRequestInterval = mFirebaseRemoteConfig.getLong(KEY_INTERS_SPLASH_AUTO_REQUEST_MILLISECONDS);
                            if (interSplashAutoRequestInterval > 200) {
                                SplashAdManager.getInstance().setAutoRequestInterval(interSplashAutoRequestInterval);
                            }

                            long collapseRateLimit = mFirebaseRemoteConfig.getLong(KEY_COLLAPSIBLE_BANNER_LIMIT_SECONDS);
                            // A limiter is created only for a positive value, so a zero or missing
                            // key keeps the existing VellaRiaAd limiter.
                            if (collapseRateLimit > 0) {
                                VellaRiaAd.sCollapsibleBannerRateLimiter = new RateLimiter<>(collapseRateLimit, TimeUnit.SECONDS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (CustomUserValueUtils.isNeedLog()) {
                            CustomUserValueUtils.RemoteConfig.parseJson(true);
                        }
                        // Both parsers catch their own exceptions, so a failure in one does not
                        // stop the other or the threshold step.
                        parsePamJson();
                        parseAdrConfigs();

                        try {
                            String intersThresholdConfig = mFirebaseRemoteConfig.getString(KEY_AD_THRESHOLD);
                            // E.g. "0.01,0.02,0.05,0.1,0.2" fills adsLTVThreshold[0..4]; entries
                            // past five are ignored, and fewer than five leave the array
                            // unchanged. A non-numeric entry throws partway, leaving earlier
                            // indices already updated.
                            if (!TextUtils.isEmpty(intersThresholdConfig) && intersThresholdConfig.contains(",")) {
                                String[] reConfigValue = intersThresholdConfig.split(",");
                                if (reConfigValue.length >= 5) {
                                    for (int i = 0; i < 5; i++) {
                                        AdLogger.adsLTVThreshold[i] = Float.parseFloat(reConfigValue[i]);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns null until a PAM config has been parsed successfully.
     */
    public Map<String, List<PamUserGroupBean>> getIntersGroup() {
        return intersGroup;
    }

    public Map<String, List<PamUserGroupBean>> getBannerGroup() {
        return bannerGroup;
    }

    /**
     * A static source means neither a fetched value nor an in-app default exists, so defValue is
     * returned; otherwise the active value is converted.
     */
    public boolean getBoolean(String key, boolean defValue) {
        FirebaseRemoteConfigValue configValue = mFirebaseRemoteConfig.getValue(key);
        if (configValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        return configValue.asBoolean();
    }

    public String getString(String key, String defValue) {
        FirebaseRemoteConfigValue configValue = mFirebaseRemoteConfig.getValue(key);
        if (configValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        return configValue.asString();
    }

    public long getLong(String key, long defValue) {
        FirebaseRemoteConfigValue configValue = mFirebaseRemoteConfig.getValue(key);
        if (configValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defValue;
        }
        return configValue.asLong();
    }
}
