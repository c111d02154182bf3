/*
 * Drives the focus blur editor end to end: it opens the fragment from the home activity with a
 * 300x200 photo and taps the preview, then checks the renderer's normalized focus point. It then
 * switches to linear mode, presses done and polls the main looper until the fragment's callback
 * hands back the saved result.
 */
package com.velritia.collage.ui.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusBlurFragmentTest {

    /**
     * Written by the fragment's callback and polled by the test. JUnit makes a new instance for
     * each test, so it starts null on every run.
     */
    private EditResult result;

    @Test
    public void tapSetsTheFocusOnTheRendererAndDoneSavesThePhoto() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FocusBlurFragment fragment = FocusBlurFragment.newInstance();
        fragment.setCallback((f, r) -> result = r);
        fragment.setPhotoBitmap(photo);
        ActivityLauncher.startEditFragment(home, fragment);
        // The launcher only records the start on the home activity, so that recorded intent is
        // replayed here to build the hosting activity.
        Activity activity = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup container = activity.findViewById(R.id.image_container);
        GPUImageView preview = (GPUImageView) container.getChildAt(0);
        FocusRenderer renderer = (FocusRenderer) preview.getFilter();
        // The photo is fitted into the preview; tap a quarter in from its left and top edges.
        float scale = Math.min(preview.getWidth() / 300f, preview.getHeight() / 200f);
        // For a 600x600 preview, scale is min(2, 3) = 2 and the photo fills 600x400 with a 100
        // pixel top margin, so the tap lands at 150, 200, which is photo pixel 75, 50.
        float x = (preview.getWidth() - 300 * scale) / 2 + 75 * scale;
        float y = (preview.getHeight() - 200 * scale) / 2 + 50 * scale;
        long t = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));

        // 75/300 and 50/200 give 0.25 across and 0.25 down.
        PointF focus = renderer.getCenterPosition();
        assertEquals(0.25f, focus.x, 0.01f);
        assertEquals(0.75f, focus.y, 0.01f); // the renderer's y runs upwards

        Thread.sleep(350);
        activity.findViewById(R.id.btn_focus_linear).performClick();
        assertTrue(activity.findViewById(R.id.btn_focus_linear).isSelected());

        Thread.sleep(350);
        activity.findViewById(R.id.btn_complete).performClick();
        // Up to 100 rounds of 20 ms, about two seconds. Each round runs posted main-thread work
        // until the callback fires.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(result);
        // The saved bitmap keeps the photo's 300 pixel width, not the preview's size.
        assertEquals(300, result.bitmap.getWidth());
        assertTrue("saved for the editor's history", result.file.exists());
    }
}
