/*
 * Reacts to the unlock dialog's buttons for one resource, showing a ready rewarded ad or loading
 * one first.
 */
package com.velritia.collage.pip.view;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.ui.common.VideoAdDialog;

class UnlockAdListener implements VideoAdDialog.AdListener2 {
    final PipLibFragment fragment;
    final PIPResInfo info;

    UnlockAdListener(PipLibFragment fragment, PIPResInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    /**
     * With no ad ready, the dialog shows its waiting state and RewardLoadListener takes over once
     * loading ends.
     */
    @Override
    public void onConfirm() {
        if (RewardAdManager.getInstance().canShow()) {
            fragment.showRewardAd5(info);
        } else {
            if (fragment.unlockDialog != null) {
                fragment.unlockDialog.showWaitingState();
            }
            RewardAdManager.getInstance().loadRewardAd(new RewardLoadListener(this));
        }
    }

    /**
     * Clearing the field lets the next locked tap open a fresh dialog.
     */
    @Override
    public void onClose() {
        fragment.unlockDialog = null;
    }
}
