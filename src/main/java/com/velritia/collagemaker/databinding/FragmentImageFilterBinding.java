/*
 * Holds final, typed references to the views of the fragment_image_filter layout, so callers reach
 * the title bar buttons, the adjust row, the filter group and filter lists and the curve channel
 * controls without looking views up by id. The static inflate methods build the tree from that
 * layout and return a binding for it, while bind wraps a tree that is already inflated. Overloads
 * that take no component forward DataBindingUtil's default component. Each field is set once, in
 * the protected constructor, which a concrete subclass calls with views it has already located.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.custom.filter.view.CVFilterScrollView;
import com.velritia.collagemaker.R;

/**
 * Abstract because the view fields are filled by a subclass; the static factories return whichever
 * concrete class the data binding mapper picks for this layout.
 */
public abstract class FragmentImageFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnApply;

  @NonNull
  public final FrameLayout btnBlue;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnCurveReset;

  @NonNull
  public final FrameLayout btnFilterBack;

  @NonNull
  public final FrameLayout btnGreen;

  @NonNull
  public final FrameLayout btnRed;

  /**
   * With btnRed, btnGreen and btnBlue this makes four channel buttons. Each pairs with an iv icon
   * and a flagSelected image of the same channel, and the three views of a group sit next to each
   * other in the layout's id order.
   */
  @NonNull
  public final FrameLayout btnRgbComponent;

  @NonNull
  public final FrameLayout curveToolsContainer;

  @NonNull
  public final FrameLayout filterContainer;

  /**
   * Both scroll views are custom types, so the layout must declare exactly these classes at those
   * ids, or the cast in the subclass constructor fails at bind time.
   */
  @NonNull
  public final CVFilterFolderScrollView filterGroupScrollView;

  @NonNull
  public final CVFilterScrollView filterScrollView;

  @NonNull
  public final ImageView flagSelectedBlue;

  @NonNull
  public final ImageView flagSelectedGreen;

  @NonNull
  public final ImageView flagSelectedRgb;

  @NonNull
  public final ImageView flagSelectedRed;

  @NonNull
  public final HorizontalScrollView hsvAdjustView;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivRgb;

  @NonNull
  public final FrameLayout lsqFilterBar;

  @NonNull
  public final FrameLayout lyAdjustContainer;

  @NonNull
  public final LinearLayout lyAdjustView;

  @NonNull
  public final RelativeLayout lyFilterContent;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final FrameLayout subFilterContainer;

  @NonNull
  public final TextView tvToolBarTitle;

  /**
   * Stores each view in its final field. _localFieldCount sizes the base class's table of observed
   * objects, and the subclass passes 0 since this layout observes nothing.
   */
  protected FragmentImageFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnApply, FrameLayout btnBlue, FrameLayout btnCancel, FrameLayout btnCurveReset,
      FrameLayout btnFilterBack, FrameLayout btnGreen, FrameLayout btnRed, FrameLayout btnRgbComponent,
      FrameLayout curveToolsContainer, FrameLayout filterContainer,
      CVFilterFolderScrollView filterGroupScrollView, CVFilterScrollView filterScrollView,
      ImageView flagSelectedBlue, ImageView flagSelectedGreen, ImageView flagSelectedRgb,
      ImageView flagSelectedRed, HorizontalScrollView hsvAdjustView, ImageView ivBlue,
      ImageView ivGreen, ImageView ivRed, ImageView ivRgb, FrameLayout lsqFilterBar,
      FrameLayout lyAdjustContainer, LinearLayout lyAdjustView, RelativeLayout lyFilterContent,
      FrameLayout lyTitle, FrameLayout subFilterContainer, TextView tvToolBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnBlue = btnBlue;
    this.btnCancel = btnCancel;
    this.btnCurveReset = btnCurveReset;
    this.btnFilterBack = btnFilterBack;
    this.btnGreen = btnGreen;
    this.btnRed = btnRed;
    this.btnRgbComponent = btnRgbComponent;
    this.curveToolsContainer = curveToolsContainer;
    this.filterContainer = filterContainer;
    this.filterGroupScrollView = filterGroupScrollView;
    this.filterScrollView = filterScrollView;
    this.flagSelectedBlue = flagSelectedBlue;
    this.flagSelectedGreen = flagSelectedGreen;
    this.flagSelectedRgb = flagSelectedRgb;
    this.flagSelectedRed = flagSelectedRed;
    this.hsvAdjustView = hsvAdjustView;
    this.ivBlue = ivBlue;
    this.ivGreen = ivGreen;
    this.ivRed = ivRed;
    this.ivRgb = ivRgb;
    this.lsqFilterBar = lsqFilterBar;
    this.lyAdjustContainer = lyAdjustContainer;
    this.lyAdjustView = lyAdjustView;
    this.lyFilterContent = lyFilterContent;
    this.lyTitle = lyTitle;
    this.subFilterContainer = subFilterContainer;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  /**
   * Calls the two-argument inflate, which calls inflateInternal with root null and attachToRoot
   * false, so the new tree has no parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, the root supplies layout params; attachToRoot true also adds the new
   * tree to root, as LayoutInflater.inflate does.
   */
  @NonNull
  public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in this method or the next one. Both pass
   * R.layout.fragment_image_filter to inflateInternal, which inflates and binds in one step.
   */
  @NonNull
  @Deprecated
  public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_filter, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_image_filter; no new views are made, only the
   * binding object around them.
   */
  public static FragmentImageFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general type that ViewDataBinding.bind returns to this class.
    return (FragmentImageFilterBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_filter);
  }
}
