/*
 * Checks that the ad block flag overrides an interstitial that has already loaded: the readiness
 * check, the limited show and the unlimited show all refuse once blocking is on.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BidIntersAdUtilsTest {

    /**
     * The block flag is set through a static method, so it is cleared after each test to keep it
     * out of later tests.
     */
    @After
    public void unblock() {
        VellaRiaAd.setBlockAds(false);
    }

    @Test
    public void loadedInterstitialIsRefusedWhileAdsAreBlocked() throws Exception {
        AdTestSupport.awaitAdInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BidIntersAdUtils.requestBidIntersAd();
        // Runs the main-thread tasks the load request queued, so the loaded ad is in place before
        // the first check.
        ShadowLooper.idleMainLooper();
        assertTrue(BidIntersAdUtils.canShowIntersAdNoLimit(activity));

        VellaRiaAd.setBlockAds(true);

        assertFalse(BidIntersAdUtils.canShowIntersAdNoLimit(activity));
        assertFalse(BidIntersAdUtils.showInterstitialAd(activity, "PhotoSave"));
        assertFalse(BidIntersAdUtils.showIntersAdNoLimit(activity, "PhotoSave"));
    }
}
