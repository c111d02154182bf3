/*
 * Holds references to the two views of fragment_image_sprite, a RecyclerView and a LinearLayout
 * tab bar, for callers that inflate or bind that layout. The inflate overloads without a component
 * pass DataBindingUtil's default component and end in inflateInternal with the layout id. bind
 * wraps a tree that is already inflated.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.collagemaker.R;

public abstract class FragmentImageSpriteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Sets both final fields once; the subclass passes _localFieldCount 0 because nothing here is
   * observed.
   */
  protected FragmentImageSpriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, LinearLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tabLayout = tabLayout;
  }

  /**
   * Chains to inflateInternal with root null and attachToRoot false, so the new tree has no
   * parent.
   */
  @NonNull
  public static FragmentImageSpriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageSpriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSpriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_sprite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageSpriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_sprite, null, false, component);
  }

  /**
   * Wraps an existing tree; the next overload casts the result of ViewDataBinding.bind to this
   * type.
   */
  public static FragmentImageSpriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageSpriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageSpriteBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_sprite);
  }
}
