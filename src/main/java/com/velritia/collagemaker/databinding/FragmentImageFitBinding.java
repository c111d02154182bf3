/*
 * Holds final references to the views of the fragment_image_fit layout: the title bar with cancel
 * and complete buttons, a two-tab bar for background and ratio, a background view, and the binding
 * of an included ratio layout. inflate builds the tree from that layout and bind wraps one that
 * already exists; forms without a component pass DataBindingUtil's default component. The fields
 * are filled once by the protected constructor from views a subclass has found.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.view.compose.ComposeModuleBgView;
import com.velritia.collagemaker.R;

public abstract class FragmentImageFitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnComplete;

  @NonNull
  public final FrameLayout lyBackgroundTab;

  @NonNull
  public final FrameLayout lyRatioTab;

  @NonNull
  public final FrameLayout lyTitle;

  /**
   * Not a view but the binding of the included layout_ratio_container. Its own fields reach the
   * ratio views, and the subclass links it to this binding as a contained binding.
   */
  @NonNull
  public final RatioContainerBinding layoutRatioContainer;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvToolBarTitle;

  @NonNull
  public final ComposeModuleBgView viewBackground;

  /**
   * The subclass passes _localFieldCount 1, giving one observed slot, which is used for
   * layoutRatioContainer.
   */
  protected FragmentImageFitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgContainer, FrameLayout btnCancel, FrameLayout btnComplete,
      FrameLayout lyBackgroundTab, FrameLayout lyRatioTab, FrameLayout lyTitle,
      RatioContainerBinding layoutRatioContainer, LinearLayout tabLayoutContainer,
      TextView tvBackground, TextView tvRatio, TextView tvToolBarTitle,
      ComposeModuleBgView viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgContainer = bgContainer;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.lyBackgroundTab = lyBackgroundTab;
    this.lyRatioTab = lyRatioTab;
    this.lyTitle = lyTitle;
    this.layoutRatioContainer = layoutRatioContainer;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tvBackground = tvBackground;
    this.tvRatio = tvRatio;
    this.tvToolBarTitle = tvToolBarTitle;
    this.viewBackground = viewBackground;
  }

  /**
   * Chains to the two-argument inflate and then to inflateInternal with root null and attachToRoot
   * false.
   */
  @NonNull
  public static FragmentImageFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the next overload, with R.layout.fragment_image_fit as the
    // layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_fit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_fit, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_image_fit tree with the default component; the next
   * overload casts the result of ViewDataBinding.bind to this type.
   */
  public static FragmentImageFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageFitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageFitBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_fit);
  }
}
