package com.velritia.collage.rx;

import io.reactivex.android.schedulers.a_2;
import io.reactivex.h0_2;
import io.reactivex.schedulers.b_2;

public class RxSchedulers {

    // Transformers for compose(): run upstream on the named scheduler and deliver results on the main thread
    private static final h0_2 computationToMain = upstream ->
            upstream.F5(b_2.a()).X3(a_2.b());

    private static final h0_2 ioToMain = upstream ->
            upstream.F5(b_2.c()).X3(a_2.b());

    private static final h0_2 singleToMain = upstream ->
            upstream.F5(b_2.d()).X3(a_2.b());

    private static final h0_2 newThreadToMain = upstream ->
            upstream.F5(b_2.h()).X3(a_2.b());
    /**
     * Only moves delivery to the main thread; the upstream keeps whatever thread it subscribes on.
     */
    private static final h0_2 mainThread = upstream ->
            upstream.X3(a_2.b());

    public static <T> h0_2<T, T> computationToMain() {
        return (h0_2<T, T>) computationToMain;
    }

    public static <T> h0_2<T, T> ioToMain() {
        return (h0_2<T, T>) ioToMain;
    }

    public static <T> h0_2<T, T> singleToMain() {
        return (h0_2<T, T>) singleToMain;
    }

    public static <T> h0_2<T, T> newThreadToMain() {
        return (h0_2<T, T>) newThreadToMain;
    }

    public static <T> h0_2<T, T> mainThread() {
        return (h0_2<T, T>) mainThread;
    }
}
