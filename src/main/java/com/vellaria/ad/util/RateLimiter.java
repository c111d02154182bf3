/*
 * Decides per key whether enough time has passed since its last recorded event. An optional
 * CountLimiter can also allow a fetch before the timeout. record stamps the key with the current
 * uptime, shouldFetch compares that stamp with a timeout in milliseconds, and both feed the count
 * limiter when it is enabled. Every method that touches the timestamp map is synchronized.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class RateLimiter<KEY> implements Cloneable {
    private ArrayMap<KEY, Long> timestamps = new ArrayMap<>();
    private long timeout;
    private CountLimiter countLimiter;

    public RateLimiter(long timeout, TimeUnit unit) {
        this(timeout, unit, false);
    }

    public RateLimiter(long timeout, TimeUnit unit, boolean isEnableCount) {
        // Stored in milliseconds; setTimeout below takes milliseconds directly.
        this.timeout = unit.toMillis(timeout);
        this.countLimiter = new CountLimiter(isEnableCount);
    }

    public RateLimiter(long timeout, TimeUnit unit, boolean isEnableCount, int count1, int count2, int count3) {
        this.timeout = unit.toMillis(timeout);
        this.countLimiter = new CountLimiter(isEnableCount, count1, count2, count3);
    }

    /**
     * Uptime does not advance in deep sleep and does not move with wall-clock changes.
     */
    private long now() {
        return SystemClock.uptimeMillis();
    }

    public boolean getShowByCnt() {
        return countLimiter.getShowByCnt();
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Copies only the timeout; timestamps and count settings stay as they are.
     */
    public RateLimiter<KEY> merge(RateLimiter<KEY> l) {
        this.timeout = l.timeout;
        return this;
    }

    public synchronized void record(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, now());

        if (countLimiter != null && countLimiter.isEnableCountLimit()) {
            countLimiter.recordCountThreshold();
        }
    }

    /**
     * Back-dates the stamp so the key becomes due after actual milliseconds instead of the full
     * timeout. With timeout 30000 and actual 10000, the stamp is now minus 20000, so shouldFetch
     * turns true once more than 10000 ms pass.
     */
    public synchronized void record(KEY key, long actual) {
        if (key == null) {
            return;
        }

        long offset = actual - this.timeout ;
        long firstPoint = now() + offset;
        timestamps.put(key, firstPoint);

        if (countLimiter != null && countLimiter.isEnableCountLimit()) {
            countLimiter.recordCountThreshold();
        }

    }

    public synchronized void recordCountTry(KEY key) {
        if (key == null) {
            return;
        }

        if (countLimiter != null && countLimiter.isEnableCountLimit()) {
            countLimiter.recordCountTry();
        }
    }

    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }

    public void setCountLimiter(boolean enable) {
        if (countLimiter != null) {
            countLimiter.setEnableCountLimit(enable);
        }
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public synchronized boolean shouldFetch(KEY key) {
        if (key == null) {
            return false;
        }

        Long last = timestamps.get(key);
        // A key that was never recorded, or was recorded more than timeout ms ago, counts as due.
        boolean timeout = (last == null || now() - last > this.timeout);

        // Once the timeout has passed, the count limiter's try counter and show flag start over.
        if (timeout) {
            if (countLimiter != null && countLimiter.isEnableCountLimit()) {
                countLimiter.resetCountTry();
                countLimiter.setShowByCnt(false);
            }
        }

        // Before the timeout, the count limiter alone can still allow a fetch.
        return timeout || (countLimiter != null && countLimiter.isEnableCountLimit() && countLimiter.shouldFetch());
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public RateLimiter<KEY> clone() {
        // The copy keeps only the timeout. It starts with empty timestamps and a count limiter
        // built with false.
        return new RateLimiter<KEY>(timeout, TimeUnit.MILLISECONDS);
    }
}
