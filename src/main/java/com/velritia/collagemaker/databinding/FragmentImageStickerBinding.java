/*
 * Holds references to the two views of fragment_image_sticker: a FrameLayout bar and a
 * StickerPageScrollView. The static inflate methods build the tree from that layout, and bind
 * wraps one that is already inflated. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collagemaker.R;

public abstract class FragmentImageStickerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lsqStickerBar;

  /**
   * Custom type, so the view at sticker_page_scroll_view must be a StickerPageScrollView or the
   * subclass's cast fails.
   */
  @NonNull
  public final StickerPageScrollView stickerPageScrollView;

  /**
   * Fields are set once; the subclass passes 0 observed fields.
   */
  protected FragmentImageStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout lsqStickerBar, StickerPageScrollView stickerPageScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lsqStickerBar = lsqStickerBar;
    this.stickerPageScrollView = stickerPageScrollView;
  }

  @NonNull
  public static FragmentImageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the tree to it, as
   * LayoutInflater.inflate does.
   */
  @NonNull
  public static FragmentImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_sticker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same end point as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_sticker, null, false, component);
  }

  public static FragmentImageStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageStickerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_sticker);
  }
}
