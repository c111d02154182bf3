/* Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by the registry): a small working replacement, three dots that pulse in turn while shown. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PERIOD_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is fixed at opaque white, and attrs go only to View. The library reads its
        // indicator style and color from these attributes.
        paint.setColor(0xFFFFFFFF);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w / 6f, h / 2f);
        int active = (int) (SystemClock.uptimeMillis() % PERIOD_MS * 3 / PERIOD_MS);
        for (int i = 0; i < 3; i++) {
            float cx = getPaddingLeft() + w * (2 * i + 1) / 6f;
            float cy = getPaddingTop() + h / 2f;
            canvas.drawCircle(cx, cy, i == active ? radius : radius * 0.6f, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(PERIOD_MS / 3);
        }
    }
}
