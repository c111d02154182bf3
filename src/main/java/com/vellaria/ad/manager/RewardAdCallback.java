/*
 * Callback invoked when the user should be granted a reward.
 */
package com.vellaria.ad.manager;

public interface RewardAdCallback {

    /**
     * 获得奖励的回调。
     * <p>
     * 当用户观看完广告应当给用户奖励时会调用此方法。
     */
    void onUserEarnedReward();
}
