/*
 * Keeps one cached AdMob native ad per placement key. The ad is loaded through an AdLoader whose
 * listeners update shared flags, record rate-limit entries, log analytics and post RxBus events
 * 100 ms later on the main thread. getInstance maps a slot id, or the hash of the ad unit id when
 * the slot is empty, to one shared manager. fetchAd, preloadAd and requestForce check block and
 * network state, then call requestAdmob, which may keep the cached ad when the limiter says no
 * fetch is due. A request made before SDK init is replayed once by the init-event subscription.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdCloseEvent;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.util.DebugLog;
import network.NetworkUtils;
import com.vellaria.ad.util.RateLimiter;

import schedulers.RxSchedulers;

import com.velritia.collage.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class NativeAdManager {

  /**
   * Registry of shared managers keyed by generateManagerKey; getInstance adds entries and destory
   * removes them.
   */
  private static Map<String, NativeAdManager> sManagers = new HashMap<>();
  /**
   * Context preferred by getCacheContext when building loaders; set through setCacheActivity.
   */
  private static Activity activity;

  private NativeAd admobNativeAd;
  private String slotId;
  private String admobId;
  private String showEntrance;
  @NonNull
  private RateLimiter<String> keyLimiter;
  private AdLoader amAdLoader;

  /**
   * True from loadAd until the load succeeds or fails, or until building the request throws; while
   * set, non-forced requests return early.
   */
  private boolean isAmRequesting = false;

  /**
   * Gates postEvent: preloadAd clears it so silent preloads post nothing, while fetchAd,
   * requestForce and a click set it again.
   */
  private boolean isNeedSendEvent = true;

  private AdListener adListener;
  private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
  /**
   * Start time of the latest request, subtracted on success or failure to log load latency in
   * milliseconds.
   */
  private long requestTime = 0;
  private Handler handler = new Handler(Looper.getMainLooper());

  private Disposable initDisposable;

  /**
   * Set by every requestAdmob call, even one rejected because the SDK is not yet initialized, and
   * cleared on a load result; the init subscription replays a request only while it is set.
   */
  private boolean hasManualRequest = false;
  /**
   * True once the current ad has made an impression, reset when a new ad loads; together with
   * isOneShow it lets a shown cached ad be replaced without waiting for the limiter.
   */
  private boolean hasImpressionAd = false;
  //为true时，已展示过的广告在有缓存时也会重新请求
  private boolean isOneShow = true;

  /**
   * Listeners are built before any request can use them; the AdInitEvent subscription is made only
   * when the SDK is not yet initialized.
   */
  private NativeAdManager(String slotId, String admobId, @NonNull RateLimiter<String> keyLimiter) {
    amAdLoader = null;
    admobNativeAd = null;
    this.slotId = slotId;
    this.admobId = admobId;
    this.keyLimiter = keyLimiter;
    isAmRequesting = false;
    initAmAd();
    if (!VellaRiaAd.isHasInit()) {
      if (initDisposable == null || initDisposable.isDisposed()) {
        initDisposable = RxBus.getInstance().toObservable(AdInitEvent.class)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(event -> {
              // The subscription disposes itself on its first event, so the replay happens at most
              // once per manager.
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
  }

  /**
   * Uses a non-forced request, so a cached ad whose limiter is not due just posts status 1 and no
   * load starts.
   */
  private void autoRequestAfterInit() {
    if (!VellaRiaAd.isHasInit()) {
      return;
    }
    if (VellaRiaAd.isBlockAds) {
      return;
    }
    DebugLog.logD("CCCNative", "autoRequestAfterInit: slotId:" + slotId + ", admobId:" + admobId);
    requestAdmob(false);
  }

  /**
   * 需要合并的情况有2种：
   * 1.相同slotId，不同的admobId
   * 2.slotId为空，相同的admobId。
   * 需要区分slotId和admobId，统一转换成另一种去获取manager
   */
  private static String generateManagerKey(String slotId, String admobId) {
    // Example: slot "home" gives key "home" whatever the unit id; an empty slot with unit id X
    // gives the decimal hash of X, and a null unit id gives "0".
    return (TextUtils.isEmpty(slotId)) ? String.valueOf(ObjectsCompat.hashCode(admobId)) : slotId;
  }

  public static Context getCacheContext() {
    // Falls back to the application context when no activity is set or it has been destroyed, so
    // loaders never get a dead activity.
    if (activity == null || activity.isDestroyed()) {
      return VellaRiaAd.applicationContext;
    } else {
      return (activity == null) ? VellaRiaAd.applicationContext : activity;
    }
  }

  /**
   * 需要合并的情况有2种：
   * 1.相同slotId，不同的admobId
   * 2.slotId为空，相同的admobId。
   * 需要区分slotId和admobId，统一转换成另一种去获取manager
   *
   * @param overrideLimiter 独立的请求间隔限制，为空时使用默认限制
   */
  public static NativeAdManager getInstance(String slotId, String admobId, RateLimiter<String> overrideLimiter) {
    // Double-checked creation under the class lock; a new manager gets its own clone of the global
    // native limiter unless an override is passed.
    String key = generateManagerKey(slotId, admobId);
    if (sManagers.get(key) == null) {
      synchronized (NativeAdManager.class) {
        if (sManagers.get(key) == null) {
          RateLimiter<String> keyLimiter = (overrideLimiter == null) ? VellaRiaAd.sNativeRateLimiter.clone() : overrideLimiter;
          NativeAdManager manager = new NativeAdManager(slotId, admobId, keyLimiter);
          sManagers.put(key, manager);
          return manager;
        }
      }
    }
    NativeAdManager manager = sManagers.get(key);
    // An existing manager adopts the latest unit id, so one slot shared by several unit ids keeps
    // one manager; an already cached ad is kept as is.
    if (!Objects.equals(admobId, manager.admobId)) {
      //如果相同slotId，则不区分admobId
      manager.admobId = admobId;
    }
    if (manager.keyLimiter != null && overrideLimiter != null) {
      manager.keyLimiter = manager.keyLimiter.merge(overrideLimiter);
    } else if (manager.keyLimiter == null) {
      manager.keyLimiter = overrideLimiter;
    }
    return manager;
  }

  public static NativeAdManager getInstance(String key, String admobId) {
    return NativeAdManager.getInstance(key, admobId, null);
  }


  /**
   * Called from the constructor and from updateAd; the listeners read slotId and admobId at
   * callback time, not at creation.
   */
  private void initAmAd() {
    onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
      @Override
      public void onNativeAdLoaded(@NonNull NativeAd ad) {
        try {
          // If this manager's key is no longer registered, for example after destory, the loaded
          // ad is destroyed and not cached; an exception here is swallowed and the ad is kept.
          String managerKey = generateManagerKey(slotId, admobId);
          if (!TextUtils.isEmpty(managerKey)) {
            NativeAdManager manager = sManagers.get(managerKey);
            if (manager == null) {
              ad.destroy();
              return;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        isAmRequesting = false;
        hasManualRequest = false;
        admobNativeAd = ad;
        try {
          long time = System.currentTimeMillis() - requestTime;
          AdLogger.logLoadSucEvent(admobNativeAd.getResponseInfo(),
              "Native",
              slotId,
              admobId,
              time);
        } catch (Exception e) {
          e.printStackTrace();
        }
        admobNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
          @Override
          public void onPaidEvent(@NonNull AdValue value) {
            try {
              AdLogger.logRevenueEvent(admobNativeAd.getResponseInfo(),
                  "Native",
                  slotId,
                  admobId,
                  showEntrance,
                  value);
              AdLogger.logAdPaidEvent(value, ad.getResponseInfo() == null ? "unknown" : ad.getResponseInfo().getMediationAdapterClassName());
              AdLogger.loadPurchaseAdPaidEvent(value, 0.0);
              String icon = (admobNativeAd.getIcon() != null && admobNativeAd.getIcon().getUri() != null)
                  ? admobNativeAd.getIcon().getUri().toString() : null;
              String headLine = admobNativeAd.getHeadline();
              String body = admobNativeAd.getBody();
              // Values are in micros, so the threshold is 380,000 micros, that is 0.38 currency
              // units; at or above it the icon URI, headline and body are logged as
              // ad_high_revenue.
              if (value.getValueMicros() >= 0.38 * 1000000) {
                AdLogger.logEvent("ad_high_revenue",
                    new Pair<String, String>("ad_format", "Native"),
                    new Pair<String, String>("ad_icon", icon),
                    new Pair<String, String>("ad_headline", headLine),
                    new Pair<String, String>("ad_body", body)
                );
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
        // The load is recorded for at least five minutes: a 2-minute limiter timeout records
        // 300,000 ms, while a 10-minute one records 600,000 ms.
        long cacheTime = Math.max(getCacheTime(), 5 * 60 * 1000L);
        keyLimiter.record(admobId, cacheTime);
        // Status 2 marks a fresh load; 4 marks a failure and 1 a cached ad reused by a request.
        postEvent(AdLoadedEvent.getEvent(slotId, admobId, 2));
        hasImpressionAd = false;
      }
    };
    adListener = new AdListener() {

      @Override
      public void onAdClicked() {
        DebugLog.logD("CCCNative", "onAdClicked " + slotId + ", entrance: " + showEntrance);
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        postEvent(AdCloseEvent.getEvent(admobId));
        DebugLog.logD("CCCNative", "onAdClosed:" + slotId + ", entrance: " + showEntrance);
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        isAmRequesting = false;
        hasManualRequest = false;
        DebugLog.logD("CCCNative", "onAdFailedToLoad:" + slotId + ", entrance: " + showEntrance + ", " + loadAdError.getMessage());
        postEvent(AdLoadedEvent.getEvent(slotId, admobId, 4));
        try {
          long time = System.currentTimeMillis() - requestTime;
          AdLogger.logLoadFailEvent("Native",
              slotId,
              admobId,
              loadAdError.getCode(),
              time);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onAdImpression() {
        // Records the impression in the limiter with its default duration, which feeds later
        // shouldFetch checks.
        keyLimiter.record(admobId);
        hasImpressionAd = true;
        DebugLog.logD("CCCNative", "onAdImpression " + slotId + ", entrance: " + showEntrance);
        try {
          AdLogger.logShowEvent(admobNativeAd.getResponseInfo(),
              "Native",
              slotId,
              admobId,
              showEntrance);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onAdLoaded() {
        DebugLog.logD("CCCNative", "onAdLoaded " + slotId + ", entrance: " + showEntrance);
      }

      @Override
      public void onAdOpened() {
        DebugLog.logD("CCCNative", "onAdOpened " + slotId + ", entrance: " + showEntrance);
        try {
          AdLogger.logClickEvent(admobNativeAd.getResponseInfo(),
              "Native",
              slotId,
              admobId,
              showEntrance);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // A click drops the cached reference without destroying it, turns events back on, posts
        // the click and forces a reload at once.
        admobNativeAd = null;
        isNeedSendEvent = true;
        postEvent(AdClickedEvent.getEvent(admobId));
        requestAdmob(true);
      }
    };
  }

  public static void setCacheActivity(Activity activity) {
    if (NativeAdManager.activity == activity) {
      return;
    }
    NativeAdManager.activity = activity;
  }

  private boolean shouldRequestAd() {
    if (VellaRiaAd.isBlockAds()) {
      return false;
    }
    boolean isNetOK = NetworkUtils.isNetworkAvailable(VellaRiaAd.applicationContext);
    if (!isNetOK) {
      return false;
    }
    return true;
  }

  /**
   * Acts only when the argument is the currently cached ad; resetting the limiter entry lets the
   * next fetch load without waiting.
   */
  public void desotryAd(Object object) {
    try {
      if (object instanceof NativeAd && object == admobNativeAd) {
        keyLimiter.reset(admobId);
        ((NativeAd)object).destroy();
        admobNativeAd = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Also removes this manager from the registry, so a load that finishes later is destroyed by the
   * check in onNativeAdLoaded.
   */
  public void destory() {
    try {
      if (admobNativeAd != null) {
        admobNativeAd.destroy();
        admobNativeAd = null;
      }
      if (initDisposable != null) {
        if (!initDisposable.isDisposed()) {
          initDisposable.dispose();
        }
        initDisposable = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      String managerKey = generateManagerKey(slotId, admobId);
      if (sManagers != null && managerKey != null) {
        sManagers.remove(managerKey);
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

  public long getCacheTime() {
    return keyLimiter.getTimeout();
  }

  /**
   * True only when an ad is cached and the limiter reports that no new fetch is due yet.
   */
  public boolean hasLoadedAd() {
    return (admobNativeAd != null && !keyLimiter.shouldFetch(admobId));
  }

  public boolean isHasImpressionAd() {
    return hasImpressionAd;
  }

  public void postEvent(Object event) {
    // The flag is checked when the event is scheduled, not when it is delivered 100 ms later.
    if (isNeedSendEvent) {
      handler.postDelayed(() -> {
        RxBus.getInstance().post(event);
      }, 100L);
    }
  }

  /**
   * Silent forced preload: no bus events are posted for its results until something turns events
   * back on.
   */
  public void preloadAd() {
    isNeedSendEvent = false;
    if (!shouldRequestAd()) {
      return;
    }
    requestAdmob(true);
  }

  /**
   * hasManualRequest is set before the init check so that a request rejected before init can be
   * replayed by the init subscription.
   */
  protected void requestAdmob(boolean forceRequest) {
    hasManualRequest = true;
    DebugLog.logD("CCCNative", "requestAdmob " + slotId + " = " + admobId + ", isAmRequesting = " + isAmRequesting + ", isForce = " + forceRequest);
    try {
      if (!VellaRiaAd.isHasInit()) {
        return;
      }
      if (VellaRiaAd.isBlockAds()) {
        return;
      }
      if (TextUtils.isEmpty(admobId)) {
        return;
      }
      if (!forceRequest && isAmRequesting) {
        return;
      }
      // With a cached ad, a non-forced call posts status 1 and returns unless the limiter is due;
      // when isOneShow is true and the ad has been shown, the limiter is skipped and a new load
      // starts.
      if (!forceRequest && admobNativeAd != null) {
        postEvent(new AdLoadedEvent(slotId, admobId, 1));
        if (!isOneShow || !hasImpressionAd) {
          if (!keyLimiter.shouldFetch(admobId)) {
            return;
          }
        }
      }
      requestTime = System.currentTimeMillis();
      // A new loader is built on every request, with videos starting muted.
      amAdLoader = new AdLoader.Builder(NativeAdManager.getCacheContext(), admobId)
          .forNativeAd(onNativeAdLoadedListener)
          .withAdListener(adListener)
          .withNativeAdOptions(new NativeAdOptions.Builder()
              .setVideoOptions(new VideoOptions.Builder()
                  .setStartMuted(true)
                  .build())
              .build())
          .build();
      AdRequest request = new AdRequest.Builder().build();
      amAdLoader.loadAd(request);
      // Set after loadAd returns; if building or loading throws, the catch clears it again.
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
    isNeedSendEvent = true;
    requestAdmob(true);
  }

  /**
   * 为true时，已展示过的广告在有缓存时也会重新请求
   * @param isOneShow
   */
  public void setIsOneShow(boolean isOneShow) {
    this.isOneShow = isOneShow;
  }

  public void setKeyLimiter(RateLimiter<String> keyLimiter) {
    this.keyLimiter = keyLimiter;
  }

  public void setShowEntrance(String entrance) {
    this.showEntrance = entrance;
  }

  public boolean shouldTimeRequestAd(String admobId) {
    return keyLimiter.shouldFetch(admobId);
  }

  /**
   * A null or unchanged unit id is ignored; a change destroys the cached ad and rebuilds the
   * listeners, but neither resets the limiter nor starts a request.
   */
  public void updateAd(String newAdmobId) {
    if (newAdmobId == null) {
      return;
    }
    if (!ObjectsCompat.equals(admobId, newAdmobId)) {
      admobId = newAdmobId;
      if (admobNativeAd != null) {
        admobNativeAd.destroy();
        admobNativeAd = null;
      }
      isAmRequesting = false;
      initAmAd();
    }
  }

  /**
   * Events are enabled even when no request follows; needFlag false loads nothing, and
   * needDelayEvent false makes a shown cached ad wait for the limiter.
   */
  public void fetchAd(boolean needDelayEvent, boolean needFlag) {
    this.isNeedSendEvent = true;
    if (!shouldRequestAd()) {
      return;
    }
    if (needFlag) {
      if (!TextUtils.isEmpty(admobId)) {
        if (admobNativeAd != null) {
          postEvent(new AdLoadedEvent(slotId, admobId, 1));
          if (!needDelayEvent || !isOneShow || !hasImpressionAd) {
            if (!keyLimiter.shouldFetch(admobId)) {
              return;
            }
          }
        }
      }
      requestAdmob(false);
    }
  }

  /**
   * Silent preload whose argument is passed as forceRequest, so false respects an in-flight
   * request and the cached ad.
   */
  public void preloadAd(boolean isEvent) {
    isNeedSendEvent = false;
    if (!shouldRequestAd()) {
      return;
    }
    requestAdmob(isEvent);
  }

}
