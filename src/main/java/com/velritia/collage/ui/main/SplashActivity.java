/*
 * Shows the splash layout and, unless it was launched with a shared image, opens MainActivity
 * after a 2000 ms delay. onResume checks for an ACTION_SEND intent carrying an EXTRA_STREAM Uri.
 * If one is present, it hands the Uri to PhotoEditActivity and finishes instead. Otherwise it
 * posts openMain through the shared Handler, which onPause withdraws. A first back press only
 * opens a one-second window in which a second press exits.
 */
package com.velritia.collage.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.adjust.PhotoEditActivity;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.tusdk.custom.TuSdkLauncher;
import com.velritia.collage.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Set by the first back press and cleared by a Timer one second later. A second press while it
     * is true finishes the activity.
     */
    private boolean backPressPending = false; // 再次点击退出应用标示位。

    private final Handler handler = new Handler();

    /**
     * Held as one Runnable instance so removeCallbacks can find and withdraw exactly what
     * postDelayed queued.
     */
    private final Runnable openMain = this::openMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DensityUtil.initOnLaunch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Only a SEND intent with a stream extra is treated as a shared image, and the Uri
            // read from it must also be non-null.
            if (Intent.ACTION_SEND.equals(intent.getAction()) && bundle != null && bundle.containsKey(Intent.EXTRA_STREAM)) {
                try {
                    Uri uri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        PhotoEditActivity.startWithImage(this,  uri.toString());
                        this.finish();
                        // Returning here skips goToMainDelayed, so the main screen is not opened
                        // on top of the editor.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        goToMainDelayed();
    }

    /** 2000 ms splash delay, posted once per resume and taken back when the screen is left. */
    private void goToMainDelayed() {
        // Removing first keeps at most one pending launch, even when onResume runs several times.
        handler.removeCallbacks(openMain);
        handler.postDelayed(openMain, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(openMain);
    }

    private void handleSendIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (Intent.ACTION_SEND.equals(intent.getAction()) && bundle != null && bundle.containsKey(Intent.EXTRA_STREAM)) {
                try {
                    Uri uri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        TuSdkLauncher.startWithAction(this,  uri.toString(), 0, 0, 0);
                        this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * finish is called right after startActivity so the splash leaves the back stack. The
     * transition override then applies the fade animation to this switch.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_hold);
    }

    @Override
    public void onBackPressed() {
        if (!backPressPending) {
            backPressPending = true;
            Toast.makeText(this, getText(R.string.press_again_exit_application), Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    backPressPending = false;
                }
            };
            // The reset runs on the Timer's own thread after 1000 ms.
            timer.schedule(timerTask, 1000);
        } else {
            // Finishing pauses the activity, and onPause then removes any pending openMain.
            this.finish();
        }
    }
}
