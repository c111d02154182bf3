/*
 * Concrete binding for activity_photo_edit. The constructor has ViewDataBinding.mapBindings walk
 * the inflated tree into a 37-slot array, then casts each slot into the base-class fields. The
 * layout has no variables, so the only state is mDirtyFlags, which the change callbacks,
 * invalidateAll and executeBindings update under the instance lock. Two included layouts, the
 * bottom bar and the input container, are linked as contained bindings. Each invalidation, pending
 * check, binding pass and lifecycle owner change is passed on to both.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vellaria.ad.view.NativeView;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.ui.adjust.ToneCurveView;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.view.DragFrameLayout;
import com.velritia.collage.view.TextButton;
import com.velritia.collagemaker.R;

public class ActivityPhotoEditBindingImpl extends ActivityPhotoEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 slots: the root is 0, bottomBarHolder is 1, the two included bindings are 2 and 3,
        // and the id views below are 4 to 36.
        includes = new ViewDataBinding.IncludedLayouts(37);
        // The input container is included directly in the root (slot 0) and its binding goes to
        // slot 3; the bottom bar is included inside slot 1, bottomBarHolder, and its binding goes
        // to slot 2.
        includes.setIncludes(0, new String[]{"layout_input_container"}, new int[]{3},
                new int[]{R.layout.layout_input_container});
        includes.setIncludes(1, new String[]{"lsq_bar_bottombar"}, new int[]{2},
                new int[]{R.layout.lsq_bar_bottombar});
        // Maps each view id to its slot so mapBindings can place views that have an id but no
        // binding tag; for example, R.id.pb_loading lands in slot 36 and becomes pbLoading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 4);
        sViewsWithIds.put(R.id.outer_drag_framelayout, 5);
        sViewsWithIds.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.iv_src_view, 7);
        sViewsWithIds.put(R.id.drag_framelayout, 8);
        sViewsWithIds.put(R.id.iv_bg_view, 9);
        sViewsWithIds.put(R.id.iv_process_view, 10);
        sViewsWithIds.put(R.id.view_text_sticker, 11);
        sViewsWithIds.put(R.id.view_sticker, 12);
        sViewsWithIds.put(R.id.filter_config_view, 13);
        sViewsWithIds.put(R.id.filter_seek_bar, 14);
        sViewsWithIds.put(R.id.ly_step_container, 15);
        sViewsWithIds.put(R.id.ly_redo_undo, 16);
        sViewsWithIds.put(R.id.btn_undo, 17);
        sViewsWithIds.put(R.id.btn_redo, 18);
        sViewsWithIds.put(R.id.ly_bottom_parent, 19);
        sViewsWithIds.put(R.id.hsv_bottom_action, 20);
        sViewsWithIds.put(R.id.ly_bottom_action, 21);
        sViewsWithIds.put(R.id.ly_action_container, 22);
        sViewsWithIds.put(R.id.btn_bottom_cancel, 23);
        sViewsWithIds.put(R.id.btn_ab, 24);
        sViewsWithIds.put(R.id.nav_top, 25);
        sViewsWithIds.put(R.id.btn_back, 26);
        sViewsWithIds.put(R.id.lsq_doneButton, 27);
        sViewsWithIds.put(R.id.lsq_stepwrap, 28);
        sViewsWithIds.put(R.id.lsq_step_prev, 29);
        sViewsWithIds.put(R.id.lsq_step_next, 30);
        sViewsWithIds.put(R.id.curve_container, 31);
        sViewsWithIds.put(R.id.tone_curve_view, 32);
        sViewsWithIds.put(R.id.rl_front_panel, 33);
        sViewsWithIds.put(R.id.banner_native_view, 34);
        sViewsWithIds.put(R.id.ly_loading_container, 35);
        sViewsWithIds.put(R.id.pb_loading, 36);
    }
    // Bit 1: input container changed, bit 2: bottom bar changed, bit 4: full rebind
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    public ActivityPhotoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree once and hands the array to the private constructor; 37 must match the
        // size given to includes and cover every index cast there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, sViewsWithIds));
    }
    private boolean onChangeLsqBarBottombar(BottomBarBinding lsqBarBottombar, int fieldId) {
        // Only fieldId 0 marks the bottom bar dirty. It ORs in bit 2 so other pending bits
        // survive; any other field id leaves the flags alone and returns false, reporting no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutInputContainer(InputContainerBinding layoutInputContainer, int fieldId) {
        // Same rule as above for the input container, using bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (lsqBarBottombar.hasPendingBindings()) {
            return true;
        }
        if (layoutInputContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        lsqBarBottombar.invalidateAll();
        layoutInputContainer.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLsqBarBottombar((BottomBarBinding) object, fieldId);
        }
        return onChangeLayoutInputContainer((InputContainerBinding) object, fieldId);
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(lsqBarBottombar);
        ViewDataBinding.executeBindingsOn(layoutInputContainer);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lsqBarBottombar.setLifecycleOwner(lifecycleOwner);
        layoutInputContainer.setLifecycleOwner(lifecycleOwner);
    }
    private ActivityPhotoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor exactly. Several arguments share a type,
        // such as slots 8 and 5, which are both DragFrameLayout, so a misplaced cast would still
        // compile.
        super(bindingComponent, root, 2
            , (NativeView) bindings[34]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[26]
            , (ImageView) bindings[23]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[31]
            , (DragFrameLayout) bindings[8]
            , (FrameLayout) bindings[13]
            , (TextSeekBar) bindings[14]
            , (HorizontalScrollView) bindings[20]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[27]
            , (TextButton) bindings[30]
            , (TextButton) bindings[29]
            , (LinearLayout) bindings[28]
            , (FrameLayout) bindings[22]
            , (LinearLayout) bindings[21]
            , (BottomBarBinding) bindings[2]
            , (RelativeLayout) bindings[19]
            , (InputContainerBinding) bindings[3]
            , (FrameLayout) bindings[35]
            , (LinearLayout) bindings[16]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[25]
            , (DragFrameLayout) bindings[5]
            , (ProgressBar) bindings[36]
            , (RelativeLayout) bindings[33]
            , (ToneCurveView) bindings[32]
            , (StickerComposeView) bindings[12]
            , (TextStickerComposeView) bindings[11]
            );
        // Links each nested binding to this one as its container; this needs the fields the super
        // call above just set.
        setContainedBinding(this.lsqBarBottombar);
        setContainedBinding(this.layoutInputContainer);
        // Clears the tag on bottomBarHolder that mapBindings used to find it as slot 1; the root
        // view's tag is cleared the same way just below.
        this.bottomBarHolder.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view tree returns this
        // instance.
        setRootTag(root);
        // Must run last because invalidateAll calls into lsqBarBottombar and layoutInputContainer.
        // It replaces the initial -1 flags with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }
}
