/*
 * A collage cell view that extends a zoomable image view and, when a mask bitmap is set, shows the
 * image only where the mask is opaque. The mask is painted first, then the image with SRC_IN
 * compositing. The mask keeps its own pixel size, so drawing scales the canvas from mask width to
 * the view width recorded in onLayout. The image view matrix is scaled back by the inverse, so the
 * image keeps its on-screen zoom and pan. Without a mask, drawing falls back to the plain zoomed
 * bitmap, and a selected view gets a stroked border.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.velritia.artfilter.R;
import com.velritia.collage.view.imagezoom.ImageViewTouch;
import com.velritia.collage.view.imagezoom.graphics.ZoomBitmapDrawable;

public class MaskImageView extends ImageViewTouch {
    private static final String TAG = "MaskImageView";
    /**
     * Null means unmasked; setMask recycles the bitmap held here before replacing it.
     */
    private Bitmap mask;
    private Bitmap image;
    private Paint maskPaint;
    private Paint backPaint;
    private Paint borderPaint;
    private final int defaultStrokeWidth = 6;
    /**
     * View size in local pixels, filled by onLayout; its width is the target width for the mask
     * scale, and it stays 0 until the first layout.
     */
    private RectF bounds = new RectF();
    /**
     * Reused by each onDraw call instead of allocating a matrix per frame.
     */
    private Matrix matrix = new Matrix();

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Bitmap renderToBitmap(int width, int height) {
        int viewWidth = this.getWidth();
        // Output-to-view ratio, e.g. a 400 px wide view rendered at width 1200 gives 3.
        float scaleX = width / (float)viewWidth;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix imageMatrix = new Matrix(this.getImageViewMatrix());
        imageMatrix.preScale(scaleX, scaleX);

        canvas.drawARGB(0, 0, 0, 0);
        if(mask != null) {
            // Maps mask pixels to output width, e.g. 1200 / 600 gives 2, so the mask drawn at the
            // origin spans the whole output.
            scaleX = width / (float)mask.getWidth();
            float scaleY = 1.0f / scaleX;
            imageMatrix.preScale(scaleY, scaleY);
            canvas.scale(scaleX, scaleX);
            canvas.drawBitmap(mask, 0f, 0f, maskPaint);
            if(image != null) {
                // maskPaint uses SRC_IN, so image pixels survive only where the mask already put
                // opaque pixels.
                canvas.drawBitmap(image, 0f, 0f, maskPaint);
            }
        } else {
            // The drawable must be a ZoomBitmapDrawable here, otherwise the cast throws
            // ClassCastException.
            Bitmap image = ((ZoomBitmapDrawable) this.getDrawable()).getBitmap();
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(image, imageMatrix, paint);
        }

        return bitmap;
    }

    // Draws the (masked) image onto the given canvas, scaled from mask size to view size.
    public void drawContent(Canvas canvas) {
        // Masked content is composed in a separate bitmap so SRC_IN blends only against the mask,
        // not against whatever the target canvas already holds.
        if(mask != null) {
            Matrix imageMatrix = new Matrix(this.getImageViewMatrix());

            float scale = bounds.width() / mask.getWidth();
            canvas.scale(scale, scale);

            Bitmap content = Bitmap.createBitmap(canvas.getWidth(),
                    canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas contentCanvas = new Canvas(content);
            contentCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            scale = 1.0f / scale;
            // Undoes the canvas scale for the image, e.g. view 300 and mask 600 give canvas ×0.5
            // and matrix ×2, so the image lands at its on-screen size.
            imageMatrix.postScale(scale, scale);
            maskPaint.setAntiAlias(true);
            Paint maskPaint = new Paint();
            maskPaint.setColor(Color.WHITE);
            contentCanvas.drawBitmap(mask, 0f, 0f, maskPaint);
            if(image != null) {
                contentCanvas.drawBitmap(image, imageMatrix, this.maskPaint);
            }

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(content, 0f, 0f, null);
        } else {
            Bitmap image = ((ZoomBitmapDrawable) this.getDrawable()).getBitmap();
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(image, this.getImageViewMatrix(), paint);
        }
    }

    @Override
    protected void init() {
        super.init();

        this.setFitToScreen(true);
        maskPaint = new Paint();
        maskPaint.setFilterBitmap(true);
        // SRC_IN keeps the source only where the destination is opaque and uses the destination
        // alpha, which makes the mask cut out the image.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        backPaint = new Paint();
        backPaint.setColor(Color.WHITE);

        borderPaint = new Paint();
        borderPaint.setFilterBitmap(true);
        borderPaint.setColor(this.getResources().getColor(R.color.mid_blue));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(defaultStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void setDrawable(Drawable drawable) {
        // A null drawable is ignored and the current one stays displayed.
        if(drawable == null) {
            return;
        }
        super.setDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mask != null) {
            // save and restore undo the mask scale, so the selection border below is drawn in view
            // coordinates.
            canvas.save();
            matrix.reset();
            matrix.set(this.getImageViewMatrix());

            float scale = bounds.width() / (float)mask.getWidth();
            canvas.scale(scale, scale);
            scale = 1.0f / scale;
            matrix.postScale(scale, scale);
            backPaint.setAntiAlias(true);
            // Drawn in white, so opaque mask areas not covered by the image show as white.
            canvas.drawBitmap(mask, 0f, 0f, backPaint);
            if(image != null) {
                maskPaint.setAntiAlias(true);
                canvas.drawBitmap(image, matrix, maskPaint);
            }
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if(isSelected()) {
            Rect clip = canvas.getClipBounds();
            // The 3 px inset is half the 6 px stroke, so the centred stroke stays inside the clip.
            clip.top = clip.top + 3;
            clip.bottom = clip.bottom - 3;
            clip.left = clip.left + 3;
            clip.right = clip.right - 3;
            canvas.drawRect(clip, borderPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, right - left, bottom - top);
    }

    @Override
    public void setBitmap(Bitmap bitmap, boolean scaleImage) {
        super.setBitmap(bitmap, scaleImage);
        // Kept for the masked drawing paths, which draw this bitmap directly instead of the
        // drawable.
        image = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        image = bitmap;
    }

    /**
     * Takes ownership of the new mask; the previous one is recycled, so callers must not use it
     * afterwards, and the change shows on the next redraw.
     */
    public void setMask(Bitmap mask) {
        if(this.mask != null && !this.mask.isRecycled()) {
            this.mask.recycle();
            this.mask = null;
        }
        this.mask = mask;
    }


    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        // Redraws so the selection border appears or disappears at once.
        this.invalidate();
    }
}
