package com.velritia.collage.ui.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the image: it stays inside the image's rectangle (view coordinates), keeps
 * the chosen width/height ratio (0 = free), and is moved by dragging inside it or resized by
 * dragging a corner.
 */
public class CropImageView extends View {
    private static final float MIN_SIZE = 48f;

    private final RectF contentRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratioWH = 0f;

    private int dragCorner = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.argb(128, 255, 255, 255));
        gridPaint.setStrokeWidth(1f);
    }

    public void setCropContentRect(RectF rect) {
        contentRect.set(rect);
        cropRect.set(rect);
        applyRatio();
    }

    /** Width divided by height; 0 lets the frame take any shape. */
    public void setFloatRationWH(float ratio) {
        this.ratioWH = ratio;
        applyRatio();
    }

    public Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    /** The largest frame of the ratio, centred in the image. */
    private void applyRatio() {
        if (ratioWH > 0 && contentRect.width() > 0 && contentRect.height() > 0) {
            float w = contentRect.width();
            float h = w / ratioWH;
            if (h > contentRect.height()) {
                h = contentRect.height();
                w = h * ratioWH;
            }
            float cx = contentRect.centerX();
            float cy = contentRect.centerY();
            cropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        } else if (cropRect.isEmpty()) {
            cropRect.set(contentRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(cropRect, framePaint);
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3f;
            float y = cropRect.top + cropRect.height() * i / 3f;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = findCorner(x, y);
                lastX = x;
                lastY = y;
                return dragCorner >= 0 || cropRect.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resizeTo(dragCorner, x, y);
                } else {
                    moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }

    /** 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, -1 none. */
    private int findCorner(float x, float y) {
        float slop = 48f;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                return i;
            }
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(contentRect.left - cropRect.left, Math.min(dx, contentRect.right - cropRect.right));
        dy = Math.max(contentRect.top - cropRect.top, Math.min(dy, contentRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    private void resizeTo(int corner, float x, float y) {
        x = Math.max(contentRect.left, Math.min(x, contentRect.right));
        y = Math.max(contentRect.top, Math.min(y, contentRect.bottom));
        // The corner opposite the dragged one stays fixed.
        float fixedX = (corner == 0 || corner == 3) ? cropRect.right : cropRect.left;
        float fixedY = (corner == 0 || corner == 1) ? cropRect.bottom : cropRect.top;
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX));
        float h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        if (ratioWH > 0) {
            if (w / h > ratioWH) {
                w = h * ratioWH;
            } else {
                h = w / ratioWH;
            }
        }
        float left = x < fixedX ? fixedX - w : fixedX;
        float top = y < fixedY ? fixedY - h : fixedY;
        RectF next = new RectF(left, top, left + w, top + h);
        if (contentRect.contains(next)) {
            cropRect.set(next);
        }
    }
}
