/*
 * Checks the bus's filtering by type, disposal, sticky replay and binding to a lifecycle. Every
 * call goes through the shared bus singleton, so the sticky event is removed at the end to leave
 * the bus empty for other tests.
 */
package com.velritia.collage.rx;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postedEventReachesSubscribersOfItsTypeOnly() {
        List<String> got = new ArrayList<>();
        Disposable d = RxBus.getInstance().toObservable(StringHolder.class).subscribe(h -> got.add(h.getValue()));
        RxBus.getInstance().post(new StringHolder("pip_res_downloaded"));
        // An Integer is not a StringHolder, so the typed stream drops it.
        RxBus.getInstance().post(42);
        d.dispose();
        RxBus.getInstance().post(new StringHolder("after dispose"));
        assertEquals(1, got.size());
        assertEquals("pip_res_downloaded", got.get(0));
    }

    @Test
    public void lifecycleBoundObserverStopsWhenTheScreenPausesAndStickyEventIsReplayed() {
        Owner owner = new Owner();
        // The owner is resumed before subscribing; after the ON_PAUSE below, the test expects
        // events to stop arriving.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        RxBus bus = RxBus.getInstance();
        bus.postSticky(new StringHolder("sticky"));

        List<String> got = new ArrayList<>();
        bus.observeStickyEvent(owner, StringHolder.class).subscribe(h -> got.add(h.getValue()));
        bus.post(new StringHolder("live"));
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        bus.post(new StringHolder("paused"));

        assertEquals(2, got.size());
        assertEquals("sticky", got.get(0));
        assertEquals("live", got.get(1));
        // Sticky events stay on the singleton until removed.
        bus.removeAllStickyEvents();
    }

    /**
     * A bare lifecycle owner whose states the test moves by hand through its registry.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
