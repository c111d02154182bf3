/*
 * Exposes the four id-bearing views of layout_input_container as final typed fields: a root
 * FrameLayout named container, an EditText and two ImageViews. Each static bind and inflate
 * overload resolves to ViewDataBinding.bind or inflateInternal with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The fields are set once, by the
 * protected constructor that the concrete subclass calls with views from its mapped array.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public abstract class InputContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnInputCancel;
    @NonNull
    public final ImageView btnInputComplete;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText editTextInput;

    /**
     * Parameter order differs from field order: the EditText comes before the root FrameLayout.
     * The two ImageViews share a type, so callers must keep the cancel-then-complete order or the
     * fields are silently swapped.
     */
    protected InputContainerBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, EditText editText, FrameLayout frameLayout) {
        super(obj, view, i);
        this.btnInputCancel = imageView;
        this.btnInputComplete = imageView2;
        this.editTextInput = editText;
        this.container = frameLayout;
    }

    public static InputContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InputContainerBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding for an already inflated view; the cast assumes that view came from
        // layout_input_container.
        return (InputContainerBinding) ViewDataBinding.bind(obj, view, R.layout.layout_input_container);
    }

    @NonNull
    public static InputContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InputContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true and a non-null viewGroup the root is attached to viewGroup; otherwise
        // viewGroup only supplies layout params.
        return (InputContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_input_container, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static InputContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy
        // itself.
        return (InputContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_input_container, null, false, obj);
    }

    @NonNull
    public static InputContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
