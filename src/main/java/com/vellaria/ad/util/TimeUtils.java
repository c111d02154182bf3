package com.vellaria.ad.util;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Whole days from one time in milliseconds to a later one. */
    public static int diffDays(long from, long to) {
        return (int) TimeUnit.MILLISECONDS.toDays(to - from);
    }
}
