/*
 * Drives the app from its launcher entry under Robolectric and follows each explicit activity
 * start in turn. One loop builds the current intent's activity, lets the main looper run, saves a
 * picture of the window, then waits for the next started intent. Intents that carry no class name
 * are printed but never built.
 */
package com.velritia.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn -Pstart test): boots the app as Android does, under Robolectric.
 * Creates and resumes the manifest's LAUNCHER activity, runs the main looper on, and for each
 * activity that comes up prints its name and writes a PNG of its window to target/screens/.
 * With -Dshare=/path/to/image it starts the launcher with that image shared in (ACTION_SEND).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The package manager resolves the launcher, so the manifest decides the first screen; the
        // category and package limit the match to this app.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Intent intent = new Intent(main).setClassName(app, launcher.activityInfo.name);
        String share = System.getProperty("share");
        // A non-empty share property swaps in an ACTION_SEND intent for the same launcher class,
        // with the file given as a file uri in EXTRA_STREAM.
        if (share != null && !share.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setClassName(app, launcher.activityInfo.name)
                    .setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share)));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most 10 activities are shown, so screens that keep starting one another still come to
        // an end; the loop also stops when no next intent arrives.
        for (int shown = 0; intent != null && shown < 10; shown++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Advances the main looper 500 ms so that posted and delayed work of the new activity
            // settles before the picture is taken.
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Activity activity = controller.get();
            String name = cls.getSimpleName();
            System.out.println("Shown: " + cls.getName());
            // The PNG is named by simple class name, so a second visit to the same activity
            // overwrites its first picture.
            writePng(activity, new File(dir, name + ".png"));
            intent = null;
            // Polls up to 100 times and advances 100 ms after each empty poll, which gives a
            // screen about 10 s of looper time to start the next one.
            for (int i = 0; i < 100 && intent == null; i++) {
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
            }
            // An intent without a component cannot be turned into a class for Class.forName, so it
            // is printed and skipped until an explicit intent arrives or none is left.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("Sent: " + intent);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }
}
