package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.model.AdConfigModel;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.model.InterstitialAdModel;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.util.RateLimiterMultiMode;

import com.velritia.collage.rx.RxBus;
import schedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class VellaRiaAd {

    /**
     * One 60-second limiter instance is shared by the native, interstitial and collapsible banner
     * fields until one is replaced. A setter that mutates a shared instance, such as setTimeout,
     * changes all of them.
     */
    private static final RateLimiter<String> DEFAULT_RATE_LIMITER = new RateLimiter<>(60, TimeUnit.SECONDS);
    private static Disposable disposable;

    /**
     * Matching is by substring, checked in this order, so the first match wins. Null, empty or
     * unmatched names map to "UnKnow".
     */
    private static String getAdapterName(String className) {
        if (!TextUtils.isEmpty(className)) {
            if (className.contains("MobileAds")) {
                return "Admob";
            } else if (className.contains("FacebookMediationAdapter")) {
                return "Facebook";
            } else if (className.contains("AppLovinMediationAdapter")) {
                return "Applovin";
            } else if (className.contains("PangleMediationAdapter")) {
                return "Pangle";
            } else if (className.contains("MintegralMediationAdapter")) {
                return "Mintegral";
            } else if (className.contains("VungleMediationAdapter")) {
                return "LiftoffVungle";
            }
        }
        return "UnKnow";
    }

    public static class Initializer {
        Initializer() {
        }

        /**
         * A null config leaves everything unchanged. Note the crossover: bidAdId is written to
         * sLowIntersId and lowAdId to sHighIntersId.
         */
        @Deprecated
        public Initializer adConfigModel(AdConfigModel adConfigModel) {
            if (adConfigModel == null) {
                return this;
            }
            InterstitialAdModel interstitialAdModel = adConfigModel.interstitialAdModel;
            if (interstitialAdModel != null) {
                if (!TextUtils.isEmpty(interstitialAdModel.bidAdId)) {
                    sLowIntersId = interstitialAdModel.bidAdId;
                }
                if (!TextUtils.isEmpty(interstitialAdModel.lowAdId)) {
                    sHighIntersId = interstitialAdModel.lowAdId;
                }
            }
            List<AdSlotModel> adSlotModels = adConfigModel.adSlots;
            if (adSlotModels != null) {
                // When adSlots is non-null, it replaces the whole slot map, including ids added
                // earlier with addNativeId. A null adSlots keeps the existing map.
                if (sNativeIdMap == null) {
                    sNativeIdMap = new HashMap<>();
                } else {
                    sNativeIdMap.clear();
                }
                for (AdSlotModel adSlotModel : adSlotModels) {
                    // Slots with an empty id or empty admobId are skipped. adIds itself is
                    // dereferenced without a null check. A repeated slot id keeps the last
                    // admobId.
                    if (!TextUtils.isEmpty(adSlotModel.id) && !TextUtils.isEmpty(adSlotModel.adIds.admobId)) {
                        sNativeIdMap.put(adSlotModel.id, adSlotModel.adIds.admobId);
                        //预初始化
                        NativeAdManager.getInstance(adSlotModel.id, adSlotModel.adIds.admobId).updateAd(adSlotModel.adIds.admobId);
                    }
                }
            }
            return this;
        }

        /**
         * add test device id
         *
         * @param testDeviceId test device id
         * @return Initializer
         */
        public Initializer addAdmobTestDeviceId(String testDeviceId) {
            if (sAdmobTestDeviceIdList == null) {
                sAdmobTestDeviceIdList = new ArrayList<>();
            }
            // Duplicate ids are ignored, so the list keeps the order of first insertion. A null id
            // can also be added once.
            if (!sAdmobTestDeviceIdList.contains(testDeviceId)) {
                sAdmobTestDeviceIdList.add(testDeviceId);
            }
            return this;
        }

        /**
         * add banner id
         * sets the banner id if it is not set yet, otherwise the rect banner id if that is not set yet
         *
         * @param adId   ad id
         * @param adName ad name
         * @return Initializer
         */
        @Deprecated
        public Initializer addBannerId(String adId, String adName) {
            // The first call fills the banner slot, and the second fills the rect banner slot.
            // Once both are set, later calls are ignored. A null id or name leaves its slot
            // counted as unset.
            if (sBannerAdId != null && sBannerAdName != null) {
                if (sRectBannerAdId == null || sRectBannerAdName == null) {
                    sRectBannerAdId = adId;
                    sRectBannerAdName = adName;
                }
            } else {
                sBannerAdId = adId;
                sBannerAdName = adName;
            }
            return this;
        }

        /**
         * add test device id
         *
         * @param testDeviceId test device id
         * @return Initializer
         */
        public Initializer addFbTestDeviceId(String testDeviceId) {
            if (sFbTestDeviceIdList == null) {
                sFbTestDeviceIdList = new ArrayList<>();
            }
            if (!sFbTestDeviceIdList.contains(testDeviceId)) {
                sFbTestDeviceIdList.add(testDeviceId);
            }
            return this;
        }

        /**
         * add native ad id
         *
         * @param adId   ad id
         * @param slotId use for get adId by slotId
         * @return this
         * @see VellaRiaAd#getNativeAdId(String)
         */
        public Initializer addNativeId(String adId, String slotId) {
            if (sNativeIdMap == null) {
                sNativeIdMap = new HashMap<>();
            }
            // An existing mapping for the same slotId is overwritten. A null slotId is accepted by
            // HashMap.
            sNativeIdMap.put(slotId, adId);
            return this;
        }

        /**
         * set app open ad id
         *
         * @param adId   app open ad id
         * @param adName app open ad name
         * @return Initializer
         */
        public Initializer appOpenAdId(String adId, String adName) {
            sAppOpenAdId = adId;
            sAppOpenAdName = adName;
            return this;
        }

        /**
         * set banner ad id
         *
         * @param adId   banner ad id
         * @param adName banner ad  name
         * @return Initializer
         */
        public Initializer bannerAdId(String adId, String adName) {
            sBannerAdId = adId;
            sBannerAdName = adName;
            return this;
        }

        /**
         * set need check ads id is EEA or not
         * use for show UMP form,if is EEA
         *
         * @param checkEEA default false
         */
        public Initializer checkEEA(boolean checkEEA) {
            VellaRiaAd.checkEEA = checkEEA;
            return this;
        }

        /**
         * set collapsible banner ad id
         *
         * @param adId   collapsible banner ad id
         * @param adName collapsible banner ad name
         * @return Initializer
         */
        public Initializer collapsibleBannerAdId(String adId, String adName) {
            sCollapsibleBannerAdId = adId;
            sCollapsibleBannerAdName = adName;
            return this;
        }

        /**
         * set collapsible banner ad not allow request time limit
         * default 60 seconds
         *
         * @param timeout collapsible banner ad not allow request time limit
         * @param unit    time unit
         * @return Initializer
         */
        public Initializer collapsibleBannerAdTimeLimit(long timeout, TimeUnit unit) {
            // This builds a new limiter, so collapsible banners no longer share the default
            // instance.
            sCollapsibleBannerRateLimiter = new RateLimiter<>(timeout, unit);
            return this;
        }

        /**
         * extra low interstitial ad id
         *
         * @param adId   extra low interstitial ad id
         * @param adName extra low interstitial ad name
         */
        public Initializer extraLowIntersId(String adId, String adName) {
            sExtraLowIntersId = adId;
            sExtraLowIntersName = adName;
            return this;
        }


        /**
         * high interstitial ad id
         *
         * @param adId   high interstitial ad id
         * @param adName high interstitial ad name
         */
        public Initializer highIntersId(String adId, String adName) {
            sHighIntersId = adId;
            sHighIntersName = adName;
            return this;
        }

        /**
         * high native ad id
         *
         * @param adId   high native ad id
         * @param adName high native ad name
         */
        public Initializer highNativeId(String adId, String adName) {
            sHighNativeId = adId;
            sHighNativeName = adName;
            return this;
        }

        /**
         * high reward ad id
         *
         * @param adId   high reward ad id
         * @param adName high reward ad name
         */
        public Initializer highRewardId(String adId, String adName) {
            sHighRewardId = adId;
            sHighRewardName = adName;
            return this;
        }

        /**
         * high reward interstitial ad id
         *
         * @param adId   high reward interstitial ad id
         * @param adName high reward interstitial ad name
         */
        public Initializer highRewardIntersId(String adId, String adName) {
            sHighRewardIntersId = adId;
            sHighRewardIntersName = adName;
            return this;
        }

        /**
         * 初始化
         */
        public void init() {
            VellaRiaAd.init();

        }

        /**
         * interstitial ad not allow request timeout time limit
         * default 60 seconds
         *
         * @param timeout interstitial ad not allow request timeout time limit
         * @param unit    time unit
         * @return Initializer
         */
        public Initializer intersAdTimeLimit(long timeout, TimeUnit unit) {
            // This detaches interstitials from the shared default limiter.
            sIntersRateLimiter = new RateLimiter<>(timeout, unit);
            return this;
        }

        /**
         * set app no ads
         *
         * @param isBlockAds app is no ads,default false
         */
        public Initializer isNoAd(boolean isBlockAds) {
            VellaRiaAd.isBlockAds = isBlockAds;
            return this;
        }

        /**
         * set app open ad auto request
         *
         * @param openAdAutoRequest default true
         * @return Initializer
         */
        public Initializer isOpenAdAutoRequest(boolean openAdAutoRequest) {
            VellaRiaAd.openAdAutoRequest = openAdAutoRequest;
            return this;
        }

        /**
         * low interstitial ad id
         *
         * @param adId   low interstitial ad id
         * @param adName low interstitial  ad name
         */
        public Initializer lowIntersId(String adId, String adName) {
            sLowIntersId = adId;
            sLowIntersName = adName;
            return this;
        }

        /**
         * low native ad id
         *
         * @param adId   low native ad id
         * @param adName low native ad name
         */
        public Initializer lowNativeId(String adId, String adName) {
            sLowNativeId = adId;
            sLowNativeName = adName;
            return this;
        }

        /**
         * low reward ad id
         *
         * @param adId   low reward ad id
         * @param adName low reward ad name
         */
        public Initializer lowRewardId(String adId, String adName) {
            sLowRewardId = adId;
            sLowRewardName = adName;
            return this;
        }

        /**
         * native ad allow multi show limit
         *
         * @param count       ad show count,default 10
         * @param timeout     not allow request timeout time,default 60 seconds
         * @param timeoutUnit timeout time unit
         * @return Initializer
         */
        public Initializer nativeAdMultiModeTimeLimit(long count, long timeout, TimeUnit timeoutUnit) {
            // This replaces the default of 10 shows per 60 seconds.
            sNativeRateLimiterMulti = new RateLimiterMultiMode<>(count, timeout, timeoutUnit);
            return this;
        }

        /**
         * native ad not allow request timeout time limit
         * default 60 seconds
         *
         * @param timeout native ad allow request timeout time limit
         * @param unit    time unit
         * @return Initializer
         */
        public Initializer nativeAdTimeLimit(long timeout, TimeUnit unit) {
            // This detaches native ads from the shared default limiter.
            sNativeRateLimiter = new RateLimiter<>(timeout, unit);
            return this;
        }

        /**
         * set need log fb purchase ad event
         */
        public Initializer needLogFbPurchaseAd(boolean need) {
            logFbPurchaseAd = need;
            return this;
        }

        /**
         * set is open UMP
         *
         * @param openUMP default false
         */
        public Initializer openUMP(boolean openUMP) {
            VellaRiaAd.openUMP = openUMP;
            return this;
        }

        /**
         * set  rect banner id
         *
         * @param adId   ad id
         * @param adName ad name
         * @return Initializer
         */
        public Initializer rectBannerAdId(String adId, String adName) {
            sRectBannerAdId = adId;
            sRectBannerAdName = adName;
            return this;
        }

        /**
         * reward interstitial ad id
         *
         * @param adId   reward interstitial ad id
         * @param adName reward interstitial ad name
         */
        public Initializer rewardIntersId(String adId, String adName) {
            sRewardIntersId = adId;
            sRewardIntersName = adName;
            return this;
        }

        /**
         * interstitial ad not allow request timeout time limit
         *
         * @param timeout interstitial ad not allow request timeout time limit
         * @param unit    time unit
         * @param limit   count limit flag passed to RateLimiter
         * @return this
         */
        public Initializer intersAdTimeLimit(long timeout, TimeUnit unit, boolean limit) {
            sIntersRateLimiter = new RateLimiter<>(timeout, unit, limit);
            return this;
        }

        /**
         * interstitial ad not allow request timeout time limit
         *
         * @param timeout     interstitial ad not allow request timeout time limit
         * @param unit        time unit
         * @param limit       count limit flag passed to RateLimiter
         * @param ruleTime    passed to RateLimiter
         * @param size        passed to RateLimiter
         * @param consumeSize passed to RateLimiter
         * @return this
         */
        public Initializer intersAdTimeLimit(long timeout, TimeUnit unit, boolean limit, int ruleTime, int size, int consumeSize) {
            sIntersRateLimiter = new RateLimiter<>(timeout, unit, limit, ruleTime, size, consumeSize);
            return this;
        }
    }

    static String sAppOpenAdId = null;
    static String sAppOpenAdName = null;
    static String sExtraLowIntersId = null;
    static String sExtraLowIntersName = null;
    static String sLowIntersId = null;
    static String sLowIntersName = null;
    static String sHighIntersId = null;
    static String sHighIntersName = null;
    static String sLowRewardId = null;
    static String sLowRewardName = null;
    static String sHighRewardId = null;
    static String sHighRewardName = null;
    static String sRewardIntersId = null;
    static String sRewardIntersName = null;
    static String sHighRewardIntersId = null;
    static String sHighRewardIntersName = null;
    static String sBannerAdId = null;
    static String sBannerAdName = null;
    static String sRectBannerAdId = null;
    static String sRectBannerAdName = null;
    static String sCollapsibleBannerAdId = null;
    static String sCollapsibleBannerAdName = null;
    static Map<String, String> sNativeIdMap = null;
    static String sLowNativeId = null;
    static String sLowNativeName = null;
    static String sHighNativeId = null;
    static String sHighNativeName = null;

    static RateLimiter<String> sNativeRateLimiter = DEFAULT_RATE_LIMITER;
    static RateLimiter<String> sIntersRateLimiter = DEFAULT_RATE_LIMITER;
    static RateLimiter<String> sCollapsibleBannerRateLimiter = DEFAULT_RATE_LIMITER;
    public static RateLimiterMultiMode<String> sNativeRateLimiterMulti = new RateLimiterMultiMode<>(10, 60, TimeUnit.SECONDS);

    // app is no ads
    static boolean isBlockAds = false;

    public static Initializer initializer;

    public static Context applicationContext;
    // has init
    static boolean hasInit = false;
    static boolean isInitializing = false;
    static boolean openUMP = false;
    static boolean checkEEA = false;
    // is app open ad auto request
    static boolean openAdAutoRequest = true;
    // is need log fb ad event
    static boolean logFbPurchaseAd = false;
    static List<String> sAdmobTestDeviceIdList = null;
    static List<String> sFbTestDeviceIdList = null;

    /**
     * The application context is kept rather than the given one, so an Activity is not retained.
     * Each call replaces the static initializer, but statics already set are kept.
     */
    public static Initializer with(Context context) {
        applicationContext = context.getApplicationContext();
        initializer = new Initializer();
        return initializer;
    }

    private static void init() {
        // Any exception here is printed and swallowed. In that case the Firebase config fetch and
        // the install-time record may not happen, and init() gives no error to the caller.
        try {

            // Consent gating applies only when openUMP is on and isEEA() holds. When checkEEA is
            // false, isEEA() returns true, so every device is gated.
            if (openUMP && isEEA()) {
                if (!UMPUtility.getInstance().canShowAds(applicationContext)) {
                    // wait for the UMP result before initializing Admob
                    disposable = RxBus.getInstance().toObservable(UMPEvent.class).observeOn(RxSchedulers.mainThread()).subscribe(event -> {
                        initAdmob();
                        // The check guards against the callback running before the field is
                        // assigned, or after it was disposed elsewhere.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    });
                } else {
                    initAdmob();
                }
            } else {
                initAdmob();
            }

            FirebaseAdManager.getInstance().fetchConfig();
            // This uses new Handler() with no Looper argument, so init() must run on a thread that
            // has a Looper, normally the main thread. The install time is recorded 2000 ms later
            // whether or not Admob has finished.
            new Handler().postDelayed(() -> {
                if(null != applicationContext){
                    AdLogger.recordInstallTime(applicationContext);
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at most once per process: once hasInit is set, later calls return without initializing
     * again. isInitializing is cleared first, so a repeat call after init leaves it false.
     */
    private static void initAdmob() {
        isInitializing = false;
        if (hasInit) {
            return;
        }
        isInitializing = true;
        // MobileAds.initialize is started on a new thread so the caller's thread is not held up.
        // hasInit is set and AdInitEvent "AdmobInit" is posted only from the completion callback,
        // not when the thread starts.
        new Thread(() -> MobileAds.initialize(applicationContext, initializationStatus -> {
            hasInit = true;
            isInitializing = false;
            RxBus.getInstance().post(AdInitEvent.getEvent("AdmobInit"));
        })).start();
    }

    public static boolean isBlockAds() {
        return isBlockAds;
    }

    /**
     * set interstitial ad count limiter
     *
     * @param limit
     */
    public static void setIntersCountLimiter(boolean limit) {
        // Any limiter currently assigned is mutated, which may be the shared default.
        if (sIntersRateLimiter != null) {
            sIntersRateLimiter.setCountLimiter(limit);
        }
    }

    /**
     * set interstitial ad limit time
     *
     * @param timeout
     * @param unit
     */
    public static void setIntersRateLimiter(long timeout, TimeUnit unit) {
        if (sIntersRateLimiter == null) {
            sIntersRateLimiter = new RateLimiter<>(timeout, unit);
        }
        // When the field already exists, this mutates it in place. If it still holds
        // DEFAULT_RATE_LIMITER, the native and collapsible limiters change too. For example, 30
        // SECONDS gives 30000 ms.
        sIntersRateLimiter.setTimeout(unit.toMillis(timeout));
    }

    /**
     * set native ad limit time
     *
     * @param timeout
     * @param unit
     */
    public static void setNativeRateLimiter(long timeout, TimeUnit unit) {
        if (sNativeRateLimiter == null) {
            sNativeRateLimiter = new RateLimiter<>(timeout, unit);
        }
        // This also mutates in place, so while the field is still the shared default, the
        // interstitial and collapsible banner timeouts change as well.
        sNativeRateLimiter.setTimeout(unit.toMillis(timeout));
    }

    /**
     * set collapse banner ad limit time
     *
     * @param timeout collapse banner ad limit time
     */
    public static void updateCollapseBannerLimit(long timeout) {
        // The timeout is always read as seconds, and a new instance replaces the old one, so state
        // kept by the previous limiter is dropped.
        sCollapsibleBannerRateLimiter = new RateLimiter<>(timeout, TimeUnit.SECONDS);
    }

    /**
     * The value is in milliseconds and bucketed by whole seconds. For example, 3500 gives "3",
     * 12000 gives "10-15" and 15000 or more gives "15+". Division truncates toward zero.
     */
    private static String getInitTime(int ts) {
        String array = String.valueOf(ts / 1000);
        if(ts/1000 >= 10 && ts/1000<15)
            array = "10-15";
        else if(ts/1000 >=15)
            array = "15+";
        return array;
    }

    public static Context getCacheContext() {
        return applicationContext;
    }

    public static boolean isHasInit() {
        return hasInit;
    }

    /**
     * Returns null before any native id is registered, or when slotId has no mapping.
     */
    public static String getNativeAdId(String slotId) {
        if (sNativeIdMap == null) {
            return null;
        }
        return sNativeIdMap.get(slotId);
    }

    /**
     * Both the id and the name must be non-empty. Setting only one of them leaves extra-low
     * interstitials disabled.
     */
    public static boolean isEnableExtraLowInters() {
        return !TextUtils.isEmpty(sExtraLowIntersId) && !TextUtils.isEmpty(sExtraLowIntersName);
    }

    public static boolean isNeedLogFbPurchaseAd() {
        return logFbPurchaseAd;
    }

    public static boolean isOpenUMP() {
        return openUMP;
    }

    public static boolean isEEA() {
        if (!checkEEA) {
            return true;
        }
        // The check is only reached when checkEEA is on, and the result comes from UMPUtility for
        // the stored context.
        return UMPUtility.getInstance().isEEA(applicationContext);
    }

    public static void setBlockAds(boolean isBlockAds) {
        VellaRiaAd.isBlockAds = isBlockAds;
    }

    /**
     * marks ads as initialized and posts the init event, optionally delayed
     */
    public static void sendAdsInitComplete(long delay) {
        // This only acts while an initialize call is in flight and not yet complete. It marks init
        // as done early, and the later MobileAds callback then posts "AdmobInit" a second time.
        if (!isInitializing || hasInit) {
            return;
        }
        hasInit = true;
        // If delay is 0 or negative, the event is posted at once. Otherwise it is posted through a
        // Handler on the calling thread's Looper. hasInit is already true during the delay.
        if (delay > 0) {
            new Handler().postDelayed(() -> {
                RxBus.getInstance().post(AdInitEvent.getEvent("AdmobInit"));
            }, delay);
        } else {
            RxBus.getInstance().post(AdInitEvent.getEvent("AdmobInit"));
        }
    }

    public static String getNativeHighId() {
        return sHighNativeId;
    }

    public static String getNativeLowId() {
        return sLowNativeId;
    }
}
