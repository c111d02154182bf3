/*
 * Keeps at most one rewarded interstitial ad from the Google Mobile Ads SDK cached for the ad unit
 * in VellaRiaAd.sHighRewardIntersId, and loads or shows it on request. requestRewardIntersAd
 * starts a load that ends in adLoadCallback, which stores the ad and sets hasAdToShow.
 * showRewardIntersAd attaches fullScreenContentCallback and passes this object as the reward
 * listener, so show, click, reward, paid and close events all come back here and are logged
 * through AdLogger with the stored adEntrance. hasAdToShow and isRequestingAdmob stop a second
 * load while an ad is cached or a load is running. Dismissal clears the ad and schedules a new
 * load 200 ms later.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import schedulers.RxSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class HighIntersRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "HiIntersRewardAd";

    /**
     * The loaded ad, null until a load succeeds. It is null again after dismissal, show failure,
     * load failure or release, and canShow checks only this field besides the block flag.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;

    private static HighIntersRewardAdManager singleton;

    /**
     * True from a successful load until the ad is shown, rewarded, dismissed or fails. While it is
     * true, requestRewardIntersAd only stores its listener and starts no load.
     */
    private boolean hasAdToShow = false;
    /**
     * Entrance label given to showRewardIntersAd, kept so later callbacks can log which placement
     * showed the ad.
     */
    private String adEntrance = null;
    /**
     * Start time of the last load in milliseconds. For example, a request at 1000 ms that finishes
     * at 3500 ms logs a duration of 2500.
     */
    private long requestTime = 0;
    /**
     * Set while a load is running so overlapping requests return early. Every load outcome clears
     * it, including an exception thrown by load itself.
     */
    private boolean isRequestingAdmob = false;

    /**
     * Receives load, open and close events. Each call to requestRewardIntersAd replaces it,
     * including the internal reload, which passes null.
     */
    private InterstitialAdCallback adListener;
    private RewardAdCallback rewardAdListener;

    /**
     * Creates the shared instance on first use and checks again under the class lock, so two
     * threads racing on the first call build only one.
     */
    public static HighIntersRewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (HighIntersRewardAdManager.class) {
                if (singleton == null) {
                    singleton = new HighIntersRewardAdManager();
                }
            }
        }

        return singleton;
    }

    public HighIntersRewardAdManager() {
        initAd();
    }

    private void initAd() {

    }


    /**
     * Called by the SDK when the ad earns revenue. It reads response info from the cached ad, and
     * any exception from these calls is printed, not passed back to the SDK.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adEntrance, adValue);
            AdLogger.logAdPaidEvent(adValue, rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when ads are not blocked through VellaRiaAd.isBlockAds and an ad object is cached;
     * hasAdToShow is not consulted.
     */
    public boolean canShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        if (rewardedInterstitialAd != null) {
            return true;
        }
        return false;
    }

    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                AdLogger.logClickEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Logs the close while the ad reference still exists, because the field is set to null
            // just below.
            AdLogger.logCloseEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adEntrance);
            hasAdToShow = false;

            rewardedInterstitialAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();

            // The reload runs 200 ms later on a Handler bound to this thread's Looper, so the
            // close callback below still reaches the current adListener before the reload replaces
            // it with null.
            new Handler().postDelayed(() -> {
                requestRewardIntersAd(null);
            }, 200);


            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }


        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Clears the ad so canShow becomes false. Unlike dismissal, this path schedules no
            // reload and does not notify adListener.
            hasAdToShow = false;

            rewardedInterstitialAd = null;

            AdLogger.logAdFailFeedbackEvent("HighIntersReward_" + adEntrance, "ShowFail");


        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Clears the flag once the ad is on screen. The ad object stays cached until
            // dismissal, so the click, reward, paid and close handlers can still read its response
            // info.
            hasAdToShow = false;

            if (adListener != null) {
                adListener.onInterstitialAdOpened();
            }

            try {

                AdLogger.logShowEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    private RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd interstitialAd) {
            // Clears the in-flight flag first so later requests are not blocked. It then caches
            // the ad and registers this manager for paid events before notifying the listener.
            isRequestingAdmob = false;

            hasAdToShow = true;
            rewardedInterstitialAd = interstitialAd;
            rewardedInterstitialAd.setOnPaidEventListener(HighIntersRewardAdManager.this);

            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }

            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // Resets all state so the next request starts a fresh load, then logs the SDK error
            // code and the elapsed time.
            isRequestingAdmob = false;
            hasAdToShow = false;
            rewardedInterstitialAd = null;

            if (adListener != null) {
                adListener.onInterstitialAdFailed();
            }

            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adError.getCode(), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * Called by the SDK through show(activity, this) when the user earns the reward. The listener
     * is told before logging, so a logging exception cannot stop the reward callback.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        hasAdToShow = false;

        if (rewardAdListener != null) {
            rewardAdListener.onUserEarnedReward();
        }

        try {

            AdLogger.logRewardedEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, adEntrance, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts a load with a null listener, so its outcome is only logged.
     */
    public void preloadRewardIntersAd() {
        requestRewardIntersAd(null);
    }

    /**
     * Drops only the cached ad. hasAdToShow keeps its value, so if it was true, a following
     * request still returns early.
     */
    public void release() {
        rewardedInterstitialAd = null;
    }


    public void requestRewardIntersAd(InterstitialAdCallback listener) {
        // Stored before any check, so even a call that returns early because an ad is cached or a
        // load is running replaces adListener and gets no new callback.
        this.adListener = listener;
        if (TextUtils.isEmpty(VellaRiaAd.sHighRewardIntersId)) {
            // No ad unit id configured: report the failure to the listener after a short delay
            Observable.just("")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOn(RxSchedulers.io())
                    .subscribe(s -> {
                        // The listener is read when the delayed event fires, 300 ms later on the
                        // scheduler from RxSchedulers.io(), so a listener set in between gets the
                        // failure.
                        if (this.adListener != null) {
                            this.adListener.onInterstitialAdFailed();
                        }
                    });
            return;
        }

        if (hasAdToShow) {
            return;
        }
        if (isRequestingAdmob) {
            return;
        }

        isRequestingAdmob = true;

        // If load throws, the flag is reset so a later call can retry. The request is logged only
        // when load returns normally.
        try {
            requestTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighRewardIntersId,
                    request, adLoadCallback);

            AdLogger.logAdRequestEvent("RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId);
        } catch (Exception e) {
            isRequestingAdmob = false;
            e.printStackTrace();
        }

    }

    public void setAdListener(InterstitialAdCallback adListener) {
        this.adListener = adListener;
    }

    public void setRewardAdListener(RewardAdCallback rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    /**
     * Does nothing unless canShow is true. The entrance and content callback are set before show
     * so every later callback sees them, and exceptions from show or logging are printed and
     * swallowed.
     */
    public void showRewardIntersAd(Activity activity, String entrance) {
        try {
            if (canShow()) {
                this.adEntrance = entrance;
                rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedInterstitialAd.show(activity, this);
                BidIntersAdManager.getInstance().recordAdLimit();
                AdLogger.logToShowEvent("RewardedInterstitialAd", VellaRiaAd.sHighRewardIntersName, VellaRiaAd.sHighRewardIntersId, entrance);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
