/*
 * Continues the unlock flow after UnlockAdListener asked for a rewarded ad to load, acting on that
 * listener's fragment and resource.
 */
package com.velritia.collage.pip.view;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.util.DebugLog2;

class RewardLoadListener implements RewardAdManager.RewardedAdLoadListener {
    final UnlockAdListener listener;

    RewardLoadListener(UnlockAdListener listener) {
        this.listener = listener;
    }

    /**
     * When no ad loads, the dialog switches to its reward state and the item downloads anyway,
     * without a reward.
     */
    @Override
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
        DebugLog2.verbose("onRewardedAdFailedToLoad = " + loadAdError.getMessage());
        if (listener.fragment.unlockDialog != null) {
            listener.fragment.unlockDialog.showRewardState();
        }
        listener.fragment.startDownload(listener.info);
    }

    /**
     * The ad is shown only if the dialog is still open; closing it meanwhile ends the flow.
     */
    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded ");
        if (listener.fragment.unlockDialog == null) {
            return;
        }
        listener.fragment.showRewardAd5(listener.info);
    }
}
