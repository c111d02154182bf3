/*
 * Checks the return notification. The job scheduled at app start runs the service. The service
 * posts nothing while the last open is recent, and once the stored open time is over a day old it
 * posts a notification that opens the home screen.
 */
package com.velritia.collage.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.velritia.collage.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * One hour in milliseconds, kept as a long so sums with currentTimeMillis stay long.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** The app schedules the job at launch; home records the open time; the job waits a day. */
    @Test
    public void notifiesOnlyAfterADayAway() {
        Application app = RuntimeEnvironment.getApplication();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // The first pending job must target PushService, scheduled while the Application was set
        // up.
        assertEquals(PushService.class.getName(), jobs.get(0).getService().getClassName());

        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // The job is run directly with null parameters; the home screen has just stored the open
        // time, so no notification follows.
        service.onStartJob(null);
        assertEquals(0, shadowOf(nm).size());

        long openTime = app.getSharedPreferences("sysconfig", Context.MODE_PRIVATE).getLong("APP_OPEN_TIME", 0);
        assertTrue(openTime > System.currentTimeMillis() - HOUR);
        // Moving the open time 25 hours back puts it past the one-day wait, so the next run posts.
        app.getSharedPreferences("sysconfig", Context.MODE_PRIVATE).edit()
                .putLong("APP_OPEN_TIME", System.currentTimeMillis() - 25 * HOUR).commit();
        service.onStartJob(null);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("我的app", shadowOf(notification).getContentTitle());
        // The content intent's saved intent names MainActivity, so tapping the notification opens
        // the home screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntents()[0].getComponent().getClassName());
    }
}
