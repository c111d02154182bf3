/*
 * Renders a cut-out over a background, lets the user place a drip texture that erases part of the
 * cut-out, and exports the result. drawContent paints the background colour and bitmap, then, in
 * an offscreen layer, stretches segBitmap over the view and erases it with the drip paint placed
 * by dripMatrix; onDraw adds a border while a finger is down. Touches pan, pinch and rotate
 * dripMatrix or segMatrix, depending on editState. onSizeChanged sets center and refits both
 * matrices, and getResultBitmap replays drawContent at the cut-out's pixel size.
 */
package com.velritia.collage.ui.neo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;

public class DripView extends View {
    private static final String TAG = DripView.class.getSimpleName();

    private Bitmap oriBitmap;
    private Bitmap dripBitmap;
    private Bitmap segBitmap;
    private Bitmap bgBitmap;
    /**
     * True while a two-finger pinch is active; it blocks one-finger panning until every finger
     * lifts.
     */
    private boolean scaling = false;

    // 0: edit the drip layer, 1: edit the background
    private int editState;
    private int bgColor = Color.WHITE;
    /**
     * Maps drip-bitmap coordinates to view coordinates. updateDripMatrix sets it, and touches then
     * change it.
     */
    private Matrix dripMatrix = new Matrix();
    /**
     * Places bgBitmap, not segBitmap, which is always stretched to segBounds.
     */
    private Matrix segMatrix = new Matrix();
    private PointF lastTouch = new PointF();

    private Paint paint;
    private Paint dripPaint;
    private Paint borderPaint;
    private PorterDuffXfermode dstOverMode;
    private PorterDuffXfermode dstOutMode;
    private RectF clipRect = new RectF();

    private RotateGestureDetector gestureDetector;

    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;

    private PointF secondTouch = new PointF();
    /**
     * Half the view size. It is the pivot for pinch and rotation, and the fit methods use center.x
     * * 2 as the view width.
     */
    private PointF center = new PointF();
    private RectF bounds;
    private RectF segBounds;
    private float lastSpan = 0;
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
     */
    private boolean showBorder;

