/*
 * Handles the two buttons of the video-ad unlock dialog for one font. Confirm shows a reward ad at
 * once when one is ready; otherwise it puts the dialog into a waiting state and loads an ad, with
 * AdLoadCallback handling the result.
 */
package com.velritia.collage.ui.main.fragment;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

class AdLockCallback implements VideoAdDialog.AdListener2 {
    final FontLibFragment fragment;

    final TextFontInfo info;


    AdLockCallback(FontLibFragment fragment, TextFontInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onConfirm() {
        if (RewardAdManager.getInstance().canShow()) {
            fragment.showRewardedAd(info);
        } else {
            if (fragment.unlockDialog != null) {
                fragment.unlockDialog.showWaitingState();
            }

            // Passing this object lets AdLoadCallback reach the same fragment and font once
            // loading finishes.
            RewardAdManager.getInstance().loadRewardAd(new AdLoadCallback(this));
        }
    }

    @Override
    public void onClose() {
        if (fragment.unlockDialog != null) {
            fragment.unlockDialog.dismiss();
            // Clearing the field lets showAdLockDialog create a fresh dialog on the next tap on a
            // locked font.
            fragment.unlockDialog = null;
        }
    }
}
