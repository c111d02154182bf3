package com.velritia.collage.rx;

import androidx.lifecycle.m_2;
import androidx.lifecycle.q_2;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.d0_2;
import io.reactivex.e0_2;
import io.reactivex.subjects.e_2;
import io.reactivex.subjects.i_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  RxJava实现的EventBus
 *  用来在Application内部传参数
 */
public class RxBus {
    private static volatile RxBus instance;
    private final i_2<Object> subject;
    private final Map<Class<?>, Object> stickyEvents;
    private RxBus() {
        // Created once and shared by every poster and observer; events go to current subscribers
        // only, with no replay.
        subject = e_2.k8().i8();
        stickyEvents = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return subject.g8();
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * Keyed by the event's exact runtime class, so a newer event of the same class replaces the
     * older one, and a subclass is stored apart from its parent. A null event throws on
     * getClass().
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * Only drops the shared reference; existing subscriptions stay on the old subject, and the
     * next getInstance() builds a new bus.
     */
    public void clearInstance(){
        instance = null;
    }

    public <T> Observable<T> observeEvent(q_2 lifecycle, final Class<T> eventType) {
        com.trello.rxlifecycle2.b_2<m_2.b_2> lifecycleTransformer = AndroidLifecycle.f(lifecycle);
        // 绑定到lifecycle的生命周期
        return subject.a4(eventType)
                .r0(lifecycleTransformer.c());
    }

    public <T> Observable<T> observeStickyEvent(q_2 lifecycle, final Class<T> eventType) {
        // The lock keeps the stored event read and the subscription building consistent with
        // postSticky and the remove calls.
        synchronized (stickyEvents) {
            com.trello.rxlifecycle2.b_2<m_2.b_2> lifecycleTransformer = AndroidLifecycle.f(lifecycle);
            Observable<T> observable = subject.a4(eventType).r0(lifecycleTransformer.c());

            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // 将已保存的sticky事件合并发送给新的订阅者
                return observable.U3(Observable.o1(new e0_2<T>() {
                    @Override
                    public void a(d0_2<T> emitter) throws Exception {
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }
}
