/*
 * Reacts to the buttons of the pattern unlock dialog created by
 * PosterComposeActivity.showPatternUnlock. Confirm shows a ready rewarded ad at once; otherwise it
 * puts the dialog into its waiting state and loads an ad, with PatternRewardLoadListener receiving
 * the result. Close dismisses the dialog and clears the activity's reference so a later dialog can
 * be created.
 */
package com.velritia.collage.ui.poster.activity;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.ui.common.VideoAdDialog;

class PatternUnlockListener implements VideoAdDialog.AdListener2 {
    final PosterComposeActivity activity;
    final PatternGroupInfo pattern;

    PatternUnlockListener(PosterComposeActivity activity, PatternGroupInfo pattern) {
        this.activity = activity;
        this.pattern = pattern;
    }

    @Override
    public void onConfirm() {
        if (RewardAdManager.getInstance().canShow()) {
            activity.showRewardForPattern(pattern);
        } else {
            if (activity.unlockDialog != null) {
                activity.unlockDialog.showWaitingState();
            }
            RewardAdManager.getInstance().loadRewardAd(new PatternRewardLoadListener(this));
        }
    }

    @Override
    public void onClose() {
        if (activity.unlockDialog != null) {
            activity.unlockDialog.dismissAllowingStateLoss();
        }
        activity.unlockDialog = null;
    }
}
