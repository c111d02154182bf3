/*
 * Links one group's unlock dialog to the scroll view. Closing the dialog clears the view's dialog
 * reference. Confirming shows a reward ad at once if one can be shown; otherwise it puts the
 * dialog in its waiting state and loads an ad, and RewardLoadListener finishes the flow.
 */
package com.velritia.collage.view.compose.framebg;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.ui.common.VideoAdDialog;

class UnlockAdCallback implements VideoAdDialog.AdListener2 {
    final PatternGroupScrollView scrollView;
    final PatternGroupInfo groupInfo;

    UnlockAdCallback(PatternGroupScrollView scrollView, PatternGroupInfo groupInfo) {
        this.scrollView = scrollView;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClose() {
        scrollView.unlockDialog = null;
    }

    @Override
    public void onConfirm() {
        if (RewardAdManager.getInstance().canShow()) {
            scrollView.showRewardAd10(groupInfo);
        } else {
            if (scrollView.unlockDialog != null) {
                scrollView.unlockDialog.showWaitingState();
            }
            RewardAdManager.getInstance().loadRewardAd(new RewardLoadListener(this));


        }

    }
}
