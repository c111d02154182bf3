package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.velritia.collage.util.DensityUtil;

/**
 * The type T color button.
 */
public class TColorButton extends ImageView {
    /**
     * The Paint.
     */
    private Paint paint;
    /**
     * The Color.
     */
    private int   color;
    /**
     * Stays 0 until setCornerRadius is called, so circles are drawn with radius 0.
     */
    private int cornerRadius;

    /**
     * Instantiates a new T color button.
     *
     * @param context the context
     */
    public TColorButton(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Instantiates a new T color button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TColorButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Instantiates a new T color button.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TColorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Width and color set here are shared by the ring and the fill in onDraw.
     */
    private void initPaint() {
        this.color = Color.WHITE;
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth(DensityUtil.dp2px(2.0F));
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        float strokeWidth = DensityUtil.dp2px(1.0F);
        float r = (float)cornerRadius;

         // Selected draws two stroked rings, 1dp and 6dp inside the radius, then fills the inner
         // one. With radius 30px and 1dp = 2px, the rings are at 28px and 18px and the fill covers
         // up to 18px.
         if (this.isSelected()) {
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((float)centerX, (float)centerY, r - strokeWidth, this.paint);
            canvas.drawCircle((float)centerX, (float)centerY, r - DensityUtil.dp2px(6.0F), this.paint);
            // Reapplied in case the paint color was changed, so the fill uses the current color.
            this.paint.setColor(this.color);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float)centerX, (float)centerY, r - DensityUtil.dp2px(6.0F), this.paint);
        } else {
            // Paint style persists across draws, so it is reset to FILL here after a selected draw
            // left it as STROKE.
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float)centerX, (float)centerY, r, this.paint);
        }
    }

    /**
     * Sets color.
     *
     * @param color the color
     */
    public void setColor(int color) {
        // The paint is updated too, so the next draw uses the new color without waiting for a
        // reselect.
        this.color = color;
        this.paint.setColor(color);
    }

    /**
     * Sets corner radius.
     *
     * @param cornerRadius the corner radius
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.invalidate();
    }
}
