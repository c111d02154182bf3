/*
 * Draws a text label centred just above the SeekBar thumb on every draw pass, using the override
 * label when one is set and the current progress number otherwise.
 */
package com.velritia.collage.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that draws its value above the thumb: the progress, or the label set with
 * setTextProgressString (the shadow bar shows progress - 50).
 */
public class TextSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressText;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the label follows the user's font-size setting; with a
        // scaledDensity of 3 this gives 33 px.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextProgressString(String text) {
        progressText = text;
        // Forces a redraw so the new label replaces the old one without waiting for a progress
        // change.
        invalidate();
    }

    private String getProgressText() {
        // A null label falls back to the live progress, so passing null returns the bar to showing
        // numbers.
        return progressText != null ? progressText : String.valueOf(getProgress());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No thumb means no anchor for the label, so nothing extra is drawn.
        if (getThumb() == null) {
            return;
        }
        Rect bounds = getThumb().getBounds();
        // Thumb bounds are relative to the padded track, which the SeekBar shifts by paddingLeft
        // minus the thumb offset when drawing, so the same shift puts x in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + bounds.centerX();
        // The baseline sits one descent above the thumb's top edge, so descenders such as in "g"
        // end just above the thumb.
        float y = getPaddingTop() + bounds.top - textPaint.descent();
        canvas.drawText(getProgressText(), x, y, textPaint);
    }
}
