/*
 * Checks that FilterFactory.createFilter maps each BeautyFilterType to a configured filter, under
 * Robolectric. The create helper looks the type up by enum name, so a misspelt name fails with
 * IllegalArgumentException from valueOf, not with a null. The tests check the light curve's green
 * table and values, the class and settings for several types, and that MF_BEGIN gives no filter.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.grafika.filter.ColorOverlayFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GrainFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.LookupFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.PipFrameFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SimpleCurveFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.SoftenFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Object create(String type) {
        return FilterFactory.createFilter(context, FilterFactory.BeautyFilterType.valueOf(type));
    }

    @Test
    public void lightCurveUsesPointsInZeroToOne() {
        SimpleCurveFilter filter = (SimpleCurveFilter) create("SIMPLE_CURVE_FILTER_LIGHT");
        byte[] table = filter.getCurveTable();
        // Green passes (198,202) and then the luminance curve (189,195): both gentle lifts.
        int green = table[198 * 4 + 1] & 0xff;
        // The green curve takes 198 to 202, and the luminance curve then lifts that a little more,
        // so the result should land just above 202. The upper bound of 212 leaves room for the
        // shape of the curve.
        assertTrue("green " + green, green >= 202 && green <= 212);
        assertEquals(255, table[255 * 4 + 1] & 0xff);
        assertArrayEquals(new float[]{1f, 0.2f, 0f}, filter.getValues(), 1e-6f);
    }

    @Test
    public void typesGiveTheirFilters() {
        assertTrue(create("BEAUTYCAM_FILTER_SOFTEN") instanceof SoftenFilter);
        assertTrue(create("BEAUTYCAM_FILTER_LUT_HK") instanceof LookupFilter);
        assertEquals(3, ((GrainFilter) create("BEAUTYCAM_FILTER_MF3")).getGrainLevel());
        assertArrayEquals(new float[]{1f, 0f, 0f, 0.2f},
                ((ColorOverlayFilter) create("BEAUTYCAM_FILTER_PHOTOFILTER_DeepRed")).getColor(), 0f);
        PipFrameFilter pip = (PipFrameFilter) create("BEAUTYCAM_FILTER_PIP_LOVE_0");
        // The mask rectangle is held as fractions of 612, so the first edge is 74 / 612 ≈ 0.121.
        assertArrayEquals(new float[]{74 / 612f, 124 / 612f, 442 / 612f, 378 / 612f}, pip.getMaskRect(), 1e-6f);
        // MF_BEGIN maps to no filter, so callers must be ready for null.
        assertNull(create("BEAUTYCAM_FILTER_MF_BEGIN"));
    }
}
