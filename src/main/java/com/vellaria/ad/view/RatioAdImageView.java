/*
 * An image view whose measured height is derived from its measured width divided by an aspect
 * ratio, which comes from an XML attribute or setAspectRatio; the height is always measured as
 * EXACTLY, whatever the parent asked for.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vellaria.ad.admob.R;

public class RatioAdImageView extends AppCompatImageView {

    private static final float DEFAULT_ASPECT_RATIO = 1.91f;

    /**
     * The constructor always overwrites this default with the attribute value, which itself
     * defaults to 1.0 when the attribute is absent.
     */
    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public RatioAdImageView(Context context) {
        this(context, null);
    }


    public RatioAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioAdImageView);
        aspectRatio = array.getFloat(R.styleable.RatioAdImageView_viewRadio, 1.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 382 with ratio 1.91 gives (int) 200.0 = 200 px; the fraction is
        // truncated.
        int height = (int) (width / aspectRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * invalidate() only redraws the view; the new height applies at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}
