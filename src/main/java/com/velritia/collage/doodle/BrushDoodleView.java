/*
 * Finger-drawing overlay that records strokes into an offscreen ARGB bitmap and keeps undo and
 * redo stacks of finished strokes. Touch events build a smoothed Path that onDraw shows live over
 * the bitmap. On lift, the path is painted into the bitmap with the paints that configBrush
 * prepared, and a copy is pushed onto the undo stack. Undo replaces the bitmap with a blank one
 * and sets the redrawing flag, so the next onDraw replays every stroke left on the undo stack;
 * redo paints one stroke back on top. configBrush rebuilds the shared paint and blur paint in
 * place, so each replay configures them per stroke and then restores the current brush settings.
 */
package com.velritia.collage.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;

public class BrushDoodleView extends AppCompatImageView {
    private final String TAG = "BrushDoodleView";

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private Paint blurPaint;
    private Path path;

    /**
     * Unscaled width in pixels; configBrush multiplies it by scaleForType before it reaches the
     * paint, and recorded strokes keep this unscaled value.
     */
    private float brushWidth;
    private int brushColor;
    /**
     * Brush mode read by configBrush: 0 solid, 1 dashed, 2 and 3 a blurred halo with a thin core,
     * -1 eraser; any other value gets the solid branch with scale 0.8.
     */
    private int brushType;
    /**
     * Only logged by configBrush; the width scaling itself calls scaleForType directly.
     */
    private float brushScale = 0.9f;

    private int bitmapWidth;
    private int bitmapHeight;


    private ArrayList<Stroke> undoStack = new ArrayList<>();
    private ArrayList<Stroke> redoStack = new ArrayList<>();

    private OnDoodleChangeListener listener;
    /**
     * Set by undo and onSizeChanged; while true, onDraw replays the undo stack instead of drawing
     * the live path, and redraw clears it.
     */
    private boolean redrawing = false;

    /**
     * Minimum movement in pixels along either axis before touchMove extends the path, which
     * filters out small jitter.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private float lastX, lastY;

    public BrushDoodleView(Context context) {
        super(context);
        brushColor = Color.RED;
        brushType = 0;
        init(context);

    }

    public BrushDoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushColor = Color.RED;
        brushType = 0;
        init(context);
    }

    public BrushDoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        brushColor = Color.RED;
        brushType = 0;
        init(context);
    }

    /**
     * Width multiplier per brush type, e.g. at a brushWidth of 30 px a dashed brush (1) draws 6 px
     * wide and a blur brush (2) draws 24 px.
     */
    private float scaleForType(int type) {
        if (type == 0) {
            return 0.6f;
        } else if (type == -1) {
            return 0.6f;
        } else if( type == 1  ) {
            return 0.2f;
        }
        return 0.8f;
    }

    private void init(Context context) {
        // Software rendering is used so the BlurMaskFilter on blurPaint is drawn, since mask
        // filters are not supported by hardware acceleration on older API levels.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        brushWidth = DensityUtil.dp2px(10);
        if( brushType != 0) {
            brushWidth = DensityUtil.dp2px(30);
        }
        brushScale = scaleForType(brushType);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        configBrush(brushType, brushWidth, brushColor);
        // Starts with a screen-sized bitmap; onSizeChanged replaces it with one sized to the view
        // once layout runs.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        bitmapWidth = metrics.widthPixels;
        bitmapHeight = metrics.heightPixels;
        bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        path = new Path();
    }

