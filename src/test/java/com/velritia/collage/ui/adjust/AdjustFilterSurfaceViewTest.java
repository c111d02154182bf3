/*
 * Checks that a level set before any filter exists does not block later levels: after
 * setNormalFilter, a level of 0.4 must reach the filter exactly, and the view must return that
 * same filter instance.
 */
package com.velritia.collage.ui.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.grafika.filter.LookupFilter;

@RunWith(RobolectricTestRunner.class)
public class AdjustFilterSurfaceViewTest {

    @Test
    public void levelSliderReachesTheShownFilter() {
        AdjustFilterSurfaceView view = new AdjustFilterSurfaceView(RuntimeEnvironment.getApplication());
        view.setNormalFilterLevel(0.5f);
        LookupFilter filter = new LookupFilter();
        view.setNormalFilter(filter);
        view.setNormalFilterLevel(0.4f);
        assertEquals(0.4f, filter.getFilterLevel(), 0f);
        assertSame(filter, view.getFilter());
    }
}
