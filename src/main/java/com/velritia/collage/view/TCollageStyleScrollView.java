package com.velritia.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velritia.collage.model.BaseResInfo;

/**
 * The type T collage style scroll view.
 */
public class TCollageStyleScrollView extends HorizontalScrollView {
    /**
     * Constructors call setupContainer, so container is never null after construction.
     */
    private static final String TAG = "TCollageStyleScrollView";
    private LinearLayout   container;
    private StyleCallback  callback;
    private View selectedView;

    /**
     * Callback for style selection.
     */
    public interface StyleCallback {
        void onStyleSelected(BaseResInfo resInfo);
    }

    /**
     * Instantiates a new T collage style scroll view.
     *
     * @param context the context
     */
    public TCollageStyleScrollView(Context context) {
        super(context);
        setupContainer();
    }

    /**
     * Instantiates a new T collage style scroll view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TCollageStyleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupContainer();
    }

    /**
     * Builds the single row that holds every style thumbnail, since a HorizontalScrollView takes
     * only one direct child.
     */
    private final void setupContainer() {
        container = new LinearLayout(getContext());
        // Wraps its width so the row can grow past the view and scroll, and fills the height.
        container.setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        container.setOrientation(0);
        this.addView(container);
    }

    /**
     * Clear styles.
     */
    public void clearStyles() {
        // Leaves callback and selectedView as they are.
        container.removeAllViews();
    }

    /**
     * Select item.
     *
     * @param idx     the idx
     * @param flagSel the flag sel
     */
    public void selectItem(int idx, Boolean flagSel) {
        // Out-of-range indexes at or above the child count are ignored and leave selectedView
        // unchanged.
        if (idx < container.getChildCount()) {
            View deviceThumbView = container.getChildAt(idx);
            deviceThumbView.setSelected(flagSel);
            // Recorded whether flagSel is true or false; earlier children keep their own selected
            // state.
            selectedView = deviceThumbView;
        }
    }

    /**
     * Sets callback.
     *
     * @param callback the callback
     */
    public void setCallback(StyleCallback callback) {
        this.callback = callback;
    }
}
