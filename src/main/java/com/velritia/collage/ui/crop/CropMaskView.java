package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

/**
 * Darkens everything outside the crop rectangle.
 */
public class CropMaskView extends View {
    private final Rect clearRect = new Rect();

    public CropMaskView(Context context) {
        super(context);
    }

    public void setClearRect(Rect rect) {
        clearRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipRect(clearRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        canvas.restore();
    }
}
