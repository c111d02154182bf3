/*
 * Rate-limits fetches per key with two conditions that must both hold: more than timeout has
 * passed since the key was recorded, and a CustomTimer set to the in-screen timeout reports
 * finished. record stamps the key and then resets and starts the timer. pauseTimer, resumeTimer
 * and resetTimerToSpecial pass straight through to that timer. The timer is created with a
 * one-second interval and an empty callback adapter.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class RateLimiterMultiMode<KEY> implements Cloneable {
    private String TAG = "RateLimiterMultiMode";
    protected ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    protected long timeout;
    private long inScreenTimeout;
    private long timerInterval = 1 * 1000L;
    private CustomTimer customTimer;

    /**
     * @param inScreenTimeout duration the in-screen timer must run
     * @param timeout time that must pass since the last record
     * @param unit      time unit of both timeouts
     */
    public RateLimiterMultiMode(long inScreenTimeout, long timeout, TimeUnit unit) {
        this.timeout = unit.toMillis(timeout);
        this.inScreenTimeout = unit.toMillis(inScreenTimeout);
        this.customTimer = new CustomTimer(this.inScreenTimeout, timerInterval, new CustomTimer.CallbackAdapter() {});
    }

    public long getInScreenTimeout()
    {
        return inScreenTimeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isTimerSpecial(){
        if(customTimer != null){
            return customTimer.isSpecail();
        }
        return false;
    }

    /**
     * Takes both timeouts from l and reapplies the in-screen timeout to the existing timer;
     * timestamps are kept.
     */
    public RateLimiterMultiMode<KEY> merge(RateLimiterMultiMode<KEY> l) {
        this.timeout = l.timeout;
        this.inScreenTimeout = l.inScreenTimeout;
        if (customTimer != null) {
            this.customTimer.setParams(inScreenTimeout, timerInterval);
        }
        return this;
    }

    protected long now() {
        return SystemClock.uptimeMillis();
    }

    public void pauseTimer() {
        if (customTimer != null) {
            customTimer.pause();
        }
    }

    /**
     * Every record resets and restarts the in-screen timer, so after each fetch both the
     * elapsed-time and the timer conditions must be met again.
     */
    public synchronized void record(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, now());
        resetTimer();
        startTimer();
    }

    /**
     * Back-dates the stamp as RateLimiter.record(key, actual) does. With timeout 60000 and actual
     * 5000, the stamp is now minus 55000. The timer is left untouched, so its current state still
     * gates shouldFetch.
     */
    public synchronized void record(KEY key, long actual) {
        if (key == null) {
            return;
        }
        long offset = actual - this.timeout ;
        long firstPoint = now() + offset;
        timestamps.put(key, firstPoint);
    }

    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }

    public void resetTimer() {
        if (customTimer != null) {
            customTimer.reset();
        }
    }

    public void resetTimerToSpecial() {
        if (customTimer != null) {
            customTimer.resetSpecial();
        }
    }

    public void resumeTimer() {
        if (customTimer != null) {
            customTimer.resume();
        }
    }

    public synchronized boolean shouldFetch(KEY key) {
        if (key == null) {
            return false;
        }

        Long last = timestamps.get(key);
        // A key that was never recorded is due at once, whatever the timer state.
        if (last == null) {
            return true;
        }
        long now = now();
        new StringBuilder().append(TAG).append(" Key:").append(key).append(" now: ").append(now)
                .append(", lastFetched: ").append(last).append(", cache time pass: ").append(now - last)
                .append(", inScreenPassedTime: ").append(customTimer.getPassedTime())
                .append(", customTimer state: ").append(customTimer.getCurrentState());
        // Both conditions are needed. With timeout 30000 and the key recorded 40000 ms ago, the
        // fetch still waits while the timer is unfinished.
        return now - last > this.timeout
                && customTimer.isFinished();
    }

    public void startTimer() {
        if (customTimer != null) {
            customTimer.start();
        }
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public RateLimiterMultiMode<KEY> clone() {
        // Copies both timeouts into a fresh limiter with empty timestamps and its own timer.
        return new RateLimiterMultiMode<>(inScreenTimeout, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps this limiter's in-screen timeout but takes the plain timeout from the given
     * RateLimiter. The copy starts with no timestamps and a new timer.
     */
    public RateLimiterMultiMode<KEY> clone(RateLimiter<KEY> backupRateLimiter) {
        long timeout = backupRateLimiter.getTimeout();
        return new RateLimiterMultiMode<>(inScreenTimeout, timeout, TimeUnit.MILLISECONDS);
    }
}
