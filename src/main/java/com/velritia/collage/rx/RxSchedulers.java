/*
 * Supplies shared ObservableTransformer instances for compose() that choose where an Observable's
 * work runs and move its results to the Android main thread.
 */
package com.velritia.collage.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    // Transformers for compose(): run upstream on the named scheduler and deliver results on the main thread
    private static final ObservableTransformer computationToMain = upstream ->
            upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

    /**
     * The io() pool grows for blocking work such as disk or network.
     */
    private static final ObservableTransformer ioToMain = upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    /**
     * single() is one shared thread, so work from every subscription using it runs one at a time.
     */
    private static final ObservableTransformer singleToMain = upstream ->
            upstream.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());

    /**
     * newThread() starts a fresh thread for each subscription.
     */
    private static final ObservableTransformer newThreadToMain = upstream ->
            upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    /**
     * Only moves delivery to the main thread; the upstream still subscribes on whatever thread
     * calls subscribe().
     */
    private static final ObservableTransformer mainThread = upstream ->
            upstream.observeOn(AndroidSchedulers.mainThread());

    /**
     * The cast holds because each transformer changes only threads, never item type, so one
     * instance serves every T.
     */
    public static <T> ObservableTransformer<T, T> computationToMain() {
        return (ObservableTransformer<T, T>) computationToMain;
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return (ObservableTransformer<T, T>) ioToMain;
    }

    public static <T> ObservableTransformer<T, T> singleToMain() {
        return (ObservableTransformer<T, T>) singleToMain;
    }

    public static <T> ObservableTransformer<T, T> newThreadToMain() {
        return (ObservableTransformer<T, T>) newThreadToMain;
    }

    public static <T> ObservableTransformer<T, T> mainThread() {
        return (ObservableTransformer<T, T>) mainThread;
    }
}
