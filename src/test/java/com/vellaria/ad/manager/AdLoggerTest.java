/*
 * Checks that paid ad events add their value to two totals kept in the logger's shared preferences
 * file: one for the day, and one that holds only the amount not yet reported. The test clears that
 * file, logs three events, then reads both totals back.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoggerTest {

    @Test
    public void revenueTotalsAddUpOverTwoPaidEvents() throws Exception {
        AdTestSupport.awaitAdInit();
        SharedPreferences taichi = RuntimeEnvironment.getApplication()
                .getSharedPreferences("taichi_share_config", 0);
        // commit writes at once, so no totals from earlier work are added in.
        taichi.edit().clear().commit();

        // Values are in micros: 3000 and 4000 are 0.003 and 0.004 USD, so both totals reach 0.007.
        AdLogger.logAdPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", 3000), "AdMob");
        AdLogger.logAdPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", 4000), "AdMob");

        // The day's total and the total not yet reported (below the 0.01 reporting step).
        assertEquals(0.007f, taichi.getFloat("TaichitCPAOnedayAdRevenueCache", 0), 1e-6);
        assertEquals(0.007f, taichi.getFloat("TaichiTroasCache", 0), 1e-6);

        // A third 0.004 brings the day to 0.011; the unreported total passes 0.01, is reported and
        // drops back to 0.
        AdLogger.logAdPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", 4000), "AdMob");
        assertEquals(0.011f, taichi.getFloat("TaichitCPAOnedayAdRevenueCache", 0), 1e-6);
        assertEquals(0f, taichi.getFloat("TaichiTroasCache", 0), 1e-6);
    }
}
