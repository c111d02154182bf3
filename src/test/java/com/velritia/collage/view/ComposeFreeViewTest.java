/*
 * Lays two solid squares out with the first two-photo free frame on a 306 by 306 view, draws them
 * at twice the size and checks colours at the frame's photo centres, then taps photo 1's centre
 * and checks it becomes selected.
 */
package com.velritia.collage.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.model.TPhotoFreeFrameLayoutInfo;
import com.velritia.collage.service.material.FreeFrameMaterials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The free-style collage: photos where the template puts them; a tap picks the photo under it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeFreeViewTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void photosLieWhereTheTemplatePutsThemAndATapSelectsOne() {
        ComposeFreeView view = new ComposeFreeView(RuntimeEnvironment.getApplication());
        view.setViewSize(306, 306);
        view.setBitmaps(Arrays.asList(solid(Color.RED), solid(Color.BLUE)));
        // "freetwoframe_1": photo 0 centred at (100, 200), photo 1 at (206, 106).
        TPhotoFreeFrameLayoutInfo frame = FreeFrameMaterials.getInstance().getFramesByLayoutCount(2).get(0);
        view.setComposeInfo(frame);
        view.measure(View.MeasureSpec.makeMeasureSpec(306, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(306, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 306, 306);

        Bitmap out = Bitmap.createBitmap(612, 612, Bitmap.Config.ARGB_8888);
        // Scale 2 doubles every coordinate: centre (100, 200) lands at (200, 400) and (206, 106)
        // at (412, 212). (20, 20) lies outside both photos and has to stay 0, the new bitmap's
        // transparent value.
        view.drawPhotos(new Canvas(out), 2f, null);
        assertEquals(Color.RED, out.getPixel(200, 400));
        assertEquals(Color.BLUE, out.getPixel(412, 212));
        assertEquals(0, out.getPixel(20, 20));

        // The tap uses view coordinates, unscaled, so (206, 106) is photo 1's centre.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 206, 106, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 206, 106, 0));
        assertEquals(1, view.getSelectIndex());
    }
}
