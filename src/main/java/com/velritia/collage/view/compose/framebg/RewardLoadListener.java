/*
 * Handles the outcome of loading a reward ad started from the unlock dialog. If the load fails,
 * the group is downloaded anyway and the dialog switches to its reward state. If it succeeds, the
 * ad is shown only while the unlock dialog is still open, because closing it sets unlockDialog to
 * null.
 */
package com.velritia.collage.view.compose.framebg;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.util.DebugLog2;

class RewardLoadListener implements RewardAdManager.RewardedAdLoadListener {
    final UnlockAdCallback callback;

    RewardLoadListener(UnlockAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {

        DebugLog2.verbose("onRewardedAdFailedToLoad = " + adError.getMessage());
        if (callback.groupInfo != null) {
            callback.scrollView.downloadPattern(callback.groupInfo);
        }

        if (callback.scrollView.unlockDialog != null) {
            callback.scrollView.unlockDialog.showRewardState();
        }
    }

    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded ");
        if (callback.scrollView.unlockDialog == null) return;
        callback.scrollView.showRewardAd10(callback.groupInfo);

    }
}
