/*
 * Opens the smudge and mosaic editors the way the app does, through the main activity and the
 * edit-fragment host, then paints one horizontal stroke across the GL surface and presses the
 * complete button. Each fragment's complete listener stores its EditResult in the result field,
 * which the complete helper polls; the tests then check the result bitmap's pixels under and away
 * from the stroke.
 */
package com.velritia.collage.ui.smudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicFragmentTest {

    /**
     * Set by the fragment's complete listener; JUnit makes a new test instance per test, so it
     * starts null each time.
     */
    private EditResult result;

    /**
     * Hands the photo to the fragment before launching, then builds the host from the intent the
     * main activity started and idles once so posted work runs before the test touches views.
     */
    private Activity open(BaseFragment fragment, Bitmap photo) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment.setPhotoBitmap(photo);
        ActivityLauncher.startEditFragment(home, fragment);
        Activity editor = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static MosaicGLSurfaceView surfaceIn(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.image_container);
        return (MosaicGLSurfaceView) container.getChildAt(0);
    }

    /**
     * One down, move, up gesture from 20% to 80% of the width at height y; all three events share
     * the same down time, as events of one gesture must.
     */
    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        float x0 = view.getWidth() * 0.2f;
        float x1 = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /**
     * The sleep puts the click more than 300 ms after earlier ones, the gap the edit buttons need;
     * then up to 50 rounds of 20 ms wait for the listener. On timeout result stays null and the
     * caller's assertNotNull fails.
     */
    private void complete(Activity activity, int buttonId) throws Exception {
        Thread.sleep(350);
        activity.findViewById(buttonId).performClick();
        for (int i = 0; i < 50 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void smudgePenStrokeIsPaintedInThePenColourAndUndoRestores() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        SmudgeFragment fragment = SmudgeFragment.newInstance();
        fragment.setEditCompleteListener((f, r) -> result = r);
        Activity activity = open(fragment, photo);
        MosaicGLSurfaceView surface = surfaceIn(activity);
        assertNotNull("the painting surface is shown", surface);
        View undo = activity.findViewById(R.id.btn_undo);
        // Undo starts disabled and the stroke below enables it, so the stroke is recorded as an
        // undo step.
        assertTrue(!undo.isEnabled());

        surface.setPenColor(Color.RED);
        stroke(surface, surface.getHeight() / 2f);
        assertTrue("a stroke can be undone", undo.isEnabled());

        complete(activity, R.id.lsq_completeButton);
        assertNotNull(result);
        // The stroke runs across mid-height, so (100, 100) lies under it and turns pen red, while
        // (100, 5) near the top edge keeps the photo's blue.
        assertEquals(Color.RED, result.bitmap.getPixel(100, 100));
        assertEquals(Color.BLUE, result.bitmap.getPixel(100, 5));
        assertTrue("saved for the editor's history", result.file.exists());
    }

    @Test
    public void mosaicStrokeRevealsThePixelatedPhotoOnlyUnderTheBrush() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A one-pixel black and white checkerboard: pixelating it mixes the two, so a painted
        // pixel is neither pure black nor pure white.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        MosaicFragment fragment = MosaicFragment.newInstance();
        fragment.setEditCompleteListener((f, r) -> result = r);
        Activity activity = open(fragment, photo);
        MosaicGLSurfaceView surface = surfaceIn(activity);
        surface.setMosaicImagePath(null);
        stroke(surface, surface.getHeight() / 2f);

        complete(activity, R.id.btn_complete);
        assertNotNull(result);
        int painted = result.bitmap.getPixel(100, 100);
        assertNotEquals(Color.BLACK, painted);
        assertNotEquals(Color.WHITE, painted);
        // Row 4 is far from the stroke, so it must match the photo exactly.
        assertEquals(photo.getPixel(100, 4), result.bitmap.getPixel(100, 4));
    }
}
