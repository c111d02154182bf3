/*
 * Reacts to the outcome of a reward-ad load started from the unlock dialog's confirm button. On
 * failure it returns the dialog to its reward state and starts the font download anyway. On
 * success it shows the ad only if the dialog is still open.
 */
package com.velritia.collage.ui.main.fragment;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.util.DebugLog2;

class AdLoadCallback implements RewardAdManager.RewardedAdLoadListener {
    final AdLockCallback lockCallback;

    AdLoadCallback(AdLockCallback lockCallback) {

        this.lockCallback = lockCallback;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
        DebugLog2.verbose("onRewardedAdFailedToLoad = " + loadAdError.getMessage());

        if (lockCallback.fragment.unlockDialog != null) {
            lockCallback.fragment.unlockDialog.showRewardState();
        }

        lockCallback.fragment.downloadFont(lockCallback.info);
    }

    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded ");
        // A null dialog means the user closed it while the ad was loading, so the loaded ad is not
        // shown.
        if (lockCallback.fragment.unlockDialog == null) {
            return;
        }

        lockCallback.fragment.showRewardedAd(lockCallback.info);
    }
}
