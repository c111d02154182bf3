/*
 * Runs the whole edit path: start4 opens the editor on a 400 by 300 PNG, the cut tool opens a crop
 * screen where the photo is turned right and cropped 1:1, and completing returns the crop as an
 * undo step. The test undoes and redoes it, presses done and checks that the file handed to the
 * share screen is square. Every click goes through click, which waits out the buttons' 300 ms gap
 * and idles the looper afterwards.
 */
package com.velritia.collage.ui.tusdk.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.ui.ToolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuSdkLauncherTest {

    private static void click(View view) throws InterruptedException {
        Thread.sleep(350); // the buttons drop clicks closer than 300 ms
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 150 rounds of 20 ms, about 3 s, and returns quietly on timeout, so the
     * assertions after it report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void cropThenUndoRedoThenSaveSharesTheCroppedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TuSdkLauncher.start4(home, photo.getAbsolutePath());
        Activity editor = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View image = editor.findViewById(R.id.image_container);
        waitFor(() -> image.getVisibility() == View.VISIBLE);
        View undo = editor.findViewById(R.id.lsq_step_prev);
        assertTrue("nothing to undo yet", !undo.isEnabled());

        click(editor.findViewById(R.id.lsq_actions_wrapview).findViewWithTag(ToolType.TypeCuter));
        // The cut tool starts a second host activity, built here from that started intent so it
        // gets whatever extras the editor put in.
        Activity crop = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        click(crop.findViewById(R.id.btn_rotate_right));
        click(crop.findViewById(R.id.crop_scroll_view).findViewWithTag("1-1"));
        click(crop.findViewById(R.id.btn_complete));
        assertTrue("the crop screen closes", crop.isFinishing());
        assertTrue("the crop can be undone", undo.isEnabled());

        click(undo);
        assertTrue(editor.findViewById(R.id.lsq_step_next).isEnabled());
        click(editor.findViewById(R.id.lsq_step_next));
        click(editor.findViewById(R.id.lsq_doneButton));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadowOf(editor).getNextStartedActivity()) != null);

        assertNotNull(share[0]);
        assertEquals(PhotoShareActivity.class.getName(), share[0].getComponent().getClassName());
        Uri saved = share[0].getParcelableExtra("photo_uri");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("the saved photo is the square crop", size.outWidth, size.outHeight);
        // 400 by 300 turned right is 300 by 400, and the largest square in it is 300 by 300; the
        // range also accepts a crop a few pixels smaller.
        assertTrue(size.outWidth >= 290 && size.outWidth <= 300);
    }
}
