/*
 * Composites a cut-out edit. The mask is stretched over the view, backBitmap is drawn with SRC_OUT
 * so it survives only where the mask is transparent, and frontBitmap is drawn on top, with both
 * bitmaps placed by segMatrix. Touches pan, pinch and, with exactly two fingers, rotate segMatrix.
 * onSizeChanged sets center and fits the matrix through updateMatrix. getResultBitmap rebuilds the
 * same stack at the mask's pixel size and fills what stays transparent with oriBitmap.
 */
package com.velritia.collage.ui.neo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;

public class SegmentView extends AppCompatImageView {
    private static final String TAG = SegmentView.class.getSimpleName();

    private Bitmap oriBitmap;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Bitmap maskBitmap;
    private boolean scaling = false;

    /**
     * One matrix places both frontBitmap and backBitmap, so they always move together.
     */
    private Matrix segMatrix = new Matrix();

    private Paint paint;
    private PorterDuffXfermode dstOverMode;
    private PorterDuffXfermode srcOutMode;
    private RectF clipRect = new RectF();

    private RotateGestureDetector gestureDetector;

    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;

    private PointF center = new PointF();
    private PointF lastTouch = new PointF();
    private PointF secondTouch = new PointF();

    private RectF bounds;
    private RectF destRect;
    private float lastSpan = 0;
    // 1: fit the image height to the screen area, otherwise fit the view width
    private int segmentType;

