package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/** A plain photo filter: the picture as it is. */
public class PhotoFilter extends GlFilter {
}
