/*
 * Checks which filter ImageFilterRenderer.createCommonFilter builds from an f_2, and that
 * renderCommonFilter keeps the input size, under Robolectric. The png helper writes a blank 8 by 8
 * PNG into the cache directory and returns its path, which the tests store in f_2's string fields.
 * The first test sets different fields and checks the class that comes back each time.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.ImageBlendFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.LookupFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.l0_2;

@RunWith(RobolectricTestRunner.class)
public class ImageFilterRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String png(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void commonFilterIsBuiltFromItsParts() throws Exception {
        f_2 original = new f_2();
        original.e = true;
        // With only e set to true the result must be exactly GlFilter and not a subclass, so the
        // test compares classes with assertSame instead of instanceof.
        assertSame(GlFilter.class, ImageFilterRenderer.createCommonFilter(context, original, 1f).getClass());

        f_2 lookup = new f_2();
        lookup.b = png("lut.png");
        assertTrue(ImageFilterRenderer.createCommonFilter(context, lookup, 1f) instanceof LookupFilter);

        f_2 blend = new f_2();
        blend.b = lookup.b;
        blend.c = png("blend.png");
        blend.a = 1;
        // With c also holding an image path and a set to 1, the result must be an ImageBlendFilter
        // in screen mode, and its shader must contain the screen formula.
        ImageBlendFilter blendFilter = (ImageBlendFilter) ImageFilterRenderer.createCommonFilter(context, blend, 1f);
        assertEquals(BlendMode.BlendModeScreen, blendFilter.getBlendMode());
        assertTrue(blendFilter.getFragmentShader().contains("1.0 - (1.0 - base) * (1.0 - overlay)"));

        // Uses the same layout as the FilterShaderTest curve file, here with 1 in the second short
        // and a single two-point curve from 0,0 to 255,255.
        File curve = new File(context.getCacheDir(), "c.acv");
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(new FileOutputStream(curve))) {
            out.writeShort(4);
            out.writeShort(1);
            out.writeShort(2);
            out.writeShort(0); out.writeShort(0);
            out.writeShort(255); out.writeShort(255);
        }
        // Setting d as well must turn the result into a d_2 whose merged passes put an l0_2 first
        // and the LookupFilter second.
        lookup.d = curve.getPath();
        d_2 group = (d_2) ImageFilterRenderer.createCommonFilter(context, lookup, 1f);
        assertTrue(group.getMergedFilters().get(0) instanceof l0_2);
        assertTrue(group.getMergedFilters().get(1) instanceof LookupFilter);
    }

    @Test
    public void renderKeepsTheSizeOfTheInput() throws Exception {
        f_2 lookup = new f_2();
        lookup.b = png("lut2.png");
        Bitmap source = Bitmap.createBitmap(12, 5, Bitmap.Config.ARGB_8888);
        // A non-square 12 by 5 input would catch width and height being swapped in the output.
        Bitmap result = ImageFilterRenderer.renderCommonFilter(context, source, lookup, 0.5f);
        assertEquals(12, result.getWidth());
        assertEquals(5, result.getHeight());
    }
}
