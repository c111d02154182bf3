/*
 * Concrete binding for layout_input_container. It declares no variables and observes no fields, so
 * it only maps views into an array and tracks one dirty value. The static table gives slots 1 to 3
 * to the views with ids, and slot 0 holds the root FrameLayout. The constructor casts those slots
 * into the superclass fields. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public class InputContainerBindingImpl extends InputContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_input_cancel, 1);
        sViewsWithIds.put(R.id.btn_input_complete, 2);
        sViewsWithIds.put(R.id.edit_text_input, 3);
    }

    public InputContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the array size: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The super constructor is given 0 observed slots, so no field change can be handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private InputContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 1 and 2 become the two ImageViews, slot 3 the EditText, and slot 0, the root,
        // becomes container.
        super(bindingComponent, view, 0, (ImageView) objArr[1], (ImageView) objArr[2], (EditText) objArr[3], (FrameLayout) objArr[0]);
        // Clears the tag data binding placed on the root during mapping.
        this.container.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
