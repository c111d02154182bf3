/*
 * Handles the outcome of loading a rewarded ad for a locked poster template; PosterUnlockListener
 * starts the load when no ad was ready. A failed load switches the unlock dialog back to its
 * reward state and downloads the template anyway. A successful load shows the ad only while the
 * dialog is still open.
 */
package com.velritia.collage.ui.poster.activity;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.util.DebugLog2;

class PosterRewardLoadListener implements RewardAdManager.RewardedAdLoadListener {
    final PosterUnlockListener unlockListener;

    PosterRewardLoadListener(PosterUnlockListener listener) {
        this.unlockListener = listener;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError error) {
        DebugLog2.verbose("onRewardedAdFailedToLoad = " + error.getMessage());
        if (unlockListener.activity.unlockDialog != null) {
            unlockListener.activity.unlockDialog.showRewardState();
        }
        unlockListener.activity.downloadPosterInfo(unlockListener.photo);
    }

    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded ");
        if (unlockListener.activity.unlockDialog == null) {
            return;
        }
        unlockListener.activity.showRewardForPhoto(unlockListener.photo);
    }
}
