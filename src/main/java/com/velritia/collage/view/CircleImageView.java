/*
 * Image view that clips its drawing to a rectangle with four separately rounded corners and sets
 * its height from its width and an aspect ratio. Corner radii come from XML attributes or from
 * setRadii. onMeasure stores the view size, and onDraw builds the clip path from it, skipping the
 * clip when the corners would not fit.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.velritia.collagemaker.R;

public class CircleImageView extends AppCompatImageView {

    private static final float DEFAULT_RATIO = 1.0f;

    private int radius;

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    /**
     * A value of 0 marks a corner attribute as unset.
     */
    private int defaultValue = 0;

    private int viewWidth;
    private int viewHeight;

    private float aspectRatio = DEFAULT_RATIO;


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }


    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Index 0 holds a uniform radius and indexes 1 to 4 hold per-corner radii. Any corner read as
     * 0 falls back to the uniform one, so radius 8 with topRight 4 gives 8, 4, 8, 8 clockwise from
     * top left. While the radius is nonzero, a corner cannot be made square from XML.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.R);
        radius = a.getDimensionPixelOffset(0, defaultValue);

        topLeftRadius = a.getDimensionPixelOffset(2, defaultValue);
        topRightRadius = a.getDimensionPixelOffset(4, defaultValue);
        bottomRightRadius = a.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = a.getDimensionPixelOffset(1, defaultValue);


        if (defaultValue == topLeftRadius) topLeftRadius = radius;
        if (defaultValue == topRightRadius) topRightRadius = radius;
        if (defaultValue == bottomRightRadius) bottomRightRadius = radius;
        if (defaultValue == bottomLeftRadius) bottomLeftRadius = radius;


        a.recycle();
    }


    public void setRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        this.bottomLeftRadius = bottomLeft;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int maxTop = Math.max(topLeftRadius, topRightRadius);
        int maxBottom = Math.max(bottomLeftRadius, bottomRightRadius);
        int maxLeft = Math.max(topLeftRadius, bottomLeftRadius);
        int maxRight = Math.max(topRightRadius, bottomRightRadius);

        // The width may equal the summed radii, but the height must exceed them. With width and
        // height 100 and every radius 50, 100 <= 100 marks the shape illegal and the image is
        // drawn unclipped.
        boolean isIllegal = (viewWidth < maxLeft + maxRight) || (viewHeight <= maxTop + maxBottom);


        if (!isIllegal) {
            // Straight edges are joined by quadratic curves whose control point is the corner
            // itself, which approximates a round corner.
            Path circlePath = new Path();
            circlePath.moveTo(topLeftRadius, 0);

            circlePath.lineTo(viewWidth - topRightRadius, 0);
            circlePath.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            circlePath.lineTo(viewWidth, viewHeight - bottomRightRadius);
            circlePath.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            circlePath.lineTo(bottomLeftRadius, viewHeight);
            circlePath.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            circlePath.lineTo(0, topLeftRadius);
            circlePath.quadTo(0, 0, topLeftRadius, 0);


            canvas.clipPath(circlePath);
        }

        super.onDraw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height is forced to the width divided by aspectRatio; for example, width 300 and
        // ratio 1.5 give exactly 200.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) / aspectRatio), View.MeasureSpec.EXACTLY));

        // getWidth and getHeight report the last layout, not this measure pass, so these are 0
        // until the first layout and onDraw skips clipping until then.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Only invalidates, so the new ratio takes effect at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }


}
