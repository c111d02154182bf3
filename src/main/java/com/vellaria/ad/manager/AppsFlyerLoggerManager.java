/*
 * Sends two AppsFlyer in-app events, first ad show and ad revenue, each with a value map built by
 * the caller, through a lazily created single instance. Both methods use the application context
 * held by VellaRiaAd and catch any exception thrown while logging.
 */
package com.vellaria.ad.manager;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AppsFlyerLoggerManager {

    private static final String TAG = "AppsFlyerLoggerManager";
    /**
     * These strings are the event names reported to AppsFlyer; renaming them changes how the
     * events appear there.
     */
    private static final String AF_AD_REVENUE = "ad_revenue_sdk";
    private static final String AF_AD_FIRST_SHOW = "first_show_ad";

    private static AppsFlyerLoggerManager sInstance;

    private AppsFlyerLoggerManager() {
    }

    /**
     * Creates the instance on first call; it holds no state beyond the shared constants.
     */
    public static AppsFlyerLoggerManager getInstance() {
        if (sInstance == null) {
            synchronized (AppsFlyerLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new AppsFlyerLoggerManager();
                }
            }
        }
        return sInstance;
    }



    /**
     * The map is passed to logEvent unchanged. The listener takes no action on success, and an
     * error callback only builds a message from the code and description.
     */
    public void logAdFirstShowEvent(Map<String, Object> eventValue) {
        try {
            AppsFlyerLib.getInstance().logEvent(VellaRiaAd.applicationContext, AF_AD_FIRST_SHOW, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    String eventError = AF_AD_FIRST_SHOW + " Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as logAdFirstShowEvent, sent under the ad revenue event name.
     */
    public void logAdRevenueEvent(Map<String, Object> eventValue) {
        try {
            AppsFlyerLib.getInstance().logEvent(VellaRiaAd.applicationContext, AF_AD_REVENUE, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    String eventError = AF_AD_REVENUE + " Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
