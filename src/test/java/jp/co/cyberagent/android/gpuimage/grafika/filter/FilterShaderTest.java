/*
 * Checks l0_2's curve tables and AdjustFilter's uniforms, under Robolectric. Tables are read as
 * four bytes per input level in red, green, blue, alpha order, so the red value for level n sits
 * at n * 4. One test builds tables from control points, and one writes a curve file with
 * DataOutputStream and loads it through setFromCurveFileInputStream. A third sets AdjustFilter
 * sliders and checks both getValue and the fragment shader's uniform declarations.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.velritia.collage.ui.adjust.AdjustFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterShaderTest {

    @Test
    public void toneCurveTableFollowsControlPoints() {
        // With every curve null the table must be the identity, so level 200 maps to 200.
        byte[] identity = l0_2.buildCurveTable(null, null, null, null);
        assertEquals(200, identity[200 * 4] & 0xff);

        PointF[] lift = {new PointF(0, 0), new PointF(0.5f, 0.75f), new PointF(1, 1)};
        // Level 127 is about half the range, so the point (0.5, 0.75) should give red near 0.75 ×
        // 255 ≈ 191, and the check allows a tolerance of 2.
        byte[] table = l0_2.buildCurveTable(null, lift, null, null);
        // Red is lifted at the middle point, green and blue stay, alpha is opaque.
        assertEquals(191, table[127 * 4] & 0xff, 2);
        assertEquals(127, table[127 * 4 + 1] & 0xff);
        assertEquals(255, table[127 * 4 + 3] & 0xff);
        // The composite curve is applied on top of the channel curve.
        byte[] both = l0_2.buildCurveTable(lift, lift, null, null);
        // Red is lifted twice here, first from 127 to about 191 and then again by the composite,
        // so it must end above the red-only table.
        assertTrue((both[127 * 4] & 0xff) > (table[127 * 4] & 0xff));
    }

    @Test
    public void curveFileGivesCompositeAndChannelCurves() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // After the two leading shorts, each curve is a point count followed by pairs written
        // output first, input second, as the composite's 191, 128 shows.
        out.writeShort(4);
        out.writeShort(2);
        out.writeShort(3); // composite: (x 128 -> y 191)
        out.writeShort(0); out.writeShort(0);
        out.writeShort(191); out.writeShort(128);
        out.writeShort(255); out.writeShort(255);
        out.writeShort(2); // red: identity
        out.writeShort(0); out.writeShort(0);
        out.writeShort(255); out.writeShort(255);
        l0_2 filter = new l0_2();
        filter.setFromCurveFileInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // The composite lifts input 128 to about 191 and red is identity, so blue at level 128,
        // which only the composite touches, must read about 191.
        assertEquals(191, filter.getCurveTable()[128 * 4 + 2] & 0xff, 2);
    }

    @Test
    public void adjustSlidersReachTheirUniforms() {
        AdjustFilter filter = new AdjustFilter();
        // An untouched contrast reads 1 and an untouched brightness reads 0 below, so both start
        // at their neutral values.
        assertEquals(1f, filter.getValue("contrast"), 0f);
        filter.setContrast(1.3f);
        filter.setGrain(0.06f);
        filter.setHue(-10f);
        assertEquals(1.3f, filter.getValue("contrast"), 0f);
        assertEquals(0.06f, filter.getValue("grain"), 0f);
        assertEquals(-10f, filter.getValue("hue"), 0f);
        assertEquals(0f, filter.getValue("brightness"), 0f);
        // Each slider must be declared as a float uniform in the shader source, including
        // vignette, which this test never sets.
        for (String uniform : new String[]{"contrast", "grain", "hue", "vignette"}) {
            assertTrue(filter.getFragmentShader().contains("uniform float " + uniform + ";"));
        }
    }
}
