/*
 * Holds one active GlFilter under map key 0 and hands it to GPUImageView.setFilter. Both setters
 * replace that entry, rebuild filterList from the map values and then apply the filter, while
 * setNormalFilterLevel changes the level on the stored filter and applies it again.
 */
package com.velritia.collage.ui.adjust;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/**
 * 필터 적용 view. 현재 필터는 키 0에 보관된다.
 */
public class AdjustFilterSurfaceView extends GPUImageView {
    private static final String TAG = "AdjustFilterSurfaceView";

    private d_2 filter;
    private ArrayList<GlFilter> filterList = new ArrayList<>();
    private HashMap<Integer, GlFilter> filterMap = new HashMap<>();

    public AdjustFilterSurfaceView(Context context) {
        super(context);
    }

    public AdjustFilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustFilter(AdjustFilter filter) {
        filterMap.put(0, filter);

        filterList.clear();
        // Key 0 is the only key ever put into filterMap, so after this the list holds exactly one
        // filter.
        filterList.addAll(filterMap.values());

        setFilter(filter);
    }
    public void setNormalFilter(GlFilter filter) {
        filterMap.put(0, filter);

        filterList.clear();
        filterList.addAll(filterMap.values());
        setFilter(filter);
    }

    public void setNormalFilterLevel(float level) {
        // Before either setter has run there is no key-0 entry, so the level change is silently
        // ignored.
        if (filterMap.get(0) == null) {
            return;
        }

        GlFilter filter = filterMap.get(0);
        // The level is changed on the stored instance itself, and setFilter is called again so the
        // view redraws with it.
        filter.setFilterLevel(level);

        setFilter(filter);
    }

}
