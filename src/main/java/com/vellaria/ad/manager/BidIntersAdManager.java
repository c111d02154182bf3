/*
 * Keeps one AdMob interstitial ad loaded and shows it when asked, passing load, show, close and
 * failure events to registered listeners and to AdLogger. getInstance builds the single instance,
 * whose constructor wires the load callback, the full-screen callback and an RxBus subscription to
 * AdInitEvent. requestInterstitialAd starts a load only when the SDK has initialised, ads are not
 * blocked, an ad unit id is set and no load or loaded ad is pending; a request made before init is
 * remembered and replayed once AdInitEvent arrives. Showing is gated and counted through
 * VellaRiaAd.sIntersRateLimiter, and dismissing an ad clears the state and schedules a new load
 * after autoRequestInterval milliseconds.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.PamDataUtils;

import schedulers.RxSchedulers;

import com.velritia.collage.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BidIntersAdManager {
    /**
     * Key under which every interstitial show and try is counted in the shared rate limiter;
     * canShow, shouldShow and all record methods use it, so changing it changes which counts they
     * read and write.
     */
    private static final String INTERSTITIAL_KEY = "BID_INTERSTITIAL_KEY";

    private static BidIntersAdManager sInstance;

    /**
     * The loaded ad, non-null while it can be shown. It is set in onAdLoaded and cleared on load
     * failure, show failure, dismissal and destroyIntersAd, but not when the ad opens, so canShow
     * can still return true while the ad is on screen.
     */
    private InterstitialAd mobInterstitialAd;

    private InterstitialAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;

    /**
     * isRequesting blocks a second load while one is in flight, and hasAdToShow blocks a new load
     * while a loaded ad waits; together they let repeated request calls start at most one load.
     */
    private boolean isRequesting = false;
    private boolean hasAdToShow = false;
    /**
     * Set when a request arrives before the SDK has initialised, so the AdInitEvent subscriber
     * knows to start the load later.
     */
    private boolean hasManualRequest = false;

    /**
     * Entrance label from the last show call, attached to the show, click, close, revenue and
     * show-failure logs; reset only on dismissal.
     */
    private String showEntrance = null;

    /**
     * Load start time; the load callbacks subtract it from the current time to log the load
     * duration in milliseconds.
     */
    private long requestTime = 0;
    /**
     * Delay in milliseconds between dismissal and the automatic reload; the default is 200.
     */
    private long autoRequestInterval = 200;

    private Disposable initDisposable;
    /**
     * Revenue of the last paid event, -1 until one arrives; each request passes it to
     * PamDataUtils.getKvBundle to build the network extras for the next load.
     */
    private double lastAdRevenue = -1;

    private BidIntersAdManager() {
        initAd();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both passed the first check from each creating one.
     */
    public static BidIntersAdManager getInstance() {
        if (sInstance == null) {
            synchronized (BidIntersAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BidIntersAdManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Builds the listener list and both callbacks before anything can load; the request methods
     * pass adLoadCallback, and onAdLoaded attaches adActionCallback, so both must exist first.
     */
    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();
        adLoadCallback = new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Clears isRequesting and sets hasAdToShow first, so state is right even if the
                // logging below throws.
                super.onAdLoaded(interstitialAd);
                isRequesting = false;
                hasAdToShow = true;

                try {
                    mobInterstitialAd = interstitialAd;
                    DebugLog.logV("CCCBid","Interstitial onAdLoaded:" + mobInterstitialAd.getAdUnitId());
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, loadTime);
                    // The full-screen callback and paid listener are attached to each newly loaded
                    // ad, since they belong to that ad object.
                    mobInterstitialAd.setFullScreenContentCallback(adActionCallback);
                    mobInterstitialAd.setOnPaidEventListener(adValue -> {
                        try {
                            double valueMicros = adValue.getValueMicros();
                            // Converts micros to units and then multiplies by 1000; for example
                            // 1500 micros gives 0.0015 and then 1.5.
                            lastAdRevenue = valueMicros / (1000.0 * 1000);
                            lastAdRevenue = lastAdRevenue * 1000.0;
                            DebugLog.logD("CCCBid","Interstitial lastAdRevenue:" + lastAdRevenue);
                            AdLogger.logRevenueEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance, adValue);
                            AdLogger.logAdPaidEvent(adValue, mobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                            // 埋点上报
                            AdLogger.loadPurchaseAdPaidEvent(adValue, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners are notified in a separate try, so a failure while attaching callbacks
                // or logging still lets them hear about the load.
                try {
                    if (callbacks != null) {
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add
                        // or remove listeners inside the callback without a
                        // ConcurrentModificationException.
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

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isRequesting = false;
                hasAdToShow = false;
                mobInterstitialAd = null;
                DebugLog.logD("CCCBid","Interstitial onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, loadAdError.getCode(), loadTime);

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
        };

        adActionCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD("CCCBid","onInterstitial Ad Dismissed");
                // The close event is logged before mobInterstitialAd is nulled, because it reads
                // the ad's response info.
                AdLogger.logCloseEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance);

                hasAdToShow = false;
                mobInterstitialAd = null;
                showEntrance = null;
                // Handler() binds to the calling thread's Looper; the reload goes through
                // requestInterstitialAd, so the init, block and id checks still apply.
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
                DebugLog.logD("CCCBid","onInterstitial Ad failed to Show");
                hasAdToShow = false;
                mobInterstitialAd = null;
                recordAdLimit(10000);
                AdLogger.logAdFailFeedbackEvent("BidInters_" + showEntrance, "ShowFail");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // hasAdToShow is cleared on open, so a new load may start while the shown ad is
                // still referenced.
                hasAdToShow = false;
                DebugLog.logD("CCCBid","onInterstitial Ad Showed");
                try {
                    AdLogger.logShowEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance);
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

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AdLogger.logClickEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        };

        // The subscriber disposes itself on the first AdInitEvent, so only one init event is ever
        // handled; if no request was made before then, nothing loads here.
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getInstance().toObservable(AdInitEvent.class).observeOn(RxSchedulers.mainThread()).subscribe(event -> {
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
     * Same checks and load as requestInterstitialAd, except that when the SDK has not initialised
     * it returns silently instead of setting hasManualRequest.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCBid","autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sLowIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sLowIntersId) && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest adRequest = new AdRequest.Builder().build();
                Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, "format_inters");
                if (bundle != null) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();
                }
                InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowIntersId, adRequest, adLoadCallback);
                // isRequesting is set only after load returns, so a load call that throws leaves
                // it false and a later request can try again.
                isRequesting = true;
                AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry for loading; safe to call repeatedly because the flags below skip the load when
     * one is pending or an ad is already loaded.
     */
    public void requestInterstitialAd() {
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD("CCCBid", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCBid","requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sLowIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sLowIntersId) && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest adRequest = new AdRequest.Builder().build();

                Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, "format_inters");
                if (bundle != null) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();
                }

                InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowIntersId, adRequest, adLoadCallback);
                isRequesting = true;
                AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Duplicates are detected by identity (==), not equals, so the same listener object is added
     * at most once.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }
        for (InterstitialAdCallback c : callbacks) {
            if (c == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    /**
     * Null-checked removal; callbacks is set in the constructor, so in practice the list exists.
     */
    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) {
            return;
        }
        callbacks.remove(callback);
    }

    public void setAutoRequestInterval(long autoRequestInterval) {
        this.autoRequestInterval = autoRequestInterval;
    }

    public void setMainActivity(Activity activity) {

    }

    /**
     * True only when ads are not blocked, the limiter is absent or allows a show, and an ad is
     * loaded; shouldShow makes the same checks without requiring a loaded ad.
     */
    public boolean canShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        if (VellaRiaAd.sIntersRateLimiter != null && !VellaRiaAd.sIntersRateLimiter.shouldFetch(INTERSTITIAL_KEY)) {
            return false;
        }
        try {
            if (mobInterstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean shouldShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        return VellaRiaAd.sIntersRateLimiter == null || VellaRiaAd.sIntersRateLimiter.shouldFetch(INTERSTITIAL_KEY);
    }
    /**
     * Ignores the rate limiter; only the block flag can refuse.
     */
    public boolean shouldShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when there is no activity, the limiter refuses or no ad is loaded, and the
     * caller cannot tell which case happened. The limiter entry is recorded right after show is
     * called, without waiting for the ad to open.
     */
    public void showInterstitialAd(Activity mainActivity, String entrance) {
        if (mainActivity == null) {
            return;
        }

        if (!shouldShow()) {
            return;
        }
        DebugLog.logD("CCCBid","BidIntersAd: " + entrance + "should_show");
        if (mobInterstitialAd != null) {
            showEntrance = entrance;
            mobInterstitialAd.show(mainActivity);
            if (VellaRiaAd.sIntersRateLimiter != null) {
                VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY);
            }
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance);
            DebugLog.logD("CCCBid","BidIntersAd: " + entrance + "shown");
        }
    }
    /**
     * Skips the limiter check but still records a show, so it consumes limiter quota; returns true
     * only when show was actually called.
     */
    public boolean  showIntersAdNoLimit(Activity mainActivity, String entrance) {
        if (mainActivity == null) {
            return false;
        }

        if (!shouldShowNoLimit()) {
            return false;
        }
        DebugLog.logD("CCCBid","BidIntersAd: " + entrance + "should_show");
        if (mobInterstitialAd != null) {
            showEntrance = entrance;
            mobInterstitialAd.show(mainActivity);
            recordAdLimit();
            DebugLog.logD("CCCBid","BidIntersAd: " + entrance + "shown");
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId, showEntrance);
            return true;
        }
        return false;
    }

    public boolean canShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        try {
            if (mobInterstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 记录一次广告展示
     * */
    public void recordAdLimit() {
        if (VellaRiaAd.sIntersRateLimiter != null) {
            VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY);
        }
    }

    /**
     * 记录几次尝试展示
     * */
    public void recordCountTry() {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return;
        }
        VellaRiaAd.sIntersRateLimiter.recordCountTry(INTERSTITIAL_KEY);
    }

    /*自定义时间记录一次广告展示*/
    public void recordAdLimit(long limitTime) {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return;
        }
        VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY, limitTime);
    }
    /**
     * Returns false when no limiter is configured; otherwise the limiter decides.
     */
    public boolean getShowByCnt() {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return false;
        }
        return VellaRiaAd.sIntersRateLimiter.getShowByCnt();

    }


    /**
     * 销毁广告
     */
    public void destroyIntersAd() {
        mobInterstitialAd = null;
        isRequesting = false;
        hasAdToShow = false;
    }

    /**
     * Treats the ad as a test ad when the loaded source name, lowercased, contains "admob" but not
     * "waterfall" and the credentials bundle exists but is empty; a null ad, response info or
     * adapter info gives false.
     */
    public boolean checkIsTestAd() {
        boolean isTestAd = false;
        if (mobInterstitialAd == null) {
            return isTestAd;
        }
        ResponseInfo responseInfo = mobInterstitialAd.getResponseInfo();
        if (responseInfo == null) {
            return isTestAd;
        }
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            return isTestAd;
        }
        String adSourceName = loadedAdapterResponseInfo.getAdSourceName().toLowerCase();
        Bundle credentialsBundle = loadedAdapterResponseInfo.getCredentials();
        if (
                adSourceName.contains("admob") &&
                        !adSourceName.contains("waterfall") &&
                        credentialsBundle != null  && credentialsBundle.isEmpty()) {
            isTestAd = true;
        }
        DebugLog.logV("CCCBid","checkIsTestAd: " + isTestAd + ", adSourceName: " + adSourceName+" ,credential.isEmpty(): "+ (credentialsBundle != null && credentialsBundle.isEmpty()));
        return isTestAd;
    }

    /**
     * 获取当前持有的广告的信息，包含是否测试广告。
     * */
    public String getAdInfo() {
        if (mobInterstitialAd != null) {
            StringBuilder adInfoBuilder = new StringBuilder();
            adInfoBuilder.append("getAdUnitId: ").append("intersPage").append("; ");
            adInfoBuilder.append("getResponseInfo().getLoadedAdapterResponseInfo: ").append(mobInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo()).append("; ");
            if (checkIsTestAd()) {
                adInfoBuilder.append("isTestAd: true");
            } else {
                adInfoBuilder.append("isTestAd: false");
            }
            String adInfo = adInfoBuilder.toString();
            DebugLog.logV("CCCBid","Interstitial onAdLoaded: " + adInfo);
            return adInfo;
        } else {
            return "empty ad";
        }
    }
}
