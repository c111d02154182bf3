/*
 * Reacts to the two buttons of one category's lock dialog. Confirm shows a reward ad at once when
 * one is ready. Otherwise it puts the dialog in its waiting state and loads an ad, passing itself
 * to AdLoadListener so the result reaches the same view and category. Close dismisses the dialog
 * and forgets it.
 */
package com.velritia.collage.stickers.view;

import com.vellaria.ad.manager.RewardAdManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.ui.common.VideoAdDialog;

class AdLockCallback implements VideoAdDialog.AdListener2  {
    final StickerPageItemView view;
    final StickerCategoryInfo info;


     AdLockCallback (StickerPageItemView view,  StickerCategoryInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onConfirm() {
         if (RewardAdManager.getInstance().canShow()) {
             view.showRewardAd6(info);
         } else {
             if(view.lockDialog != null) {
                 view.lockDialog.showWaitingState();
             }
             RewardAdManager.getInstance().loadRewardAd(new AdLoadListener(this));
         }
    }

    @Override
    public void onClose() {
        if(view.lockDialog != null) {
            view.lockDialog.dismissAllowingStateLoss();
            view.lockDialog = null;
        }
    }
}
