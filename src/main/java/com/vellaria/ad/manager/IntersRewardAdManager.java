/*
 * Keeps at most one rewarded interstitial ad from the Google Mobile Ads SDK cached for the ad unit
 * in VellaRiaAd.sRewardIntersId, and loads or shows it on request. A call to requestRewardIntersAd
 * leads to adLoadCallback, which caches the ad and sets hasAdToShow. showRewardIntersAd attaches
 * fullScreenContentCallback and registers this object for the reward, so show, click, reward, paid
 * and close events return here and are logged through AdLogger with the stored adEntrance. Two
 * flags, hasAdToShow and isRequestingAdmob, keep loads from overlapping or repeating while an ad
 * is held. Closing the ad clears it and posts a new load 200 ms later.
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

public class IntersRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "IntersRewardAdManager";

    /**
     * The cached ad, null until a load succeeds. Dismissal, show failure, load failure and release
     * set it back to null, and canShow tests only this field besides the block flag.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;

    private static IntersRewardAdManager singleton;

    /**
     * True between a successful load and the ad being shown, rewarded, closed or failing. While it
     * is true, requestRewardIntersAd only updates the listener and starts no load.
     */
    private boolean hasAdToShow = false;
    /**
     * Placement label from showRewardIntersAd, reused by every later callback when logging.
     */
    private String adEntrance = null;
    /**
     * Start time of the last load in milliseconds. For example, a load begun at 2000 ms that ends
     * at 2600 ms logs a duration of 600.
     */
    private long requestTime = 0;
    /**
     * Guards against overlapping loads. Success, failure and an exception thrown by load all reset
     * it.
     */
    private boolean isRequestingAdmob = false;

    /**
     * Receives load, open and close events. Every call to requestRewardIntersAd overwrites it, and
     * the automatic reload after dismissal sets it to null.
     */
    private InterstitialAdCallback adListener;
    private RewardAdCallback rewardAdListener;

    /**
     * Builds the shared instance lazily and repeats the null check under the class lock, so racing
     * first calls construct only one.
     */
    public static IntersRewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (IntersRewardAdManager.class) {
                if (singleton == null) {
                    singleton = new IntersRewardAdManager();
                }
            }
        }

        return singleton;
    }

    public IntersRewardAdManager() {
        initAd();
    }

    private void initAd() {

    }


    /**
     * Invoked by the SDK with the ad's revenue value. It reads response info from the cached ad,
     * and any exception from these logging calls is printed and swallowed.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adEntrance, adValue);
            AdLogger.logAdPaidEvent(adValue, rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * False whenever VellaRiaAd.isBlockAds is set; otherwise true exactly when an ad object is
     * cached, whatever hasAdToShow says.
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
                AdLogger.logClickEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Logs the close first, because the ad reference is cleared immediately afterwards.
            AdLogger.logCloseEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adEntrance);
            hasAdToShow = false;

            rewardedInterstitialAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();

            // The reload is posted 200 ms later on a Handler tied to this thread's Looper. The
            // current adListener therefore gets onInterstitialAdClosed below before the reload
            // sets it to null.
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
            // Drops the ad so canShow returns false. No reload is scheduled here and adListener is
            // not notified.
            hasAdToShow = false;

            rewardedInterstitialAd = null;

            AdLogger.logAdFailFeedbackEvent("IntersReward_" + adEntrance, "ShowFail");


        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Clears the flag once the ad is on screen, but keeps the ad object until dismissal so
            // the other callbacks can still use its response info.
            hasAdToShow = false;

            if (adListener != null) {
                adListener.onInterstitialAdOpened();
            }

            try {

                AdLogger.logShowEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    private RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd interstitialAd) {
            // The in-flight flag is cleared first. The ad is then cached and this manager is
            // registered for paid events before the listener hears of the load.
            isRequestingAdmob = false;

            hasAdToShow = true;
            rewardedInterstitialAd = interstitialAd;
            rewardedInterstitialAd.setOnPaidEventListener(IntersRewardAdManager.this);

            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }

            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // Resets every flag and the ad so the next request loads again, then logs the error
            // code and elapsed time.
            isRequestingAdmob = false;
            hasAdToShow = false;
            rewardedInterstitialAd = null;

            if (adListener != null) {
                adListener.onInterstitialAdFailed();
            }

            try {
                long duration = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adError.getCode(), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * Reached through show(activity, this) when the user qualifies for the reward. The listener is
     * notified before logging, so a logging exception cannot stop it.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        hasAdToShow = false;

        if (rewardAdListener != null) {
            rewardAdListener.onUserEarnedReward();
        }

        try {

            AdLogger.logRewardedEvent(rewardedInterstitialAd.getResponseInfo(), "RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, adEntrance, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads with a null listener, so its result is only logged.
     */
    public void preloadRewardIntersAd() {
        requestRewardIntersAd(null);
    }

    /**
     * Clears only the ad reference. If hasAdToShow was true, it stays true and later requests
     * still return early.
     */
    public void release() {
        rewardedInterstitialAd = null;
    }


    public void requestRewardIntersAd(InterstitialAdCallback listener) {
        // Assigned before any check, so a call that returns early because an ad is cached or a
        // load is running still replaces adListener and gets no new callback.
        this.adListener = listener;
        if (TextUtils.isEmpty(VellaRiaAd.sRewardIntersId)) {
            // No ad unit id configured: report the failure to the listener after a short delay
            Observable.just("")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOn(RxSchedulers.io())
                    .subscribe(s -> {
                        // The listener is read when the delayed event fires, 300 ms later on the
                        // RxSchedulers.io() scheduler, so a listener set in the meantime is the
                        // one told of the failure.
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

        // An exception from load resets the in-flight flag so a later call can retry. The request
        // is logged only if load returns normally.
        try {
            requestTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sRewardIntersId,
                    request, adLoadCallback);

            AdLogger.logAdRequestEvent("RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId);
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
     * Acts only when canShow is true. The entrance and content callback are set before show so all
     * later events see them, and exceptions from show or logging are printed and swallowed.
     */
    public void showRewardIntersAd(Activity activity, String entrance) {

        try {
            if (canShow()) {
                this.adEntrance = entrance;
                rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedInterstitialAd.show(activity, this);
                BidIntersAdManager.getInstance().recordAdLimit();
                AdLogger.logToShowEvent("RewardedInterstitialAd", VellaRiaAd.sRewardIntersName, VellaRiaAd.sRewardIntersId, entrance);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
