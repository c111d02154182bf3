/*
 * Concrete bottom bar binding that finds the bar's three views by slot index and keeps a dirty
 * flag. It has no variables or expressions, so a rebind only clears that flag.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public class ConfirmBarBinding extends BottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Each id maps to a slot in the array filled by mapBindings. Slot 0 is the root, so the
        // buttons take 1 and 2, and the array size passed below is 3.
        sViewsWithIds.put(R.id.lsq_cancelButton, 1);
        sViewsWithIds.put(R.id.lsq_completeButton, 2);
    }

    public ConfirmBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfirmBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view.
        this.barLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer (all bits set) has already run by the time super returns, so
        // this call leaves the flag at 1 and requests a rebind. hasPendingBindings stays true
        // until executeBindings sets the flag to 0.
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
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
