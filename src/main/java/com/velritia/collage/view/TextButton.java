/*
 * A TextView button whose compound drawables are sized to a stored width and height and tinted
 * together with the text when selection changes. The attribute constructors read that size before
 * initState, which takes the current text color as the normal color and resizes the existing
 * drawables. The setCompoundDrawables override replaces the stored size with each new top
 * drawable's intrinsic size, so later top or select drawables take on the previous one's size.
 */
package com.velritia.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velritia.collagemaker.R;

/**
 * The type Text button.
 */
@SuppressLint("AppCompatCustomView")
public class TextButton extends TextView {
    /**
     * A zero value means sizeDrawable falls back to the drawable's intrinsic size on that side.
     */
    private int drawableWidth;
    private int drawableHeight;
    private Drawable selectDrawable;
    private Drawable topDrawable;
    /**
     * The Normal color.
     */
    private int normalColor;
    /**
     * The Select color.
     */
    private int selectColor;
    /**
     * The Default state.
     */
    private int defaultState;

    /**
     * Instantiates a new Text button.
     *
     * @param context the context
     */
    public TextButton(Context context) {
        super(context);
        this.initState();
    }

    private void initState() {
        this.defaultState = 0;
        // The color the view has at construction becomes the normal color, so updateColor clears
        // the tint rather than applying it when selection returns to this color.
        this.normalColor = this.getCurrentTextColor();
        this.selectColor = Color.WHITE;
        this.applyCompoundSizes();
    }

    /**
     * Each side that is requested as zero takes the intrinsic value; for example, requesting 0x48
     * on a 24x24 drawable gives bounds 0,0,24,48. A side still at zero after that is derived from
     * the intrinsic height-to-width ratio.
     */
    private void sizeDrawable(Drawable drawable, int width, int height) {
        if (drawable != null) {
            double rate = (double)drawable.getIntrinsicHeight() / (double)drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, width == 0 ? drawable.getIntrinsicWidth() : width, height == 0 ? drawable.getIntrinsicHeight() : height);
            Rect rect = drawable.getBounds();
            if (rect.right != 0 || rect.bottom != 0) {
                if (rect.right == 0) {
                    rect.right = (int)((double)rect.bottom / rate);
                    drawable.setBounds(rect);
                }

                if (rect.bottom == 0) {
                    rect.bottom = (int)((double)rect.right * rate);
                    drawable.setBounds(rect);
                }

            }
        }
    }

    /**
     * Resizes each non-null drawable of the four (left, top, right, bottom) in place, then sets
     * them again so the layout picks up the new bounds. Setting them again also runs the override
     * below.
     */
    private void applyCompoundSizes() {
        Drawable[] drawables = this.getCompoundDrawables();

        for(int i = 0; i < drawables.length; ++i) {
            this.sizeDrawable(drawables[i], this.drawableWidth, this.drawableHeight);
        }

        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void clearFilters(Drawable[] drawables) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * SRC_IN keeps each drawable's alpha shape but replaces its colors with the given color.
     */
    private void applyFilters(Drawable[] drawables, int color) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.clearColorFilter();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

    }

    /**
     * Update color.
     *
     * @param color the color
     */
    public void updateColor(int color) {
        // -1 is the int value of Color.WHITE, which initState assigns to selectColor, so nothing
        // is recolored here until setSelectColor picks another color.
        if (this.selectColor != -1) {
            this.setTextColor(color);
            if (color == this.normalColor) {
                this.clearFilters(this.getCompoundDrawables());
            } else {
                this.applyFilters(this.getCompoundDrawables(), color);
            }
        }
    }

    /**
     * Sets select drawable bounds.
     *
     * @param drawable the drawable
     * @param bounds   the bounds
     */
    public void setSelectDrawableBounds(Drawable drawable, Rect bounds) {
        // The drawable becomes the only compound drawable, placed at the top. The override then
        // also records it as topDrawable and overwrites the stored size with its intrinsic size.
        this.selectDrawable = drawable;
        this.selectDrawable.setBounds(bounds);
        this.setCompoundDrawables((Drawable)null, this.selectDrawable, (Drawable)null, (Drawable)null);
    }

    /**
     * Sets top drawable bounds.
     *
     * @param drawable the drawable
     * @param bounds   the bounds
     */
    public void setTopDrawableBounds(Drawable drawable, Rect bounds) {
        this.topDrawable = drawable;
        this.topDrawable.setBounds(bounds);
        this.setCompoundDrawables((Drawable)null, this.topDrawable, (Drawable)null, (Drawable)null);
    }

    /**
     * Gets select drawable.
     *
     * @return the select drawable
     */
    public Drawable getSelectDrawable() {
        return this.selectDrawable;
    }

    /**
     * Gets top drawable.
     *
     * @return the top drawable
     */
    public Drawable getTopDrawable() {
        return this.topDrawable;
    }

    /**
     * A null top leaves topDrawable and the stored size unchanged.
     */
    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        if (top != null) {
            this.topDrawable = top;
            this.drawableWidth = top.getIntrinsicWidth();
            this.drawableHeight = top.getIntrinsicHeight();
        }

    }

    /**
     * Sets normal color.
     *
     * @param color the color
     */
    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    /**
     * Sets select color.
     *
     * @param color the color
     */
    public void setSelectColor(int color) {
        this.selectColor = color;
    }

    /**
     * Sets select drawable.
     *
     * @param drawable the drawable
     */
    public void setSelectDrawable(Drawable drawable) {
        this.selectDrawable = drawable;
        // Uses the stored size. That is the previous top drawable's intrinsic size if one was set,
        // otherwise the size from the attributes.
        this.selectDrawable.setBounds(0, 0, this.drawableWidth, this.drawableHeight);
        this.setCompoundDrawables((Drawable)null, this.selectDrawable, (Drawable)null, (Drawable)null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The text color is set here directly because updateColor returns early when selectColor
        // is -1.
        this.setTextColor(selected ? this.selectColor : this.normalColor);
        this.updateColor(selected ? this.selectColor : this.normalColor);
    }

    /**
     * Sets top drawable.
     *
     * @param drawable the drawable
     */
    public void setTopDrawable(Drawable drawable) {
        this.topDrawable = drawable;
        this.topDrawable.setBounds(0, 0, this.drawableWidth, this.drawableHeight);
        this.setCompoundDrawables((Drawable)null, this.topDrawable, (Drawable)null, (Drawable)null);
    }

    /**
     * Instantiates a new Text button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the e2 attributes is read as drawable width and index 0 as height. A missing
        // value gives 0, which means intrinsic size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.e2, 0, 0);
        int width = typedArray.getDimensionPixelOffset(1, 0);
        int height = typedArray.getDimensionPixelOffset(0, 0);
        this.drawableWidth = width;
        this.drawableHeight = height;
        typedArray.recycle();
        this.initState();
    }

    /**
     * Instantiates a new Text button.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public TextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same as the two-argument constructor, except that defStyleAttr can also supply the
        // attribute values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.e2, defStyleAttr, 0);
        int width = typedArray.getDimensionPixelOffset(1, 0);
        int height = typedArray.getDimensionPixelOffset(0, 0);
        this.drawableWidth = width;
        this.drawableHeight = height;
        typedArray.recycle();
        this.initState();
    }
}
