/*
 * Concrete binding for fragment_image_drip. The constructor has mapBindings fill a 13-slot array,
 * with the root FrameLayout in slot 0 and the twelve id views in slots 1 to 12, then casts each
 * slot into its base field. No variables, includes or observed fields exist, so the only state is
 * mDirtyFlags: -1 on creation, 1 after invalidateAll and 0 once executeBindings runs.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.collagemaker.R;

public class FragmentImageDripBindingImpl extends FragmentImageDripBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Slot numbers are the array indices mapBindings writes; for example, R.id.btn_drip goes
        // to slot 1 and becomes btnDrip, and R.id.bg_tab_layout goes to slot 12 and becomes
        // bgTabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_drip, 1);
        sViewsWithIds.put(R.id.tv_drip, 2);
        sViewsWithIds.put(R.id.drip_indicator, 3);
        sViewsWithIds.put(R.id.btn_bg, 4);
        sViewsWithIds.put(R.id.tv_bg, 5);
        sViewsWithIds.put(R.id.bg_indicator, 6);
        sViewsWithIds.put(R.id.drip_container, 7);
        sViewsWithIds.put(R.id.color_scroll_view, 8);
        sViewsWithIds.put(R.id.drip_recycle_view, 9);
        sViewsWithIds.put(R.id.bg_container, 10);
        sViewsWithIds.put(R.id.bg_recycle_view, 11);
        sViewsWithIds.put(R.id.bg_tab_layout, 12);
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    public FragmentImageDripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve id entries; the array must be larger than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: any id and value are accepted, nothing is stored and true is returned.
        return true;
    }
    @Override
    public void invalidateAll() {
        // Any nonzero value counts as pending; 1 is the single rebind bit, and requestRebind
        // schedules the pass that clears it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only resets the flag to 0.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    private FragmentImageDripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow base constructor order, not slot order: slot 10 (bg_container) comes first
        // and slot 2 (tv_drip) last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (View) bindings[6]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[7]
            , (View) bindings[3]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set and starts the first binding pass.
        invalidateAll();
    }
}
