/*
 * Holds a lazily created singleton around a Facebook AppEventsLogger and uses it to log ad
 * revenue. The logger is created only once FacebookSdk reports it is initialized, and each
 * logRevenueEvent call retries creation until it succeeds. Ad values arrive in micros and are
 * converted to whole currency units before logging.
 */
package com.vellaria.ad.manager;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.vellaria.ad.util.DebugLog;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * fb's log event class
 */

public final class FacebookLoggerManager {
    private static FacebookLoggerManager sInstance;
    private AppEventsLogger logger;
    private static final String TAG = "FacebookLoggerManager";

    public static FacebookLoggerManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookLoggerManager();
                }
            }
        }

        return sInstance;
    }

    private FacebookLoggerManager() {
        initLogger();
    }

    private void initLogger() {
        // Skips creation when FacebookSdk.isInitialized() is false, leaving logger null until a later
        // isFbLoggerReady call retries.
        if (!FacebookSdk.isInitialized()) return;
        logger = AppEventsLogger.newLogger(VellaRiaAd.applicationContext);
    }

    /**
     * Every call re-checks SDK initialization, so logging that happens before the SDK starts is
     * dropped, not queued.
     */
    private boolean isFbLoggerReady() {
        if (!FacebookSdk.isInitialized()) return false;
        if (logger == null) {
            initLogger();
            if (logger == null) return false;
        }
        return true;
    }

    public void logRevenueEvent(AdValue adValue, String adType) {
        try {
            if (!isFbLoggerReady()) return;
            if (VellaRiaAd.isNeedLogFbPurchaseAd()) {
                // Micros divided by a million give currency units, e.g. 1,250,000 gives 1.25; the
                // currency used is the one from adValue's code, not fixed to USD despite the
                // variable name.
                final BigDecimal valueInUSD = BigDecimal.valueOf(adValue.getValueMicros() / 1e6);
                // An unknown currency code makes Currency.getInstance throw; the catch below then
                // skips the AdImpression event as well.
                final Currency currency = Currency.getInstance(adValue.getCurrencyCode());
                logger.logPurchase(valueInUSD, currency);
            }

            // AdImpression is logged whenever the logger is ready, whether or not the purchase
            // event was sent.
            final Bundle params = new Bundle();
            params.putString("fb_currency", adValue.getCurrencyCode());
            params.putString("ad_type", adType);
            double logPrice = ((double) adValue.getValueMicros() / 1000000);
            logger.logEvent("AdImpression", logPrice, params);
            DebugLog.logD(TAG, "logRevenueEvent: " + adType + ", " + adValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
