/*
 * Runs a countdown on an RxJava interval that ticks every 1000 ms, with the first tick at once, on
 * the computation scheduler, and delivers each tick on the Android main thread. The public methods
 * mostly set a pending state (STARTING, RESUMING, PAUSING), and the next tick acts on it and fires
 * the matching Callback method. Each timing tick reports the fraction of the duration that has
 * passed, may fire one onInterval, and then adds one period to the elapsed time. Pausing and
 * ending dispose the subscription, while resume builds a new one. The elapsed time and interval
 * count are shared by all ticks, and only cancel, reset and resetSpecial zero them.
 */
package com.vellaria.ad.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CustomTimer {

    /**
     * IDLE is the only state start accepts. SPECIAL is reached only through resetSpecial.
     * STARTING, RESUMING and PAUSING are requests that the next tick consumes. ENDED and CANCELED
     * make cancel, finish, pause, resume and timeOver do nothing, and only a reset leaves them.
     */
    private static final int STATE_IDLE = -1;
    private static final int STATE_SPECIAL = -2;
    private static final int STATE_STARTING = 0;
    private static final int STATE_TIMING = 1;
    private static final int STATE_RESUMING = 2;
    private static final int STATE_PAUSING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ENDED = 5;
    private static final int STATE_CANCELED = 6;

    /**
     * passedTimeMillis grows by this step on each timing tick, whatever countdownInterval is, so
     * onProgress changes only once per second.
     */
    private static final long COUNTDOWN_PERIOD_MILLIS = 1000;

    private long mCountdownMillis;// 总时长，毫秒为单位
    private long mCountdownInterval;// 间隔多久回调onInterval方法，毫秒为单位
    /**
     * Compared with passedTimeMillis / mCountdownInterval to decide whether the current tick owes
     * an onInterval call.
     */
    private int passedIntervalCount;// 已经回调的倒数时间段个数

    private long passedTimeMillis;// 已经倒计时的时长，毫秒为单位

    private String TAG = "CustomTimer";

    private int state = STATE_IDLE;

    private final Callback mCallback;
    private Disposable disposable;

    public CustomTimer(long countdownMillis, long countdownInterval, Callback callback) {
        this.mCountdownMillis = countdownMillis;
        this.mCountdownInterval = countdownInterval;
        mCallback = callback;
        // Adds the hash code so logs from different timers can be told apart.
        TAG += hashCode();
    }

    private void countdown() {
        // Disposing first means a resume while a stream is still alive never leaves two streams
        // ticking on the same fields.
        disposeIfNeed();
        disposable = Observable
                .interval(0, COUNTDOWN_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // States not listed here, such as TIMING after ENDED, PAUSED or IDLE, make a
                    // tick do nothing.
                    switch (state) {
                        case STATE_STARTING:
                            state = STATE_TIMING;
                            onStart();
                            handleTiming();
                            break;
                        case STATE_TIMING:
                            handleTiming();
                            break;
                        case STATE_RESUMING:
                            state = STATE_TIMING;
                            onResume();
                            handleTiming();
                            break;
                        // A pausing tick neither advances the time nor reports progress. onPause
                        // disposes the stream, so no further ticks arrive until resume.
                        case STATE_PAUSING:
                            state = STATE_PAUSED;
                            onPause();
                            break;
                    }
                });
    }

    private void disposeIfNeed() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Example with 5000 ms and an interval of 2000 ms: ticks at 0, 2000 and 4000 ms fire
     * onInterval(0,3), (1,3) and (2,3), because Math.round(2.5f) is 3. The tick at 5000 ms gives
     * progress 1 and ends. No more than one onInterval fires per tick. countdownInterval must be
     * nonzero because of the long division.
     */
    private void handleTiming() {
        float progress = passedTimeMillis * 1.0f / mCountdownMillis;// 进度
        long currentPassedIntervalCount = passedTimeMillis / mCountdownInterval;// 当前帧应该回调的倒数进度
        if (currentPassedIntervalCount >= passedIntervalCount) {
            onInterval(passedIntervalCount, Math.round(mCountdownMillis * 1.0f / mCountdownInterval));
            passedIntervalCount++;
        }

        // This check runs on the tick whose elapsed time first reaches the duration. onEnd
        // disposes the stream before the state becomes ENDED.
        if (progress >= 1) {
            onProgress(1);
            onEnd();
            state = STATE_ENDED;
        } else {
            onProgress(progress);
        }
        new StringBuilder().append("CustomTimer passedTimeMillis: ").append(passedTimeMillis).append(", countdownMillis: ").append(mCountdownMillis);
        // The step is added only after reporting, so the first tick reports progress 0 and
        // onInterval(0, …).
        passedTimeMillis += COUNTDOWN_PERIOD_MILLIS;
    }

    /**
     * Unlike onEnd, this clears the counters, so getPassedTime and getCurInterval read as fresh
     * after a cancel.
     */
    private void onCancel() {
        disposeIfNeed();
        passedTimeMillis = 0;
        passedIntervalCount = 0;
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    private void onEnd() {
        disposeIfNeed();
        if (mCallback != null) {
            mCallback.onEnd();
        }
    }

    private void onInterval(int curInterval, int totalInterval) {
        if (mCallback != null) {
            mCallback.onInterval(curInterval, totalInterval);
        }
    }

    private void onPause() {
        disposeIfNeed();
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    private void onProgress(float progress) {
        if (mCallback != null) {
            mCallback.onProgress(progress);
        }
    }

    private void onResume() {
        if (mCallback != null) {
            mCallback.onResume();
        }
    }

    private void onStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }


    /**
     * 取消计时，调用后不再回调任何
     */
    public void cancel() {
        // A cancel from IDLE still fires onCancel. A second cancel, or a cancel after the timer
        // has ended, fires nothing.
        if (state != STATE_ENDED && state != STATE_CANCELED) {
            state = STATE_CANCELED;
            onCancel();
        }
    }

    /**
     * 设置为完成，调用后会回调onProgress(1)和onEnd()
     */
    public void finish() {
        // Fires onProgress(1) and onEnd at once on the caller's thread instead of waiting for a
        // tick.
        if (state != STATE_ENDED && state != STATE_CANCELED) {
            state = STATE_ENDED;
            onProgress(1);
            onEnd();
        }
    }

    /**
     * 获取剩余的间隔个数
     */
    public int getCurInterval() {
        // For example, 5000/2000 rounds to 3 intervals. After two onInterval calls this returns 1.
        int totalInterval = Math.round(mCountdownMillis * 1.0f / mCountdownInterval);
        return totalInterval - passedIntervalCount;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * 获取已计时的时长，毫秒为单位
     */
    public long getPassedTime() {
        return passedTimeMillis;
    }

    /**
     * 是否已经完成
     *
     * @return 已完成返回true
     */
    public boolean isFinished() {
        return state == STATE_ENDED;
    }

    /**
     * 当前是否是STATE_SPECIAL状态
     *
     * @return true: 是，false: 否
     */
    public boolean isSpecail() {
        return state == STATE_SPECIAL;
    }

    /**
     * 暂停计时
     */
    public void pause() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        // This only sets a flag, and the next tick fires onPause. A pause before the first tick
        // means onStart never fires, and the later resume reports onResume instead.
        if (state == STATE_TIMING || state == STATE_STARTING || state == STATE_RESUMING) {
            state = STATE_PAUSING;
        }
    }

    /**
     * 充值计时器，计时器回到最初的状态，可以重新开始计时了
     */
    public void reset() {
        // Fires no callback and works from any state, including ENDED and CANCELED, so start can
        // run again afterwards.
        state = STATE_IDLE;
        disposeIfNeed();
        passedTimeMillis = 0;
        passedIntervalCount = 0;
    }

    /**
     * 重置一个特殊的状态，调用本方法后，isSpecial返回true
     */
    public void resetSpecial() {
        // start accepts only IDLE, and pause and resume ignore SPECIAL, so a timer in this state
        // stays still until a reset.
        state = STATE_SPECIAL;
        disposeIfNeed();
        passedTimeMillis = 0;
        passedIntervalCount = 0;
    }

    /**
     * 恢复计时器，调用后会回调onResume和onInterval
     */
    public void resume() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        // A resume while still PAUSING replaces the stream before any tick consumes the pause, so
        // onPause is never fired.
        if (state == STATE_PAUSING || state == STATE_PAUSED) {
            state = STATE_RESUMING;
            countdown();
        }
    }

    /**
     * 更新一次时间参数，不会改变当前状态，也不会子调用回调函数，仅用于纯粹的参数更新
     */
    public void setParams(long countdownMillis, long countdownInterval) {
        // The new values are used from the next tick, so the reported progress can jump and the
        // interval total can change partway through.
        this.mCountdownMillis = countdownMillis;
        this.mCountdownInterval = countdownInterval;
        new StringBuilder().append("CustomTimer setParams, countdownMillis: ").append(countdownMillis).append(", mCountdownInterval: ").append(mCountdownInterval);
    }

    public void start() {
        // A call in any state other than IDLE does nothing, so starting twice never makes a second
        // stream.
        if (state == STATE_IDLE) {
            state = STATE_STARTING;
            countdown();
        }
    }

    /**
     * 让倒计时提前结束，下一次计时时回调onProgress(1)和onEnd()
     */
    public void timeOver() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        // The next timing tick sees progress ≥ 1 and ends. If the timer is paused, the end waits
        // for resume.
        passedTimeMillis = mCountdownMillis;
    }

    /**
     * 充值计时器，计时器回到最初的状态，可以重新开始计时了，同时更新一次时间参数
     */
    public void reset(long countdownMillis, long countdownInterval) {
        state = STATE_IDLE;
        disposeIfNeed();
        passedTimeMillis = 0;
        passedIntervalCount = 0;

        this.mCountdownMillis = countdownMillis;
        this.mCountdownInterval = countdownInterval;

        new StringBuilder().append("CustomTimer reset(long countdownMillis,  long countdownInterval):").append(countdownMillis).append(", ").append(countdownInterval);
    }

    /**
     * Implementations are called on the Android main thread from ticks, but finish and cancel call
     * them on the caller's thread.
     */
    public interface Callback {
        public void onStart();

        public void onResume();

        public void onProgress(float progress);

        /**
         * @param curInterval   第几个间隔，从0开始计数
         * @param totalInterval 总的间隔个数
         */
        public void onInterval(int curInterval, int totalInterval);

        public void onPause();

        public void onCancel();

        public void onEnd();

    }

    /**
     * Gives empty implementations, so a subclass overrides only the callbacks it needs.
     */
    public static class CallbackAdapter implements CustomTimer.Callback {

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onProgress(float progress) {

        }

        @Override
        public void onInterval(int curInterval, int totalInterval) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onEnd() {

        }

    }
}
