/*
 * Shows a bitmap through three matrices: baseMatrix fits the drawable into the view, suppMatrix
 * collects the user's pan and zoom, and displayMatrix is their product, set as the image matrix by
 * updateMatrix. Each touch goes first to the scale detector and then to the gesture detector. A
 * long press switches to moving mode, where every later event goes to the delegate until up or
 * cancel. A new drawable or a changed layout recomputes the base matrix, and renderToBitmap reuses
 * the combined matrix to draw off screen.
 */
package com.velritia.collage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.velritia.collage.view.ImagesMovingView;
import com.velritia.collage.view.imagezoom.graphics.ZoomBitmapDrawable;

/**
 * An ImageView whose bitmap fills the view and can be panned and pinch-zoomed by the user. A
 * single tap is reported to its OnSingleTapListener; after a long press the touch stream goes to
 * the MovingViewDelegate (drag the photo onto another cell).
 */
public class ImageViewTouch extends ImageView {
    /**
     * Derived only from the drawable and view sizes in updateBaseMatrix; touches never change it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only user pan and zoom, in view pixels, applied after the base fit; it survives a
     * bitmap change unless setBitmap is asked to reset it.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * A reused buffer that getImageViewMatrix overwrites on each call, so a caller that keeps it
     * must copy it, as renderToBitmap does.
     */
    private final Matrix displayMatrix = new Matrix();
    private boolean fitToScreen = true;
    private boolean scrollEnabled = true;
    /**
     * True from a long press until the following up or cancel event.
     */
    private boolean moving;
    private OnSingleTapListener singleTapListener;
    private ImagesMovingView.MovingViewDelegate movingListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public ImageViewTouch(Context context) {
        super(context);
        init();
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scroll, tap and long
                // press for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // No panning while the photo is being dragged or when scrolling is off.
                if (!scrollEnabled || moving) {
                    return false;
                }
                // dx and dy run from the current finger position back to the previous one, so
                // negating them moves the image with the finger: a 10 px move to the right gives
                // dx = -10 and a +10 translation.
                suppMatrix.postTranslate(-dx, -dy);
                updateMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (movingListener == null) {
                    return;
                }
                moving = true;
                // A copy relabelled as ACTION_DOWN, so the delegate sees the drag begin with a
                // down event; the copy comes from the event pool and is recycled once the delegate
                // returns.
                MotionEvent down = MotionEvent.obtain(e);
                down.setAction(MotionEvent.ACTION_DOWN);
                movingListener.onMovingStart(down, ImageViewTouch.this);
                down.recycle();
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous callback, so postScale compounds (1.1
                // twice gives 1.21) while the focus point stays fixed on screen.
                suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In moving mode the detectors are bypassed, so no pan or zoom happens during the drag.
        if (moving) {
            movingListener.onMovingStart(event, this);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                moving = false;
            }
            return true;
        }
        // Both detectors see every event, and returning true keeps the rest of the touch stream
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public Matrix getImageViewMatrix() {
        // Base first, then supp, so user translations are in view pixels after the fit.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        // Only the fit changes; the user's pan and zoom are kept.
        updateBaseMatrix();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public void setMovingListener(ImagesMovingView.MovingViewDelegate listener) {
        this.movingListener = listener;
    }

    protected void setDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Runs after the drawable is set, so the new intrinsic size is used.
        updateBaseMatrix();
    }

    /** Shows the bitmap; scaleImage false keeps the user's pan and zoom. */
    public void setBitmap(Bitmap bitmap, boolean scaleImage) {
        if (scaleImage) {
            // Cleared before setDrawable so the new fit combines with no leftover user transform.
            suppMatrix.reset();
        }
        setDrawable(bitmap == null ? null : new ZoomBitmapDrawable(bitmap));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The platform setter keeps the current pan and zoom.
        setBitmap(bitmap, false);
    }

    /** Draws the image as shown, scaled to width x height. */
    public Bitmap renderToBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable drawable = getDrawable();
        // Before layout, or with any other drawable type, the result stays a blank, transparent
        // bitmap.
        if (drawable instanceof ZoomBitmapDrawable && getWidth() > 0) {
            Matrix matrix = new Matrix(getImageViewMatrix());
            // Converts view pixels to output pixels by the width ratio: a 500 px view rendered at
            // 1000 gives 2, so a 10 px pan becomes 20 px.
            float scale = width / (float) getWidth();
            matrix.postScale(scale, scale);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            new Canvas(bitmap).drawBitmap(((ZoomBitmapDrawable) drawable).getBitmap(), matrix, paint);
        }
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBaseMatrix();
        }
    }

    /** Fit to screen: the image covers the view, centred. */
    private void updateBaseMatrix() {
        // A reset first means a missing drawable or an unmeasured view leaves the identity, which
        // updateMatrix still applies.
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            // Fit takes the larger ratio, so the image covers the view and the overflow is
            // cropped. Otherwise the smaller ratio, capped at 1, shows the whole image and never
            // enlarges it. For 1000x500 in a 400x400 view, cover gives 0.8 and contain gives 0.4.
            float scale = fitToScreen ? Math.max(viewWidth / w, viewHeight / h) : Math.min(1f, Math.min(viewWidth / w, viewHeight / h));
            baseMatrix.postScale(scale, scale);
            // Centres the scaled image; continuing the example, cover shifts x by (400 - 800) / 2
            // = -200, and contain shifts y by (400 - 200) / 2 = 100.
            baseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
        }
        updateMatrix();
    }

    private void updateMatrix() {
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }
}
