/*
 * Reacts to the buttons of the template unlock dialog created by
 * PosterComposeActivity.showPosterUnlock. Confirm shows a ready rewarded ad at once; otherwise it
 * puts the dialog into its waiting state and loads an ad, with PosterRewardLoadListener receiving
 * the result. Close dismisses any open dialog and clears the activity's reference so a later one
 * can be created.
 */
package com.velritia.collage.ui.poster.activity;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

class PosterUnlockListener implements VideoAdDialog.AdListener2 {
    final PosterComposeActivity activity;
    final TPhotoComposeInfo photo;

    PosterUnlockListener(PosterComposeActivity activity, TPhotoComposeInfo photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onConfirm() {
        if (RewardAdManager.getInstance().canShow()) {
            activity.showRewardForPhoto(photo);
        } else {
            if (activity.unlockDialog != null) {
                activity.unlockDialog.showWaitingState();
            }
            RewardAdManager.getInstance().loadRewardAd(new PosterRewardLoadListener(this));
        }
    }

    @Override
    public void onClose() {
        if (activity.unlockDialog != null) {
            activity.unlockDialog.dismiss();
            activity.unlockDialog = null;
        }
    }
}
