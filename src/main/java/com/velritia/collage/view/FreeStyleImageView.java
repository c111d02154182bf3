package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

/**
 * One photo of the free-style collage: drawn at its size, scaled and rotated about its centre,
 * which lies anywhere in the parent (the view fills its parent).
 */
public class FreeStyleImageView extends View {
    private Bitmap bitmap;
    private float width;
    private float height;
    private float centerX;
    private float centerY;
    private float lastScale = 1;
    private float lastAngle;
    private float scale = 1;
    private float angle;
    /** The placement of the template, restored by resetView/resetTransform. */
    private float initScale = 1;
    private float initAngle;
    private float initX;
    private float initY;
    private boolean placed;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FreeStyleImageView(Context context) {
        super(context);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setLastScale(float scale) {
        this.lastScale = scale;
    }

    public float getLastScale() {
        return lastScale;
    }

    /** In degrees. */
    public void setLastAngle(float angle) {
        this.lastAngle = angle;
    }

    public float getLastAngle() {
        return lastAngle;
    }

    public void setPosition(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Takes the last scale and angle as the ones drawn. */
    public void applyTransform() {
        scale = lastScale;
        angle = lastAngle;
    }

    /** Rebuilds the bitmap-to-parent matrix; the first call records the template's placement. */
    public void updateMatrix() {
        if (!placed) {
            placed = true;
            initScale = lastScale;
            initAngle = lastAngle;
            initX = centerX;
            initY = centerY;
            applyTransform();
        }
        matrix.reset();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        }
        matrix.postTranslate(-width / 2, -height / 2);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(centerX, centerY);
        invalidate();
    }

    private Point corner(float x, float y) {
        float[] pt = {x, y};
        Matrix m = new Matrix();
        m.postTranslate(-width / 2, -height / 2);
        m.postScale(scale, scale);
        m.postRotate(angle);
        m.postTranslate(centerX, centerY);
        m.mapPoints(pt);
        return new Point(Math.round(pt[0]), Math.round(pt[1]));
    }

    public Point getLTpt() {
        return corner(0, 0);
    }

    public Point getRTpt() {
        return corner(width, 0);
    }

    public Point getRBpt() {
        return corner(width, height);
    }

    public Point getLBpt() {
        return corner(0, height);
    }

    public boolean containsPoint(float x, float y) {
        Matrix m = new Matrix();
        m.postTranslate(-width / 2, -height / 2);
        m.postScale(scale, scale);
        m.postRotate(angle);
        m.postTranslate(centerX, centerY);
        Matrix inverse = new Matrix();
        if (!m.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= width && pt[1] >= 0 && pt[1] <= height;
    }

    public PointF getCenterPoint() {
        return new PointF(centerX, centerY);
    }

    public void translate(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        updateMatrix();
    }

    /** A gesture ended: what it set stays. */
    public void finishGesture() {
        applyTransform();
        updateMatrix();
    }

    public void endGesture() {
        finishGesture();
    }

    /** Back to the template's scale and angle, where the photo now lies. */
    public void resetTransform() {
        lastScale = initScale;
        lastAngle = initAngle;
        applyTransform();
        updateMatrix();
    }

    /** Back to the template's placement. */
    public void resetView() {
        centerX = initX;
        centerY = initY;
        resetTransform();
    }

    public void refreshContent() {
        updateMatrix();
    }

    /** Draws the photo onto an output canvas that is density times the size of the parent. */
    public void draw(Canvas canvas, float density, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Matrix m = new Matrix(matrix);
        m.postScale(density, density);
        canvas.drawBitmap(bitmap, m, paint != null ? paint : this.paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
