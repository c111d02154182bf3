/*
 * Draws a white dashed outline for each rectangle it is given, each rotated about its own centre
 * by that item's angle. A caller builds items with createHelpItem and replaces the whole set with
 * setTargetRects, which redraws.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows dashed frames around a poster's editable texts, as a hint that they can be tapped. */
public class TDecorateInfosLayerTextHelpView extends View {
    private final List<TextHelpItem> targets = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class TextHelpItem {
        boolean selected;
        Rect rect;
        float rotation;
    }

    public TDecorateInfosLayerTextHelpView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public TextHelpItem createHelpItem(boolean selected, Rect rect, float rotation) {
        TextHelpItem item = new TextHelpItem();
        item.selected = selected;
        item.rect = rect;
        item.rotation = rotation;
        return item;
    }

    /**
     * The items are copied into this view's own list; null or an empty list clears every outline.
     */
    public void setTargetRects(List<TextHelpItem> items) {
        targets.clear();
        if (items != null) {
            targets.addAll(items);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (TextHelpItem item : targets) {
            canvas.save();
            // save and restore bracket each rotation, so one item's angle does not carry over to
            // the next.
            canvas.rotate(item.rotation, item.rect.exactCenterX(), item.rect.exactCenterY());
            canvas.drawRect(item.rect, paint);
            canvas.restore();
        }
    }
}
