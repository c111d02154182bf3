/*
 * Keeps one shared registry of native ad workers and decides when the high-mode (2) and low-mode
 * (0) native ads are preloaded. The single instance subscribes to two RxBus events when it is
 * built. An init event replays a high request that arrived before the SDK was ready. A switch-mode
 * event with flag 0 moves the manager into low mode and starts a low request. Every request goes
 * through getAdWorker, which creates or reuses a worker per key and attaches or merges its rate
 * limiter. A high request also schedules a low request 10 seconds later.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;


import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.AdSwitchModeEvent;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RateLimiterMultiMode;
import com.vellaria.ad.view.NativeViewMulti;

import com.velritia.collage.rx.RxBus;
import schedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class NativeAdManagerMulti {

    private String TAG = "NativeAdManagerMulti";

    private static NativeAdManagerMulti sInstance;

    /**
     * Workers keyed by generateWorkerKey, so a slot name or an id hash maps to at most one worker.
     */
    private Map<String, NativeAdWorkerMulti> sWorkers;

    private Activity activity;

    private Disposable initDisposable;
    private RateLimiterMultiMode<String> rateLimiter;
    private Disposable switchModeDisposable;
    /**
     * Blocks a second low request while true, including the delayed post and the switch-mode
     * event.
     */
    private boolean isRequestingLow = false;
    private boolean needShowLow = false;

    /**
     * Attached flag per native mode, stored as 1 or 0 so getViewAttachedStatus can sum them.
     */
    private HashMap<Integer, Integer> viewAttachedStatus = new HashMap<>();



    /**
     * Starts in high mode (2) and is only moved to low mode (0) by a switch-mode event with flag
     * 0.
     */
    @NativeViewMulti.NativeMode
    private Integer currentNativeMode = 2;
    /**
     * Set when a high request arrives before the SDK has initialized, so the init event can replay
     * it.
     */
    private boolean hasManualRequest = false;
    /**
     * 10 * 1000 = 10000 ms wait between a high preload and the following low request.
     */
    private long delay = 10 * 1000;
    //是否需要显示预加载广告
    private boolean needShowPreLoadHigh = false;
    //控制是否需要预加载中等判断
    private boolean needShowPreLoadLow = false;

    private NativeAdManagerMulti() {
        sWorkers = new HashMap<>();
        initAd();
    }

    /**
     * The first call builds the instance, and the constructor registers the RxBus subscriptions.
     */
    public static NativeAdManagerMulti getInstance() {
        if (sInstance == null) {
            synchronized (NativeAdManagerMulti.class) {
                if (sInstance == null) {
                    sInstance = new NativeAdManagerMulti();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each subscription is created only if none is active, so repeated calls don't stack handlers.
     */
    private void initAd() {
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getInstance()
                    .toObservable(AdInitEvent.class)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(adInitEvent -> {
                        // Disposing inside its own handler makes the init subscription fire at
                        // most once.
                        if(initDisposable !=null && !initDisposable.isDisposed()){
                            initDisposable.dispose();
                        }
                        // Without a pending manual request, init triggers no preload here.
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });

        }

        if (switchModeDisposable == null || switchModeDisposable.isDisposed()) {
            switchModeDisposable = RxBus.getInstance()
                        .toObservable(AdSwitchModeEvent.class)
                        .observeOn(RxSchedulers.mainThread()).hide()
                        .subscribe(adSwitchModeEvent -> {
                            // Like the init handler, the switch-mode subscription disposes itself
                            // after its first event, whatever its flag.
                            if(switchModeDisposable!=null && !switchModeDisposable.isDisposed()){
                                switchModeDisposable.dispose();
                            }
                                // Only flag 0 changes state; any other flag just ends the
                                // subscription.
                                if(adSwitchModeEvent.flag==0){
                                    //需要展示小图了

                                    needShowLow = true;
                                    currentNativeMode = 0;
                                    if(!isRequestingLow){
                                        //请求出一条新的小图赋值
                                        requestLowNativeAd();

                                        // The worker exists only if requestLowNativeAd got past
                                        // its init and block checks, hence the null check.
                                        String workerKey = generateWorkerKey(VellaRiaAd.sLowNativeName,VellaRiaAd.sLowNativeId);
                                        NativeAdWorkerMulti lowAdWorker = sWorkers.get(workerKey);
                                        if(lowAdWorker!=null){
                                            lowAdWorker.setViewHasAttachedToWindow(adSwitchModeEvent.adViewAttached);
                                        }
                                        }
                                    }

                        });
        }


    }



    public void setAdTimeLimit(long limit, long initialDelay, TimeUnit unit) {
        rateLimiter = new RateLimiterMultiMode<>(limit, initialDelay, unit);
    }



    public void requestHighNativeAd() {
        if(VellaRiaAd.isHasInit()){
            if (VellaRiaAd.isBlockAds) {
                return;
            }
            // Passing a null limiter makes a new worker clone the global native limiter.
            NativeAdWorkerMulti adWorker = getAdWorker(VellaRiaAd.sHighNativeName,VellaRiaAd.sHighNativeId, null,2);
            adWorker.preloadAd();
            DebugLog.logD("CCCNativeManager","requestHighNativeAd: slot = "+ VellaRiaAd.sHighNativeName+" id = "+VellaRiaAd.sHighNativeId);

            try {
                // new Handler() binds to the calling thread's looper and throws if that thread has
                // none, which the catch absorbs.
                new Handler().postDelayed(this::requestLowNativeAd,delay);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // No preload happens now; the AdInitEvent handler reads this flag later.
            hasManualRequest = true;
            DebugLog.logD("CCCNativeManager","admob sdk没有初始化完成，不请求native广告");
            return;
        }
    }

    /**
     * Repeats the init and block checks because it runs from the event handler, not a caller that
     * checked them.
     */
    private void autoRequestAfterInit() {
        if(!VellaRiaAd.isHasInit()){
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCNativeManager","autoRequestAfterInit: slot = "+ VellaRiaAd.sHighNativeName+" id = "+VellaRiaAd.sHighNativeId);
        NativeAdWorkerMulti adWorker = getAdWorker(VellaRiaAd.sHighNativeName,VellaRiaAd.sHighNativeId, null,2);
        adWorker.preloadAd();

        try {
            new Handler().postDelayed(this::requestLowNativeAd,delay);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Synchronized with the flag check so concurrent callers can't both pass the isRequestingLow
     * guard.
     */
    public synchronized void requestLowNativeAd() {
        if(VellaRiaAd.isHasInit()){
            if (VellaRiaAd.isBlockAds) {
                return;
            }

            if(isRequestingLow){
                return;
            }
            // Set before preloading, so a repeat call made while the flag is true returns at the
            // check above.
            isRequestingLow = true;

            NativeAdWorkerMulti adWorker = getAdWorker(VellaRiaAd.sLowNativeName,VellaRiaAd.sLowNativeId, null,0);
            adWorker.preloadAd();
            DebugLog.logD("CCCNativeManager","requestLowNativeAd: slot = "+ VellaRiaAd.sLowNativeName+" id = "+VellaRiaAd.sLowNativeId);
            

        }else{
            DebugLog.logD("CCCNativeManager","admob sdk没有初始化完成，不请求native广告");
            return;
        }
    }


    public Context getCacheContext() {
        // Falls back to the application context when no activity has been cached.
        return activity == null ? VellaRiaAd.applicationContext : activity;
    }

    public void setCacheActivity(final Activity activity) {
        if (this.activity == activity) {
            return;
        }
        this.activity = activity;
    }

    /**
     * 生成worker的key：名称为空时使用广告id的哈希值
     */
    public String generateWorkerKey(String adname,String adId) {
        // For example, adname "top" gives key "top", while a null or empty name gives the decimal
        // hash of adId.
        return TextUtils.isEmpty(adname) ? String.valueOf(ObjectsCompat.hashCode(adId)) : adname;
    }



    public NativeAdWorkerMulti getAdWorker(String adname,String adId,String position) {
        // The position argument is ignored; this always asks for a mode-0 worker with no explicit
        // limiter.
        return getAdWorker(adname,adId, null,0);
    }

    public NativeAdWorkerMulti getAdWorker(String adName, String adId, RateLimiterMultiMode<String> rateLimiter) {
        // Mode comes from the id: the low id gives 0, any other id gives 2.
        return getAdWorker(adName, adId, rateLimiter,getModeByAdId(adId));
    }


    public NativeAdWorkerMulti getAdWorker(String adName, String adId, RateLimiterMultiMode<String> rateLimiter, @NativeViewMulti.NativeMode Integer mode) {

        final String key = generateWorkerKey(adName,adId);
        NativeAdWorkerMulti worker = sWorkers.get(key);
        if (worker == null) {
            // Checks the map again under the lock, so two threads missing at once still create
            // only one worker per key.
            synchronized (NativeAdWorkerMulti.class) {
                // re-get
                NativeAdWorkerMulti tempWorker = sWorkers.get(key);
                if (tempWorker == null) {
                    // A new worker with no limiter given gets its own clone of the global native
                    // limiter.
                    rateLimiter = rateLimiter == null ? VellaRiaAd.sNativeRateLimiterMulti.clone() : rateLimiter;
                    NativeAdWorkerMulti adWorker = new NativeAdWorkerMulti(adName,adId, rateLimiter,mode);
                    sWorkers.put(key, adWorker);
                    return adWorker;
                } else {
                    worker = tempWorker;
                }
            } //synchronized

        }
        // An existing worker without a limiter takes the given one, even null; one with a limiter
        // keeps it when none is given.
        if (worker.getKeyLimiter() == null || rateLimiter == null) {
            if (worker.getKeyLimiter() == null) {
                worker.setKeyLimiter(rateLimiter);
            }
        } else {
            // When both limiters exist, the worker keeps the merge of its limiter with the new
            // one.
            worker.setKeyLimiter(worker.getKeyLimiter().merge(rateLimiter));
        }

        return worker;
    }





    /**
     * The key must be in generateWorkerKey form; an unknown key returns null.
     */
    public NativeAdWorkerMulti getAdWorker(String workerKey) {
        return sWorkers.get(workerKey);
    }

    public void removeAdWorker(String workerKey) {
        sWorkers.remove(workerKey);
    }

    public Integer getCurrentNativeMode() {
        return currentNativeMode;
    }

    public boolean isNeedShowLow() {
        return needShowLow;
    }
    
    @NativeViewMulti.NativeMode
    public Integer getModeByAdId(String adId) {
        // adId must be non-null because the comparison is called on it; the match ignores case.
        if(adId.equalsIgnoreCase(VellaRiaAd.sLowNativeId)){
            return 0;
        }else {
            return 2;
        }
    }

    public void setNeedShowPreLoadLow(boolean needShowPreLoadLow) {
        this.needShowPreLoadLow = needShowPreLoadLow;
    }

    public boolean isNeedShowPreLoadLow() {
        return needShowPreLoadLow;
    }

    public void setNeedShowPreLoadHigh(boolean needShowPreLoadHigh) {
        this.needShowPreLoadHigh = needShowPreLoadHigh;
    }

    public boolean isNeedShowPreLoadHigh() {
        return needShowPreLoadHigh;
    }

    /**
     * Overwrites the previous value for that mode, so only the latest status per mode counts.
     */
    public synchronized void setViewAttachedStatus(int nativeMode ,boolean status) {
        if(status){
            viewAttachedStatus.put(nativeMode,1);
        }else {
            viewAttachedStatus.put(nativeMode,0);
        }
    }
    

    /**
     * True if any mode's view is attached. For example, {0:0, 2:1} sums to 1, giving true, and an
     * empty map gives false.
     */
    public synchronized  boolean getViewAttachedStatus(){
        int viewAttachedNum = 0;
        Iterator s = viewAttachedStatus.values().iterator();
        while (s.hasNext()){
            viewAttachedNum += (int) s.next();
        }
        return viewAttachedNum > 0;
    }
}
