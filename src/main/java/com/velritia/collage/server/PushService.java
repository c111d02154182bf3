/*
 * Posts a "new content" notification from a periodic background job when the app has not been
 * opened for more than a day. `schedule` registers job id 1 to run every 12 hours. `recordAppOpen`
 * stores the current time in the "sysconfig" preferences under APP_OPEN_TIME. `onStartJob` reads
 * that value back and compares it with the current time. Until `recordAppOpen` has run once, the
 * stored value is 0 and no notification is ever posted.
 */
package com.velritia.collage.server;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.util.DebugLog2;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PushService extends JobService {
    /**
     * Also used as the notification channel id and channel name, so the builder and the channel
     * always agree.
     */
    public static final String TAG = "PushService";
    SharedPreferences prefs;

    /** Checks twice a day whether the app has been away for more than a day. */
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job id 1 is fixed, so calling schedule again replaces the pending job instead of adding
        // a second one. The period is 12*60*60*1000 = 43,200,000 ms.
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, PushService.class))
                .setPeriodic(12 * 60 * 60 * 1000L).build());
    }

    /** The time the user last opened the app, which onStartJob measures the absence from. */
    public static void recordAppOpen(Context context) {
        context.getSharedPreferences("sysconfig", MODE_PRIVATE).edit()
                .putLong("APP_OPEN_TIME", System.currentTimeMillis()).apply();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try{
            SharedPreferences sp = getApplicationContext().getSharedPreferences("sysconfig", MODE_PRIVATE);
            long lastTime = sp.getLong("APP_OPEN_TIME", 0);

            long now = System.currentTimeMillis();
            // `lastTime > 0` skips devices where no open was recorded. 86400*1000 = 86,400,000
            // still fits in an int. Example: last open at T and the job runs at T+30h, so the gap
            // is 108,000,000 ms, which exceeds the limit and a notification is posted.
            if(lastTime>0 && now-lastTime > 86400*1000){
                NotificationManager nm=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later a notification must name an existing channel.
                    // Creating a channel with an id that already exists does not add a duplicate.
                    nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder nbBuilder=new NotificationCompat.Builder(this, TAG)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("我的app")
                        .setContentText("又有新的内容上线了，快来我们app看看吧!");
                Intent it=new Intent(this, MainActivity.class);

                // The parent stack is added first, so pressing back from the opened activity goes
                // to its declared parent rather than leaving the app.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(it);
                // Gets a PendingIntent containing the entire back stack
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                nbBuilder.setContentIntent(resultPendingIntent);
                // A fixed id of 1 means each new post replaces the previous notification instead
                // of stacking copies.
                nm.notify(1, nbBuilder.build());
            }
        }catch(Exception ex){
            // Any failure is only logged, and the job still reports that it finished.
            DebugLog2.verbose("Exception in PushService onStartJob");
        }

        // Returning false tells JobScheduler the work finished synchronously, so `jobFinished`
        // need not be called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        DebugLog2.verbose("PushService onStopJob");
        // Returning true asks JobScheduler to retry the job if the system stops it early.
        return true;
    }
}
