/*
 * Concrete binding for the doodle tool panel. It fills a 16-slot array with the layout's views,
 * casts each slot into the matching DoodleActionBinding field, and keeps the root RelativeLayout
 * in a private field. With no variables or binding expressions, its dirty flag is the only state:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public class DoodleToolbarBinding extends DoodleActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Slot numbers pair each view id with an index in the mapBindings array. Slot 0 is the
        // root, so ids use 1 to 15 and the array has 16 entries. For example, btn_undo gets 2, and
        // the constructor passes bindings[2] as the undoButton argument.
        sViewsWithIds.put(R.id.ly_redo_undo, 1);
        sViewsWithIds.put(R.id.btn_undo, 2);
        sViewsWithIds.put(R.id.btn_redo, 3);
        sViewsWithIds.put(R.id.view_top_shadow, 4);
        sViewsWithIds.put(R.id.tool_nav_bar, 5);
        sViewsWithIds.put(R.id.lsq_cancelButton, 6);
        sViewsWithIds.put(R.id.lsq_completeButton, 7);
        sViewsWithIds.put(R.id.ly_pen_container, 8);
        sViewsWithIds.put(R.id.btn_pen, 9);
        sViewsWithIds.put(R.id.btn_pen2, 10);
        sViewsWithIds.put(R.id.btn_pen3, 11);
        sViewsWithIds.put(R.id.btn_pen4, 12);
        sViewsWithIds.put(R.id.btn_eraser, 13);
        sViewsWithIds.put(R.id.sb_pen_size, 14);
        sViewsWithIds.put(R.id.color_view, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public DoodleToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DoodleToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order, so bindings[13] (btn_eraser)
        // comes first as eraserButton. Each cast throws ClassCastException if the view under that
        // id in the layout has another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.velritia.collage.view.compose.color.ColorScrollView) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.velritia.collage.ui.custom.TextSeekBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran right after super returned, so this call replaces the all-ones
        // flag with 1 and requests a rebind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count is 0, so no observable is watched and no change can mark this
        // binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        // Only resets the flag and updates no view, so after a rebind hasPendingBindings reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
