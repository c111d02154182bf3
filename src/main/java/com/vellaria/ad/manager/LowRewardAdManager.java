/*
 * Keeps one loaded AdMob rewarded ad for the low reward slot, requests it with RewardedAd.load,
 * shows it on demand and passes lifecycle events to a load listener and an action listener while
 * logging each stage through AdLogger. The flags hasAdToShow and isRequestingAdmob gate loading: a
 * request starts only when none is pending and no loaded ad is waiting. Showing needs a successful
 * load first, and closing the ad clears it and schedules a new load 200 ms later. The load and
 * content callbacks share rewardedAd, adEntrance and both listener fields with the public methods.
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
 * 激励广告管理类
 */

public class LowRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = "CCC" + "LowRewardAdManager";

    private static LowRewardAdManager singleton;

    /**
     * Holds the loaded ad; canShow is true while it is non-null, and dismissal, show failure, load
     * failure and release set it back to null.
     */
    private RewardedAd rewardedAd;
    /**
     * Set when a load succeeds and cleared on open, reward, dismissal, show failure or load
     * failure; while it is true, loadRewardAd stores the listener and returns without a request.
     */
    private boolean hasAdToShow = false;

    /**
     * Entrance label from the last showRewardAd call, added to the click, show, reward, revenue,
     * close and show-failure logs.
     */
    private String adEntrance = null;
    /**
     * Start of the current request, used for load duration; a request at 1000 ms that finishes at
     * 3500 ms logs a du of 2500.
     */
    private long requestTime = 0;
    /**
     * Set just before RewardedAd.load and cleared in both load callbacks, or in the catch if the
     * call throws, so requests never overlap.
     */
    private boolean isRequestingAdmob = false;



    // 注册监听
    private RewardedAdLoadListener adLoadListener;
    /**
     * Replaced on every showRewardAd call, so only the most recent caller gets show events.
     */
    private RewardedAdActionListener actionListener;

    public LowRewardAdManager() {
        initAd();
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building a
     * second instance.
     */
    public static LowRewardAdManager getInstance(){
        if (singleton == null){
            synchronized (LowRewardAdManager.class){
                if (singleton == null){
                    singleton = new LowRewardAdManager();
                }
            }
        }

        return singleton;
    }

    private void initAd(){
    }


    public boolean canShow(){
        return rewardedAd != null;
    }

    public void loadRewardAd(RewardedAdLoadListener listener) {

        // With no ad id, the caller gets a made-up failure 500 ms later on the main thread, and
        // adLoadListener and the flags are left untouched.
        if (TextUtils.isEmpty(VellaRiaAd.sLowRewardId)) {

            // No ad id configured: report a load failure after a short delay
            Observable.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(e->{
                        if (listener != null)
                            listener.onRewardedAdFailedToLoad(new LoadAdError(-1, "no reward ad id", "domain", new AdError(-1, "no reward ad id", "domain"), null));
                    });

            return;
        }

        // The listener is stored before the guards, so a caller arriving during a pending request
        // replaces the earlier one and gets that request's result; a null argument clears it.
        adLoadListener = listener;

        // When an ad is already waiting, no callback fires for this call; callers can check
        // canShow instead.
        if (hasAdToShow)
            return;

        if (isRequestingAdmob)
            return;

        isRequestingAdmob = true;

        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowRewardId, adRequest, adLoadCallback);

            AdLogger.logAdRequestEvent("RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId);

        } catch (Exception e) {
            // Resetting the flag lets a later call try again after a failed start.
            isRequestingAdmob = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance, adValue);
            AdLogger.logAdPaidEvent(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Handle the reward.
        hasAdToShow = false;

        if (actionListener != null)
            actionListener.onUserEarnedReward(rewardItem);
        try {
            AdLogger.logRewardedEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance, rewardItem);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                AdLogger.logClickEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AdLogger.logCloseEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);

            // Clearing both fields before the reload makes loadRewardAd start a fresh request
            // instead of returning early.
            hasAdToShow = false;
            rewardedAd = null;
            BidIntersAdManager.getInstance().recordAdLimit();

            // The reload passes a null listener, which drops any stored load listener; new
            // Handler() binds to the looper of the thread running this callback.
            new Handler().postDelayed(()->loadRewardAd(null), 200);
            if (actionListener != null)
                actionListener.onRewardedAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);

            if (actionListener != null)
                actionListener.onRewardedAdFailedToShow(adError);

            hasAdToShow = false;
            rewardedAd = null;

            // For example, entrance "shop" gives the feedback key "LowReward_shop".
            AdLogger.logAdFailFeedbackEvent("LowReward_" + adEntrance, "ShowFail");
        }

        @Override
        public void onAdShowedFullScreenContent() {

            super.onAdShowedFullScreenContent();

            // Clearing this on open means loadRewardAd calls made while the ad is on screen are no
            // longer skipped.
            hasAdToShow = false;
            if (actionListener != null)
                actionListener.onRewardedAdOpened();
            try {
                AdLogger.logShowEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            isRequestingAdmob = false;
            hasAdToShow = true;

            rewardedAd = ad;
            ad.setOnPaidEventListener(LowRewardAdManager.this);
            if (adLoadListener != null)
                adLoadListener.onRewardedAdLoaded();
            try {
                long du = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(ad.getResponseInfo(), "RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, du);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            isRequestingAdmob = false;

            hasAdToShow = false;

            rewardedAd = null;
            if (adLoadListener != null)
                adLoadListener.onRewardedAdFailedToLoad(adError);
            try {
                long du = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adError.getCode(), du);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Loads with a null listener, which also clears any stored load listener.
     */
    public void preloadRewardAd(){
        loadRewardAd(null);
    }

    /**
     * Only the ad reference is cleared; hasAdToShow keeps its value, so if it was true, later
     * loads still return early.
     */
    public void release(){
        rewardedAd = null;
    }

    public void setActionListener(RewardedAdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdLoadListener(RewardedAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    // 尝试显示广告： 强制显示,但是可以没有
    public void showRewardAd(Activity activity, String entrance, RewardedAdActionListener listener) {
        try {
            if (!canShow())
                return;
            adEntrance = entrance;
            actionListener = listener;

            rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            rewardedAd.show(activity, LowRewardAdManager.this);
            // recordAdLimit is called here at show time and again on dismissal.
            BidIntersAdManager.getInstance().recordAdLimit();
            AdLogger.logToShowEvent("RewardedAd", VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, entrance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface RewardedAdLoadListener{
        void onRewardedAdLoaded();
        void onRewardedAdFailedToLoad(LoadAdError error);
    }
    /**
     * Opened, reward, closed and show-failure events come from fullScreenContentCallback and
     * onUserEarnedReward.
     */
    public interface RewardedAdActionListener{
        void onRewardedAdOpened();
        void onRewardedAdClosed();
        void onUserEarnedReward(@NonNull RewardItem item);
        void onRewardedAdFailedToShow(AdError error);
    }
}
