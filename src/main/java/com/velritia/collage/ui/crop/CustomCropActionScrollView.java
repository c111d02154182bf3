package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import t3.ItemSelectListener;

/**
 * The strip of crop ratios under the crop screen; a tap reports the ratio's name.
 */
public class CustomCropActionScrollView extends HorizontalScrollView {
    private static final String[] NAMES = {"free", "1-1", "2-3", "3-4", "9-16", "3-2", "4-3", "16-9", "goldenH", "goldenV"};
    private static final String[] LABELS = {"Free", "1:1", "2:3", "3:4", "9:16", "3:2", "4:3", "16:9", "Golden H", "Golden V"};

    private final LinearLayout container;
    private ItemSelectListener callback;

    public CustomCropActionScrollView(Context context) {
        this(context, null);
    }

    public CustomCropActionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setTag(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> select((String) v.getTag()));
            container.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        resetSelection();
    }

    public void setCallback(ItemSelectListener callback) {
        this.callback = callback;
    }

    /** Back to "free", without telling the callback. */
    public void resetSelection() {
        markSelected("free");
    }

    private void select(String name) {
        markSelected(name);
        if (callback != null) {
            callback.onItemSelected(name, null);
        }
    }

    private void markSelected(String name) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView item = (TextView) container.getChildAt(i);
            boolean selected = name.equals(item.getTag());
            item.setSelected(selected);
            item.setTextColor(selected ? Color.rgb(0xFF, 0x5A, 0x7A) : Color.WHITE);
        }
    }
}
