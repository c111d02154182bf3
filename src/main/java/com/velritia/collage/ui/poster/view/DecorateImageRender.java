/*
 * Draws an image decoration. The layout info's bitmap is wrapped in a filtered, dithered drawable
 * sized to the scaled content rectangle, then drawn at that rectangle's scaled top-left corner
 * through the decoration's transform matrix.
 */
package com.velritia.collage.ui.poster.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.velritia.collage.App;
import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

public class DecorateImageRender extends DecorateRender {
    private BitmapDrawable drawable;

    public DecorateImageRender(TDecorateLayoutInfo layoutInfo) {
        super(layoutInfo);
        if (layoutInfo.image != null) {
            drawable = new BitmapDrawable(App.getAppContext().getResources(), layoutInfo.image);

            drawable.setDither(true);
            drawable.setFilterBitmap(true);
            Rect dstRect = new Rect();
            TPhotoComposeInfo.getScaledRect(layoutInfo.contentRect).round(dstRect);
            // Keeps only the size and moves the bounds to the origin, because draw already
            // translates the canvas to the content position; a scaled rect (50,80)-(250,180)
            // becomes bounds (0,0)-(200,100).
            dstRect.set(0,0, dstRect.width(), dstRect.height());
            drawable.setBounds(dstRect);
        }
    }

    @Override
    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(TPhotoComposeInfo.scale * getLayoutInfo().contentRect.left,
                TPhotoComposeInfo.scale * getLayoutInfo().contentRect.top);

        canvas.concat(getMatrix());

        drawable.draw(canvas);
        canvas.restore();
    }
}
