/*
 * Typed handle on layout_text_function_view, the panel that ImageTextBindingImpl includes as its
 * child binding. It exposes text views, image views, frame and linear layouts, four TextSeekBar
 * instances, and the custom TextFontScrollView, ColorScrollView, PatternGroupScrollView and
 * CollageBGScrollView widgets. All views arrive through one long protected constructor and are
 * kept in final fields, and several fields are filled from differently named parameters. The
 * static bind and inflate overloads resolve to ViewDataBinding.bind or inflateInternal with that
 * layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.text.TextFontScrollView;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;
import com.velritia.collagemaker.R;

public abstract class TextFunctionViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * Filled from the parameter named linearLayout; there is no parameter named linearLayout2.
     */
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextFontScrollView fontScrollView;
    /**
     * Filled from the parameter named linearLayout3, which is the nineteenth view argument, not
     * from one named linearLayout5.
     */
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final FrameLayout frameLayout3;
    @NonNull
    public final FrameLayout frameLayout4;
    /**
     * Filled from the parameter named linearLayout4, and the field linearLayout4 below is filled
     * from parameter linearLayout5.
     */
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final FrameLayout frameLayout5;
    @NonNull
    public final FrameLayout frameLayout6;
    @NonNull
    public final TextSeekBar seekBar2;
    @NonNull
    public final TextSeekBar seekBar3;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final TextSeekBar seekBar4;
    @NonNull
    public final PatternGroupScrollView patternGroupScrollView;
    @NonNull
    public final CollageBGScrollView collageBgScrollView;
    /**
     * The two ColorScrollView fields come from adjacent parameters, ninth and tenth, so swapping
     * them in a call compiles and exchanges the views.
     */
    @NonNull
    public final ColorScrollView colorScrollView1;
    @NonNull
    public final ColorScrollView colorScrollView2;
    @NonNull
    public final TextView textView6;

    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    /**
     * Filled from the parameter named colorImage2, which is the eighth view argument.
     */
    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final FrameLayout frameLayout2;

    /**
     * Taken from the first view argument; the other three TextSeekBar fields come from much later
     * parameters.
     */
    @NonNull
    public final TextSeekBar seekBar;

    /**
     * Views arrive in an order unlike the field order: seekBar first, then alternating image and
     * frame views, three more images, the two ColorScrollViews, the font scroll view, the
     * RelativeLayout, layouts and text views, the remaining seek bars, and last the pattern and
     * background scroll views and textView6. Many parameters share a type, so a reordered call
     * compiles but binds views to the wrong fields.
     */
    protected TextFunctionViewBinding(Object obj, View view, int i, TextSeekBar textSeekBar, ImageView imageView, FrameLayout frameLayout, ImageView imageView2, FrameLayout frameLayout2, ImageView imageView3, ImageView imageView4, ImageView colorImage2, ColorScrollView colorScrollView, ColorScrollView colorScrollView2, TextFontScrollView textFontScrollView, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout3, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayout linearLayout4, LinearLayout linearLayout5, FrameLayout frameLayout5, FrameLayout frameLayout6, TextSeekBar textSeekBar2, TextSeekBar textSeekBar3, LinearLayout linearLayout6, TextSeekBar textSeekBar4, PatternGroupScrollView patternGroupScrollView, CollageBGScrollView collageBGScrollView, TextView textView6) {
        super(obj, view, i);
        this.seekBar = textSeekBar;
        this.imageView1 = imageView;
        this.frameLayout1 = frameLayout;
        this.imageView2 = imageView2;
        this.frameLayout2 = frameLayout2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = colorImage2;
        this.colorScrollView1 = colorScrollView;
        this.colorScrollView2 = colorScrollView2;
        this.fontScrollView = textFontScrollView;
        this.relativeLayout = relativeLayout;
        this.linearLayout2 = linearLayout;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        // Parameter and field names cross over here: the parameters linearLayout3, 4 and 5 go into
        // the fields linearLayout5, 3 and 4.
        this.linearLayout5 = linearLayout3;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.linearLayout3 = linearLayout4;
        this.linearLayout4 = linearLayout5;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.seekBar2 = textSeekBar2;
        this.seekBar3 = textSeekBar3;
        this.linearLayout6 = linearLayout6;
        this.seekBar4 = textSeekBar4;
        this.patternGroupScrollView = patternGroupScrollView;
        this.collageBgScrollView = collageBGScrollView;
        this.textView6 = textView6;
    }

    public static TextFunctionViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextFunctionViewBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding for an already inflated view; the cast assumes that view came from
        // layout_text_function_view.
        return (TextFunctionViewBinding) ViewDataBinding.bind(obj, view, R.layout.layout_text_function_view);
    }

    @NonNull
    public static TextFunctionViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextFunctionViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true and a non-null viewGroup the root is attached to viewGroup; otherwise
        // viewGroup only supplies layout params.
        return (TextFunctionViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_text_function_view, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static TextFunctionViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy
        // itself.
        return (TextFunctionViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_text_function_view, null, false, obj);
    }

    @NonNull
    public static TextFunctionViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The usual entry point, with the default component filled in and the same attachment rule
        // as the four-argument form.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
