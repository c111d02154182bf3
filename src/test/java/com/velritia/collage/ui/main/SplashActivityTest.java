/*
 * Checks the splash screen's delayed hand-off to MainActivity and its double back press to exit.
 * launch() builds SplashActivity from a launcher intent.
 */
package com.velritia.collage.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static ActivityController<SplashActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** The launcher reaches home once after the splash delay, even when resumed again meanwhile. */
    @Test
    public void launcherReachesMainActivityAfterTheDelay() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        // Timeline: nothing is started by 3000 ms even though the activity is paused and resumed
        // at 1500. MainActivity is started by 3600 ms, and no second start follows in the next
        // 3000 ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // getNextStartedActivity consumes the recorded intent, so each check sees only the starts
        // since the previous one.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After handing off to home, the splash is finishing.
        assertTrue(splash.isFinishing());
    }

    /** One back press shows the exit hint; a second within a second closes the splash. */
    @Test
    public void secondBackPressWithinASecondCloses() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        splash.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Pausing and then running 3000 ms of posted work shows that no delayed start to home
        // fires once the splash has closed.
        controller.pause();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
