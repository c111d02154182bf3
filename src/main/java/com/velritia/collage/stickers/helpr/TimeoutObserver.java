/*
 * Ends a FirebaseDownloadTask with a timeout error when its 30-second timer completes before the
 * download has settled.
 */
package com.velritia.collage.stickers.helpr;

import com.velritia.collage.util.DebugLog2;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class TimeoutObserver implements Observer<Long> {
    final FirebaseDownloadTask task;
    final Disposable[] subscriptionRef;
    final ObservableEmitter emitter;

    TimeoutObserver(FirebaseDownloadTask task, Disposable[] subscriptionRef, ObservableEmitter emitter) {
        this.task = task;
        this.subscriptionRef = subscriptionRef;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shares the timer's Disposable with the task's callbacks so a finished download can
        // cancel it before it fires.
        subscriptionRef[0] = d;
        task.pending = true;
    }

    /**
     * The timer's single tick carries nothing; the work happens in onComplete, which follows it.
     */
    @Override
    public void onNext(Long tick) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        DebugLog2.verbose("onComplete emitter onError = " + task.url);
        // Errors only if no failure has already been emitted; clearing pending keeps a later
        // failure callback silent.
        if (task.pending) {
            emitter.onError(new Error("download time out"));
            task.pending = false;
        }
        Disposable disposable = subscriptionRef[0];
        if (disposable != null) {
            disposable.dispose();
            subscriptionRef[0] = null;
        }
    }
}
