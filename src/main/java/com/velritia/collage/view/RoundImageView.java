/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radius is given in dp. The clip
 * path is rebuilt from the current size on every draw, and a radius of 0 draws the image
 * unclipped.
 */
package com.velritia.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/** An ImageView clipped to a rounded rectangle (library lists' thumbnails). */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiusDP(int dp) {
        // Converts dp to pixels: 8 dp at density 3 is 24 pixels.
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // save and restore confine the clip to this image's drawing.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
