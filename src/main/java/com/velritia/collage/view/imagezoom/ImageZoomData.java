/*
 * Carries the settings of an image zoom screen between classes of this package. The bitmaps, the
 * two grouped point lists, the span count, the enabled flag and the scale are given once to the
 * constructor. Page, fit and zoom levels, labels and the modified flag are set later through
 * setters. Every field but labels is package-private, so code in the same package can read or
 * write them without the setters. setInitialPage also moves currentPage, so calling it after
 * setCurrentPage discards the current page.
 */
package com.velritia.collage.view.imagezoom;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.HashMap;
import java.util.List;

public class ImageZoomData {
    List<Bitmap> bitmaps;
    int currentPage;
    int fitLevel;

    public void setLabels(HashMap<Integer, String> labels) {
        this.labels = labels;
    }

    int initialPage;

    int pageIndex;

    List<List<Point>> pathPoints;

    List<List<PointF>> pointFGroups;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    int spanCount;

    public void setFitLevel(int fitLevel) {
        this.fitLevel = fitLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
        currentPage = initialPage;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    int zoomLevel;
    private HashMap<Integer, String> labels;
    /**
     * Starts false and changes only through setModified or by direct field access from this
     * package.
     */
    boolean modified= false;
    boolean enabled;
    float scale;
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getInitialPage() {
        return initialPage;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public HashMap<Integer, String> getLabels() {
        return labels;
    }

    public float getScale(){
        return scale;
    }

    public List<List<Point>> getPathPoints() {
        return pathPoints;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }


    public List<List<PointF>> getPointFGroups() {
        return pointFGroups;
    }


    public int getFitLevel() {
        return fitLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Stores the given list references themselves, so later changes the caller makes to those
     * lists show through the getters.
     */
    public ImageZoomData(List<List<Point>> pathPoints, List<List<PointF>> pointFGroups, List<Bitmap> bitmaps, int spanCount, boolean enabled, float scale){
        this.pathPoints = pathPoints;
        this.pointFGroups = pointFGroups;
        this.bitmaps = bitmaps;
        this.spanCount = spanCount;
        this.enabled = enabled;
        this.scale = scale;
    }

    public boolean isModified() {
        return modified;
    }

}
