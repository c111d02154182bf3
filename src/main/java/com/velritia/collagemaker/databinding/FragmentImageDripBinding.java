/*
 * Typed handle for the drip fragment's layout. It holds twelve view references set once by the
 * constructor: three RecyclerViews, three LinearLayouts, two FrameLayouts, two TextViews and two
 * plain Views. Most come in drip and bg pairs (button, label, indicator, container, list), plus
 * colorScrollView and bgTabLayout. The static bind and inflate overloads pass
 * R.layout.fragment_image_drip to ViewDataBinding.bind or ViewDataBinding.inflateInternal and cast
 * the result. The forms without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.collagemaker.R;

public abstract class FragmentImageDripBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgContainer;
    /**
     * Typed as a plain View, so only generic View methods are available without a cast;
     * dripIndicator is the same.
     */
    @NonNull
    public final View bgIndicator;
    @NonNull
    public final RecyclerView bgRecycleView;
    @NonNull
    public final LinearLayout bgTabLayout;
    @NonNull
    public final FrameLayout btnBg;
    @NonNull
    public final FrameLayout btnDrip;
    /**
     * Declared as a RecyclerView; the subclass fills it from slot 8.
     */
    @NonNull
    public final RecyclerView colorScrollView;
    @NonNull
    public final LinearLayout dripContainer;
    @NonNull
    public final View dripIndicator;
    @NonNull
    public final RecyclerView dripRecycleView;
    @NonNull
    public final TextView tvBg;
    @NonNull
    public final TextView tvDrip;
    /**
     * Positional: the drip and bg pairs share types, so argument order alone decides which field
     * gets which view. Subclasses pass 0 local fields.
     */
    protected FragmentImageDripBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout bgContainer, View bgIndicator,
            RecyclerView bgRecycleView, LinearLayout bgTabLayout, FrameLayout btnBg,
            FrameLayout btnDrip, RecyclerView colorScrollView, LinearLayout dripContainer,
            View dripIndicator, RecyclerView dripRecycleView, TextView tvBg,
            TextView tvDrip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContainer = bgContainer;
        this.bgIndicator = bgIndicator;
        this.bgRecycleView = bgRecycleView;
        this.bgTabLayout = bgTabLayout;
        this.btnBg = btnBg;
        this.btnDrip = btnDrip;
        this.colorScrollView = colorScrollView;
        this.dripContainer = dripContainer;
        this.dripIndicator = dripIndicator;
        this.dripRecycleView = dripRecycleView;
        this.tvBg = tvBg;
        this.tvDrip = tvDrip;
    }
    /**
     * Wraps an existing fragment_image_drip view tree without inflating.
     */
    public static FragmentImageDripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentImageDripBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImageDripBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_drip);
    }
    @NonNull
    public static FragmentImageDripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageDripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the tree is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageDripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentImageDripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_drip, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentImageDripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentImageDripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_drip, null, false, component);
    }
}
