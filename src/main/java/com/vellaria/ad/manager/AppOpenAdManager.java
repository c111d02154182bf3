/*
 * Loads, holds and shows one app-open ad through the Google Mobile Ads SDK, reports each load and
 * full-screen event to registered InterstitialAdCallback listeners, and logs each stage through
 * AdLogger. fetchAppOpenAd starts a load only when the SDK is initialised, ads are not blocked, an
 * ad unit id is set, and no load is running or ad waiting. On success the load callback stores the
 * ad and attaches the full-screen and paid-event callbacks. showAppOpenAd displays the stored ad;
 * dismissal or a show failure clears it, and dismissal can schedule the next fetch. A fetch made
 * before initialisation is remembered and replayed when an AdInitEvent arrives on the RxBus.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;

import schedulers.RxSchedulers;

import com.velritia.collage.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppOpenAdManager {

    private static final String TAG = "CCCOpenAd";
    private static AppOpenAdManager sInstance;
    /**
     * Set when fetchAppOpenAd starts a load. The load callbacks subtract it from the current time
     * to report the request duration: a load started at 1000 ms that finishes at 1850 ms logs 850.
     */
    private long requestTime = 0;
    /**
     * True from a started load until either load callback fires, which stops a second load from
     * running at the same time.
     */
    private boolean isRequesting = false;
    /**
     * True from a successful load until the ad is shown, dismissed or fails to show; while true,
     * new loads are refused so a cached ad is not replaced.
     */
    private boolean hasAdToShow = false;
    private AppOpenAd appOpenAd;
    /**
     * Records that fetchAppOpenAd was called before SDK initialisation, so the init subscription
     * can replay that request once.
     */
    private boolean hasManualRequest = false;

    private AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    /**
     * Entrance label given to showAppOpenAd; it is attached to the show, click, close and revenue
     * logs and is reset to null on dismissal or show failure.
     */
    private String showEntrance = null;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop walks over its
     * own snapshot of the list.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;

    private Disposable initDisposable;

    private AppOpenAdManager() {
        initAd();
    }

    /**
     * Creates the single instance on first use; construction builds both SDK callbacks and
     * subscribes to the init event.
     */
    public static AppOpenAdManager getInstance() {
        if (sInstance == null) {
            synchronized (AppOpenAdManager.class) {
                if (sInstance == null) {
                    sInstance = new AppOpenAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before any load, because fetchAppOpenAd passes adLoadCallback and the load callback
     * attaches adActionCallback; both are built here only once.
     */
    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();
        adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing both flags and the ad lets the next fetchAppOpenAd pass its guards and
                // start a fresh load.
                isRequesting = false;
                hasAdToShow = false;
                appOpenAd = null;
                DebugLog.logD(TAG, "AppOpenAd onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    long requestDuration = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, loadAdError.getCode(), requestDuration);
                    //发送加载失败回调
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onInterstitialAdFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                isRequesting = false;
                hasAdToShow = true;
                try {
                    appOpenAd = ad;
                    DebugLog.logV(TAG, "AppOpenAd onAdLoaded:" + ad.getAdUnitId());
                    long requestDuration = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(ad.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, requestDuration);
                    //添加广告状态回调
                    ad.setFullScreenContentCallback(adActionCallback);
                    //添加付费回调
                    ad.setOnPaidEventListener(adValue -> {
                        // Each paid event is reported three ways: a revenue event carrying the
                        // entrance label, a paid event carrying the mediation adapter class name,
                        // and a purchase-paid event with 0 as its second argument.
                        try {
                            AdLogger.logRevenueEvent(ad.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance, adValue);
                            AdLogger.logAdPaidEvent(adValue, ad.getResponseInfo().getMediationAdapterClassName());
                            AdLogger.loadPurchaseAdPaidEvent(adValue, 0d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Listener notification has its own try, so an exception while attaching callbacks
                // or logging above does not stop listeners from hearing about the load.
                try {
                    //发送加载成功回调
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        adActionCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                //日志：Ad 点击
                try {
                    // appOpenAd is read when the event fires, so this log needs the shown ad to
                    // still be held; any exception is caught and printed.
                    AdLogger.logClickEvent(appOpenAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD(TAG, "onAppOpen Ad Dismissed");
                //日志：Ad 消失
                AdLogger.logCloseEvent(appOpenAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
                // Clearing the ad makes canShow return false and lets the next fetch pass its
                // hasAdToShow check.
                hasAdToShow = false;
                appOpenAd = null;
                showEntrance = null;
                //如果开启了自动加载，那么加载下一个广告
                if (VellaRiaAd.openAdAutoRequest) {
                    // The next load is posted 200 ms later on a Handler bound to the Looper of the
                    // thread running this callback.
                    new Handler().postDelayed(AppOpenAdManager.this::fetchAppOpenAd, 200);
                }
                try {
                    //发送全屏消失的回调
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onInterstitialAdClosed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logD(TAG, "onAppOpen Ad failed to Show");
                //日志：Ad显示失败
                try {
                    AdLogger.logShowFailEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance, adError.getCode());
                    // Same reset as on dismissal, but no automatic refetch follows a show failure.
                    showEntrance = null;
                    hasAdToShow = false;
                    appOpenAd = null;
                    //发送全屏失败的回调
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onInterstitialAdOpenFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Only hasAdToShow is cleared here; appOpenAd stays set until dismissal, so the
                // click and close logs can still read its response info.
                hasAdToShow = false;
                DebugLog.logD(TAG, "onAppOpen Ad Showed");
                //日志：广告实际上显示出来了
                try {
                    AdLogger.logShowEvent(appOpenAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
                    //发送全屏打开的回调
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onInterstitialAdOpened();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Subscribes only once. The subscriber disposes itself on the first AdInitEvent, so later
        // init events are ignored, and events are handled on the io scheduler.
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getInstance().toObservable(AdInitEvent.class)
                    .observeOn(RxSchedulers.io())
                    .subscribe(event -> {
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        // The flag is cleared before the request, so a deferred fetch is replayed
                        // only once.
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });
        }
    }

    /**
     * Uses the same guards and load as fetchAppOpenAd. Unlike it, this method neither records
     * requestTime nor logs a request event, and it does not set hasManualRequest when the SDK is
     * not ready.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD(TAG, "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sAppOpenAdId);
        if (TextUtils.isEmpty(VellaRiaAd.sAppOpenAdId)
                || isRequesting
                || hasAdToShow) {
            return;
        }
        try {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sAppOpenAdId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
            // Set only after load returns without throwing, so an exception leaves the manager
            // free to try again.
            isRequesting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores null and the same listener object registered twice, so each listener gets one
     * notification per event.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }
        for (InterstitialAdCallback interstitialAdCallback : callbacks) {
            if (interstitialAdCallback == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * 是否满足展示条件
     */
    public boolean canShow() {
        // True only when ads are not blocked and an ad object is held. An ad already on screen
        // still counts, because appOpenAd is cleared only on dismissal or show failure.
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        try {
            if (appOpenAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void fetchAppOpenAd() {
        // Before SDK initialisation the request is deferred through hasManualRequest rather than
        // dropped.
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD(TAG, "admob sdk没有初始化完成，不请求open广告");
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD(TAG, "requestAppOpenAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sAppOpenAdId);
        // TextUtils.isEmpty treats a null id as empty, so a missing id also skips the load.
        if (TextUtils.isEmpty(VellaRiaAd.sAppOpenAdId)
                || isRequesting
                || hasAdToShow) {
            return;
        }


        try {
            requestTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sAppOpenAdId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
            isRequesting = true;

            AdLogger.logAdRequestEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks only the block flag, not whether an ad is loaded; showAppOpenAd checks that on its
     * own.
     */
    public boolean shouldShow() {
        return !VellaRiaAd.isBlockAds;
    }


    /**
     * 展示 open ad
     *
     * @param activity     展示app open ad 的目标activity
     * @param showEntrance 展示的入口
     */
    public boolean showAppOpenAd(Activity activity, String showEntrance) {
        if (activity == null) {
            return false;
        }
        if (!shouldShow()) {
            return false;
        }
        // Returns true once show is requested. Whether the ad actually appears is reported later
        // through onAdShowedFullScreenContent or onAdFailedToShowFullScreenContent.
        if (appOpenAd != null) {
            // Stored before show so the full-screen callbacks can log this entrance.
            this.showEntrance = showEntrance;
            appOpenAd.show(activity);
            // Each show attempt is passed to BidIntersAdManager through recordAdLimit.
            BidIntersAdManager.getInstance().recordAdLimit();
            AdLogger.logToShowEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, this.showEntrance);
            return true;
        } else {
            return false;
        }
    }
}
