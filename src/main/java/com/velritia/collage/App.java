/*
 * onCreate stores the instance first and records memory class and screen size in static flags. It
 * then starts analytics, ANR reporting, the push schedule, a screen-state receiver and the ad
 * layer. The static getters read these fields, so getAppContext throws and the flags read false
 * until onCreate has run. The ad layer is configured at start, while the consent request waits for
 * the first activity that is created.
 */
package com.velritia.collage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.vellaria.ad.manager.UMPUtility;
import com.vellaria.ad.manager.VellaRiaAd;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.receiver.ScreenBroadcastReceiver;
import com.velritia.collage.server.PushService;
import anr.AnrReportSender;
import app.analytics.api.AnalyticsImp;
import app.config.SdkConfigHolder;
import com.velritia.artfilter.R;

/**
 * The application: keeps the one instance the whole tree reaches through getInstance() /
 * getAppContext(), classifies the device once at start, and starts the app's parts.
 */
public class App extends Application {

    private static App instance;

    private static boolean lowMemoryDevice;

    private static boolean highMemoryDevice;

    private static boolean largeScreen;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** Less than 2 GB of RAM or a low-RAM flag from the system. */
    public static boolean isLowMemoryDevice() {
        return lowMemoryDevice;
    }

    /** 4 GB of RAM or more. */
    public static boolean isHighMemoryDevice() {
        return highMemoryDevice;
    }

    /** A large or extra-large screen (tablet). */
    public static boolean isLargeScreen() {
        return largeScreen;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so that code reached from the steps below can already call
        // getInstance and getAppContext.
        instance = this;
        classifyDevice();
        AnalyticsImp.Companion.init(this, new SdkConfigHolder(getString(R.string.analytics_app_id),
                getString(R.string.analytics_app_key), getString(R.string.analytics_server_url), false, false, true));
        AnrReportSender.enable();
        PushService.schedule(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the application, so the receiver lives as long as the process; one filter
        // covers screen on, screen off and user present.
        registerReceiver(new ScreenBroadcastReceiver(), screenFilter);
        startAds();
    }

    /**
     * Starts the ad layer with the unit ids of the ad config (the bundled adConfig.json, then the
     * saved and remote copies); consent is asked for from the first activity that comes up.
     */
    private void startAds() {
        AdRemoteConfigHelper adConfig = AdRemoteConfigHelper.getInstance();
        // refreshConfig runs before the ids are read, so the builder gets whatever values the
        // helper holds once the call returns.
        adConfig.refreshConfig();
        // The banner id serves both the banner slot and the photopickbanner native slot.
        VellaRiaAd.with(this)
                .bannerAdId(adConfig.adIdBanner, "banner")
                .lowIntersId(adConfig.adIdInterstitial, "inters")
                .highRewardId(adConfig.adIdReward, "reward")
                .addNativeId(adConfig.adIdBanner, "photopickbanner")
                .addNativeId(adConfig.adIdSaveWall, "savewall")
                .openUMP(true)
                .checkEEA(true)
                .init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Unregistering on the first callback makes the consent request run once per
                // process, for whichever activity is created first.
                unregisterActivityLifecycleCallbacks(this);
                UMPUtility.getInstance().requestConsent(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void classifyDevice() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Thresholds are in bytes, and 2 GB is 2147483648. A device reporting 1.8 GB total counts
        // as low memory, 3 GB is neither low nor high, and 4 GB or more is high.
        long gb = 1024L * 1024L * 1024L;
        lowMemoryDevice = am.isLowRamDevice() || info.totalMem < 2 * gb;
        highMemoryDevice = info.totalMem >= 4 * gb;
        // The mask keeps only the size bits of screenLayout; LARGE and XLARGE are both at or above
        // LARGE, so both count as a large screen.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        largeScreen = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
