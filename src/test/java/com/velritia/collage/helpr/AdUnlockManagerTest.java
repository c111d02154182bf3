/*
 * Shows a rewarded ad and checks three things: the reward callback unlocks the right sticker id,
 * it unlocks no other id, and a new manager reads the unlock back from storage. The singleton is
 * reset by reflection before each test. The test then waits for the ad SDK, loads and shows a
 * rewarded ad, and idles the main looper so the reward is delivered.
 */
package com.velritia.collage.helpr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.AdTestSupport;
import com.vellaria.ad.manager.RewardAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdUnlockManagerTest {

    @Before
    public void freshUnlockStore() throws Exception {
        // The singleton keeps the file cache of the application it was made in.
        Field instance = AdUnlockManager.class.getDeclaredField("instance");
        // The field is private and static, so access has to be opened, and it is set with a null
        // target object.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void rewardedAdShownUnlocksTheItemItWasFor() throws Exception {
        AdTestSupport.awaitAdInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdManager rewardAds = RewardAdManager.getInstance();
        boolean[] loaded = {false};
        rewardAds.loadRewardAd(new RewardAdManager.RewardedAdLoadListener() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onRewardedAdLoaded() {
                loaded[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        // Either the load callback fired or the manager already reports an ad it can show; either
        // is enough to go on and show it.
        assertTrue(loaded[0] || rewardAds.canShow());

        rewardAds.showRewardAd(activity, "StickerLib", new RewardAdManager.RewardedAdActionListener() {
            @Override
            public void onRewardedAdFailedToShow(AdError error) {
            }

            @Override
            public void onRewardedAdOpened() {
            }

            @Override
            public void onRewardedAdClosed() {
            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                AdUnlockManager.getInstance().addStickerUnlock(31);
            }
        });
        // Nothing is unlocked before the looper runs, so the unlock comes from the reward callback
        // and not from the show call itself.
        assertFalse(AdUnlockManager.getInstance().isStickerUnlocked(31));
        ShadowLooper.idleMainLooper();

        assertTrue(AdUnlockManager.getInstance().isStickerUnlocked(31));
        // Id 3 stays locked, so unlocking 31 does not spread to other ids.
        assertFalse(AdUnlockManager.getInstance().isStickerUnlocked(3));
        // The unlock is kept in the file cache, so it outlives the manager.
        assertTrue(new AdUnlockManager().isStickerUnlocked(31));
    }
}
