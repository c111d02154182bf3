package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A rounded item image of the material strips that shows a border while it is selected; the
 * border's width is set with setLineWidth and its colour with setStrokeColor.
 */
public class StatusImageView extends TImageButton {
    private int lineWidth = 4;

    public StatusImageView(Context context) {
        super(context);
        setStrokeColor(Color.rgb(0x2E, 0x9B, 0xFF));
    }

    public StatusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setStrokeColor(Color.rgb(0x2E, 0x9B, 0xFF));
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        if (isSelected()) {
            setStrokeWidth(lineWidth);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setStrokeWidth(selected ? lineWidth : 0);
    }
}
