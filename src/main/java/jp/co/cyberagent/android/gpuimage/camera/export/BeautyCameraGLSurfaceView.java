package jp.co.cyberagent.android.gpuimage.camera.export;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.FilterFactory;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.a_2;

/**
 * The camera preview with a beauty filter (FilterFactory's type at the soften level) followed by
 * the filter picked from the filter list (at the filter level).
 */
public class BeautyCameraGLSurfaceView extends CameraGLSurfaceView {
    private FilterFactory.BeautyFilterType filterType;
    private float softenLevel = 0.7f;
    private float filterLevel = 1.0f;
    private a_2 filterInfo;
    private GlFilter beautyFilter;
    private GlFilter pickedFilter;

    public BeautyCameraGLSurfaceView(Context context) {
        super(context);
    }

    public BeautyCameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterType(FilterFactory.BeautyFilterType type) {
        filterType = type;
        updateFilter();
    }

    public FilterFactory.BeautyFilterType getFilterType() {
        return filterType;
    }

    /** Applied to the preview's beauty filter in place. */
    public void setSoftenLevel(float level) {
        softenLevel = level;
        if (beautyFilter != null) {
            beautyFilter.setProgress(level);
            requestRender();
        }
    }

    /** Applied to the preview's picked filter in place. */
    public void setFilterLevel(float level) {
        filterLevel = level;
        if (pickedFilter != null) {
            pickedFilter.setFilterLevel(level);
            requestRender();
        }
    }

    /** The filter picked from the list; null for none. */
    public void setFilterInfo(a_2 info) {
        filterInfo = info;
        updateFilter();
    }

    public a_2 getFilterInfo() {
        return filterInfo;
    }

    /** The beauty filter and the picked one, as set now: used for the preview and for a capture. */
    public GlFilter createFilter() {
        GlFilter beauty = null;
        if (filterType != null) {
            beauty = FilterFactory.createFilter(getContext(), filterType);
            beauty.setProgress(softenLevel);
        }
        GlFilter picked = filterInfo != null ? filterInfo.getFilterProgram(0) : null;
        if (picked != null) {
            picked.setFilterLevel(filterLevel);
        }
        return chain(beauty, picked);
    }

    private static GlFilter chain(GlFilter beauty, GlFilter picked) {
        ArrayList<GlFilter> filters = new ArrayList<>();
        if (beauty != null) {
            filters.add(beauty);
        }
        if (picked != null) {
            filters.add(picked);
        }
        if (filters.isEmpty()) {
            return new GlFilter();
        }
        return filters.size() == 1 ? filters.get(0) : new d_2(filters);
    }

    private void updateFilter() {
        GlFilter filter = createFilter();
        if (filter instanceof d_2) {
            beautyFilter = ((d_2) filter).getFilters().get(0);
            pickedFilter = ((d_2) filter).getFilters().get(1);
        } else {
            beautyFilter = filterType != null ? filter : null;
            pickedFilter = filterType == null && filterInfo != null ? filter : null;
        }
        setFilter(filter);
    }
}
