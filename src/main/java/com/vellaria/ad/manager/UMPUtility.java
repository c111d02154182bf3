/*
 * Wraps the Google User Messaging Platform consent flow and a few related checks. requestConsent
 * refreshes consent info, logs how long that took, shows the consent form when the SDK says it is
 * required, and posts a UMPEvent on the RxBus when ads may be requested or the flow ends, so
 * listeners can start ads. A flag in a private preferences file records that a form was dismissed
 * without error, and canShowAds combines it with the IAB TCF purpose string. One cached
 * ConsentInformation per instance backs the request, reset and privacy-options helpers, and isEEA
 * matches the device country against a fixed list.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.util.DeviceUtils;

import com.velritia.collage.rx.RxBus;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class UMPUtility {
    private final String UMP_CAN_SHOW_ADS = "UMPCanShowAds";
    private final String UMP_CANNOT_SHOW_ADS = "UMPCannotShowAds";
    /**
     * Preference key in the ump_config_sp file, set to true once a consent form closes without
     * error; nothing here clears it.
     */
    private final String KEY_HAS_REQUEST_CONSENT = "HAS_REQUEST_CONSENT";
    /**
     * Holds the Activity weakly and is replaced only when empty or cleared.
     */
    private WeakReference<Activity> activityRef;
    private ConsentInformation consentInformation;
    /**
     * Static and opened lazily, so all instances share one preferences handle.
     */
    private static SharedPreferences umpConfigSp;

    /**
     * Two-letter codes compared without regard to case in isEEA.
     */
    private final String[] eeaCountries = {
            "DE", // 德国
            "FR", // 法国
            "IT", // 意大利
            "BE", // 比利时
            "BG", // 保加利亚
            "CZ", // 捷克
            "DK", // 丹麦
            "EE", // 爱沙尼亚
            "IE", // 爱尔兰
            "GR", // 希腊
            "ES", // 西班牙
            "HR", // 克罗地亚
            "CY", // 塞浦路斯
            "LV", // 拉脱维亚
            "LT", // 立陶宛
            "LU", // 卢森堡
            "HU", // 匈牙利
            "MT", // 马耳他
            "NL", // 荷兰
            "AT", // 奥地利
            "PL", // 波兰
            "PT", // 葡萄牙
            "RO", // 罗马尼亚
            "SI", // 斯洛文尼亚
            "SK", // 斯洛伐克
            "FI", // 芬兰
            "SE", // 瑞典
            "NO", // Norway (EEA)
            "IS", // Iceland (EEA)
            "LI", // Liechtenstein (EEA)
            "GB", // 英国（Brexit前）
    };

    /**
     * Returns the cached handle; if opening it threw, the error is printed, null is returned, and
     * the next call tries again.
     */
    private SharedPreferences getDefaultSP() {
        try {
            if (umpConfigSp == null) {
                umpConfigSp = VellaRiaAd.applicationContext.getSharedPreferences("ump_config_sp", Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return umpConfigSp;
    }

    private static UMPUtility _instance;

    /**
     * Double-checked lazy singleton; the constructor is public, so other instances with their own
     * cached ConsentInformation can still exist.
     */
    public static UMPUtility getInstance() {
        if (_instance == null) {
            synchronized (UMPUtility.class) {
                if (_instance != null) return _instance;
                _instance = new UMPUtility();
            }
        }
        return _instance;
    }

    public UMPUtility() {

    }

    private void reloadFormIfRequire(Activity activity) {
        // The SDK shows the form only when consent is still required; the dismissal listener runs
        // either way.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        if (formError != null) {
                            String.format("onConsentFormDismissed %s: %s", formError.getErrorCode(), formError.getMessage());
                        } else {
                            // Only an error-free dismissal marks consent as requested.
                            recordRequestConsent();
                        }
                        // Posted on both outcomes so waiting listeners always continue.
                        RxBus.getInstance().post(UMPEvent.getEvent());
                    }
                });
    }

    public boolean hasRequestConsent() {
        return getDefaultSP().getBoolean(KEY_HAS_REQUEST_CONSENT, false);
    }

    public void recordRequestConsent() {
        getDefaultSP().edit().putBoolean(KEY_HAS_REQUEST_CONSENT, true).apply();
    }

    public boolean canShowAds(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the IAB TCF purpose-consent string that the consent SDK writes into default
        // preferences.
        String purposeConsents = sp.getString("IABTCF_PurposeConsents", null);
        String.format("canShowAds purposeConsents: %s", purposeConsents);
        // Cases: a non-empty string returns true whatever its digits; an empty or missing one
        // returns true only if an earlier form was dismissed without error, otherwise false.
        if (TextUtils.isEmpty(purposeConsents)){
            if (hasRequestConsent()){
                return true;
            }
        }
        return !TextUtils.isEmpty(purposeConsents);
    }

    public void requestConsent(Activity activity) {

        // We need an Activity reference to request consent.
        // Use a WeakReference to prevent holding on to references longer than necessary.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
        }
        if (activityRef.get() == null) {
            return;
        }

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("3DC49247E2C9A67FDCDFB1350E8195C1")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Created once and reused by the helper methods below.
        if (consentInformation == null) {
            consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity);
        }
        long startRequestTime = System.currentTimeMillis();
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        {
                            // Elapsed seconds by integer division; up to 15 the tag is the exact
                            // count, e.g. 7 gives "7", above that it is a 5-second band, e.g. 23
                            // gives low 4 and "20_25", 16 gives "15_20".
                            long requestTime = (System.currentTimeMillis() - startRequestTime) / 1000;
                            String timeTag = String.valueOf(requestTime);
                            if (requestTime > 15) {
                                long low = requestTime / 5;
                                timeTag = String.format("%s_%s", low * 5, low * 5 + 5);
                            }
                            AdLogger.logEvent("UMP_Request",
                                    "request_result", "suc",
                                    "request_time", timeTag);
                            String.format("request_result: suc, request_time: %s", timeTag);
                        }
                        // The form step runs only after a successful update; its dismissal posts
                        // the UMPEvent.
                        reloadFormIfRequire(activity);

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        // Handle the error.
                        {
                            long requestTime = (System.currentTimeMillis() - startRequestTime) / 1000;
                            String timeTag = String.valueOf(requestTime);
                            if (requestTime > 15) {
                                long low = requestTime / 5;
                                timeTag = String.format("%s_%s", low * 5, low * 5 + 5);
                            }
                            AdLogger.logEvent("UMP_Request",
                                    "request_result", "fail",
                                    "request_time", timeTag);
                            String.format("request_result: fail, request_time: %s", timeTag);

                        }
                        // A failed update still posts the event so ad startup does not wait on
                        // consent.
                        RxBus.getInstance().post(UMPEvent.getEvent());
                        String.format("onConsentInfoUpdateFailure: error = %s", formError.getMessage());
                    }
                });

        // Checked right after the asynchronous update is issued, so it reflects consent already
        // stored from earlier sessions; a returning user gets a UMPEvent at once and may get
        // another when the form flow finishes.
        if (consentInformation.canRequestAds()) {
            RxBus.getInstance().post(UMPEvent.getEvent());
        }

    }

    public ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation =
                    UserMessagingPlatform.getConsentInformation(context);
        }
        return consentInformation;
    }

    public void resetUMP(Context context) {
        // Clears the stored consent state on the cached ConsentInformation.
        getConsentInformation(context).reset();
    }

    public boolean isPrivacyOptionsRequired(Context context) {
        // True only for REQUIRED; unknown and not-required statuses both return false.
        return getConsentInformation(context).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyForm(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                    if (formError != null) {
                        String.format("showPrivacyOptionsForm error: %s", formError.getMessage());
                    }
                });
    }

    /**
     * 请求更新UMP信息，成功后执行回调
     */
    public void requestNeedModifyPrivacyForm(Activity activity, Runnable callback) {
        // Forces EEA geography for the listed test device through the debug settings attached to
        // the parameters below.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("43CF251F99214E631B625DD00EC58765")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();

        if (consentInformation == null) {
            consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity);
        }
        // The callback runs only after a successful update; on failure nothing happens and it
        // never runs.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    if (null != callback) callback.run();
                },
                formError -> {
                    // 失败时不做处理
                });

    }


    public boolean isEEA(Context context) {
        // The country code comes from DeviceUtils and is logged before matching.
        String deviceCountryCodeDefaultEEA = DeviceUtils.getCountryCodeDefaultEEA(context);
        String.format("isEEA: %s", deviceCountryCodeDefaultEEA);
        AdLogger.logEvent("DeviceCountryCode","code",deviceCountryCodeDefaultEEA);
        // An empty code returns false; otherwise case is ignored, e.g. "de" matches "DE".
        if (!TextUtils.isEmpty(deviceCountryCodeDefaultEEA)) {
            for (int i = 0; i < eeaCountries.length; i++) {
                String c = eeaCountries[i];
                if (c.toLowerCase(Locale.ENGLISH).equalsIgnoreCase(deviceCountryCodeDefaultEEA.toLowerCase(Locale.ENGLISH))) {
                    //isIntoEEA
                    return true;
                }
            }
        }
        return false;
    }
}
