/*
 * Draws a drag preview. setStartImage arms it with a start area and a bitmap, and moveTo moves the
 * finger point and works out which target rect lies under it. onDraw then outlines that target and
 * paints a half-size translucent copy of the start image at the finger. Targets are searched in
 * list order, and the first rect that contains the point wins. When a path exists at the same
 * index, it is outlined instead of the rect. Calling setStartImage with null clears the preview.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay for dragging one photo onto another: it draws a faded copy of the start image under the
 * finger and outlines the target area the finger is over. getTargetRect is the area under the
 * last moveTo point, or null.
 */
public class ImagesMovingView extends View {
    public interface MovingViewDelegate {
        void onMovingChanged(int x, int y);

        void onMovingStart(MotionEvent event, View view);
    }

    /**
     * Set by moveTo; nothing in this view clears it.
     */
    public boolean isMoving;
    private Rect startRect;
    private Bitmap startImage;
    private List<Rect> targetRects = new ArrayList<>();
    private List<Path> targetPaths = new ArrayList<>();
    private int touchX;
    private int touchY;
    /**
     * Index into targetRects of the area under the touch point, or -1.
     */
    private int targetIndex = -1;
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect drawRect = new Rect();

    public ImagesMovingView(Context context) {
        super(context);
        // 160 of 255, so the copy is about 63 percent opaque.
        imagePaint.setAlpha(160);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.rgb(0x2E, 0x9B, 0xFF));
    }

    public Rect getStartRect() {
        return startRect;
    }

    public Rect getTargetRect() {
        return targetIndex >= 0 && targetIndex < targetRects.size() ? targetRects.get(targetIndex) : null;
    }

    /** A null rect and bitmap clear the drag. */
    public void setStartImage(Rect rect, Bitmap image) {
        this.startRect = rect;
        this.startImage = image;
        this.targetIndex = -1;
        // The touch point starts at the area's centre, so a target can already be outlined before
        // the first move.
        if (rect != null) {
            touchX = rect.centerX();
            touchY = rect.centerY();
            targetIndex = findTarget(touchX, touchY);
        }
        invalidate();
    }

    public void setTargetRects(List<Rect> rects) {
        this.targetRects = rects != null ? rects : new ArrayList<Rect>();
    }

    public void setTargetPaths(List<Path> paths) {
        this.targetPaths = paths != null ? paths : new ArrayList<Path>();
    }

    public void moveTo(int x, int y) {
        isMoving = true;
        touchX = x;
        touchY = y;
        targetIndex = findTarget(x, y);
        invalidate();
    }

    private int findTarget(int x, int y) {
        for (int i = 0; i < targetRects.size(); i++) {
            if (targetRects.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetIndex >= 0) {
            if (targetIndex < targetPaths.size()) {
                canvas.drawPath(targetPaths.get(targetIndex), outlinePaint);
            } else {
                canvas.drawRect(targetRects.get(targetIndex), outlinePaint);
            }
        }
        if (startImage != null && !startImage.isRecycled() && startRect != null) {
            // The copy keeps the start area's size at half scale, centred on the finger.
            int w = startRect.width() / 2;
            int h = startRect.height() / 2;
            // For a 300 by 200 start area, the copy is 150 by 100 and spans touchX - 75 to touchX
            // + 75.
            drawRect.set(touchX - w / 2, touchY - h / 2, touchX + w / 2, touchY + h / 2);
            canvas.drawBitmap(startImage, null, drawRect, imagePaint);
        }
    }
}
