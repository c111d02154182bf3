/*
 * Runs a 40 by 30 red bitmap through GPUImage under Robolectric, with native graphics so the
 * Bitmap holds real pixels. z is first given a d_2 of two plain GlFilter passes. The test then
 * checks that m returns a new bitmap with the input's width and height.
 */
package jp.co.cyberagent.android.gpuimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GPUImageTest {

    @Test
    public void rendersBitmapOfInputSizeThroughGroup() {
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        GPUImage gpuImage = new GPUImage(RuntimeEnvironment.getApplication());
        gpuImage.z(new d_2(Arrays.asList(new GlFilter(), new GlFilter())));
        Bitmap result = gpuImage.m(source);
        // A distinct object is required, so handing back the source unchanged would fail.
        assertNotSame(source, result);
        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
    }
}
