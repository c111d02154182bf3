/*
 * Connects the unlock dialog's buttons to the rewarded-ad flow for the resource and position
 * captured when the dialog was created.
 */
package com.velritia.collage.pip.view;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.ui.common.VideoAdDialog;

class UnlockAdCallback implements VideoAdDialog.AdListener2 {
    final PIPInfoScrollView owner;
    final PIPResInfo info;
    final int position;

    UnlockAdCallback(PIPInfoScrollView owner, PIPResInfo info, int pos) {
        this.owner = owner;
        this.info = info;
        this.position = pos;
    }

    @Override
    public void onConfirm() {
        // Plays at once when an ad is ready; otherwise shows a waiting state and lets
        // AdLoadCallback finish once loading ends.
        if (RewardAdManager.getInstance().canShow()) {
            owner.playRewardedAd(info, position);
        } else {
            if (owner.unlockDialog != null) owner.unlockDialog.showWaitingState();
            RewardAdManager.getInstance().loadRewardAd(new AdLoadCallback(this));
        }
    }

    @Override
    public void onClose() {
        // Lets showUnlockDialog create a new dialog on the next VIP tap.
        owner.unlockDialog = null;
    }
}
