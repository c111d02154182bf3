package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/** The factory's blend entry, which is given nothing to blend: the picture as it is. */
public class BlendFilter extends GlFilter {
}
