/*
 * Gives typed access to the three views of the lsq_bar_bottombar layout: a RelativeLayout
 * container plus cancel and complete image buttons. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, directly or through another overload, and
 * both bind overloads reach ViewDataBinding.bind. The library therefore picks the concrete
 * subclass that fills the fields, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public abstract class BottomBarBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView completeButton;

  /**
   * Subclasses pass in views already found in the layout. The fields are final, so a binding keeps
   * the same view objects for its whole life.
   */
  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout barLayout, ImageView cancelButton, ImageView completeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.cancelButton = cancelButton;
    this.completeButton = completeButton;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lsq_bar_bottombar, root, attachToRoot, component);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and adding
    // binding.getRoot() to a view tree is left to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lsq_bar_bottombar, null, false, component);
  }

  public static BottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomBarBinding)ViewDataBinding.bind(component, view, R.layout.lsq_bar_bottombar);
  }
}