    public DripView(Context context) {
        super(context);
        init(context);
    }

    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dripPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        dripPaint.setAntiAlias(true);
        dripPaint.setFilterBitmap(true);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtil.dp2px(1f));
        borderPaint.setColor(Color.BLUE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        bounds = new RectF();
        segBounds = new RectF();

        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new RotateGestureDetector(getContext(),
                new RotateGestureDetector.SimpleOnRotateGestureListener() {
                    @Override
                    public boolean onRotate(RotateGestureDetector detector) {
                        if (editState == 0) {
                            dripMatrix.postRotate(-detector.getRotationDegreesDelta(), center.x, center.y);
                        } else if (editState == 1) {
                            segMatrix.postRotate(-detector.getRotationDegreesDelta(), center.x, center.y);
                        }
                        invalidate();
                        return true;
                    }
                });
    }

    /**
     * Returns a half-width, in drip-bitmap units, that lets the erase rectangle reach past the
     * whole view. Mapping the 3-4-5 segment gives the matrix scale, and its inverse turns pixels
     * into drip units. By the triangle inequality, no view point is farther from the mapped drip
     * origin than the view diagonal plus that origin's distance from the top-left corner. Example:
     * a 1080x1920 view (diagonal about 2203), scale 2 and origin at (0, 600) give 0.5 * 2803,
     * about 1401 units.
     */
    private float getDripSize() {
        float x1 = 0;
        float y1 = 0;
        float x2 = 3;
        float y2 = 4;

        float[] ps = {x1, y1, x2, y2};
        dripMatrix.mapPoints(ps);

        // length of the unmapped segment (0,0)-(3,4)
        float dis = 5;

        float scale = (float) (dis / Math.sqrt(Math.pow(ps[0] - ps[2], 2) + Math.pow(ps[1] - ps[3], 2)));

        float bigR = (float) Math.sqrt(getHeight() * getHeight() + getWidth() * getWidth());
        float smallR = (float) Math.sqrt(Math.pow(ps[0], 2) + Math.pow(ps[1], 2));

        DebugLog2.verbose(" -scale-" + scale + " -diagonal-" + bigR + " -offset-" + smallR);

        return scale * (bigR + smallR);
    }

    /**
     * Fits bgBitmap to the view width, centres it horizontally and puts a third of the leftover
     * height above it. Example: a 1080x1080 image in a 1080x1920 view gets scale 1 and a top
     * offset of (1920 - 1080) / 3 = 280. Before the first onSizeChanged, center is (0,0) and the
     * scale comes out 0, so onSizeChanged refits.
     */
    private void updateBgMatrix() {
        int w = bgBitmap == null ? (int) center.x : bgBitmap.getWidth();
        int h = bgBitmap == null ? (int) center.y : bgBitmap.getHeight();
        float scale = center.x * 2 / w;
        segMatrix.setScale(scale, scale);
        segMatrix.postTranslate(center.x - w / 2f * scale, (center.y * 2 - h * scale) / 3);
    }

    /**
     * Fits dripBitmap to the view width and aligns its bottom edge with the bottom of the view.
     * Example: 540x300 in a 1080x1920 view gives scale 2 and a top of 1920 - 600 = 1320.
     */
    private void updateDripMatrix() {
        int w = dripBitmap == null ? (int) center.x : dripBitmap.getWidth();
        int h = dripBitmap == null ? (int) center.y : dripBitmap.getHeight();
        float scale = center.x * 2 / w;
        dripMatrix.setScale(scale, scale);
        dripMatrix.postTranslate(center.x - w / 2f * scale, center.y * 2 - h * scale);
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public int getBgColor() {
        return bgColor;
    }

    public Bitmap getResultBitmap() {
        Bitmap resultBitmap = null;
        try {
            // The output takes segBitmap's pixel size, or 1080x1080 at scale 1 when there is no
            // cut-out. The scale turns view coordinates into output pixels, so a 2160-wide cut-out
            // in a 1080-wide view uses 2.
            int w = segBitmap == null ? 1080 : segBitmap.getWidth();
            int h = segBitmap == null ? 1080 : segBitmap.getHeight();
            float scale = w / (center.x * 2);
            if (segBitmap == null) {
                scale = 1f;
            }

            resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.scale(scale, scale);
            drawContent(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    public Bitmap getSegBitmap() {
        return segBitmap;
    }

    /**
     * The matrices return to identity and stay there until setDripBitmap or setBgBitmap refits
     * them.
     */
    public void reset() {
        setEditState(0);
        dripMatrix.reset();
        segMatrix.reset();
        bgColor = Color.WHITE;
        bgBitmap = null;
        dripBitmap = null;
        segBitmap = null;
        invalidate();
    }

    /** Starts a drip edit on the cut-out already set: drip, background and placement are cleared. */
    public void prepare() {
        Bitmap seg = segBitmap;
        reset();
        segBitmap = seg;
        invalidate();
    }

    private void drawContent(Canvas canvas) {
        clipRect.set(bounds);
        // The background is drawn outside the layer, so the DST_OUT erase below can remove only
        // cut-out pixels.
        canvas.drawColor(bgColor);
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, segMatrix, paint);
        }

        // The layer holds only the cut-out and the erase; restoreToCount composites it over the
        // background.
        int saveCount = canvas.saveLayer(clipRect, paint, Canvas.ALL_SAVE_FLAG);

        if (segBitmap != null) {
            canvas.drawBitmap(segBitmap, null, segBounds, paint);
        }

        // DST_OUT removes destination pixels in proportion to the drip paint's alpha.
        dripPaint.setXfermode(dstOutMode);
        if (dripBitmap != null) {
            Matrix localMatrix = canvas.getMatrix();
            Matrix cur = new Matrix(localMatrix);
            Matrix combined = dripMatrix;
            // Drip coordinates are mapped by dripMatrix first and then by the canvas matrix, so
            // the export scale in getResultBitmap also applies. The old matrix is put back
            // afterwards.
            cur.preConcat(combined);

            canvas.setMatrix(cur);
            float size = getDripSize();
            // The shader uses CLAMP, so outside the bitmap each point takes the nearest edge
            // pixel. The erase therefore covers everything from the drip's top edge down and to
            // both sides, and leaves the area above y 0 in drip space untouched.
            canvas.drawRect(-size, 0, size, size, dripPaint);
            canvas.setMatrix(localMatrix);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        if (showBorder) {
            canvas.save();
            if (editState == 0 && dripBitmap != null) {
                canvas.setMatrix(dripMatrix);
                canvas.drawRect(0, 0, dripBitmap.getWidth(), dripBitmap.getHeight(), borderPaint);
            } else if (editState == 1 && bgBitmap != null) {
                canvas.setMatrix(segMatrix);
                canvas.drawRect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), borderPaint);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits both matrices and drops any placement the user made.
        bounds.set(0, 0, w, h);
        segBounds.set(0, 0, w, h);
        center.set(w / 2f, h / 2f);
        DebugLog2.verbose("onSizeChanged w = " + w + " h = " + h);
        updateDripMatrix();
        updateBgMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();

        // Events with more than two pointers skip panning and pinching but still reach the
        // rotation detector below.
        if (count <= 2) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(event.getX(0), event.getY(0));
                    showBorder = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    secondTouch.set(event.getX(1), event.getY(1));

                    // The span is measured from lastTouch, the first finger's last recorded point;
                    // a pinch starts only if it is at least 120 pixels.
                    lastSpan = (float) Math.hypot(lastTouch.x - secondTouch.x, lastTouch.y - secondTouch.y);
                    scaling = lastSpan >= 120;

                    break;
                case MotionEvent.ACTION_MOVE:

                    if (count == 1) {
                        if (!scaling) {
                            float offsetX = event.getX(0) - lastTouch.x;
                            float offsetY = event.getY(0) - lastTouch.y;

                            // Any editState other than 0 moves the background here, while the
                            // rotation listener acts only on states 0 and 1.
                            if (editState == 0) {
                                dripMatrix.postTranslate(offsetX, offsetY);
                            } else {
                                segMatrix.postTranslate(offsetX, offsetY);
                            }
                            invalidate();

                            lastTouch.set(event.getX(0), event.getY(0));
                        }
                    } else {
                        if (scaling) {
                            float scale = 1f;
                            secondTouch.set(event.getX(1), event.getY(1));
                            // Two-finger moves do not update lastTouch, so this span runs from the
                            // first finger's last recorded point to the second finger's current
                            // one. The clamp to 50 stops the ratio collapsing toward zero.
                            float currentSpan = (float) Math.hypot(lastTouch.x - secondTouch.x, lastTouch.y - secondTouch.y);
                            if (currentSpan < 50) {
                                currentSpan = 50;
                            }

                            // Example: spans of 200 then 250 give scale 1.25 about the view
                            // centre. While the previous span is 120 or less, no scale is applied
                            // but lastSpan keeps following, so spans 115, 125, 140 skip one step
                            // and then apply 140/125.
                            if (lastSpan > 120) {
                                scale = currentSpan / lastSpan;
                                if (editState == 0) {
                                    dripMatrix.postScale(scale, scale, center.x, center.y);
                                } else {
                                    segMatrix.postScale(scale, scale, center.x, center.y);
                                }

                                invalidate();
                            }
                            lastSpan = currentSpan;

                        }


                    }

                    break;
                case MotionEvent.ACTION_UP:
                    scaling = false;
                    showBorder = false;
                    invalidate();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    scaling = false;
                    showBorder = false;
                    invalidate();
                    break;
                // Lifting one of two fingers leaves scaling set, so panning resumes only after a
                // new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    DebugLog2.verbose("ACTION_POINTER_UP");
                    break;
            }
        }
        // Every event reaches the rotation detector, including those that also panned or pinched.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        // No redraw is requested here.
        this.bgBitmap = bgBitmap;
        updateBgMatrix();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setDripBitmap(Bitmap dripBitmap) {
        this.dripBitmap = dripBitmap;
        // A null bitmap keeps the previous shader, but drawContent skips the erase while
        // dripBitmap is null.
        if (dripBitmap != null) {
            dripPaint.setShader(new BitmapShader(dripBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        updateDripMatrix();
    }

    public void setEditState(int editState) {
        this.editState = editState;
        invalidate();
    }

    public void setOriBitmap(Bitmap oriBitmap) {
        this.oriBitmap = oriBitmap;
    }

    public void setSegBitmap(Bitmap segBitmap) {
        this.segBitmap = segBitmap;
    }
}
