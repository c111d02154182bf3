/*
 * Loads and shows one AdMob interstitial through a lazily created singleton, using flags that the
 * load and full-screen callbacks update. requestInterstitialAd starts a load only when the SDK is
 * initialized, ads are not blocked, a unit id exists, and no load is in flight or held. A request
 * made before init is remembered and replayed once an AdInitEvent arrives on the RxBus. Load,
 * show, click, close and revenue events are logged through AdLogger and forwarded to registered
 * InterstitialAdCallback listeners. showIntersAdNoLimit displays the held ad, and the dismiss
 * callback releases it.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.BaseBundle;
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

import com.velritia.collage.rx.RxBus;

import schedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LowIntersAdManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LowIntersAdManager sInstance;

    /**
     * Holds the loaded ad from onAdLoaded until dismissal, show failure, load failure or
     * destroyIntersAd. canShowNoLimit and showIntersAdNoLimit test this field, not hasAdToShow.
     */
    private InterstitialAd lowIntersAd;
    /**
     * True from a started load until either load callback clears it, so overlapping loads are
     * refused.
     */
    private boolean isRequesting = false;
    /**
     * Millisecond start time of the last load, subtracted in both load callbacks to report how
     * long the load took.
     */
    private long requestTime = 0;
    /**
     * Set on load and cleared as soon as the ad opens, so a new request may start while
     * lowIntersAd is still kept until dismissal.
     */
    private boolean hasAdToShow = false;
    /**
     * Set when a request arrives before SDK init, then consumed by the init-event subscriber.
     */
    private boolean hasManualRequest = false;
    private InterstitialAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    /**
     * Placement label from the last show call, attached to show, click, close and revenue logs;
     * reset to null on dismissal.
     */
    private String showEntrance = null;
    /**
     * Copy-on-write lets listeners add or remove themselves from inside a callback without
     * disturbing the loop that is calling them.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;
    private Disposable initDisposable;
    private long autoRequestInterval = 200;

    /**
     * Builds both ad callbacks and the init subscription once, before any request can use them.
     */
    private LowIntersAdManager() {
        initAd();
    }

    /**
     * Uses the same gates as requestInterstitialAd, but does not set hasManualRequest when init is
     * missing, so a replay can never re-arm itself.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCBidLow", "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sExtraLowIntersId);
        // Skips the load when there is no unit id, a load is already running, or an unshown ad is
        // held.
        if (TextUtils.isEmpty(VellaRiaAd.sExtraLowIntersId) || isRequesting || hasAdToShow) {
            return;
        }
        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sExtraLowIntersId, adRequest, adLoadCallback);
            // Set only after load returns, so if load throws the flag stays false and a later
            // request can retry.
            isRequesting = true;
            AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static LowIntersAdManager getInstance() {
        if (sInstance == null) {
            synchronized (LowIntersAdManager.class) {
                if (sInstance == null) {
                    sInstance = new LowIntersAdManager();
                }
            }
        }
        return sInstance;
    }

    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();

        // Shared by every load, so the outcome always updates this manager's single set of flags.
        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing both flags lets the next request start a fresh load.
                isRequesting = false;
                hasAdToShow = false;

                lowIntersAd = null;
                DebugLog.logD("CCCBidLow", "Interstitial onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    // For example, a request at 1000 ms that fails at 3500 ms reports 2500 ms.
                    long loadTime = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, loadAdError.getCode(), loadTime);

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
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                isRequesting = false;
                hasAdToShow = true;
                try {
                    // Stored before logging and callback setup, because both read the ad through
                    // this field.
                    lowIntersAd = interstitialAd;

                    DebugLog.logV("CCCBidLow", "Interstitial onAdLoaded:" + lowIntersAd.getAdUnitId());

                    long loadTime = System.currentTimeMillis() - requestTime;

                    AdLogger.logLoadSucEvent(lowIntersAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, loadTime);


                    // Each newly loaded ad gets the shared full-screen callback, so show and close
                    // events update this manager.
                    lowIntersAd.setFullScreenContentCallback(adActionCallback);

                    // Each paid event is logged three ways and then passed to onAdValue for
                    // AdrCallback listeners.
                    lowIntersAd.setOnPaidEventListener(adValue -> {
                        try {
                            AdLogger.logRevenueEvent(lowIntersAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance, adValue);

                            AdLogger.logAdPaidEvent(adValue, lowIntersAd.getResponseInfo().getMediationAdapterClassName());

                            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);

                            onAdValue(adValue);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Kept in its own try, so a logging or setup exception above does not stop
                // listeners from hearing about the load.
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
        // Tracks the displayed ad and releases it when the ad closes or fails to show.
        adActionCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AdLogger.logClickEvent(lowIntersAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                DebugLog.logD("CCCBidLow", "onInterstitial Ad Dismissed");

                // Logged before lowIntersAd is cleared, because the log reads the ad's response
                // info.
                AdLogger.logCloseEvent(lowIntersAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);

                // Dropping the ad and the entrance lets the next request load a new one.
                hasAdToShow = false;
                lowIntersAd = null;
                showEntrance = null;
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

                DebugLog.logD("CCCBidLow", "onInterstitial Ad failed to Show");

                // The ad is dropped without notifying listeners, and showEntrance is left as it
                // was.
                hasAdToShow = false;
                lowIntersAd = null;

                // For example, the entrance "home" gives the label "LowInters_home".
                AdLogger.logAdFailFeedbackEvent("LowInters_" + showEntrance, "ShowFail");

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Only this flag is cleared here; lowIntersAd stays set so the close and click
                // logs can still read it.
                hasAdToShow = false;

                DebugLog.logD("CCCBidLow", "onInterstitial Ad Showed");

                try {
                    AdLogger.logShowEvent(lowIntersAd.getResponseInfo(), "InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);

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


        // A request made before the SDK finished initializing is retried once the init event arrives
        if (initDisposable == null || initDisposable.isDisposed()) {
            // Only the first AdInitEvent has an effect, because the handler disposes its own
            // subscription.
            initDisposable = RxBus.getInstance().toObservable(AdInitEvent.class)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(event -> {
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        // Replays only when a request was blocked earlier because init was
                        // missing.
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });
        }


    }

    /**
     * Forwards the paid value in micros only to listeners that also implement AdrCallback; other
     * listeners are skipped.
     */
    private void onAdValue(AdValue adValue) {
        try {
            if (callbacks != null) {
                for (InterstitialAdCallback callback : callbacks) {
                    if (callback instanceof AdrCallback) {
                        ((AdrCallback) callback).onAdValue(adValue.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null and ignores a listener that is already registered, compared by identity, so
     * each listener is notified once.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }
        for (InterstitialAdCallback callback1 : callbacks) {
            if (callback1 == callback) {
                return;
            }
        }

        callbacks.add(callback);
    }

    /**
     * True while ads are not blocked and an ad is held. The result stays true after the ad opens,
     * until it is dismissed.
     */
    public boolean canShowNoLimit() {

        if (VellaRiaAd.isBlockAds) {
            return false;
        }

        try {
            if (lowIntersAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Reports a test ad only when the loaded adapter's source name contains "admob" but not
     * "waterfall" and its credentials bundle is present but empty. It returns false when there is
     * no ad, response info or adapter info.
     */
    public boolean checkIsTestAd() {

        if (lowIntersAd == null) {
            return false;
        }
        ResponseInfo responseInfo = lowIntersAd.getResponseInfo();
        if (responseInfo == null) {
            return false;
        }
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            return false;
        }

        String adSourceName = loadedAdapterResponseInfo.getAdSourceName().toLowerCase();
        BaseBundle credential = loadedAdapterResponseInfo.getCredentials();


        if (adSourceName.contains("admob") && !adSourceName.contains("waterfall") && credential != null && credential.isEmpty()) {
            DebugLog.logV("CCCBid", "checkIsTestAd: true, adSourceName: " + adSourceName + " ,credential.isEmpty(): " + credential.isEmpty());
            return true;
        } else {
            DebugLog.logV("CCCBid", "checkIsTestAd: false, adSourceName: " + adSourceName + " ,credential.isEmpty(): " + (credential != null && credential.isEmpty()));
            return false;
        }
    }

    /**
     * Drops the ad and resets the request flags; listeners and showEntrance are left untouched.
     */
    public void destroyIntersAd() {
        lowIntersAd = null;
        isRequesting = false;
        hasAdToShow = false;
    }

    /**
     * Builds a diagnostic line with the unit id, adapter info and test-ad verdict, or returns
     * "empty ad" when nothing is held.
     */
    public String getTestAdInfo() {

        if (lowIntersAd != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("getAdUnitId: ").append(lowIntersAd.getAdUnitId()).append("; ");
            stringBuilder.append("getResponseInfo().getLoadedAdapterResponseInfo: ").append(lowIntersAd.getResponseInfo().getLoadedAdapterResponseInfo()).append("; ");

            if (checkIsTestAd()) {
                stringBuilder.append("isTestAd: ").append("true");
            } else {
                stringBuilder.append("isTestAd: ").append("false");
            }

            String result = stringBuilder.toString();
            DebugLog.logV("CCCBid", "Interstitial onAdLoaded: " + result);
            return result;
        }
        return "empty ad";
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * Public entry for loading; unlike autoRequestAfterInit, it records a pending request when
     * init is not yet done.
     */
    public void requestInterstitialAd() {

        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD("CCCBidLow", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCBidLow", "requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sExtraLowIntersId);
        // The same guard as autoRequestAfterInit: only one load or one held ad at a time.
        if (TextUtils.isEmpty(VellaRiaAd.sExtraLowIntersId) || isRequesting || hasAdToShow) {
            return;
        }
        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sExtraLowIntersId, adRequest, adLoadCallback);
            isRequesting = true;
            AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoRequestInterval(long autoRequestInterval) {
        this.autoRequestInterval = autoRequestInterval;
    }

    /**
     * Gates only on the global block flag; whether an ad is actually present is checked by the
     * caller.
     */
    public boolean shouldShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        return true;
    }

    /**
     * Returns true once show is called, not once the ad has appeared. Display failures arrive
     * later through onAdFailedToShowFullScreenContent.
     */
    public boolean showIntersAdNoLimit(Activity activity, String showEntrance) {
        if (activity == null) {
            return false;
        }
        if (!shouldShowNoLimit()) {
            return false;
        }
        DebugLog.logD("CCCBidLow", "BidIntersAd: " + showEntrance + "should_show");

        if (lowIntersAd != null) {
            // Assigned before show, so the show callbacks log the right entrance.
            this.showEntrance = showEntrance;
            lowIntersAd.show(activity);

            // Each show from this manager is also recorded through
            // BidIntersAdManager.recordAdLimit.
            BidIntersAdManager.getInstance().recordAdLimit();
            DebugLog.logD("CCCBidLow", "BidIntersAd: " + showEntrance + "shown");
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);
            return true;
        } else {
            return false;
        }
    }
}
