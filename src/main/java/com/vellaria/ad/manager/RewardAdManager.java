/*
 * Manages one rewarded ad at a time: loadRewardAd requests an ad with the id held in VellaRiaAd,
 * the load callback stores it, and showRewardAd attaches the full-screen callback and shows it,
 * passing this object as the reward listener. The fields rewardedAd, hasAdToShow and
 * isRequestingAdmob are shared by all callbacks and gate duplicate requests, while adEntrance tags
 * the events logged after a show. Listeners live in single fields, so only the most recent
 * caller's listener receives callbacks. After dismissal the ad is cleared and a new load is posted
 * 200 ms later.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import schedulers.RxSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Implementing both listener interfaces lets show() and setOnPaidEventListener receive this
 * instance directly.
 */
public class RewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = "CCCRewardAdManager";
    private static RewardAdManager singleton;
    private RewardedAd rewardedAd;
    /**
     * True from a successful load until the ad opens, rewards, fails to load or fails to show;
     * while set, loadRewardAd returns without requesting.
     */
    private boolean hasAdToShow = false;
    private String adEntrance = null;
    private long requestTime = 0;
    /**
     * Marks a request in flight; it is cleared in both load callbacks and when the load call
     * throws.
     */
    private boolean isRequestingAdmob = false;

    public interface RewardedAdActionListener {
        void onRewardedAdFailedToShow(AdError error);

        void onRewardedAdOpened();

        void onRewardedAdClosed();

        void onUserEarnedReward(@NonNull RewardItem rewardItem);
    }

    public interface RewardedAdLoadListener {
        void onRewardedAdFailedToLoad(LoadAdError error);

        void onRewardedAdLoaded();
    }

    private RewardedAdActionListener actionListener;
    private RewardedAdLoadListener adLoadListener;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static RewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (RewardAdManager.class) {
                if (singleton == null) {
                    singleton = new RewardAdManager();
                }
            }
        }
        return singleton;
    }

    public RewardAdManager() {
        initAd();
    }

    private void initAd() {
    }

    /**
     * Readiness depends on the ad reference, not hasAdToShow; the reference survives opening and
     * is only cleared on dismissal, show failure, load failure or release.
     */
    public boolean canShow() {
        return rewardedAd != null;
    }

    public void loadRewardAd(RewardedAdLoadListener adLoadListener) {
        // With no id, failure is reported 500 ms later on the main thread, so the callback always
        // arrives after this method returns; the listener is not stored.
        if (TextUtils.isEmpty(VellaRiaAd.sHighRewardId)) {
            Observable.just("").delay(500, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.mainThread()).subscribe(s -> {
                if (adLoadListener != null) {
                    adLoadListener.onRewardedAdFailedToLoad(new LoadAdError(-1, "no reward ad id", "domain", new AdError(-1, "no reward ad id", "domain"), null));
                }
            });
            return;
        }

        // The listener is replaced even when a guard below returns early; if an ad is already
        // loaded, no onRewardedAdLoaded call follows for it.
        this.adLoadListener = adLoadListener;
        if (this.hasAdToShow) {
            return;
        }
        if (isRequestingAdmob) {
            return;
        }
        isRequestingAdmob = true;
        try {
            // Start time for the durations logged in both load callbacks.
            requestTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            RewardedAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighRewardId, request, adLoadCallback);
            AdLogger.logAdRequestEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId);
        } catch (Exception e) {
            // Resetting the flag lets a later call retry after the load call throws.
            isRequestingAdmob = false;
            e.printStackTrace();
        }
    }

    /**
     * Attached to each ad just before it is shown.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                AdLogger.logClickEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AdLogger.logCloseEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            // Clearing both values makes canShow false and lets the delayed loadRewardAd pass its
            // guards.
            hasAdToShow = false;
            rewardedAd = null;
            BidIntersAdManager.getInstance().recordAdLimit();
            // Runs on the calling thread's looper; passing null also clears the stored load
            // listener.
            new Handler().postDelayed(() -> loadRewardAd(null), 200);
            if (actionListener != null) {
                actionListener.onRewardedAdClosed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            new StringBuilder().append("reward Ad was failed to show...").append(error.getMessage());
            if (actionListener != null) {
                actionListener.onRewardedAdFailedToShow(error);
            }
            // No reload is scheduled here, so the next ad is loaded only when a caller asks for
            // one.
            hasAdToShow = false;
            rewardedAd = null;
            AdLogger.logAdFailFeedbackEvent("RewardAd_" + adEntrance, "ShowFail");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // The reference itself is kept so the click, reward, paid and close callbacks can
            // still read its response info.
            hasAdToShow = false;
            if (actionListener != null) {
                actionListener.onRewardedAdOpened();
            }
            try {
                AdLogger.logShowEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RewardedAdLoadCallback adLoadCallback =
            new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    // The flags are reset before the listener is notified, so a listener that
                    // calls loadRewardAd again starts a new request.
                    isRequestingAdmob = false;
                    hasAdToShow = false;
                    new StringBuilder().append("reward failed, ").append(error.getMessage());
                    rewardedAd = null;
                    if (adLoadListener != null) {
                        adLoadListener.onRewardedAdFailedToLoad(error);
                    }
                    try {
                        // For example, a request at 1000 ms failing at 3500 ms logs a duration of
                        // 2500.
                        final long duration = System.currentTimeMillis() - requestTime;
                        AdLogger.logLoadFailEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, error.getCode(), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    // Same ordering as the failure path: the state is updated before the listener
                    // runs.
                    isRequestingAdmob = false;
                    hasAdToShow = true;
                    rewardedAd = ad;
                    // Revenue callbacks for this ad arrive at onPaidEvent below.
                    ad.setOnPaidEventListener(RewardAdManager.this);
                    if (adLoadListener != null) {
                        adLoadListener.onRewardedAdLoaded();
                    }
                    try {
                        final long duration = System.currentTimeMillis() - requestTime;
                        AdLogger.logLoadSucEvent(ad.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };


    @Override
    public void onPaidEvent(@NonNull AdValue value) {
        // Each revenue event is logged three ways; the try keeps a logging failure from escaping
        // into the ad SDK's callback.
        try {
            AdLogger.logRevenueEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance, value);
            AdLogger.logAdPaidEvent(value, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(value, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Invoked through show(activity, this); it fires while the ad is still on screen, before
        // dismissal.
        hasAdToShow = false;
        if (actionListener != null) {
            actionListener.onUserEarnedReward(rewardItem);
        }
        try {
            AdLogger.logRewardedEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preloadRewardAd() {
        // Passing null replaces any stored load listener, so earlier callers get no load result.
        loadRewardAd(null);
    }

    public void release() {
        // Only the reference is dropped, which makes canShow false; hasAdToShow and
        // isRequestingAdmob keep their values.
        rewardedAd = null;
    }

    public void setActionListener(RewardedAdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdLoadListener(RewardedAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void showRewardAd(Activity activity, String adEntrance, RewardedAdActionListener actionListener) {
        try {
            // When no ad is loaded nothing happens and the listener is not called.
            if (canShow()) {
                this.adEntrance = adEntrance;
                this.actionListener = actionListener;
                // The callback is set before show so the open and failure events reach it.
                this.rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                this.rewardedAd.show(activity, this);
                // The limit is recorded when the ad is shown and again in the dismissal callback.
                BidIntersAdManager.getInstance().recordAdLimit();
                AdLogger.logToShowEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
