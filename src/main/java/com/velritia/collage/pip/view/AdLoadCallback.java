/*
 * Handles the outcome of a rewarded-ad load started from the unlock dialog. It reaches the dialog,
 * click listener and adapter through the owning scroll view held by its UnlockAdCallback.
 */
package com.velritia.collage.pip.view;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.util.DebugLog2;

class AdLoadCallback implements RewardAdManager.RewardedAdLoadListener {
    final UnlockAdCallback callback;

    AdLoadCallback(UnlockAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {
        DebugLog2.verbose("onRewardedAdFailedToLoad = " + adError.getMessage());
        // A failed load still unlocks the item: the dialog shows its reward state, the id is
        // recorded as unlocked, the listener gets the item and the adapter marks it selected.
        if (callback.owner.unlockDialog != null) callback.owner.unlockDialog.showRewardState();
        AdUnlockManager.getInstance().addPipResUnlock(callback.info.resId);
        if (callback.owner.itemClickListener != null) {
            callback.owner.itemClickListener.onItemClick(callback.info, callback.position);
        }
        if (callback.owner.adapter != null) {
            callback.owner.adapter.selectedId = callback.info.resId;
            callback.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRewardedAdLoaded() {
        DebugLog2.verbose("onRewardedAdLoaded ");
        // A null dialog means the user closed it, so the loaded ad is not played.
        if(callback.owner.unlockDialog == null) return;
        callback.owner.playRewardedAd(callback.info, callback.position);
    }
}
