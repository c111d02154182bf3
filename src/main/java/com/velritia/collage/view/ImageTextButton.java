/*
 * Builds a vertical button in code: init runs from both constructors and adds a fixed-size square
 * ImageView above a single-line TextView, both centred. Callers reach the two through
 * getImageView, setText and setTextSize.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A tool button: an icon over a short title; selecting it selects both. */
public class ImageTextButton extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public ImageTextButton(Context context) {
        super(context);
        init();
    }

    public ImageTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        imageView = new ImageView(getContext());
        // 28 dp converted to pixels with the display density, so 56 pixels at density 2.
        int size = (int) (28 * density);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(float sp) {
        // The size is set in scaled pixels, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
