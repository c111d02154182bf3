/*
 * Keeps at most one AdMob interstitial loaded for the splash placement and passes its lifecycle on
 * to registered listeners. A load starts in requestInterstitialAd, and its result arrives in
 * adLoadCallback, which stores the ad, attaches adActionCallback and a paid-event listener, then
 * notifies each InterstitialAdCallback. splashAd, isRequesting and hasAdToShow are the shared
 * state: they block duplicate loads and are reset on load failure, show failure or dismissal. A
 * request made before the SDK reports init is remembered and replayed once an AdInitEvent arrives
 * on the RxBus, and each dismissal schedules the next load after autoRequestInterval milliseconds.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;

import schedulers.RxSchedulers;

import com.velritia.collage.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SplashAdManager {
    private InterstitialAd splashAd;
    /**
     * True from the moment load is issued until either load callback fires; together with
     * hasAdToShow it stops a second load while one is pending or an ad is ready.
     */
    private boolean isRequesting = false;
    /**
     * Wall-clock time of the last load call; both load callbacks subtract it to report load
     * duration, e.g. a request issued at 1,000 ms and loaded at 3,500 ms logs 2,500.
     */
    private long requestTime = 0L;
    /**
     * Set when an ad loads and cleared as soon as it is shown, while splashAd itself stays set
     * until dismissal or show failure.
     */
    private boolean hasAdToShow = false; // 广告缓存状态
    /**
     * Records a request that arrived before SDK init so the AdInitEvent subscriber can replay it
     * once.
     */
    private boolean hasManualRequest = false;
    /**
     * Entrance label passed to showIntersAdNoLimit; the show, click, close, paid and show-failure
     * logs all read it, and dismissal clears it.
     */
    private String showEntrance = null;
    /**
     * Copy-on-write, so listeners can add or remove themselves while a dispatch loop iterates over
     * a snapshot.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;
    private InterstitialAdLoadCallback adLoadCallback;
    private com.google.android.gms.ads.FullScreenContentCallback adActionCallback;
    private long autoRequestInterval = 200L; // 自动请求间隔200毫秒
    /**
     * Subscription to the first AdInitEvent; it disposes itself when that event arrives.
     */
    private Disposable initDisposable;

    private SplashAdManager() {
        // Both SDK callbacks must exist before any load, since every request hands adLoadCallback
        // to the SDK.
        initAd();
    }

    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();
        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // All load state is cleared so the next requestInterstitialAd call can start a
                // fresh load; nothing here retries automatically.
                isRequesting = false;
                hasAdToShow = false;
                splashAd = null;

                DebugLog.logD("CCCBidSplash", "Interstitial onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, loadAdError.getCode(), loadTime);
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
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);

                isRequesting = false;
                hasAdToShow = true;

                try {
                    splashAd = ad;
                    DebugLog.logV("CCCBidSplash", "Interstitial onAdLoaded:" + splashAd.getAdUnitId());

                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(splashAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, loadTime);

                    // The full-screen callback has to be attached before show, otherwise show,
                    // click and dismiss events, and the reload after dismissal, would not reach
                    // this manager.
                    splashAd.setFullScreenContentCallback(adActionCallback);
                    // Each paid event is logged to several AdLogger sinks and then forwarded in
                    // micros to AdrCallback listeners; the body sits in a try so a logging error
                    // cannot escape the SDK callback.
                    splashAd.setOnPaidEventListener(value -> {
                        try {
                            AdLogger.logRevenueEvent(
                                    splashAd.getResponseInfo()
                                    , "InterstitialAd"
                                    , VellaRiaAd.sHighIntersName
                                    , VellaRiaAd.sHighIntersId
                                    , showEntrance
                                    , value);
                            AdLogger.logAdPaidEvent(value, splashAd.getResponseInfo().getMediationAdapterClassName());

                            AdLogger.loadPurchaseAdPaidEvent(value, 0.0);

                            onAdValue(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Listeners are notified in a separate try, so they still hear about the load even
                // if wiring the paid-event listener threw.
                try {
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
                try {
                    AdLogger.logClickEvent(splashAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD("CCCBidSplash", "onInterstitial Ad Dismissed");

                // The close event is logged before splashAd is nulled because it reads the
                // response info from the ad.
                AdLogger.logCloseEvent(splashAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);

                hasAdToShow = false;
                splashAd = null;
                showEntrance = null;

                //关闭后，自动请求下一条广告
                new Handler().postDelayed(() -> {
                    requestInterstitialAd();
                }, autoRequestInterval);
                try {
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
                DebugLog.logD("CCCBidSplash", "onInterstitial Ad failed to Show");

                // Unlike dismissal, this path neither schedules a reload nor notifies listeners
                // nor clears showEntrance, so the entrance label stays until the next show or
                // dismissal.
                hasAdToShow = false;
                splashAd = null;

                // Passes 10000 ms to BidIntersAdManager.recordAdLimit, whereas a successful show
                // call uses its no-argument form.
                BidIntersAdManager.getInstance().recordAdLimit(10000L);
                // The feedback key joins the entrance, e.g. entrance "launch" gives
                // "SplashInters_launch" and a null entrance gives "SplashInters_null".
                AdLogger.logAdFailFeedbackEvent("SplashInters_" + showEntrance, "ShowFail");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // Once shown, the ad no longer counts as cached for the request guard, but
                // splashAd stays set so click and close logging can still read it.
                hasAdToShow = false;

                DebugLog.logD("CCCBidSplash", "onInterstitial Ad Showed");
                try {
                    AdLogger.logShowEvent(splashAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);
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

        // SDK初始化完成后，补发初始化前的手动请求
        if (initDisposable == null || initDisposable.isDisposed()) {
            // Events are delivered on the main thread; the subscriber disposes itself on the first
            // one, so later AdInitEvents are ignored, and it loads only when a request was
            // actually deferred.
            initDisposable = RxBus.getInstance()
                    .toObservable(AdInitEvent.class)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(d -> {
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });
        }
    }

    /**
     * Same load path as requestInterstitialAd, except that if init is still not done it simply
     * returns instead of deferring the request again.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) return;
        if (VellaRiaAd.isBlockAds) return;

        DebugLog.logD("CCCBidSplash", "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sHighIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sHighIntersId)) {
            if (!isRequesting && !hasAdToShow) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighIntersId, adRequest, adLoadCallback);
                    isRequesting = true;

                    AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Lazily creates the single manager under a double-checked lock, so initAd and the init
     * subscription run only for the first caller.
     */
    public static SplashAdManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置自动请求间隔
     */
    public void setAutoRequestInterval(long autoRequestInterval) {
        this.autoRequestInterval = autoRequestInterval;
    }

    /**
     * 是否适合显示广告
     */
    public boolean shouldShowNoLimit() {
        // Only the global block flag is checked; no frequency limit applies here.
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        return true;
    }

    /**
     * 是否有广告缓存
     */
    public boolean canShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        try {
            // Checks splashAd rather than hasAdToShow, so an ad that is on screen but not yet
            // dismissed still counts.
            if (splashAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 手动请求广告
     */
    public void requestInterstitialAd() {
        // Before SDK init the request is only remembered; the AdInitEvent subscriber issues it
        // later.
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD("CCCBidSplash", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }
        if (VellaRiaAd.isBlockAds) return;

        DebugLog.logD("CCCBidSplash", "requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sHighIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sHighIntersId)) {
            // Returns silently while a load is in flight or an ad is cached, so repeated calls
            // start at most one load.
            if (!isRequesting && !hasAdToShow) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighIntersId, adRequest, adLoadCallback);
                    // isRequesting is set only after load returns, so if building the request or
                    // calling load throws, the flag stays false and a later call can try again.
                    isRequesting = true;

                    AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 不作检测是否显示成功，直接尝试展示广告
     */
    public boolean showIntersAdNoLimit(Activity activity, String showEntrance) {
        // Returns true once show is called, not once the ad is displayed; a display failure
        // arrives later through onAdFailedToShowFullScreenContent.
        if (activity == null) return false;

        if (!shouldShowNoLimit()) return false;
        DebugLog.logD("CCCBidSplash", "BidIntersAd: " + showEntrance + "should_show");

        if (splashAd != null) {
            // The entrance is stored before show so every callback fired by this display logs it.
            this.showEntrance = showEntrance;
            splashAd.show(activity);
            BidIntersAdManager.getInstance().recordAdLimit();

            DebugLog.logD("CCCBidSplash", "BidIntersAd: " + showEntrance + "shown");

            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, this.showEntrance);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加进回广告回调，多个回调需要时添加，多个remove
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        // Null callbacks are dropped and duplicates are found by identity, so registering the same
        // object twice still gives one notification per event.
        if (callback == null) return;
        for (InterstitialAdCallback ca : callbacks) {
            if (ca == callback) return;
        }
        callbacks.add(callback);
    }

    /**
     * 移除回调
     */
    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) return;
        callbacks.remove(callback);
    }

    /**
     * 检测是否是test ad
     */
    public boolean checkIsTestAd() {
        if (splashAd == null) return false;
        ResponseInfo responseInfo = splashAd.getResponseInfo();
        if (responseInfo == null) return false;
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) return false;
        // This treats an AdMob source that is not waterfall and has an empty credentials bundle as
        // a test ad; a null bundle is not one.
        String adSourceName = adapterResponseInfo.getAdSourceName().toLowerCase();
        Bundle bundle = adapterResponseInfo.getCredentials();
        //WATERFALL_AdMob
        if (adSourceName.contains("admob") && !adSourceName.contains("waterfall") && null != bundle && bundle.isEmpty()) {
            DebugLog.logV("CCCBid", "checkIsTestAd: true, adSourceName: " + adSourceName + " ,credential.isEmpty(): " + bundle.isEmpty());
            return true;
        }
        DebugLog.logV("CCCBid", "checkIsTestAd: false, adSourceName: " + adSourceName + " ,credential.isEmpty(): " + (bundle != null && bundle.isEmpty()));
        return false;
    }

    public void destroyIntersAd() {
        // Clearing isRequesting lets the next request start even if an earlier load has not
        // reported back.
        splashAd = null;
        isRequesting = false;
        hasAdToShow = false;
    }

    public String getAdInfo() {
        String info = "empty ad";
        if (splashAd != null) {
            StringBuilder builder = new StringBuilder();
            // Labels the unit with the fixed text interSplash instead of the loaded unit id.
            builder.append("getAdUnitId: ").append("interSplash").append("; ");
            builder.append("getResponseInfo().getLoadedAdapterResponseInfo: ").append(splashAd.getResponseInfo().getLoadedAdapterResponseInfo()).append("; ");
            if (checkIsTestAd()) {
                builder.append("isTestAd: true");
            } else {
                builder.append("isTestAd: false");
            }
            info = builder.toString();
            DebugLog.logV("CCCBid", "Interstitial onAdLoaded: " + info);
        }
        return info;
    }

    private void onAdValue(AdValue value) {
        try {
            if (callbacks != null) {
                for (InterstitialAdCallback callback : callbacks) {
                    // Only listeners that also implement AdrCallback receive the value, passed as
                    // micros, e.g. a paid value of 0.0025 currency units arrives as 2500.
                    if (callback instanceof AdrCallback) {
                        ((AdrCallback) callback).onAdValue(value.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SplashAdManager sInstance;
}
