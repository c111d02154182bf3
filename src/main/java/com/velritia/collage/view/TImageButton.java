package com.velritia.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The type T image button.
 */
@SuppressLint("AppCompatCustomView")
public class TImageButton extends ImageView {
    /**
     * Composites the drawable only where the rounded rect was already painted.
     */
    private PorterDuffXfermode xfermode;
    private int saveFlags;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean hasRoundClip;
    private boolean hasStroke;
    private int normalColor;
    private int selectColor;

    /**
     * Instantiates a new T image button.
     *
     * @param context the context
     */
    public TImageButton(Context context) {
        super(context);
        // initDefaults sets these too, so these two assignments have no extra effect.
        hasStroke = false;
        hasRoundClip = false;
        this.initDefaults();
    }

    private void initDefaults() {
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.saveFlags = 31;
        this.cornerRadius = 0;
        this.strokeWidth = 0;
        this.hasRoundClip = false;
        this.hasStroke = false;
        this.selectColor = Color.WHITE;
        this.normalColor = Color.WHITE;
    }

    /**
     * Instantiates a new T image button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initDefaults();
    }

    /**
     * Instantiates a new T image button.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initDefaults();
    }

    /**
     * Leaves the drawable in its own colors, which is how the normal color is shown.
     */
    private void clearFilter(Drawable drawable) {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /**
     * Replaces any earlier filter so repeated tints do not stack.
     */
    private void applyFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Update tint.
     *
     * @param color the color
     */
    public void updateTint(int color) {
        // The normal color is shown by removing the filter, not by tinting with it.
        if (color == this.normalColor) {
            this.clearFilter(this.getDrawable());
        } else {
            this.applyFilter(this.getDrawable(), color);
        }
    }

    @SuppressLint("WrongCall")
    protected boolean drawRoundedImage(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable && this.hasRoundClip) {
            // Inset by 1px on each side so the clip stays inside the view edges.
            RectF rectF = new RectF(1.0F, 1.0F, (float)(this.getWidth() - 1), (float)(this.getHeight() - 1));
            // The offscreen layer makes SRC_IN mix only with the rounded rect, not with what is
            // already on screen.
            int count = canvas.saveLayer(rectF, (Paint)null, this.saveFlags);
            Paint imagePaint = ((BitmapDrawable)drawable).getPaint();
            imagePaint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, (float)this.cornerRadius, (float)this.cornerRadius, imagePaint);
            // The drawable's own paint is borrowed, so its xfermode is saved and restored after
            // super.onDraw.
            Xfermode mode = imagePaint.getXfermode();
            imagePaint.setXfermode(this.xfermode);
            super.onDraw(canvas);
            imagePaint.setXfermode(mode);
            canvas.restoreToCount(count);
            // Turns the clip off once the radius is back to 0.
            if (this.cornerRadius == 0) {
                this.hasRoundClip = false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Draw stroke.
     *
     * @param canvas the canvas
     */
    protected void drawStroke(Canvas canvas) {
        if (this.hasStroke) {
            // Half-width inset keeps the whole stroke inside the view. With width 4 on a 100px
            // view the rect runs from 2 to 98.
            float inset = (float)this.strokeWidth * 0.5F;
            RectF rectF = new RectF(inset, inset, (float)this.getWidth() - inset, (float)this.getHeight() - inset);
            // Flag 1 turns on anti-aliasing.
            Paint imagePaint = new Paint(1);
            imagePaint.setColor(this.strokeColor);
            imagePaint.setStrokeWidth((float)this.strokeWidth);
            imagePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rectF, (float)this.cornerRadius, (float)this.cornerRadius, imagePaint);
            if (this.strokeWidth == 0) {
                this.hasStroke = false;
            }

        }
    }

    /**
     * Reset stroke.
     */
    public void resetStroke() {
        // Does not clear hasStroke or redraw; the next draw sees width 0 and turns hasStroke off.
        this.strokeWidth = 0;
        this.strokeColor = 0;
    }

    /**
     * Sets stroke.
     *
     * @param width the width
     * @param color the color
     */
    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        // Widths of 0 or less disable the stroke.
        this.hasStroke = width > 0;
        this.invalidate();
    }

    /**
     * Gets corner radius.
     *
     * @return the corner radius
     */
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * Gets stroke width.
     *
     * @return the stroke width
     */
    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.drawRoundedImage(canvas)) {
            super.onDraw(canvas);
        }

        this.drawStroke(canvas);
    }

    /**
     * Sets corner radius.
     *
     * @param cornerRadius the corner radius
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Radii of 0 or less disable the rounded clip.
        this.hasRoundClip = cornerRadius > 0;
        this.invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Sets normal color.
     *
     * @param normalColor the normal color
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * Sets select color.
     *
     * @param selectColor the select color
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Retints the current drawable only; a drawable set later keeps no tint until the next
        // call.
        this.updateTint(selected ? this.selectColor : this.normalColor);
    }

    /**
     * Sets stroke color.
     *
     * @param color the color
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        this.invalidate();
    }

    /**
     * Sets stroke width.
     *
     * @param width the width
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        this.hasStroke = width > 0;
        this.invalidate();
    }
}
