/*
 * Wraps a Bitmap as a Drawable that paints it at the canvas origin with dithering and bitmap
 * filtering. It reports the bitmap's pixel size as both its intrinsic and its minimum size. Alpha,
 * color filter and anti-aliasing all go to one Paint.
 */
package com.velritia.collage.view.imagezoom.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ZoomBitmapDrawable extends Drawable implements BitmapProvider {
    protected Bitmap bitmap;
    protected Paint paint;

    public ZoomBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    /**
     * Decodes the whole stream into the bitmap; the Resources argument is not read.
     */
    public ZoomBitmapDrawable(Resources res, InputStream is) {
        this(BitmapFactory.decodeStream(is));
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Only this setter calls invalidateSelf; alpha and color filter changes wait for the next
     * redraw.
     */
    public void setAntiAlias(boolean aa) {
        this.paint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Ignores getBounds, so position and scale come only from the canvas transform.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }
}
