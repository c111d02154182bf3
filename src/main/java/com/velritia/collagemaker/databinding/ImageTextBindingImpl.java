/*
 * Concrete binding for fragment_image_text that declares no variables of its own and mostly
 * forwards to the included text-function binding. mDirtyFlags holds value 1 for a change reported
 * on the child and value 2 for a full invalidation. invalidateAll, onFieldChange and the
 * constructor set it, hasPendingBindings reads it along with the child's state, and
 * executeBindings clears it and then runs the child. Reads and writes of the flags happen under
 * the instance lock.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velritia.collagemaker.R;

public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout layoutRoot;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includes;
        // Slot 0, the root RelativeLayout, includes layout_text_function_view, whose binding goes
        // into slot 1 of the mapped array; the size 2 matches the count passed to mapBindings.
        includes.setIncludes(0, new String[]{"layout_text_function_view"}, new int[]{1}, new int[]{R.layout.layout_text_function_view});
        sViewsWithIds = null;
    }

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and returns the array laid out in the static block:
        // index 0 is the root RelativeLayout, index 1 the included child binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Only change id 0 on the child sets value 1 in the flags; any other id returns false, meaning
     * the change is not handled here.
     */
    private boolean onTextFunctionChanged(TextFunctionViewBinding textFunctionViewBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A local dirty value answers without asking the child.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.textFunction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables are declared; any id returns true and obj is dropped.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 1 becomes 2; both are non-zero, so
            // hasPendingBindings stays true until executeBindings.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so its views refresh in the same rebind pass.
        this.textFunction.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Field id 0 is the only observed slot, the included binding; other ids fall through as
        // unhandled.
        return onTextFunctionChanged((TextFunctionViewBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a change raised during the child's pass
            // marks this binding dirty again instead of being lost.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.textFunction);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this binding.
        this.textFunction.setLifecycleOwner(lifecycleOwner);
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 tells the base class there is one observed slot, the child binding at field id 0.
        super(bindingComponent, view, 1, (TextFunctionViewBinding) objArr[1]);
        // -1 sets every bit, so the binding starts fully dirty.
        this.mDirtyFlags = -1;
        // Links the child to this binding, so the child's rebind requests go through this one and
        // both run in one pass.
        setContainedBinding(this.textFunction);
        this.layoutRoot = (RelativeLayout) objArr[0];
        // Clears the tag data binding placed on the root view during mapping.
        this.layoutRoot.setTag((Object) null);
        setRootTag(view);
        // Schedules the first full binding pass.
        invalidateAll();
    }
}
