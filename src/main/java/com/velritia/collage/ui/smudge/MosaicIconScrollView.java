/*
 * Shows a horizontal strip of icons decoded from app assets, with at most one cell highlighted at
 * a time. addIcons builds the cells and can preselect the first one without notifying anyone.
 * After that, tapping an unselected cell moves the highlight to it, scrolls it away from the
 * screen edges and passes its MosaicIcon to the listener.
 */
package com.velritia.collage.ui.smudge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.util.ArrayList;

public class MosaicIconScrollView extends HorizontalScrollView {
    public interface OnIconSelectedListener{
        void onIconSelected(MosaicIcon icon);
    }
    private OnIconSelectedListener listener;
    /**
     * The highlighted cell; it stays null until addIcons preselects the first icon or the user
     * taps one.
     */
    private View selectedView;
    public MosaicIconScrollView(Context context) {
        super(context);
        initViews();
    }

    private LinearLayout container;

    public MosaicIconScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The icon is stored as the cell's tag so the click handler can pass it back without a lookup.
     */
    private View addIcon(final MosaicIcon icon, Bitmap bitmap) {
        MosaicIconItemView view = new MosaicIconItemView(getContext(), null);
        view.setTag(icon);
        view.setClickable(true);
        view.setImage(bitmap);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the already selected cell are ignored, so the listener fires only when
                // the selection changes.
                if (v.isSelected()) {
                    return;
                }
                if (selectedView!= null) {
                    selectedView.setSelected(false);
                }
                selectedView = v;
                setStartScroll(v);
                selectedView.setSelected(true);
                if (listener != null) {
                    listener.onIconSelected((MosaicIcon) v.getTag());
                }
            }
        });
        container.addView(view);

        return view;
    }

    /**
     * Opens the path as an app asset. Any exception, including a missing file, is printed and
     * returns null, which addIcons treats as a skip.
     */
    private Bitmap loadBitmap(String res){
        try {
            InputStream inputStream = getContext().getAssets().open(res);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private void initViews() {
        container = new LinearLayout(getContext());
        // The inner row wraps its content width, so the scroll view can scroll across every icon.
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.setSmoothScrollingEnabled(true);
        this.setScrollbarFadingEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        addView(container);
    }

    /**
     * Takes the screen width, not this view's width, as the visible span; position is the cell's
     * left edge relative to the current scroll. For example, with a screen of 1080, a width of
     * 100, left 1500 and scrollX 500, position 1000 lies in (880, 1180), so the view scrolls to
     * 620 and the cell sits at 880. A cell within one width of the left edge is scrolled so that
     * one width stays before it.
     */
    private void setStartScroll(View v) {
        int scrWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int left = v.getLeft();
        int width = v.getWidth();
        int position = left - getScrollX();
        if (position > (scrWidth - 2*width) && (position < (scrWidth + width))) {
            smoothScrollTo(left - scrWidth + 2*width, v.getTop());
        }

        if ((position < v.getWidth()) && position >= (-v.getWidth())) {
            smoothScrollTo(left - v.getWidth(), v.getTop());
        }
    }

    public void addIcons(ArrayList<MosaicIcon> icons) {
        // Only icons whose asset decodes get a cell, and only index 0 is preselected, so if the
        // first icon fails no cell starts selected. The preselection does not call the listener.
        for (int i = 0; i < icons.size(); i++) {
            MosaicIcon icon = icons.get(i);
            Bitmap colorBitmap = loadBitmap(icon.iconPath);
            if (colorBitmap != null) {
                View view = addIcon(icon, colorBitmap);
                if (i == 0) {
                    view.setSelected(true);
                    selectedView = view;
                }
                else {
                    view.setSelected(false);
                }
            }
        }
    }

    public void setListener(OnIconSelectedListener listener) {
        this.listener = listener;
    }
}
