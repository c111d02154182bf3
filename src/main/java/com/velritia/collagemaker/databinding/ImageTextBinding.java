/*
 * Gives typed access to the view tree of the fragment_image_text layout, whose only exposed member
 * is the binding of an included text-function panel. Every static bind and inflate overload ends
 * in ViewDataBinding.bind or inflateInternal with that layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * the child binding through the protected constructor.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final TextFunctionViewBinding textFunction;

    /**
     * The int goes straight to ViewDataBinding as the number of observable slots the subclass
     * tracks; the child binding is stored as given.
     */
    protected ImageTextBinding(Object obj, View view, int i, TextFunctionViewBinding textFunctionViewBinding) {
        super(obj, view, i);
        this.textFunction = textFunctionViewBinding;
    }

    public static ImageTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from fragment_image_text.
        return (ImageTextBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_image_text);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true and a non-null viewGroup the inflated root is attached to viewGroup;
        // otherwise viewGroup only supplies layout params.
        return (ImageTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_image_text, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy
        // itself.
        return (ImageTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_image_text, null, false, obj);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
