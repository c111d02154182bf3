package com.velritia.collage.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's rule-of-thirds guide: two vertical and two horizontal lines over the preview,
 * shown or hidden by the guide-line button.
 */
public class TGuideGridView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TGuideGridView(Context context) {
        this(context, null);
    }

    public TGuideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setGuideLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setGuideLineViewState(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
        }
    }
}
