/*
 * Process-wide event bus: post() pushes any object into one serialized PublishSubject, and
 * subscribers pick events by type with ofType, which also passes subclasses. postSticky() also
 * keeps the latest event per concrete class, which observeStickyEvent() replays to a new
 * subscriber; the lifecycle variants bind disposal to a LifecycleOwner through RxLifecycle.
 */
package com.velritia.collage.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  RxJava实现的EventBus
 *  用来在Application内部传参数
 */
public class RxBus {
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;
    private final Subject<Object> subject;
    private final Map<Class<?>, Object> stickyEvents;
    private RxBus() {
        // Serialized so post() may run on several threads at once; the PublishSubject itself
        // replays nothing to late subscribers.
        subject = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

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
        return subject.hasObservers();
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    /** Events of the given type posted from now on (no lifecycle binding; dispose it yourself). */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    /**
     * Stored under event.getClass(), so a later sticky event of the same exact class replaces the
     * earlier one, and a null event throws before anything is posted.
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
     * Only drops the singleton reference; the next getInstance() builds a new bus, while existing
     * subscribers and sticky events stay on the old one.
     */
    public void clearInstance(){
        instance = null;
    }

    public <T> Observable<T> observeEvent(LifecycleOwner lifecycle, final Class<T> eventType) {
        com.trello.rxlifecycle3.LifecycleProvider<Lifecycle.Event> lifecycleTransformer = AndroidLifecycle.createLifecycleProvider(lifecycle);
        // 绑定到lifecycle的生命周期
        return subject.ofType(eventType)
                .compose(lifecycleTransformer.<T>bindToLifecycle());
    }

    public <T> Observable<T> observeStickyEvent(LifecycleOwner lifecycle, final Class<T> eventType) {
        synchronized (stickyEvents) {
            com.trello.rxlifecycle3.LifecycleProvider<Lifecycle.Event> lifecycleTransformer = AndroidLifecycle.createLifecycleProvider(lifecycle);
            Observable<T> observable = subject.ofType(eventType).compose(lifecycleTransformer.<T>bindToLifecycle());

            // The sticky event is read now, when the Observable is built rather than when it is
            // subscribed, and only by exact class key.
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // 将已保存的sticky事件合并发送给新的订阅者
                return observable.mergeWith(Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }
}
