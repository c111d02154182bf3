/*
 * Concrete binding for the text editing panel. It fills a 32-slot array with the panel's views,
 * casts each slot into the TextFunctionViewBinding constructor, and holds no views or variables of
 * its own. Construction clears a tag, records the binding on the root and calls invalidateAll.
 * After that the dirty flag is 1 until executeBindings clears it, without touching any view.
 */
package com.velritia.collagemaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.R;

public class TextEditBinding extends TextFunctionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Ids take slots 1 to 31 of the mapBindings array, with slot 0 being the root, which is
        // why the constructor asks for 32 entries. Adding a view id here needs the next free slot
        // and a larger count.
        sViewsWithIds.put(R.id.ly_title, 1);
        sViewsWithIds.put(R.id.ly_text_action_container, 2);
        sViewsWithIds.put(R.id.btn_text_input, 3);
        sViewsWithIds.put(R.id.btn_text_font, 4);
        sViewsWithIds.put(R.id.btn_text_color, 5);
        sViewsWithIds.put(R.id.btn_text_bg_color, 6);
        sViewsWithIds.put(R.id.btn_text_add, 7);
        sViewsWithIds.put(R.id.btn_text_close, 8);
        sViewsWithIds.put(R.id.ly_text_bottom_container, 9);
        sViewsWithIds.put(R.id.ly_color_container, 10);
        sViewsWithIds.put(R.id.lsq_colorParamView, 11);
        sViewsWithIds.put(R.id.lsq_fontColorButton, 12);
        sViewsWithIds.put(R.id.lsq_strokeColorButton, 13);
        sViewsWithIds.put(R.id.lsq_shadowColorButton, 14);
        sViewsWithIds.put(R.id.ly_seek_bar, 15);
        sViewsWithIds.put(R.id.tv_font_color_seek_bar_title, 16);
        sViewsWithIds.put(R.id.text_alpha_seek_bar, 17);
        sViewsWithIds.put(R.id.shadow_seek_bar, 18);
        sViewsWithIds.put(R.id.stroke_seek_bar, 19);
        sViewsWithIds.put(R.id.color_scroll_view, 20);
        sViewsWithIds.put(R.id.ly_font_container, 21);
        sViewsWithIds.put(R.id.font_scroll_view, 22);
        sViewsWithIds.put(R.id.ly_text_bg_color_view, 23);
        sViewsWithIds.put(R.id.lsq_fontBgColorButton, 24);
        sViewsWithIds.put(R.id.lsq_fontPictureBgButton, 25);
        sViewsWithIds.put(R.id.bg_alpha_seek_bar, 26);
        sViewsWithIds.put(R.id.text_bg_group_view, 27);
        sViewsWithIds.put(R.id.sub_text_bg_view_container, 28);
        sViewsWithIds.put(R.id.btn_text_bg_back, 29);
        sViewsWithIds.put(R.id.text_bg_page_view, 30);
        sViewsWithIds.put(R.id.color_text_bg_view, 31);
    }

    public TextEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private TextEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. For example, btn_text_add maps to
        // slot 7 and bindings[7] goes second as an ImageView, while root slot 0 goes twelfth as a
        // RelativeLayout. Each cast throws ClassCastException if the view under that id has a
        // different type, so a type change in the layout must be matched here.
        super(bindingComponent, root, 0
            , (com.velritia.collage.ui.custom.TextSeekBar) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.velritia.collage.view.compose.color.ColorScrollView) bindings[20]
            , (com.velritia.collage.view.compose.color.ColorScrollView) bindings[31]
            , (com.velritia.collage.ui.custom.text.TextFontScrollView) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (com.velritia.collage.ui.custom.TextSeekBar) bindings[18]
            , (com.velritia.collage.ui.custom.TextSeekBar) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (com.velritia.collage.ui.custom.TextSeekBar) bindings[17]
            , (com.velritia.collage.view.compose.framebg.PatternGroupScrollView) bindings[27]
            , (com.velritia.collage.view.compose.framebg.CollageBGScrollView) bindings[30]
            , (android.widget.TextView) bindings[16]
            );
        // relativeLayout is a field of TextFunctionViewBinding whose tag is cleared after mapping.
        // setRootTag then records this binding on root, so later lookups on that view find it.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run by this point, so the flag
        // becomes 1 and a rebind is requested.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observed fields exist (the count passed to super is 0), so no change ever requests a
        // rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing, as this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is changed, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
