package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/** A filter entry the editors list: its name and the program that renders it. */
public interface a_2 {
    String getFilterName();

    GlFilter getFilterProgram(float frameNum);
}