    public SegmentView(Context context) {
        super(context);
        init(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        srcOutMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        bounds = new RectF();
        destRect = new RectF();

        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new RotateGestureDetector(getContext(),
                new RotateGestureDetector.SimpleOnRotateGestureListener() {
                    @Override
                    public boolean onRotate(RotateGestureDetector detector) {
                        segMatrix.postRotate(-detector.getRotationDegreesDelta(), center.x, center.y);
                        invalidate();
                        return true;
                    }
                });
    }

    private void updateMatrix() {
        // The size comes from frontBitmap, else backBitmap, else from center as a placeholder.
        int w = frontBitmap == null && backBitmap == null ? (int) center.x : frontBitmap == null ? backBitmap.getWidth() : frontBitmap.getWidth();
        int h = frontBitmap == null && backBitmap == null ? (int) center.y : frontBitmap == null ? backBitmap.getHeight() : frontBitmap.getHeight();
        float scale;
        // Width-fit example: a 720-wide bitmap in a 1080-wide view gets scale 1.5 and an x offset
        // of 540 - 360 * 1.5 = 0. In both modes the scaled bitmap is centred on the view centre.
        if (segmentType == 1) {
            scale = (DensityUtil.getScreenHeight() - DensityUtil.dp2px(168f) - DensityUtil.dp2px(10f) * 2) / 1f;
            scale /= h;
        } else {
            scale = center.x * 2;
            scale = scale / w;
        }
        segMatrix.setScale(scale, scale);
        segMatrix.postTranslate(center.x - w / 2f * scale, center.y - h / 2f * scale);
    }

    /**
     * oriBitmap and segmentType are kept. The matrix stays identity until a setter or a size
     * change refits it.
     */
    public void reset() {
        segMatrix.reset();
        backBitmap = null;
        frontBitmap = null;
        maskBitmap = null;
        invalidate();
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public Bitmap getResultBitmap() {
        Bitmap resultBitmap = null;
        try {
            // The output size comes from maskBitmap, else oriBitmap, else 1080x1080. The scale
            // maps view coordinates to output pixels; for example, a 2160-wide mask in a 1080-wide
            // view gives 2.
            int w = maskBitmap == null ? oriBitmap == null ? 1080 : oriBitmap.getWidth() : maskBitmap.getWidth();
            int h = maskBitmap == null ? oriBitmap == null ? 1080 : oriBitmap.getHeight() : maskBitmap.getHeight();
            float scale = w / (center.x * 2);
            resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            paint.setXfermode(null);
            if (maskBitmap != null) {
                // The mask goes in unscaled at its own pixel size, whereas onDraw stretches it to
                // the view.
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
            }

            canvas.save();

            canvas.scale(scale, scale);
            // With no layer here, SRC_OUT acts on the output bitmap itself, which so far holds
            // only the mask.
            paint.setXfermode(srcOutMode);
            if (backBitmap != null) {
                canvas.drawBitmap(backBitmap, segMatrix, paint);
            }

            paint.setXfermode(null);
            if (frontBitmap != null) {
                canvas.drawBitmap(frontBitmap, segMatrix, paint);
            }
            canvas.restore();
            // DST_OVER puts oriBitmap behind everything already drawn, so it shows only through
            // transparent or partly transparent pixels. The paint is left in this mode, but onDraw
            // sets a mode before each of its draws.
            paint.setXfermode(dstOverMode);
            canvas.drawBitmap(oriBitmap, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipRect.set(bounds);
        // The offscreen layer confines SRC_OUT to the mask drawn in it, not to what lies under the
        // view.
        int saveCount = canvas.saveLayer(clipRect, paint, Canvas.ALL_SAVE_FLAG);

        paint.setXfermode(null);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, null, destRect, paint);
        }
        // Where backBitmap covers, SRC_OUT keeps it in proportion to the mask's missing alpha and
        // clears the mask there.
        paint.setXfermode(srcOutMode);
        if (backBitmap != null) {
            canvas.drawBitmap(backBitmap, segMatrix, paint);
        }

        paint.setXfermode(null);
        if (frontBitmap != null) {
            canvas.drawBitmap(frontBitmap, segMatrix, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        destRect.set(0, 0, w, h);
        center.set(w / 2f, h / 2f);
        DebugLog2.verbose("onSizeChanged w = " + w + " h = " + h);
        // A size change refits the matrix and drops any placement the user made.
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();

        if (count <= 2) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(event.getX(0), event.getY(0));
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    secondTouch.set(event.getX(1), event.getY(1));

                    lastSpan = (float) Math.hypot(lastTouch.x - secondTouch.x, lastTouch.y - secondTouch.y);
                    // The span runs from lastTouch to the second finger; a pinch begins only at
                    // 120 pixels or more.
                    scaling = lastSpan >= 120;

                    break;
                case MotionEvent.ACTION_MOVE:

                    // One finger pans both layers. After a pinch, scaling stays set until
                    // ACTION_UP or ACTION_CANCEL, so panning waits for a fresh touch.
                    if (count == 1) {
                        if (!scaling) {
                            float offsetX = event.getX(0) - lastTouch.x;
                            float offsetY = event.getY(0) - lastTouch.y;

                            segMatrix.postTranslate(offsetX, offsetY);

                            invalidate();

                            lastTouch.set(event.getX(0), event.getY(0));
                        }
                    } else {
                        if (scaling) {
                            float scale = 1f;
                            secondTouch.set(event.getX(1), event.getY(1));
                            // Two-finger moves leave lastTouch unchanged, so this span runs from
                            // the first finger's last recorded point to where the second finger is
                            // now.
                            float currentSpan = (float) Math.hypot(lastTouch.x - secondTouch.x, lastTouch.y - secondTouch.y);
                            if (currentSpan < 50) {
                                currentSpan = 50;
                            }

                            // The ratio of the new span to the previous one scales about the view
                            // centre; for example, 200 to 150 gives 0.75. With a previous span of
                            // 120 or less the step is skipped, but lastSpan still follows.
                            if (lastSpan > 120) {
                                scale = currentSpan / lastSpan;
                                segMatrix.postScale(scale, scale, center.x, center.y);

                                invalidate();
                            }
                            lastSpan = currentSpan;

                        }


                    }

                    break;
                case MotionEvent.ACTION_UP:
                    scaling = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    scaling = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    DebugLog2.verbose("ACTION_POINTER_UP");
                    break;
            }
        }
        // Only events with exactly two pointers reach the rotation detector, so it sees neither
        // the first ACTION_DOWN nor the final ACTION_UP.
        if (count == 2) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
        // Refits the matrix to the new bitmap's size, dropping the user's placement, but requests
        // no redraw.
        updateMatrix();
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
        updateMatrix();
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    public void setOriBitmap(Bitmap oriBitmap) {
        this.oriBitmap = oriBitmap;
    }

    public void setSegmentType(int segmentType) {
        // Read only in updateMatrix, so it must be set before the bitmaps or the first layout to
        // take effect.
        this.segmentType = segmentType;
    }

}
