/*
 * Loads and caches one AdMob native ad for a slot, with a shared rate limiter keyed by the AdMob
 * id deciding when a cached ad counts as stale. Every load goes through requestAdmob, which builds
 * an AdLoader wired to the two listeners made in initAmAd. Those listeners update the cached ad,
 * the in-flight flag and the limiter, and report to the RxBus through AdLoadedEvent flags: 2 after
 * a fresh load, 4 after a failure, and 1 when a cached ad is reused. isNeedSendEvent separates
 * silent preloads from visible fetches: preloadAd clears it, while fetchAd and requestForce set
 * it. A preload also sets a per-mode flag (mode 2 or 0) in the manager so that the next fetchAd
 * shows the preloaded ad.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdCloseEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.event.AdSwitchModeEvent;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.util.DebugLog;
import network.NetworkUtils;
import com.vellaria.ad.util.RateLimiterMultiMode;
import com.vellaria.ad.view.NativeViewMulti;

import com.velritia.collage.rx.RxBus;

public final class NativeAdWorkerMulti {

    private AdListener adListener;
    private AdLoader amAdLoader = null;
    private String admobId;
    private NativeAd admobNativeAd = null;
    /**
     * True from a successful loadAd call until a load or failure callback arrives; non-forced
     * requests are skipped while it is set.
     */
    private boolean isAmRequesting = false;
    /**
     * When false, postEvent drops events silently; preloadAd clears it so a background load does
     * not notify the UI.
     */
    private boolean isNeedSendEvent = true;
    @NonNull
    private RateLimiterMultiMode<String> keyLimiter;
    @NativeViewMulti.NativeMode
    private Integer nativeMode;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    /**
     * Start of the latest request, used to compute the load time logged on success and on failure.
     */
    private long requestTime = 0;
    private String showEntrance;
    private String slotId;
    private String TAG = "NativeAdWorkerMulti";
    /**
     * Set from outside; when true at load time, event posting is turned back on even after a
     * silent preload.
     */
    private boolean viewHasAttachedToWindow;
    /**
     * Events are posted through this main-looper handler, so subscribers receive them on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Key obtained from the manager for this slot and id; destory uses it to unregister the
     * worker.
     */
    private String workerKey;


    public NativeAdWorkerMulti(String slotId, String admobId, @NonNull RateLimiterMultiMode<String> keyLimiter, @NativeViewMulti.NativeMode Integer nativeMode) {
        // Appending the slot id keeps log lines from different workers apart.
        this.TAG = this.TAG + "_" + slotId;
        this.slotId = slotId;
        this.keyLimiter = keyLimiter;
        this.nativeMode = nativeMode;
        this.admobId = admobId;
        workerKey = NativeAdManagerMulti.getInstance().generateWorkerKey(slotId, admobId);
        // The listeners must exist before any requestAdmob call, because the loader is built with
        // them.
        initAmAd();
    }

    /**
     * Builds the native-ad and AdListener callbacks used by every later request; updateAd calls it
     * again after the AdMob id changes.
     */
    private void initAmAd() {

        onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(@NonNull final NativeAd ad) {
                // Clears the in-flight flag so later non-forced requests are no longer blocked.
                isAmRequesting = false;
                admobNativeAd = ad;

                DebugLog.logD("CCCNative", TAG + " initAmAd() forNativeAd " + admobNativeAd + " " + slotId);
                try {
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, loadTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                admobNativeAd.setOnPaidEventListener(value -> {

                    try {
                        AdLogger.logRevenueEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance, value);
                        AdLogger.logAdPaidEvent(value, ad.getResponseInfo() == null ? "unknown" : ad.getResponseInfo().getMediationAdapterClassName());
                        AdLogger.loadPurchaseAdPaidEvent(value, 0.0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
                DebugLog.logD("CCCNative", TAG + " initAmAd() forNativeAd " + slotId + " (nativeMode == NativeMode.LOW) " + (nativeMode == 0) + " (NativeAdManager.getInstance().isNeedShowLow()) " + NativeAdManagerMulti.getInstance().isNeedShowLow());


                // The limiter gets the larger of its own timeout and 300000 ms; a timeout of
                // 120000 records 300000, while a timeout of 600000 records 600000.
                long time = Math.max(getCacheTime(), 300000L);
                keyLimiter.record(admobId, time);

                // A silent preload marks the manager flag for this mode, which lets the next
                // fetchAd reuse this ad.
                if (!isNeedSendEvent) {
                    if (nativeMode == 2) {
                        NativeAdManagerMulti.getInstance().setNeedShowPreLoadHigh(true);
                    } else if (nativeMode == 0) {
                        NativeAdManagerMulti.getInstance().setNeedShowPreLoadLow(true);
                    }
                    DebugLog.logD("CCCNative", TAG + " initAmAd() forNativeAd preload " + slotId);
                }

                // In mode 0 no loaded event is sent while the manager does not want low ads shown;
                // the ad stays cached.
                if (nativeMode == 0 && !NativeAdManagerMulti.getInstance().isNeedShowLow()) {
                    return;
                }
                if (viewHasAttachedToWindow) {
                    isNeedSendEvent = true;
                }
                // Flag 2 marks a fresh load; postEvent still drops it unless isNeedSendEvent is
                // true.
                postEvent(AdLoadedEvent.getEvent(slotId, admobId, 2));
                DebugLog.logD("CCCNative", TAG + " initAmAd() forNativeAd postEvent " + slotId + " flag: 2");

            }
        };


        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                postEvent(AdCloseEvent.getEvent(admobId));
                DebugLog.logD("CCCNative", "onAdClosed:" + slotId + ", entrance: " + showEntrance);
            }

            @Override
            public void onAdClicked() {

                DebugLog.logD("CCCNative", TAG + " initAmAd() withAdListener onAdClicked() " + slotId + ", entrance: " + showEntrance);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Clearing the flag lets the next non-forced request run.
                isAmRequesting = false;


                DebugLog.logD("CCCNative", TAG + " initAmAd() withAdListener onAdFailedToLoad:" + slotId + " " + loadAdError.getMessage());
                // Flag 4 reports the failure and is subject to the isNeedSendEvent gate.
                postEvent(AdLoadedEvent.getEvent(slotId, admobId, 4));


                // When the manager is not showing low ads, the id is recorded in the limiter and a
                // switch to mode 0 is posted, bypassing the event gate.
                if (!NativeAdManagerMulti.getInstance().isNeedShowLow()) {
                    keyLimiter.record(admobId);
                    postEventForce(AdSwitchModeEvent.getEvent(slotId, admobId, 0, NativeAdManagerMulti.getInstance().getViewAttachedStatus()));
                }
                try {
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("Native", slotId, admobId, loadAdError.getCode(), loadTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onAdImpression() {

                // After an impression the preload flag for this mode is cleared, so fetchAd no
                // longer treats this ad as a pending preload.
                keyLimiter.record(admobId);
                if (nativeMode == 2) {
                    NativeAdManagerMulti.getInstance().setNeedShowPreLoadHigh(false);
                } else if (nativeMode == 0) {
                    NativeAdManagerMulti.getInstance().setNeedShowPreLoadLow(false);
                }
                DebugLog.logD("CCCNative", TAG + " initAmAd() withAdListener onAdImpression " + slotId + ", entrance: " + showEntrance);

                try {

                    // If no ad is cached here, the resulting exception is caught and the show
                    // event is not logged.
                    AdLogger.logShowEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdLoaded() {

                DebugLog.logD("CCCNative", TAG + " initAmAd() withAdListener onAdLoaded " + slotId + ", entrance: " + showEntrance);

            }

            @Override
            public void onAdOpened() {

                try {
                    AdLogger.logClickEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A click drops the cached ad, turns events back on, posts the click event and
                // forces a new request, so a fresh ad replaces the clicked one.
                admobNativeAd = null;
                DebugLog.logD("CCCNative", TAG + " initAmAd() withAdListener onAdOpened() isNeedSendEvent = true " + slotId + ", entrance: " + showEntrance);
                isNeedSendEvent = true;
                postEvent(AdClickedEvent.getEvent(admobId));
                requestAdmob(true);
            }
        };

    }


    /**
     * Gate used by preloadAd, requestForce and fetchAd: returns false when ads are blocked or the
     * network is unavailable.
     */
    private boolean shouldRequestAd() {
        // 被BlockAds
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }

        // 没有联网
        if (!NetworkUtils.isNetworkAvailable(VellaRiaAd.applicationContext)) {
            return false;
        }
        return true;
    }

    /**
     * Acts only when the argument is the very NativeAd instance cached here; other objects are
     * ignored.
     */
    public void desotryAd(Object needRemoveAdObject) {
        try {
            if (needRemoveAdObject instanceof NativeAd) {
                // 如果是同一个AD对象才需要Destroy
                if (needRemoveAdObject == admobNativeAd) {
                    keyLimiter.reset(admobId);
                    ((NativeAd) needRemoveAdObject).destroy();
                    admobNativeAd = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AdWorker不再使用后需要调用，释放广告对象
     */
    public void destory() {
        // Each step has its own try block, so a failure while destroying the ad still lets the
        // worker be unregistered.
        try {
            if (admobNativeAd != null) {
                admobNativeAd.destroy();
                admobNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (workerKey != null) {
                NativeAdManagerMulti.getInstance().removeAdWorker(workerKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAd() {
        fetchAd(true, true);
    }

    public NativeAd getAdmobNativeAd() {
        return admobNativeAd;
    }

    /**
     * Cache lifetime as reported by the limiter; the load callback raises it to at least 300000
     * ms.
     */
    public final long getCacheTime() {

        return keyLimiter.getTimeout();
    }

    public RateLimiterMultiMode<String> getKeyLimiter() {
        return keyLimiter;
    }

    /**
     * Needs both a cached ad object and a limiter that reports no fetch is due for this id.
     */
    public boolean hasLoadedAd() {
        return admobNativeAd != null && !keyLimiter.shouldFetch(admobId);
    }

    /**
     * The flag is read when this is called; if it is set, the event reaches the RxBus 100 ms later
     * on the main thread.
     */
    public void postEvent(final Object event) {
        if (isNeedSendEvent) {
            handler.postDelayed(() -> {

                RxBus.getInstance().post(event);
            }, 100);
        }
    }

    /**
     * Bypasses both the isNeedSendEvent gate and the delay.
     */
    public void postEventForce(final Object event) {

        RxBus.getInstance().post(event);
    }

    /**
     * 预加载广告
     */
    public void preloadAd() {

        // Preloading is skipped when blocked or offline.
        if (!shouldRequestAd()) {
            return;
        }
        DebugLog.logD("CCCNative", TAG + " preloadAd() isNeedSendEvent = false " + slotId);
        isNeedSendEvent = false;
        requestAdmob(true);
    }

    /**
     * Checks run in order: SDK init, ad blocking, empty id, then for non-forced calls the
     * in-flight and cache checks. A new AdLoader with muted video is built on every request.
     */
    protected void requestAdmob(boolean isForce) {

        DebugLog.logD("CCCNative", TAG + " requestAdmob(boolean isForce): isForce= " + isForce + ", isAmRequesting" + isAmRequesting + " " + slotId + " " + admobId);

        try {
            if (!VellaRiaAd.isHasInit()) {
                DebugLog.logD("CCCNative", TAG + " requestAdmob(boolean isForce) !VellaRiaAd.isHasInit()" + slotId + " " + admobId);

                return;
            }

            if (VellaRiaAd.isBlockAds()) {
                return;
            }
            if (TextUtils.isEmpty(admobId)) {
                return;
            }
            if (!isForce && isAmRequesting) {
                return;
            }

            // 没有要求要请求不管是否是有效广告，且当前已经有一个未使用的广告
            if (!isForce && !keyLimiter.shouldFetch(admobId) && admobNativeAd != null) {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
                return;
            }

            requestTime = System.currentTimeMillis();
            amAdLoader = new AdLoader.Builder(
                    NativeAdManagerMulti.getInstance().getCacheContext(), admobId
            )
                    .forNativeAd(onNativeAdLoadedListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                    .build();


            DebugLog.logD("CCCNative", TAG + " amAdLoader execute loadAd");

            AdRequest.Builder builder = new AdRequest.Builder();
            amAdLoader.loadAd(builder.build());
            // Set only after loadAd returns; if building or loading throws, the catch block clears
            // it again.
            isAmRequesting = true;
            AdLogger.logAdRequestEvent("Native", slotId, admobId);
        } catch (Exception e) {
            e.printStackTrace();
            isAmRequesting = false;
        }
    }

    public void requestForce() {
        if (!shouldRequestAd()) {
            return;
        }
        DebugLog.logD("CCCNative", TAG + " requestForce() isNeedSendEvent = true " + slotId);
        // Unlike preloadAd, results of this forced request are posted to subscribers.
        isNeedSendEvent = true;
        requestAdmob(true);
    }

    public void setKeyLimiter(RateLimiterMultiMode<String> keyLimiter) {
        this.keyLimiter = keyLimiter;
    }

    public void setShowEntrance(String showEntrance) {
        this.showEntrance = showEntrance;
    }


    public void setViewHasAttachedToWindow(boolean hasAttached) {

        DebugLog.logD("CCCNative", TAG + " setViewHasAttachedToWindow " + slotId + " hasAttached: " + hasAttached);
        viewHasAttachedToWindow = hasAttached;
    }

    public boolean timerShouldFetch() {

        return keyLimiter.shouldFetch(admobId);
    }

    /**
     * Acts only when the slot's AdMob id differs; ObjectsCompat.equals also handles null ids. It
     * drops the old ad and resets the in-flight flag but starts no new request.
     */
    public void updateAd(AdSlotModel slotModel) {

        if (slotModel != null && slotModel.adIds != null && !ObjectsCompat.equals(admobId, slotModel.adIds.admobId)) {
            admobId = slotModel.adIds.admobId;
            if (admobNativeAd != null) {
                admobNativeAd.destroy();
                admobNativeAd = null;
            }
            isAmRequesting = false;
            initAmAd();
        }
    }

    public void fetchAd(boolean isNeedReport, boolean isMandatory) {

        DebugLog.logD("CCCNative", TAG + " fetchAd() isNeedSendEvent = true " + slotId);
        // The flag is set before the network check, so events are enabled even if the method
        // returns early.
        isNeedSendEvent = true;

        if (!shouldRequestAd()) {
            return;
        }
        // When isMandatory is false, nothing beyond enabling events happens.
        if (isMandatory) {
            boolean needShowPreLoadAd = false;

            if (nativeMode == 2) {
                needShowPreLoadAd = NativeAdManagerMulti.getInstance().isNeedShowPreLoadHigh();
            } else if (nativeMode == 0) {
                needShowPreLoadAd = NativeAdManagerMulti.getInstance().isNeedShowPreLoadLow();
            }
            if (needShowPreLoadAd) {
                // Showing a preloaded ad records the id in the limiter.
                keyLimiter.record(admobId);
            }
            DebugLog.logD("CCCNative", TAG + " fetchAd needShowPreLoadAd: " + needShowPreLoadAd + " ,admobNativeAd != null: " + (admobNativeAd != null));
            // 有可用的缓存广告对象时，不用再次请求广告
            if (!TextUtils.isEmpty(admobId) && admobNativeAd != null && (needShowPreLoadAd || !keyLimiter.shouldFetch(admobId))) {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
                return;
            }
            requestAdmob(false);
        }
    }

}
