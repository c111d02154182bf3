/*
 * Concrete binding for fragment_image_filter. It locates the layout's id'd views once, hands them
 * to the parent constructor, and tags the root so the binding can be found from it again. The
 * layout has no expressions, variables or observed fields, so the dirty-flag cycle only marks the
 * binding dirty on invalidateAll and clears it in executeBindings. mDirtyFlags is read and written
 * under synchronized(this), so a rebind request and the rebind pass see a consistent value.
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

import com.velritia.collagemaker.R;

public class FragmentImageFilterBindingImpl extends FragmentImageFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to a slot in the bindings array. Slot 0 is kept for the root RelativeLayout,
   * so ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_title, 1);
    sViewsWithIds.put(R.id.tv_tool_bar_title, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_apply, 4);
    sViewsWithIds.put(R.id.lsq_filter_bar, 5);
    sViewsWithIds.put(R.id.ly_adjust_container, 6);
    sViewsWithIds.put(R.id.hsv_adjust_view, 7);
    sViewsWithIds.put(R.id.ly_adjust_view, 8);
    sViewsWithIds.put(R.id.filter_container, 9);
    sViewsWithIds.put(R.id.ly_filter_content, 10);
    sViewsWithIds.put(R.id.filter_group_scroll_view, 11);
    sViewsWithIds.put(R.id.sub_filter_container, 12);
    sViewsWithIds.put(R.id.filter_scroll_view, 13);
    sViewsWithIds.put(R.id.btn_filter_back, 14);
    sViewsWithIds.put(R.id.curve_tools_container, 15);
    sViewsWithIds.put(R.id.btn_rgb_component, 16);
    sViewsWithIds.put(R.id.iv_rgb, 17);
    sViewsWithIds.put(R.id.flag_selected_rbg, 18);
    sViewsWithIds.put(R.id.btn_red, 19);
    sViewsWithIds.put(R.id.iv_red, 20);
    sViewsWithIds.put(R.id.flag_selected_red, 21);
    sViewsWithIds.put(R.id.btn_blue, 22);
    sViewsWithIds.put(R.id.iv_blue, 23);
    sViewsWithIds.put(R.id.flag_selected_blue, 24);
    sViewsWithIds.put(R.id.btn_green, 25);
    sViewsWithIds.put(R.id.iv_green, 26);
    sViewsWithIds.put(R.id.flag_selected_green, 27);
    sViewsWithIds.put(R.id.btn_curve_reset, 28);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * mapBindings walks the tree once and fills an array of 29 slots: the root in slot 0 plus the 28
   * ids listed above in slots 1 to 28.
   */
  public FragmentImageFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the parent's parameter type in the parent's parameter order. For example,
   * the first argument, btnApply, is bindings[4], the slot of R.id.btn_apply.
   */
  private FragmentImageFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[22]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[28]
        , (FrameLayout) bindings[14]
        , (FrameLayout) bindings[25]
        , (FrameLayout) bindings[19]
        , (FrameLayout) bindings[16]
        , (FrameLayout) bindings[15]
        , (FrameLayout) bindings[9]
        , (com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView) bindings[11]
        , (com.velritia.collage.ui.custom.filter.view.CVFilterScrollView) bindings[13]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.HorizontalScrollView) bindings[7]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[10]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag removes the layout marker tag the view carries, before setRootTag
    // stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports true
    // until that rebind runs.
    invalidateAll();
  }
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag this binding uses, and it stands for the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
    // With no observed fields there is nothing to react to, so a change notice never dirties this
    // binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no binding expressions to evaluate, so executing bindings only clears the flag
    // that invalidateAll set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
