/*
 * Base for poster decorations. Each one keeps its layout info, a transform matrix built from it,
 * unscaled bounds, an index and a selected flag, and subclasses draw themselves from these. Hit
 * testing maps a scaled screen point back through the inverse matrix into the bounds' space. A
 * static helper picks a screen scale factor from the display metrics.
 */
package com.velritia.collage.ui.poster.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.velritia.collage.App;
import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

public abstract class DecorateRender {
    private TDecorateLayoutInfo layoutInfo;
    private Matrix matrix = new Matrix();
    private RectF bounds = new RectF();
    private int index = 0;
    private boolean selected = false;

    public float offsetX = 0;
    public float offsetY = 0;
    public boolean hasText;
    protected float contentLeft;
    protected float contentTop;

    public DecorateRender(TDecorateLayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
        contentLeft = TPhotoComposeInfo.scale * getLayoutInfo().contentRect.left;
        contentTop = TPhotoComposeInfo.scale * getLayoutInfo().contentRect.top;

        // Replaces the identity matrix created at the field, so the transform starts from the
        // layout info.
        this.matrix = layoutInfo.makeTransform();
        // Counts as text only when the layout is text and its preview path has at least two
        // characters.
        if(layoutInfo.isText && layoutInfo.textPreImgPath != null && layoutInfo.textPreImgPath.length() > 1){
            hasText = true;
        }else{
            hasText = false;
        }

        // Holds the layout info's own RectF rather than a copy, so a later change to either one is
        // seen by both.
        setBounds(layoutInfo.bounds);
    }

    abstract void draw(Canvas canvas);

    public RectF getBounds() {
        return bounds;
    }

    public RectF getContentRect(){
        return layoutInfo.contentRect;
    }

    public TDecorateLayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public RectF getScaledBounds() {
        return TPhotoComposeInfo.getScaledRect(bounds);
    }

    public RectF getScaledContentRect(){
        return TPhotoComposeInfo.getScaledRect(layoutInfo.contentRect);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The point is first shifted into the content rectangle's local space, then mapped through the
     * inverted matrix and tested against the scaled bounds. If the matrix can't be inverted,
     * tempmatrix stays identity and only the shift applies.
     */
    public boolean containsPoint(float x, float y) {
        Matrix tempmatrix = new Matrix();

        float[] points = {x - getScaledContentRect().left, y - getScaledContentRect().top };
        matrix.invert(tempmatrix);
        tempmatrix.mapPoints(points);
        return getScaledBounds().contains(points[0], points[1]);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Chooses a factor from density and pixel size. At density 2.0 and 1080x1920 the ratio is
     * 0.5625, so 0.65 stays; 720x1280 at density 2.0 gives 0.45; any density above 2.1 gives 0.3.
     */
    public static float getScreenScale(){
        DisplayMetrics dm = App.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        float ignore = dm.density;
        float widhtPixels = dm.widthPixels;
        float heightPixels = dm.heightPixels;

        float s = 0.65f;
        if(ignore <= 2.1) {
            float ratio = widhtPixels/heightPixels;
            if (ratio > 0.65) {
                s = 0.5f;
            }
            if ((widhtPixels == 720 || widhtPixels == 800) && heightPixels == 1280) {
                s = 0.45f;
            }

            if (widhtPixels == 320 && heightPixels == 480 && ignore == 1) {
                s = 1f;
            }
        } else if(ignore > 2.1) {
            s = 0.3f;
        }
        return s;
    }
}
