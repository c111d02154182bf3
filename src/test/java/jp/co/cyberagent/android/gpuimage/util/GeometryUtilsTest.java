/*
 * Checks that GeometryUtils.boundingRect gives the per-axis minima and maxima for all-negative
 * points, under Robolectric. A search that started its maxima at zero would give right and bottom
 * 0 and fail here.
 */
package jp.co.cyberagent.android.gpuimage.util;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeometryUtilsTest {

    @Test
    public void boundingRectOfNegativePoints() {
        RectF rect = GeometryUtils.boundingRect(Arrays.asList(new PointF(-5, -8), new PointF(-2, -3)));
        assertEquals(-5f, rect.left, 0f);
        assertEquals(-8f, rect.top, 0f);
        assertEquals(-2f, rect.right, 0f);
        assertEquals(-3f, rect.bottom, 0f);
    }
}
