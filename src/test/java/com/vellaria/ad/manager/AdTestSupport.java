package com.vellaria.ad.manager;

import org.robolectric.shadows.ShadowLooper;

/** Waits for the ad SDK start that App.onCreate runs on its own thread. */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    public static void awaitAdInit() throws InterruptedException {
        for (int i = 0; i < 500 && !VellaRiaAd.isHasInit(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        if (!VellaRiaAd.isHasInit()) {
            throw new AssertionError("the ad SDK did not start");
        }
    }
}
