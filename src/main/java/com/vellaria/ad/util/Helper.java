package com.vellaria.ad.util;

import android.content.Context;
import android.os.PowerManager;

public final class Helper {
    private Helper() {
    }

    /** Whether the screen is on, so that ad refreshes can wait while it is off. */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }
}
