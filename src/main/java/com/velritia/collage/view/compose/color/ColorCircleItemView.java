/*
 * An image view that draws a colour swatch over its image, either as a circle or as a rounded
 * rectangle. A white fill gets a thin black outline, and a selected view gets extra rings. Callers
 * set the fill colour, shape and corner radius, and onDraw paints them on the next draw.
 * onSizeChanged sets the rectangle bounds from the first border width.
 */
package com.velritia.collage.view.compose.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velritia.collage.util.DensityUtil;

public class ColorCircleItemView extends AppCompatImageView {
    private RectF bounds;

    private Paint fillPaint;
    private Paint strokePaint;
    private int[] colors;
    private int[] widths;

    /**
     * Corner radius used for the rounded-rectangle shape only; circles use half the smaller side
     * instead.
     */
    private int radius;
    private boolean circle;
    private int fillColor;

    public int getFillColor() {
        return fillColor;
    }

    public int getRadius() {
        return radius;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }


    public ColorCircleItemView(Context context) {
        super(context);
        initPaints();
    }

    public ColorCircleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorCircleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillColor = Color.WHITE;

        colors = new int[] { Color.TRANSPARENT, Color.WHITE};
        widths = new int[] { DensityUtil.dp2px(1),
                DensityUtil.dp2px(1)};

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);

        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        bounds = new RectF();
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * colors and widths are read in pairs by index, so widths must be at least as long as colors.
     * The bounds pick up widths[0] only at the next size change.
     */
    public void setBorder(int[] colors, int[] widths) {
        this.colors = colors;
        this.widths = widths;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // This local radius shadows the field; this.radius below is the corner radius.
        float radius = Math.min(centerX, centerY);


        fillPaint.setColor(this.fillColor);
        if (circle) {
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        } else {
            canvas.drawRoundRect(bounds, this.radius, this.radius, fillPaint);
        }

        if (this.fillColor == Color.WHITE) {
            int width = DensityUtil.dp2px(1);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(width);

            if (circle) {
                canvas.drawCircle(centerX, centerY, radius - width, strokePaint);
            } else {
                canvas.drawRoundRect(bounds, this.radius, this.radius, strokePaint);
            }
        }

        // Each ring steps inward by its own width before it is drawn. Example: a 40 px view with
        // widths of 2 px each draws rings at radius 18, then 16. A white fill adds one more black
        // ring further in, at 15 if dp2px(0.5f) is 1 px.
        if (isSelected()) {
            for (int i = 0; i < this.colors.length; i++) {
                radius -= widths[i];
                int color = this.colors[i];

                strokePaint.setColor(color);
                strokePaint.setStrokeWidth(widths[i]);
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }

            if (this.fillColor == Color.WHITE) {
                radius -= DensityUtil.dp2px(0.5f);
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStrokeWidth(DensityUtil.dp2px(0.5f));
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }
        }
    }

    /**
     * Overridden so that a change of selection redraws the rings at once; the other setters do not
     * invalidate.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int bw = widths[0];
        // Insets the rectangle by the first border width on every side, so the rounded shape and
        // its stroke stay inside the view.
        bounds.set(bw, bw, w - bw, h - bw);
    }
}
