/*
 * Draws one collage layout thumbnail: a background in the normal or selected color, then the
 * template's cells as white polygons with an outline, or a white silhouette of a mask bitmap
 * loaded from assets. Both setInfo and onLayout rebuild the path and mask through buildPath, which
 * needs a nonzero size, so a template set before layout is built once onLayout reports changed
 * bounds. Each draw reads isSelected to pick the colors, so toggling selection needs no rebuild.
 */
package com.velritia.collage.view.compose.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.List;

public class CollageTemplateView extends View {

    private static final String TAG = "CollageTemplateView";
    /**
     * Border width in pixels; buildPath also shrinks and shifts the path by this so the stroke is
     * not clipped at the view edges.
     */
    private final int strokeWidth = DensityUtil.dp2px(2f);
    private int normalColor = Color.parseColor("#5D5D5D");
    private int selectedColor = Color.parseColor("#5A4ED0");
    private int fillColor = Color.parseColor("#ffffff");

    private Paint borderPaint;
    private Paint fillPaint;
    private Path maskPath;
    private RectF bounds = new RectF();
    private PorterDuffXfermode xfermode;
    private Bitmap maskBitmap;

    private TPhotoCollageComposeInfo info;

    public CollageTemplateView(Context context) {
        super(context);
        initPaints();
    }

    public CollageTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CollageTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Scales template points from a 306-unit square to the view size less the stroke, then shifts
     * by half the stroke. Example: width 310 with a 4 px stroke gives scaleX 1.0, so x 306 maps to
     * 306 and is offset to 308, leaving 2 px for the outer half of the stroke.
     */
    private void buildPath(int width, int height) {

        if (this.info == null) {
            return;
        }

        // Set to null when there is no mask, so onDraw falls back to the path.
        if(info.hasMaskInfo()) {
            maskBitmap = BitmapLoader.loadAssetBitmap(info.icon);
        } else {
            maskBitmap = null;
        }

        // Reset clears the previous template's contours so they do not pile up when the size or
        // template changes.
        if (maskPath == null) {
            maskPath = new Path();
        } else {
            maskPath.reset();
        }

        float scaleX = (width - strokeWidth) / 306.f;
        float scaleY = (height - strokeWidth) / 306.f;

        Point point;
        float x, y;
        List<List<Point>> trackPointsArray = this.info.getTrackPointsArray();
        List<Point> points;
        // Each inner list is one polygon: the first point starts a new contour, the rest draw
        // lines, and close joins back to the start.
        for(int arrayIndex = 0; arrayIndex < trackPointsArray.size(); arrayIndex++){
            points = trackPointsArray.get(arrayIndex);
            for(int index = 0; index < points.size(); index++){
                point = points.get(index);

                x = point.x * scaleX;
                y = point.y * scaleY;
                if(index == 0){
                    maskPath.moveTo(x, y);
                } else {
                    maskPath.lineTo(x, y);
                }
            }
            maskPath.close();
        }

        maskPath.offset(strokeWidth / 2.f, strokeWidth / 2.f);
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(normalColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both branches keep the fill white; only the background and border color depend on
        // selection.
        if (isSelected()) {
            borderPaint.setColor(selectedColor);
            fillPaint.setColor(fillColor);
            canvas.drawColor(selectedColor);
        } else {
            canvas.drawColor(normalColor);
            borderPaint.setColor(normalColor);
            fillPaint.setColor(fillColor);
        }

        // Inside an offscreen layer the mask is scaled to the view bounds, then a white rect drawn
        // with SRC_IN keeps only pixels where the mask has alpha. The xfermode is cleared
        // afterwards because fillPaint is reused for the path branch.
        if(maskBitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            int id = canvas.saveLayer(bounds, fillPaint,  Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(maskBitmap, null, bounds, fillPaint);
            fillPaint.setXfermode(xfermode);
            canvas.drawRect(bounds, fillPaint);
            fillPaint.setXfermode(null);
            canvas.restoreToCount(id);
        } else {
            if (maskPath != null) {
                // Fill goes first so the border is drawn on top of it.
                canvas.drawPath(maskPath, fillPaint);
                canvas.drawPath(maskPath, borderPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds only when the bounds changed, not on every layout pass.
        if (changed) {
            buildPath(right - left, bottom - top);
            invalidate();
        }
    }

    public void setInfo(TPhotoCollageComposeInfo info) {
        this.info = info;
        // Before layout the size is zero, so the build waits for onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            buildPath(getWidth(), getHeight());
            invalidate();
        }
    }
}
