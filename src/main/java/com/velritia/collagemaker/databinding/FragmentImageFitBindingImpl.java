/*
 * Concrete binding for fragment_image_fit with one included layout. The static block records that
 * slot 1, a FrameLayout, holds an include of layout_ratio_container whose binding lands in slot 2.
 * The constructor takes that binding as layoutRatioContainer and registers it as contained.
 * Invalidation, pending checks, execution and the lifecycle owner are all passed down to the
 * included binding, and changes it reports set a bit in this binding's dirty flags.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velritia.collagemaker.R;

public class FragmentImageFitBindingImpl extends FragmentImageFitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 14 is the slot count. setIncludes says the view in slot 1 contains the include named
    // layout_ratio_container, whose binding goes to slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, 
            new String[] {"layout_ratio_container"},
            new int[] {2},
            new int[] {R.layout.layout_ratio_container});
    // Plain id'd views take slots 3 to 13, after the root, the include host and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_title, 3);
    sViewsWithIds.put(R.id.tv_tool_bar_title, 4);
    sViewsWithIds.put(R.id.btn_cancel, 5);
    sViewsWithIds.put(R.id.btn_complete, 6);
    sViewsWithIds.put(R.id.tab_layout_container, 7);
    sViewsWithIds.put(R.id.ly_background_tab, 8);
    sViewsWithIds.put(R.id.tv_background, 9);
    sViewsWithIds.put(R.id.ly_ratio_tab, 10);
    sViewsWithIds.put(R.id.tv_ratio, 11);
    sViewsWithIds.put(R.id.bg_container, 12);
    sViewsWithIds.put(R.id.view_background, 13);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView1;

  /**
   * 14 slots in total: root in 0, the include host in 1, the included binding in 2, and the 11 ids
   * in 3 to 13.
   */
  public FragmentImageFitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentImageFitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[12]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[10]
        , (FrameLayout) bindings[3]
        , (RatioContainerBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (com.velritia.collage.view.compose.ComposeModuleBgView) bindings[13]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 is the FrameLayout that hosts the include, as named in setIncludes.
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the included binding to this one, so its updates are driven from this binding's rebind
    // rather than on their own.
    setContainedBinding(layoutRatioContainer);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is this binding's own bit; 0x1 is kept for changes reported by layoutRatioContainer.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so both rebind together.
    layoutRatioContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
      // Also pending when only the included binding has work queued.
      if (layoutRatioContainer.hasPendingBindings()) { 
        return true;
      }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutRatioContainer((RatioContainerBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means all properties changed. Only then is bit 0x1 set and true returned; any other
   * id returns false without marking anything.
   */
  private boolean onChangeLayoutRatioContainer(RatioContainerBinding LayoutRatioContainer, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for a change of all properties
      case 0:
        {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first, then any pending bindings of the included layout run in the same
    // pass.
    ViewDataBinding.executeBindingsOn(layoutRatioContainer);
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes with the same lifecycle.
    layoutRatioContainer.setLifecycleOwner(lifecycleOwner);
  }
}
