/*
 * Process-wide singleton, reached through getInstance, that holds a TokenOptions supplier for two
 * event tokens and offers entry points for first-show and revenue events with their parameter
 * maps.
 */
package com.vellaria.ad.manager;

import java.util.Map;

public class AdjustLoggerManager {

    private static final String TAG = "AdjustLoggerManager";

    private static final String AD_FIRST_SHOW = "first_show_ad";

    private static final String AD_REVENUE = "ad_revenue_sdk";

    private static AdjustLoggerManager sInstance;

    private AdjustLoggerManager() {
    }

    /**
     * Double-checked locking on the class, so only one instance is created on first use.
     */
    public static AdjustLoggerManager getInstance() {
        if (sInstance == null) {
            synchronized (AdjustLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new AdjustLoggerManager();
                }
            }
        }
        return sInstance;
    }

    private TokenOptions tokenOptions;

    public void logAdFirstShowEvent(Map<String, String> params) {
    }

    public void logAdRevenueEvent(double revenue, String currency, Map<String, String> params) {
    }

    /**
     * Replaces any earlier options.
     */
    public void setTokens(TokenOptions tokenOptions) {
        this.tokenOptions = tokenOptions;
    }

    /**
     * Supplies the token strings for the first-show event and the ad-revenue event.
     */
    public interface TokenOptions {

        String getAdFirstShowToken();

        String getAdRevenueToken();
    }
}
