/*
 * Typed handle for the doodle fragment's layout, holding just its DoodleActionView, which the
 * constructor stores once. The static bind and inflate overloads pass
 * R.layout.fragment_image_doodle to ViewDataBinding.bind or ViewDataBinding.inflateInternal and
 * cast the result. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take one.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.doodle.view.DoodleActionView;
import com.velritia.collagemaker.R;

public abstract class FragmentImageDoodleBinding extends ViewDataBinding {
    @NonNull
    public final DoodleActionView doodleActionView;
    /**
     * Subclasses pass 0 for _localFieldCount, since this layout has nothing to observe.
     */
    protected FragmentImageDoodleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DoodleActionView doodleActionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doodleActionView = doodleActionView;
    }
    /**
     * Wraps an existing fragment_image_doodle view tree; no inflation happens.
     */
    public static FragmentImageDoodleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentImageDoodleBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImageDoodleBinding)ViewDataBinding.bind(component, view, R.layout.fragment_image_doodle);
    }
    @NonNull
    public static FragmentImageDoodleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentImageDoodleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_doodle, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentImageDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentImageDoodleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_doodle, null, false, component);
    }
}
