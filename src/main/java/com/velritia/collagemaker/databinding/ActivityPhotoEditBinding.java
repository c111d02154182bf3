/*
 * Declares the typed handle for the photo edit screen's layout. It holds one public final
 * reference per view with an id, plus two nested bindings for included layouts, all handed in once
 * by the constructor and never reassigned. Every static bind and inflate overload passes
 * R.layout.activity_photo_edit to ViewDataBinding.bind or ViewDataBinding.inflateInternal and
 * casts the result, so callers get an instance without naming the concrete subclass. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take it. ActivityPhotoEditBindingImpl supplies the views and the dirty-flag
 * bookkeeping.
 */
package com.velritia.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.ad.view.NativeView;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.ui.adjust.ToneCurveView;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.view.DragFrameLayout;
import com.velritia.collage.view.TextButton;
import com.velritia.collagemaker.R;

public abstract class ActivityPhotoEditBinding extends ViewDataBinding {
    /**
     * Declared with the ad library's NativeView type; the subclass fills it from binding slot 34.
     */
    @NonNull
    public final NativeView bannerNativeView;
    @NonNull
    public final FrameLayout btnAb;
    @NonNull
    public final FrameLayout btnBack;
    @NonNull
    public final ImageView btnBottomCancel;
    @NonNull
    public final FrameLayout btnRedo;
    @NonNull
    public final FrameLayout btnUndo;
    @NonNull
    public final FrameLayout curveContainer;
    /**
     * One of two DragFrameLayout references: this one comes from slot 8 and outerDragFramelayout
     * from slot 5. Both have the same type, so swapping their constructor arguments would compile
     * and silently exchange them.
     */
    @NonNull
    public final DragFrameLayout dragFramelayout;
    @NonNull
    public final FrameLayout filterConfigView;
    @NonNull
    public final TextSeekBar filterSeekBar;
    @NonNull
    public final HorizontalScrollView hsvBottomAction;
    @NonNull
    public final FrameLayout imageContainer;
    /**
     * ivBgView, ivProcessView and ivSrcView share the ImageView type and come from slots 9, 10 and
     * 7; only argument order keeps them apart.
     */
    @NonNull
    public final ImageView ivBgView;
    @NonNull
    public final ImageView ivProcessView;
    @NonNull
    public final ImageView ivSrcView;
    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final FrameLayout lsqDoneButton;
    @NonNull
    public final TextButton lsqStepNext;
    @NonNull
    public final TextButton lsqStepPrev;
    @NonNull
    public final LinearLayout lsqStepwrap;
    @NonNull
    public final FrameLayout lyActionContainer;
    @NonNull
    public final LinearLayout lyBottomAction;
    /**
     * A nested binding rather than a view: it wraps the layout included inside bottomBarHolder,
     * and the subclass watches it as local field 1. Reach its views through its own fields.
     */
    @NonNull
    public final BottomBarBinding lsqBarBottombar;
    @NonNull
    public final RelativeLayout lyBottomParent;
    /**
     * Nested binding for the layout included directly under the root; the subclass watches it as
     * local field 0.
     */
    @NonNull
    public final InputContainerBinding layoutInputContainer;
    @NonNull
    public final FrameLayout lyLoadingContainer;
    @NonNull
    public final LinearLayout lyRedoUndo;
    @NonNull
    public final FrameLayout lyStepContainer;
    /**
     * Has no entry in the subclass's id table; mapBindings finds it by its binding tag as slot 1,
     * and it holds the included bottom bar.
     */
    @NonNull
    public final FrameLayout bottomBarHolder;
    @NonNull
    public final FrameLayout navTop;
    @NonNull
    public final DragFrameLayout outerDragFramelayout;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlFrontPanel;
    @NonNull
    public final ToneCurveView toneCurveView;
    @NonNull
    public final StickerComposeView viewSticker;
    @NonNull
    public final TextStickerComposeView viewTextSticker;
    /**
     * Only subclasses call this. _localFieldCount sets how many observable slots the base
     * reserves, and the subclass passes 2, one per nested binding. The parameters are positional,
     * so their order must match both the assignments below and the subclass's cast order.
     */
    protected ActivityPhotoEditBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NativeView bannerNativeView,
            FrameLayout btnAb, FrameLayout btnBack,
            ImageView btnBottomCancel, FrameLayout btnRedo, FrameLayout btnUndo,
            FrameLayout curveContainer, DragFrameLayout dragFramelayout,
            FrameLayout filterConfigView, TextSeekBar filterSeekBar,
            HorizontalScrollView hsvBottomAction, FrameLayout imageContainer, ImageView ivBgView,
            ImageView ivProcessView, ImageView ivSrcView, FrameLayout layoutContainer,
            FrameLayout lsqDoneButton, TextButton lsqStepNext,
            TextButton lsqStepPrev, LinearLayout lsqStepwrap, FrameLayout lyActionContainer,
            LinearLayout lyBottomAction, BottomBarBinding lsqBarBottombar, RelativeLayout lyBottomParent,
            InputContainerBinding layoutInputContainer,
            FrameLayout lyLoadingContainer, LinearLayout lyRedoUndo,
            FrameLayout lyStepContainer, FrameLayout bottomBarHolder, FrameLayout navTop,
            DragFrameLayout outerDragFramelayout, ProgressBar pbLoading,
            RelativeLayout rlFrontPanel, ToneCurveView toneCurveView,
            StickerComposeView viewSticker, TextStickerComposeView viewTextSticker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerNativeView = bannerNativeView;
        this.btnAb = btnAb;
        this.btnBack = btnBack;
        this.btnBottomCancel = btnBottomCancel;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.curveContainer = curveContainer;
        this.dragFramelayout = dragFramelayout;
        this.filterConfigView = filterConfigView;
        this.filterSeekBar = filterSeekBar;
        this.hsvBottomAction = hsvBottomAction;
        this.imageContainer = imageContainer;
        this.ivBgView = ivBgView;
        this.ivProcessView = ivProcessView;
        this.ivSrcView = ivSrcView;
        this.layoutContainer = layoutContainer;
        this.lsqDoneButton = lsqDoneButton;
        this.lsqStepNext = lsqStepNext;
        this.lsqStepPrev = lsqStepPrev;
        this.lsqStepwrap = lsqStepwrap;
        this.lyActionContainer = lyActionContainer;
        this.lyBottomAction = lyBottomAction;
        this.lsqBarBottombar = lsqBarBottombar;
        this.lyBottomParent = lyBottomParent;
        this.layoutInputContainer = layoutInputContainer;
        this.lyLoadingContainer = lyLoadingContainer;
        this.lyRedoUndo = lyRedoUndo;
        this.lyStepContainer = lyStepContainer;
        this.bottomBarHolder = bottomBarHolder;
        this.navTop = navTop;
        this.outerDragFramelayout = outerDragFramelayout;
        this.pbLoading = pbLoading;
        this.rlFrontPanel = rlFrontPanel;
        this.toneCurveView = toneCurveView;
        this.viewSticker = viewSticker;
        this.viewTextSticker = viewTextSticker;
    }
    /**
     * Wraps a view tree that is already inflated instead of inflating one; the view must come from
     * activity_photo_edit, because that layout id is what gets passed on.
     */
    public static ActivityPhotoEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoEditBinding bind(@NonNull View view, @Nullable Object component) {
        // getDefaultComponent() may itself return null, which the @Nullable component parameter
        // allows.
        return (ActivityPhotoEditBinding)ViewDataBinding.bind(component, view, R.layout.activity_photo_edit);
    }
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common end point for the three-argument form; the cast relies on the concrete instance
        // that the library creates for this layout id.
        return (ActivityPhotoEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_photo_edit, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with no parent and no attaching.
        return (ActivityPhotoEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_photo_edit, null, false, component);
    }
}