    /**
     * Each accepted point adds a quadratic curve whose control point is the previous point and
     * whose end is the midpoint, e.g. last (0,0) and new (10,4) add a curve to (5,2) controlled by
     * (0,0), rounding the corners between touch samples.
     */
    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchDown(float x, float y) {
        // Starting a new stroke discards the redo history, so redo can only follow directly after
        // undo.
        redoStack.clear();
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchUp() {
        // Ends the stroke at the last accepted point, since the quadTo segments stop at midpoints.
        path.lineTo(lastX, lastY);
        // The blurred halo is painted first so the core stroke from paint lies on top of it.
        if( brushType == 2 || brushType == 3) {
            if (blurPaint != null)
                canvas.drawPath(path, blurPaint);
        }
        canvas.drawPath(path, paint);
        Stroke stroke = new Stroke(brushType, brushColor, brushWidth, path);
        undoStack.add(stroke);
        path.reset();

        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Restores the default red solid brush and swaps in a blank bitmap; emptying the undo stack
     * leaves a later redraw nothing to replay.
     */
    public void clear() {

        brushColor = Color.RED;
        brushType = 0;
        brushWidth = DensityUtil.dp2px(10);
        brushScale = scaleForType(brushType);
        configBrush(brushType, brushWidth, brushColor);

        path = new Path();
        undoStack.clear();
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        invalidate();
    }

    public boolean canRedo() {
        return redoStack.size() > 0;
    }


    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    public void setBrushColor( int color ) {
        brushColor = color;
        configBrush(brushType, brushWidth, brushColor);
    }

    public void setBrushType( int type ) {
        brushType = type;
        brushScale = scaleForType(type);
        configBrush(brushType, brushWidth, brushColor);
    }

    /**
     * w is the seek bar value (0..100): the solid pen uses dp2px(w*0.4+2), others dp2px(10+w*0.4),
     * so w = 50 gives 22 dp for the pen and 30 dp otherwise, before the type scale. The formula
     * depends on the current brushType, so the type must be set first.
     */
    public void setBrushStrokeWidth( float w ) {
        brushWidth = DensityUtil.dp2px(10 + w * 0.4f);
        if( brushType == 0) {
            brushWidth = DensityUtil.dp2px(w * 0.4f + 2);
        }
        // Scale each type
        configBrush( brushType, brushWidth, brushColor );
    }

    public void setListener(OnDoodleChangeListener listener) {
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Draws the doodle bitmap onto the given canvas, scaled by the given factor.
     */
    public void drawScaled(Canvas canvas, float scale) {
        // Scaling goes through the matrix passed to drawBitmap, so the target canvas's own
        // transform is not changed; e.g. scale 0.5 draws a 1080-pixel-wide bitmap 540 wide.
        Matrix m = new Matrix();
        //Draw scaled bitmap
        try {
            Bitmap bmp = this.getBitmap();
            m.postScale(scale,scale);
            canvas.save();
            canvas.drawBitmap(bmp, m, null);
            canvas.restore();
        } catch( Exception e) {
            e.printStackTrace();
        }
    }

    public int getBrushType() {
        return brushType;
    }

    public OnDoodleChangeListener getListener() {
        return listener;
    }

    private boolean touchEnabled = false;
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setEnableTouch(boolean value) {
        touchEnabled = value;
    }

    /**
     * Record of one finished stroke; type, color and unscaled width let configBrush rebuild the
     * same paints when the stroke is replayed.
     */
    private static class Stroke {
        public int type;
        public Path path = new Path();
        public int color;
        public float width;

        public Stroke(int type, int color, float width, Path strokePath) {
            this.type = type;
            this.color = color;
            this.width = width;
            // Path.set copies the contour, so resetting the view's working path after touchUp
            // leaves this copy intact.
            this.path.set(strokePath);
        }
    }

    /**
     * Rebuilds paint from scratch, and for blur types creates a new blurPaint; an earlier
     * blurPaint stays set but is only drawn for types 2 and 3.
     */
    private void configBrush( int type, float strokeW, int color) {
        DebugLog2.verbose( "BrushDoodleView configBrush: brushWidth = " + strokeW + " brushScale = " + brushScale + " brushType = " + type );
        float strokeWidth = strokeW * scaleForType(type);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        if( type == 1) {
            paint.setColor(color);
            paint.setAlpha(255);
            paint.setStrokeWidth(strokeWidth);
            // Dashes are twice the stroke width long with gaps 2.2 times it, offset by a quarter
            // width; at strokeWidth 6 this is 12 on, 13.2 off, phase 1.5.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{strokeWidth * 2f, strokeWidth * 2.2f}, strokeWidth/4f);
            paint.setPathEffect(pathEffect);
        } else if( type == 2 || type == 3) {
            blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            blurPaint.setColor(color);
            blurPaint.setAlpha(255);
            blurPaint.setStyle(Paint.Style.STROKE);
            blurPaint.setStrokeJoin(Paint.Join.ROUND);
            blurPaint.setStrokeCap(Paint.Cap.ROUND);
            // The halo keeps the full width and is blurred by half of it, while the core paint is
            // thinned to width/4.5; at strokeWidth 24 the blur radius is 12 and the core about
            // 5.3.
            MaskFilter blurMash = new BlurMaskFilter(strokeWidth / 2f, BlurMaskFilter.Blur.NORMAL);
            blurPaint.setMaskFilter(blurMash);
            blurPaint.setStrokeWidth(strokeWidth);

            int paintColor = color;
            // Type 2 draws a white core inside a colored glow; type 3 keeps the core in the brush
            // color.
            if(type == 2) {
                paintColor = Color.WHITE;
            }
            paint.setColor(paintColor);
            paint.setAlpha(255);
            paint.setStrokeWidth(strokeWidth/4.5f);
        } else if( type == -1) {
            // PorterDuff MULTIPLY multiplies source and destination alpha and color, so a fully
            // transparent source zeroes every bitmap pixel the stroke covers, acting as an eraser.
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        } else {
            // Strike
            paint.setColor(color);
            paint.setAlpha(255);
        }
    }

    /**
     * Paints only the most recently undone stroke on top of the current bitmap, which gives the
     * same result as a full replay because strokes are painted in order.
     */
    public void redo() {
        if( redoStack.size() > 0 ) {
            Stroke redoStr = redoStack.get(redoStack.size() - 1);
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            // Paints must match the stroke's own settings while it is drawn and be restored
            // afterwards, or the next touch stroke would take the redone stroke's type, width and
            // color.
            configBrush(redoStr.type, redoStr.width, redoStr.color);
            if (redoStr.type == 3 || redoStr.type == 2) {
                canvas.drawPath(redoStr.path, blurPaint);
            }
            canvas.drawPath(redoStr.path, paint);
            configBrush( brushType, brushWidth, brushColor);
            invalidate();
            if( listener != null ) {
                listener.onChanged();
            }
        }
    }

    /**
     * Undo rebuilds rather than erases: the top stroke moves to the redo stack, the bitmap is
     * replaced with a blank one, and the remaining strokes are replayed on the next onDraw.
     */
    public void undo() {
        try {
            redrawing = true;
            if (undoStack.size() > 0) {
                redoStack.add(undoStack.remove(undoStack.size() - 1));
                // Recreates the bitmap; the remaining strokes are redrawn on the next draw
                onSizeChanged(bitmapWidth, bitmapHeight, bitmapWidth, bitmapHeight);
                invalidate();
            }
            // The listener is notified even when the undo stack was empty.
            if (listener != null) {
                listener.onChanged();
            }
        } catch( Exception e ) {
            e.getMessage();
        }
    }

    /**
     * Shows the bitmap, then either the in-progress path with the current paints or, after undo or
     * a resize, a full replay through redraw; exceptions are only logged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            canvas.drawColor(0);
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (!redrawing) {
                DebugLog2.verbose("BrushDoodleView onDraw: not redraw !!!!!");
                // path is empty except between touchDown and touchUp, so this shows the stroke
                // being dragged before it is committed to the bitmap.
                if (!path.isEmpty()) {
                    if( brushType == 2 || brushType == 3) {
                        if (blurPaint != null) {
                            canvas.drawPath(path, blurPaint);
                        }
                    }
                    canvas.drawPath(path, paint);
                }
            } else {
                DebugLog2.verbose("BrushDoodleView onDraw: redraw ...");

                redraw(canvas);
            }
        } catch( Exception e ) {
            DebugLog2.debug( "onDraw " + e.getMessage());
        }
    }

    /**
     * Returning false while touch is disabled lets the gesture go to views beneath; otherwise
     * every event is consumed, and actions other than down, move and up change nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if( !this.touchEnabled ) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }

        return true;
    }

    /**
     * Each stroke is painted onto both the frame canvas and the view's bitmap canvas, so the
     * bitmap is rebuilt while the current frame is drawn; the current brush is restored and the
     * flag cleared afterwards.
     */
    private void redraw(Canvas canvas) {
        for (Stroke obj : undoStack) {
            configBrush( obj.type, obj.width, obj.color );
            if (obj.type == 3 || obj.type == 2) {
                canvas.drawPath(obj.path, blurPaint );
                this.canvas.drawPath(obj.path, blurPaint);
            }

            canvas.drawPath(obj.path, paint);
            this.canvas.drawPath(obj.path, paint);
        }
        configBrush( brushType, brushWidth, brushColor );
        redrawing = false;
    }

    /**
     * The new bitmap is blank and at least 10 by 10 pixels; setting redrawing makes the next
     * onDraw replay the undo stack into it at the stored coordinates, with no rescaling.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DebugLog2.verbose("doodleView onSizeChanged: w = " + w + " h = " + h);
        this.bitmapWidth = w;
        this.bitmapHeight = h;
        redrawing = true;
        bitmap = Bitmap.createBitmap(Math.max(10, w), Math.max(10, h), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        invalidate();
    }

    public interface OnDoodleChangeListener {
        public void onChanged();
    }
}
