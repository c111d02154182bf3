/*
 * Implements a_2 with no content: both the filter name and the GL program come back null, whatever
 * frame number is passed.
 */
package com.velritia.collage.filter;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.a_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

public class EmptyFilter implements a_2{
    @Override
    public String getFilterName() {
        return null;
    }

    @Override
    public GlFilter getFilterProgram(float frameNum) {
        return null;
    }
}
