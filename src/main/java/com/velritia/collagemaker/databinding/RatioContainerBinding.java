/*
 * Typed handle on layout_ratio_container: a root FrameLayout holding a title TextView, a
 * HorizontalScrollView, a LinearLayout and twelve FrameLayout buttons, each paired with an
 * ImageView. Ten buttons carry digit suffixes such as 11 or 169, and two carry the suffixes Fb and
 * Twitter. The static bind and inflate overloads all resolve to ViewDataBinding.bind or
 * inflateInternal with that layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given. Every field is final and set once, in the protected constructor.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public abstract class RatioContainerBinding extends ViewDataBinding {
    /**
     * Each btn field pairs with the iv field of the same suffix; the subclass takes the two from
     * adjacent slots of its view array, for example btn_11 from slot 6 and iv_11 from slot 7.
     */
    @NonNull
    public final FrameLayout btn11;
    @NonNull
    public final FrameLayout btn12;
    @NonNull
    public final FrameLayout btn169;
    @NonNull
    public final FrameLayout btn23;
    @NonNull
    public final FrameLayout btn32;
    @NonNull
    public final FrameLayout btn34;
    @NonNull
    public final FrameLayout btn43;
    @NonNull
    public final FrameLayout btn45;
    @NonNull
    public final FrameLayout btn54;
    @NonNull
    public final FrameLayout btn916;
    @NonNull
    public final FrameLayout btnFb;
    @NonNull
    public final FrameLayout btnTwitter;
    /**
     * The ImageView fields follow the same suffix order as the buttons above, and the constructor
     * receives them in that order too.
     */
    @NonNull
    public final ImageView iv11;
    @NonNull
    public final ImageView iv12;
    @NonNull
    public final ImageView iv169;
    @NonNull
    public final ImageView iv23;
    @NonNull
    public final ImageView iv32;
    @NonNull
    public final ImageView iv34;
    @NonNull
    public final ImageView iv43;
    @NonNull
    public final ImageView iv45;
    @NonNull
    public final ImageView iv54;
    @NonNull
    public final ImageView iv916;
    @NonNull
    public final ImageView ivFb;
    @NonNull
    public final ImageView ivTwitter;
    @NonNull
    public final LinearLayout ratioContent;
    @NonNull
    public final HorizontalScrollView ratioScrollView;
    /**
     * The layout's top FrameLayout, taken from slot 0 of the subclass's mapped array.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the twelve buttons, then the twelve ImageViews in the same suffix order, then root,
     * content layout, scroll view and title. Because many parameters share a type, a reordered
     * call still compiles but wires views to the wrong fields; for example, swapping the first two
     * FrameLayouts would put the btn_12 view into btn11.
     */
    protected RatioContainerBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7, FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10, FrameLayout frameLayout11, FrameLayout frameLayout12, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, FrameLayout frameLayout13, LinearLayout linearLayout, HorizontalScrollView horizontalScrollView, TextView textView) {
        super(obj, view, i);
        this.btn11 = frameLayout;
        this.btn12 = frameLayout2;
        this.btn169 = frameLayout3;
        this.btn23 = frameLayout4;
        this.btn32 = frameLayout5;
        this.btn34 = frameLayout6;
        this.btn43 = frameLayout7;
        this.btn45 = frameLayout8;
        this.btn54 = frameLayout9;
        this.btn916 = frameLayout10;
        this.btnFb = frameLayout11;
        this.btnTwitter = frameLayout12;
        this.iv11 = imageView;
        this.iv12 = imageView2;
        this.iv169 = imageView3;
        this.iv23 = imageView4;
        this.iv32 = imageView5;
        this.iv34 = imageView6;
        this.iv43 = imageView7;
        this.iv45 = imageView8;
        this.iv54 = imageView9;
        this.iv916 = imageView10;
        this.ivFb = imageView11;
        this.ivTwitter = imageView12;
        // root comes from the thirteenth FrameLayout parameter, after all twelve buttons.
        this.root = frameLayout13;
        // Body order differs from the parameter order only for root; each field still takes the
        // parameter of its own position.
        this.ratioContent = linearLayout;
        this.ratioScrollView = horizontalScrollView;
        this.tvTitle = textView;
    }

    public static RatioContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatioContainerBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding for an already inflated view; the cast assumes that view came from
        // layout_ratio_container.
        return (RatioContainerBinding) ViewDataBinding.bind(obj, view, R.layout.layout_ratio_container);
    }

    @NonNull
    public static RatioContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RatioContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true and a non-null viewGroup the root is attached to viewGroup; otherwise
        // viewGroup only supplies layout params.
        return (RatioContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_ratio_container, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static RatioContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy
        // itself.
        return (RatioContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_ratio_container, null, false, obj);
    }

    @NonNull
    public static RatioContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The usual entry point from fragments and adapters, with the default component filled in.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
