/*
 * Concrete binding for fragment_image_doodle. mapBindings fills a 2-slot array: slot 0 is the root
 * RelativeLayout and slot 1 the DoodleActionView found by id. With no variables, included layouts
 * or observed fields, the only state is mDirtyFlags. It starts at -1, invalidateAll sets it to 1,
 * and each binding pass returns it to 0.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.doodle.view.DoodleActionView;
import com.velritia.collagemaker.R;

public class FragmentImageDoodleBindingImpl extends FragmentImageDoodleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doodle_action_view, 1);
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    public FragmentImageDoodleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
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
        // No variables: each call is accepted, nothing is stored and true is returned.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    private FragmentImageDoodleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The root view is kept privately with its tag cleared, while slot 1
        // becomes the public doodle view field.
        super(bindingComponent, root, 0
            , (DoodleActionView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass, which only clears it again.
        invalidateAll();
    }
}
