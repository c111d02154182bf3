/*
 * Drives the text sticker editing panel. A TextStyleState taken from the host activity holds the
 * compose view and the remembered style: font color, stroke color and width, shadow color and
 * offset, text and background alpha. Its mode (0 font, 1 stroke, 2 shadow) decides what the shared
 * color list and the style seek bars edit. Three tabs switch between the color panel, the font
 * list and a background popup. The popup offers solid colors and pattern groups, and a color
 * choice and a pattern choice each clear the other. onCreateView runs readArguments, bindListeners
 * and restoreSelectedFont in that order, because each step needs the state the one before sets.
 */
package com.velritia.collage.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.custom.text.TextFontScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;
import com.velritia.collagemaker.databinding.ImageTextBinding;

import java.util.ArrayList;
import java.util.List;

public class TextEditFragment extends BaseCollageFragment implements CollageBGScrollView.ItemClickListener,
        PatternGroupScrollView.OnGroupClickListener,
        TextFontScrollView.ItemClickListener,
        View.OnClickListener {

    /**
     * Font resource id to preselect; read in readArguments and applied in restoreSelectedFont.
     */
    public static final String KEY_RES_ID = "key_resId";
    /**
     * Tag reported to the editor host when the panel closes.
     */
    public static final String TYPE_TEXT = "Text";
    private ImageTextBinding binding;
    /**
     * Set only by bgColorListener; onPatternGroupChanged marks its resId in the pattern list, or 0
     * before any color was chosen.
     */
    private PatternInfo bgPattern;
    //text compose mode;
    private TextStyleState styleState;
    // for restore
    private int anchorLocation[] = {0, 0};


    /**
     * A plain color is wrapped in a new PatternInfo so the compose view gets it through the same
     * setTextBGColor call that patterns use. The group strip goes back to position 0 and the
     * pattern selection is cleared, so only the color shows as selected.
     */
    private ColorScrollView.OnColorSelectedListener bgColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int position) {
            bgPattern = new PatternInfo();
            bgPattern.bgColor = color;

            styleState.getComposeView().setTextBGColor(bgPattern);
            binding.textFunction.patternGroupScrollView.setPositionSelected(0);
            binding.textFunction.collageBgScrollView.clearSelection();
        }
    };

    /**
     * Stores and applies the color for the current mode, then syncSeekBars shows that mode's
     * stored values.
     */
    private ColorScrollView.OnColorSelectedListener textColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int position) {
            styleState.setColor(color, position);
            // update seekbar
            syncSeekBars();
        }
    };

    /**
     * Shared by seekBar2, seekBar3 and seekBar4; the current mode, not the bar, decides which
     * property changes.
     */
    private SeekBar.OnSeekBarChangeListener textStyleSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Shadow: offset = progress / 100 × 20 − 10, truncated. Progress 60 gives 2, 0 gives
            // −10 and 100 gives 10. The label shows progress − 50, so 60 reads "10".
            if (styleState.getMode() == 2) {
                double percent = progress / 100.0;
                int offset = (int) (percent * 20.0 - 10.0);
                styleState.getComposeView().setTextStickerShadowOffset(offset);
                styleState.setShadowProgress(progress);
                binding.textFunction.seekBar2.setTextProgressString(String.valueOf(progress - 50));
            } else if (styleState.getMode() == 1) {
                // Integer division: progress 20 and 24 both give width 4. The raw progress is
                // stored so the bar can be restored.
                int offset = progress / 5;
                styleState.getComposeView().setTextStickerStrokeWidth(offset);
                styleState.setStrokeWidth(progress);
            } else if (styleState.getMode() == 0) {
                // Alpha is kept as the raw progress (default 100) and scaled by 2.55 with
                // truncation when applied, e.g. 50 gives 127.
                styleState.alpha = progress;
                styleState.getComposeView().setTextAlpha((int) (styleState.alpha * 2.55));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Background alpha uses the same ×2.55 truncation; the raw value is kept in bgAlpha.
     */
    private SeekBar.OnSeekBarChangeListener bgAlphaSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            styleState.getComposeView().setTextBgAlpha((int) (progress * 2.55));
            styleState.bgAlpha = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    //font
    private int resId = 0;

    public TextEditFragment() {
    }

    /**
     * applyMode first pushes the stored values for the new mode to the compose view. The title,
     * the three mode labels and the three seek bars are then toggled so only the mode's pair
     * shows. Mode 0 uses textView2 and seekBar4, mode 1 textView5 and seekBar3, mode 2 textView4
     * and seekBar2. The font panel is hidden, and colorScrollView1 reselects the color stored for
     * the mode.
     */
    private void setTextMode(final int mode) {
        styleState.applyMode(mode);
        binding.textFunction.textView6.setText(getString(mode == 0 ? R.string.title_transparency : mode == 1 ? R.string.title_outline_Thickness : R.string.title_projection_elevation));
        binding.textFunction.textView2.setSelected(mode == 0);
        binding.textFunction.textView4.setSelected(mode == 2);
        binding.textFunction.textView5.setSelected(mode == 1);
        binding.textFunction.textView2.setTextColor(getResources().getColor(mode == 0 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        binding.textFunction.textView4.setTextColor(getResources().getColor(mode == 2 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        binding.textFunction.textView5.setTextColor(getResources().getColor(mode == 1 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        binding.textFunction.seekBar2.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.textFunction.seekBar3.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.textFunction.seekBar4.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.textFunction.frameLayout3.setVisibility(View.INVISIBLE);
        binding.textFunction.colorScrollView1.setColorSelected(mode == 0 ? styleState.getFontColor() : mode == 1 ? styleState.getStrokeColor() : styleState.getShadowColor());
    }

    /**
     * Each tab pairs an image view with a panel: imageView4 with frameLayout3 (fonts), imageView3
     * with linearLayout5 (colors), imageView2 with linearLayout4 (background). Re-tapping the
     * selected tab is ignored. Each of the three tab methods turns frameLayout2 back to 0 when it
     * is rotated 180.
     */
    private void selectFontTab() {
        if (binding.textFunction.imageView4.isSelected())
            return;
        binding.textFunction.imageView3.setSelected(false);
        binding.textFunction.imageView4.setSelected(true);
        binding.textFunction.imageView2.setSelected(false);

        binding.textFunction.linearLayout5.setVisibility(View.INVISIBLE);
        binding.textFunction.frameLayout3.setVisibility(View.VISIBLE);
        binding.textFunction.linearLayout4.setVisibility(View.INVISIBLE);

        if (binding.textFunction.frameLayout2.getRotation() == 180) {
            binding.textFunction.frameLayout2.setRotation(0.0f);
        }
    }

    private void selectBgColorTab() {
        if (binding.textFunction.imageView2.isSelected())
            return;
        binding.textFunction.imageView3.setSelected(false);
        binding.textFunction.imageView4.setSelected(false);
        binding.textFunction.imageView2.setSelected(true);

        binding.textFunction.linearLayout5.setVisibility(View.INVISIBLE);
        binding.textFunction.frameLayout3.setVisibility(View.INVISIBLE);
        binding.textFunction.linearLayout4.setVisibility(View.VISIBLE);

        if (binding.textFunction.frameLayout2.getRotation() == 180) {
            binding.textFunction.frameLayout2.setRotation(0.0f);
        }
    }

    /**
     * A null location falls back to (0, 0). The reveal starts 25 dp right of and below the anchor,
     * and this method passes false where updatePopupPosition passes true.
     */
    private void showPopupAt(int[] location) {
        if (location == null) {
            location = new int[]{0, 0};
        }

        int x = location[0] + DensityUtil.dp2px(25);
        int y = location[1] + DensityUtil.dp2px(25);

        ViewAnimUtil.revealCircular(binding.textFunction.linearLayout6, x, y, false);

    }

    /**
     * Groups are the color group, then the gradient group, then the home groups from
     * BackgroundGridsManager. The list thus holds at least two entries with the color group at
     * index 0, and its infos seed the pattern list.
     */
    private void initBgPatterns() {
        binding.textFunction.linearLayout4.setVisibility(View.INVISIBLE);
        binding.textFunction.colorScrollView2.setListener(bgColorListener);


        ArrayList<PatternInfo> bgs = new ArrayList<>();
        List<PatternGroupInfo> groups = new ArrayList<>();
        groups.add(PatternGroupInfo.colorInfo());
        groups.add(PatternGroupInfo.gradientInfo());
        groups.addAll(BackgroundGridsManager.getInstance().getHomeGroups());
        PatternGroupInfo firstGrp = null;


        binding.textFunction.patternGroupScrollView.setData(groups);

        if (groups.size() > 0) {
            firstGrp = groups.get(0);
            bgs = (ArrayList<PatternInfo>) firstGrp.getBgInfos();
        }
        binding.textFunction.collageBgScrollView.setData(bgs);
        binding.textFunction.collageBgScrollView.setItemClickListener(this);
        binding.textFunction.patternGroupScrollView.setItemClickListener(this);
    }

    /**
     * Needs styleState from readArguments. Progress is set before each listener is attached, so
     * the initial values do not fire the listener into the compose view. Only seekBar4 starts
     * visible, matching mode 0 and the selected textView2.
     */
    private void bindListeners() {
        binding.textFunction.colorScrollView1.setListener(textColorListener);
        binding.textFunction.fontScrollView.setItemClickedListener(this);
        binding.textFunction.seekBar2.setProgress(styleState.shadowProgress);
        binding.textFunction.seekBar2.setOnSeekBarChangeListener(textStyleSeekListener);
        binding.textFunction.seekBar2.setVisibility(View.INVISIBLE);

        binding.textFunction.seekBar3.setProgress(styleState.strokeWidth);
        binding.textFunction.seekBar3.setOnSeekBarChangeListener(textStyleSeekListener);
        binding.textFunction.seekBar3.setVisibility(View.INVISIBLE);

        binding.textFunction.seekBar4.setProgress(100);
        binding.textFunction.seekBar4.setOnSeekBarChangeListener(textStyleSeekListener);
        binding.textFunction.seekBar4.setVisibility(View.VISIBLE);

        binding.textFunction.seekBar.setProgress(100);
        binding.textFunction.seekBar.setOnSeekBarChangeListener(bgAlphaSeekListener);

        initBgPatterns();
        binding.textFunction.imageView4.setSelected(true);
        binding.textFunction.textView2.setSelected(true);

        binding.textFunction.imageView5.setOnClickListener(this);
        binding.textFunction.imageView4.setOnClickListener(this);
        binding.textFunction.imageView3.setOnClickListener(this);
        binding.textFunction.imageView2.setOnClickListener(this);
        binding.textFunction.imageView1.setOnClickListener(this);
        binding.textFunction.frameLayout2.setOnClickListener(this);
        binding.textFunction.textView2.setOnClickListener(this);
        binding.textFunction.textView5.setOnClickListener(this);
        binding.textFunction.textView4.setOnClickListener(this);
        binding.textFunction.frameLayout1.setOnClickListener(this);
    }

    /**
     * Keeps the click location so the popup can be revealed from it again through
     * btn_text_bg_back.
     */
    @Override
    public void onGroupClick(PatternGroupInfo info, int[] location) {
        this.anchorLocation = location;
        onPatternGroupChanged(info);
    }

    /**
     * Null is ignored. The color group shows colorScrollView2. Any other group loads its patterns
     * into collageBgScrollView and marks the current bgPattern. The popup is then revealed from
     * anchorLocation.
     */
    private void onPatternGroupChanged(PatternGroupInfo info) {
        if (info == null) {
            return;
        }

        if (info.isColor()) {
            binding.textFunction.colorScrollView2.setVisibility(View.VISIBLE);
            binding.textFunction.collageBgScrollView.setVisibility(View.INVISIBLE);
        } else {
            binding.textFunction.collageBgScrollView.setData(info.getBgInfos());
            binding.textFunction.collageBgScrollView.setSelectedId(bgPattern == null ? 0 : bgPattern.resId);
            binding.textFunction.collageBgScrollView.setVisibility(View.VISIBLE);
            binding.textFunction.colorScrollView2.setVisibility(View.INVISIBLE);
        }
        updatePopupPosition(anchorLocation);
    }

    //interface
    @Override
    public void onItemClick(PatternInfo info) {
        // Clears any solid color choice and marks the clicked group in the strip, keeping color
        // and pattern choices exclusive; bgColorListener does the reverse.
        binding.textFunction.colorScrollView2.clearSelection();
        binding.textFunction.patternGroupScrollView.setPositionSelected(binding.textFunction.patternGroupScrollView.getClickIndex());
        if (styleState.composeView != null) {
            styleState.composeView.setTextBGColor(info);
        }
    }

    /**
     * A null font is ignored. The font is applied and logged only when a compose view exists, and
     * analytics errors are swallowed.
     */
    @Override
    public void onFontSelected(TextFontInfo info) {
        if (info == null)
            return;
        if (styleState.composeView != null) {
            styleState.composeView.setTextFontInfo(info);
            try {
                Analytics.logEvent("Text_Sticker_Font", "FontName", String.valueOf(info.displayName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * styleState must be set here before bindListeners, which reads its shadowProgress and
     * strokeWidth.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(KEY_RES_ID)) {
                resId = arguments.getInt(KEY_RES_ID);
            }
        }

        styleState = activityRef.get().getTextStyleState();
    }

    private void openTextInput() {
        styleState.composeView.prepareTextInput();
        styleState.composeView.showTextInput();
    }

    /**
     * Same 25 dp offset as showPopupAt. A null or too short anchor array ends in the caught
     * exception, and no reveal happens.
     */
    private void updatePopupPosition(@Nullable int[] anchorInWindow) {
        DebugLog2.verbose("measureWidth = " + binding.textFunction.collageBgScrollView.getMeasuredWidth());
        try {
            int x = anchorInWindow[0] + DensityUtil.dp2px(25);
            int y = anchorInWindow[1] + DensityUtil.dp2px(25);
            ViewAnimUtil.revealCircular(binding.textFunction.linearLayout6, x, y, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Brings the visible controls back to the stored values of the current mode after a color
     * change. A setProgress that changes the bar fires textStyleSeekListener, which applies the
     * value to the compose view again.
     */
    private void syncSeekBars() {
        if (styleState.mode == 0) {
            binding.textFunction.colorScrollView1.setColorSelected(styleState.fontColor);
            binding.textFunction.seekBar4.setProgress(styleState.alpha);
        } else if (styleState.mode == 1) {
            binding.textFunction.seekBar3.setProgress(styleState.strokeWidth);
            binding.textFunction.colorScrollView1.setColorSelected(styleState.strokeColor);
        } else if (styleState.mode == 2) {
            binding.textFunction.seekBar2.setProgress(styleState.shadowProgress);
            binding.textFunction.seekBar2.setTextProgressString(String.valueOf(styleState.shadowProgress - 50));
            binding.textFunction.colorScrollView1.setColorSelected(styleState.shadowColor);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    // click
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three mode buttons map font color to 0, shadow to 2 and
        // stroke to 1.
        int vid = v.getId();
        if (vid == R.id.btn_text_close) {
            closeTextPanel();
        } else if (vid == R.id.btn_text_color) {
            selectColorTab();
        } else if (vid == R.id.btn_text_input) {
            openTextInput();
        } else if (vid == R.id.btn_text_bg_color) {
            selectBgColorTab();
        } else if (vid == R.id.btn_text_font) {
            selectFontTab();
        } else if (vid == R.id.btn_text_add) {
            // reset adds a new text sticker and restores the default style, so this both adds text
            // and clears the remembered style.
            styleState.reset();
        } else if (vid == R.id.btn_text_bg_back) {
            showPopupAt(anchorLocation);
        } else if (vid == R.id.lsq_fontColorButton) {
            setTextMode(0);
        } else if (vid == R.id.lsq_shadowColorButton) {
            setTextMode(2);
        } else if (vid == R.id.lsq_strokeColorButton) {
            setTextMode(1);
        }

    }


    /**
     * Reports to the editor host with success false and no data.
     */
    private void closeTextPanel() {
        if (editorHost != null) {
            editorHost.onResult(TYPE_TEXT, false, null);
        }
    }

    /**
     * Shows linearLayout5 for the color tab; works like selectFontTab.
     */
    private void selectColorTab() {
        if (binding.textFunction.imageView3.isSelected())
            return;
        binding.textFunction.imageView3.setSelected(true);
        binding.textFunction.imageView4.setSelected(false);
        binding.textFunction.imageView2.setSelected(false);

        binding.textFunction.linearLayout5.setVisibility(View.VISIBLE);
        binding.textFunction.frameLayout3.setVisibility(View.INVISIBLE);
        binding.textFunction.linearLayout4.setVisibility(View.INVISIBLE);
        if (binding.textFunction.frameLayout2.getRotation() == 180) {
            binding.textFunction.frameLayout2.setRotation(0.0f);
        }
    }

    /**
     * Runs only for resId > 0. An empty compose view first gets a fresh sticker so the font has a
     * target. The id is then marked in the font list and the font applied through onFontSelected,
     * which ignores a null lookup.
     */
    private void restoreSelectedFont() {
        if (resId > 0) {
            if (styleState.composeView.hasNoText()) {
                styleState.reset();
            }

            binding.textFunction.fontScrollView.setSelectedId(resId);
            onFontSelected(TextStickerUtils.getInstance().findFontByResId(resId));
        }
    }

    //life cycle

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog2.verbose("onCreateView");

        binding = ImageTextBinding.inflate(inflater, container, false);

        // readArguments fills styleState, bindListeners reads it, and restoreSelectedFont needs
        // both the listeners and the compose view.
        readArguments();
        bindListeners();
        restoreSelectedFont();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //life cycle
    @Override
    public void onResume() {
        super.onResume();
        // Shown on each resume; when it has no text, reset adds a new text sticker with the
        // default style.
        styleState.composeView.setVisibility(View.VISIBLE);
        if (styleState.composeView.hasNoText()) {
            styleState.reset();
        }
    }

    /**
     * Remembered text style plus the compose view it drives, taken from the host activity. A color
     * of 0 means unset, and applyMode turns it into black before use. Seek values are stored raw
     * and converted only when sent to the view.
     */
    public static class TextStyleState {
        private TextStickerComposeView composeView;
        // 0: text color, 1: stroke, 2: shadow
        private int mode = 0;
        private int fontColor;
        private int shadowColor;
        private int strokeColor;
        /**
         * Raw seek value; the offset sent is progress / 100 × 20 − 10, so the default 60 gives 2.
         */
        private int shadowProgress;
        /**
         * Raw seek value; the width sent is strokeWidth / 5, so the default 20 gives 4.
         */
        private int strokeWidth;

        private int alpha = 100;
        private int bgAlpha = 100;

        public void setComposeView(TextStickerComposeView composeView) {
            this.composeView = composeView;
        }

        /**
         * Needs composeView set. Adds a new text sticker, then restores white text, unset stroke
         * and shadow colors, shadow 60, stroke 20 and both alphas 100; mode is left as it was.
         */
        public void reset() {
            this.composeView.addTextSticker();
            fontColor = Color.WHITE;
            shadowColor = 0;
            strokeColor = 0;
            shadowProgress = 60;
            strokeWidth = 20;
            bgAlpha = 100;
            alpha = 100;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getShadowColor() {
            return shadowColor;
        }

        public void setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
        }

        public int getShadowProgress() {
            return shadowProgress;
        }

        public void setShadowProgress(int shadowProgress) {
            this.shadowProgress = shadowProgress;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public int getFontColor() {
            return fontColor;
        }

        public void setFontColor(int fontColor) {
            this.fontColor = fontColor;
        }

        public TextStickerComposeView getComposeView() {
            return composeView;
        }

        /**
         * Unset colors become black before anything is sent, so switching to stroke or shadow
         * never applies color 0. Only the settings of the new mode are pushed to the view.
         */
        public void applyMode(final int mode) {
            this.mode = mode;
            if (strokeColor == 0) {
                strokeColor = Color.BLACK;
            }
            if (shadowColor == 0) {
                shadowColor = Color.BLACK;
            }

            if (mode == 1) {
                composeView.setTextStickerStrokeColor(strokeColor);
                composeView.setTextStickerStrokeWidth(strokeWidth / 5);
            } else if (mode == 2) {
                composeView.setTextShadowColor(shadowColor);
                double percent = shadowProgress / 100.0;
                int offset = (int) (percent * 20.0 - 10.0);
                composeView.setTextStickerShadowOffset(offset);
            } else if (mode == 0) {
                composeView.setTextAlpha((int) (alpha * 2.55));
            }
        }

        /**
         * The analytics key carries the mode, e.g. Color_1 for stroke, and the value is the
         * palette position. The color is stored for the current mode and sent with its companion
         * setting: alpha for font, width for stroke, offset for shadow.
         */
        public void setColor(int color, int position) {
            try {
                Analytics.logEvent("Text_Sticker_Color", String.format("Color_%d", mode), String.valueOf(position));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.mode == 0) {
                fontColor = color;
                composeView.setTextStickerColor(fontColor);
                composeView.setTextAlpha((int) (alpha * 2.55));
            } else if (this.mode == 1) {
                strokeColor = color;
                composeView.setTextStickerStrokeWidth(strokeWidth / 5);
                composeView.setTextStickerStrokeColor(strokeColor);
            } else if (this.mode == 2) {
                shadowColor = color;
                double percent = shadowProgress / 100.0;
                int offset = (int) (percent * 20.0 - 10.0);
                composeView.setTextStickerShadowOffset(offset);
                composeView.setTextShadowColor(shadowColor);
            }
        }
    }
}
