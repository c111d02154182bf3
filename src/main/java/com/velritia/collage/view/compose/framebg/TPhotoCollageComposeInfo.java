/*
 * Holds one collage template's layout: cell shapes as rectangles or as explicit polygons, a gap
 * vector list per cell, corner radius, aspect ratio, default gap and an optional mask map. Apart
 * from simple get and set pairs, it derives two values: getTrackPointsArray turns the rectangles
 * into four-corner polygons when no polygons were set, so callers can treat every template as
 * polygons, and hasMaskInfo reports whether any mask entry exists.
 */
package com.velritia.collage.view.compose.framebg;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.BaseResInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A grid collage template (app.collage.frames): its cells as rectangles (photoFrameArray) or
 * polygons (trackPointsArray) on a 306-unit wide design grid, one gap vector list per cell, and
 * optional asset masks by cell index.
 */
public class TPhotoCollageComposeInfo extends BaseResInfo {
    private float roundRadius;
    /**
     * Stays 1, a square layout, until a template sets its own ratio.
     */
    private float aspectRatio = 1.0f;
    private float defaultGap;
    private List<Rect> photoFrameArray;
    private List<List<Point>> trackPointsArray;
    private List<List<PointF>> vectorPointsArray;
    private HashMap<Integer, String> maskMap;
    private boolean irregular;

    public TPhotoCollageComposeInfo() {
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Height over width. */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getDefaultGap() {
        return defaultGap;
    }

    public void setDefaultGap(float defaultGap) {
        this.defaultGap = defaultGap;
    }

    public List<Rect> getPhotoFrameArray() {
        return photoFrameArray;
    }

    public void setPhotoFrameArray(List<Rect> photoFrameArray) {
        this.photoFrameArray = photoFrameArray;
    }

    /**
     * The cells as polygons. Rectangular cells give their corners in the order the gap vectors
     * use: left-top, right-top, right-bottom, left-bottom.
     */
    public List<List<Point>> getTrackPointsArray() {
        // Polygons that were set explicitly win, and photoFrameArray is then ignored by this
        // getter.
        if (trackPointsArray != null) {
            return trackPointsArray;
        }
        // When no polygons are set, a new list is built on every call, so edits to the returned
        // list are not kept. For example, Rect(0, 0, 153, 200) becomes (0,0), (153,0), (153,200),
        // (0,200).
        List<List<Point>> polygons = new ArrayList<>();
        // With neither array set, the result is an empty list rather than null.
        if (photoFrameArray != null) {
            for (Rect r : photoFrameArray) {
                List<Point> points = new ArrayList<>();
                points.add(new Point(r.left, r.top));
                points.add(new Point(r.right, r.top));
                points.add(new Point(r.right, r.bottom));
                points.add(new Point(r.left, r.bottom));
                polygons.add(points);
            }
        }
        return polygons;
    }

    public void setTrackPointsArray(List<List<Point>> trackPointsArray) {
        this.trackPointsArray = trackPointsArray;
    }

    public List<List<PointF>> getVectorPointsArray() {
        return vectorPointsArray;
    }

    public void setVectorPointsArray(List<List<PointF>> vectorPointsArray) {
        this.vectorPointsArray = vectorPointsArray;
    }

    public HashMap<Integer, String> getMaskMap() {
        return maskMap;
    }

    public void setMaskMap(HashMap<Integer, String> maskMap) {
        this.maskMap = maskMap;
    }

    public boolean hasMaskInfo() {
        // A null map and an empty map both mean the template has no masks.
        return maskMap != null && !maskMap.isEmpty();
    }

    public boolean isIrregular() {
        return irregular;
    }

    public void setIrregular(boolean irregular) {
        this.irregular = irregular;
    }
}
