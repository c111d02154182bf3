/*
 * Concrete binding for layout_ratio_container. mapBindings fills a 30-slot array: the root at 0,
 * an inner FrameLayout at 1 that hosts the included lsq_bar_bottombar layout, that layout's
 * binding at 2, and the id-bearing views at 3 to 29. The bottom bar is a child binding, so
 * invalidation, the pending check, execution and the lifecycle owner are all passed down to it.
 * Its own state is a single dirty value, since it declares no variables and observes no fields.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velritia.collagemaker.R;

public class RatioContainerBindingImpl extends RatioContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Assigned once from slot 2 in the constructor. The methods below call it without a null
     * check, so mapBindings must have filled that slot.
     */
    @Nullable
    private final BottomBarBinding bottomBar;
    /**
     * The inner FrameLayout from slot 1 that hosts the include; it has no entry in sViewsWithIds
     * and so no public field.
     */
    @NonNull
    private final FrameLayout contentFrame;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes = includes;
        // Slot 1 includes lsq_bar_bottombar, and its binding is placed in slot 2.
        includes.setIncludes(1, new String[]{"lsq_bar_bottombar"}, new int[]{2}, new int[]{R.layout.lsq_bar_bottombar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids take slots 3 to 29, with each button just before its ImageView, for example btn_34
        // at 8 and iv_34 at 9.
        sparseIntArray.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ratio_scroll_view, 4);
        sViewsWithIds.put(R.id.ly_ratio_content, 5);
        sViewsWithIds.put(R.id.btn_11, 6);
        sViewsWithIds.put(R.id.iv_11, 7);
        sViewsWithIds.put(R.id.btn_34, 8);
        sViewsWithIds.put(R.id.iv_34, 9);
        sViewsWithIds.put(R.id.btn_23, 10);
        sViewsWithIds.put(R.id.iv_23, 11);
        sViewsWithIds.put(R.id.btn_45, 12);
        sViewsWithIds.put(R.id.iv_45, 13);
        sViewsWithIds.put(R.id.btn_43, 14);
        sViewsWithIds.put(R.id.iv_43, 15);
        sViewsWithIds.put(R.id.btn_54, 16);
        sViewsWithIds.put(R.id.iv_54, 17);
        sViewsWithIds.put(R.id.btn_32, 18);
        sViewsWithIds.put(R.id.iv_32, 19);
        sViewsWithIds.put(R.id.btn_12, 20);
        sViewsWithIds.put(R.id.iv_12, 21);
        sViewsWithIds.put(R.id.btn_916, 22);
        sViewsWithIds.put(R.id.iv_916, 23);
        sViewsWithIds.put(R.id.btn_169, 24);
        sViewsWithIds.put(R.id.iv_169, 25);
        sViewsWithIds.put(R.id.btn_fb, 26);
        sViewsWithIds.put(R.id.iv_fb, 27);
        sViewsWithIds.put(R.id.btn_twitter, 28);
        sViewsWithIds.put(R.id.iv_twitter, 29);
    }

    public RatioContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 30 equals root, host frame and include (3) plus the 27 views with ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the bottom bar counts as pending for this binding too.
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All that matters is a non-zero value; executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        // The child is invalidated too, so it rebinds in the same pass.
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The super constructor is given 0 observed slots and the bottom bar is not registered as
        // one, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the bottom bar's bindings run in the same pass.
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bottom bar uses the same lifecycle owner.
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    private RatioContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Example of the slot-to-field mapping: objArr[6] (btn_11) becomes btn11 and objArr[20]
        // (btn_12) becomes btn12. The ImageViews then follow from the odd slots in the same suffix
        // order, and finally come root from 0, content from 5, scroll view from 4 and title from
        // 3.
        super(bindingComponent, view, 0, (FrameLayout) objArr[6], (FrameLayout) objArr[20], (FrameLayout) objArr[24], (FrameLayout) objArr[10], (FrameLayout) objArr[18], (FrameLayout) objArr[8], (FrameLayout) objArr[14], (FrameLayout) objArr[12], (FrameLayout) objArr[16], (FrameLayout) objArr[22], (FrameLayout) objArr[26], (FrameLayout) objArr[28], (ImageView) objArr[7], (ImageView) objArr[21], (ImageView) objArr[25], (ImageView) objArr[11], (ImageView) objArr[19], (ImageView) objArr[9], (ImageView) objArr[15], (ImageView) objArr[13], (ImageView) objArr[17], (ImageView) objArr[23], (ImageView) objArr[27], (ImageView) objArr[29], (FrameLayout) objArr[0], (LinearLayout) objArr[5], (HorizontalScrollView) objArr[4], (TextView) objArr[3]);
        // All bits set, so the binding starts fully dirty.
        this.mDirtyFlags = -1;
        this.root.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) objArr[1];
        this.contentFrame = frameLayout;
        // Clears the tag data binding placed on the host frame during mapping.
        frameLayout.setTag((Object) null);
        BottomBarBinding bottomBarBinding = (BottomBarBinding) objArr[2];
        this.bottomBar = bottomBarBinding;
        // Links the bottom bar to this binding, so its rebind requests go through this one.
        setContainedBinding(bottomBarBinding);
        setRootTag(view);
        // Schedules the first full binding pass, which also reaches the bottom bar.
        invalidateAll();
    }
}
