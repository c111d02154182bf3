/*
 * Exposes the doodle tool panel's views as final fields. These are four pen image buttons and an
 * eraser button, undo and redo frames, a color scroll view, a size seek bar, cancel and complete
 * frames, three containers and a shadow view. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_doodle_action, which
 * builds the concrete subclass whose constructor supplies these views. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collagemaker.R;

public abstract class DoodleActionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView eraserButton;

  @NonNull
  public final ImageView penButton;

  @NonNull
  public final ImageView pen2Button;

  @NonNull
  public final ImageView pen3Button;

  @NonNull
  public final ImageView pen4Button;

  @NonNull
  public final FrameLayout redoButton;

  @NonNull
  public final FrameLayout undoButton;

  @NonNull
  public final ColorScrollView colorView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final FrameLayout completeButton;

  @NonNull
  public final LinearLayout penContainer;

  @NonNull
  public final LinearLayout redoUndoContainer;

  @NonNull
  public final TextSeekBar penSizeSeekBar;

  @NonNull
  public final RelativeLayout toolNavBar;

  @NonNull
  public final View topShadow;

  /**
   * Subclasses pass these arguments by position, so the order matters. Swapping two of the same
   * type, such as undoButton and redoButton, still compiles but wires each field to the other
   * view.
   */
  protected DoodleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eraserButton, ImageView penButton, ImageView pen2Button, ImageView pen3Button,
      ImageView pen4Button, FrameLayout redoButton, FrameLayout undoButton,
      ColorScrollView colorView, FrameLayout cancelButton, FrameLayout completeButton,
      LinearLayout penContainer, LinearLayout redoUndoContainer, TextSeekBar penSizeSeekBar,
      RelativeLayout toolNavBar, View topShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eraserButton = eraserButton;
    this.penButton = penButton;
    this.pen2Button = pen2Button;
    this.pen3Button = pen3Button;
    this.pen4Button = pen4Button;
    this.redoButton = redoButton;
    this.undoButton = undoButton;
    this.colorView = colorView;
    this.cancelButton = cancelButton;
    this.completeButton = completeButton;
    this.penContainer = penContainer;
    this.redoUndoContainer = redoUndoContainer;
    this.penSizeSeekBar = penSizeSeekBar;
    this.toolNavBar = toolNavBar;
    this.topShadow = topShadow;
  }

  @NonNull
  public static DoodleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot true adds the inflated view to root. With false, root only
   * supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static DoodleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_doodle_action, root, attachToRoot, component);
  }

  @NonNull
  public static DoodleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoodleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_doodle_action, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_doodle_action instead of inflating a new one. The cast
   * in the next overload expects ViewDataBinding.bind to return a binding of this type for that
   * layout id.
   */
  public static DoodleActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoodleActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DoodleActionBinding)ViewDataBinding.bind(component, view, R.layout.view_doodle_action);
  }
}
