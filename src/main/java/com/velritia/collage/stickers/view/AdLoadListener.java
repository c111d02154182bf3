/*
 * Handles the result of a reward-ad load that starts from the sticker lock dialog's confirm
 * button. On success it shows the ad only while the lock dialog is still open. On failure it
 * returns the dialog to its reward state and downloads the category anyway.
 */
package com.velritia.collage.stickers.view;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.util.DebugLog2;

class AdLoadListener implements RewardAdManager.RewardedAdLoadListener {

     final AdLockCallback callback;

     AdLoadListener(AdLockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded " ) ;
        if(callback.view.lockDialog == null) {
            return;
        }
        callback.view.showRewardAd6(callback.info);
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
        DebugLog2.verbose("onRewardedAdFailedToLoad = " + loadAdError.getMessage());
        if(callback.view.lockDialog != null) {
            callback.view.lockDialog.showRewardState();
        }
        callback.view.startDownload(callback.info);
    }
}
