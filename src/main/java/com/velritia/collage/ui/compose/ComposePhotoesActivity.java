/*
 * Runs the collage editor. It loads the chosen photos, hands them to a CollageFragment for layout,
 * and stacks text stickers, image stickers and a doodle layer over that area. The bottom buttons
 * set actionState and slide in one tool panel; handleBack, the back key and the panels' close
 * callbacks reset actionState to 0, hide every panel and slide the toolbars back down. Filters
 * render on a worker thread from originalBitmaps into bitmaps, then post the result to the
 * fragment. Saving takes the fragment's output bitmap, draws the overlay layers onto it at its
 * scale, writes it to the album and opens the share screen.
 */
package com.velritia.collage.ui.compose;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import app.collage.frames.FrameRatioHelper;

import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.doodle.BrushDoodleView;
import com.velritia.collage.doodle.view.DoodleActionView;
import com.velritia.collage.filter.FilterConfigLoader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.stickers.activity.StickerLibActivity;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerDelegate;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;
import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.custom.filter.view.CVFilterScrollView;
import com.velritia.collage.ui.custom.text.TextFontScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.photoselector.ImageLoadTask;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ImageSizeUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.ImageCollageView;
import com.velritia.collage.view.TextButton;
import com.velritia.collage.view.compose.ComposeDataHelper;
import com.velritia.collage.view.compose.ComposeModuleBgView;
import com.velritia.collage.view.compose.ComposeModuleCornerView;
import com.velritia.collage.view.compose.ComposeModuleFramesView;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;
import com.velritia.photoselector.util.DeviceUtils2;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import functions.CheckedFunction;
import io.reactivex.functions.Consumer;

/**
 * One activity implements every editor callback, so the fragment, handle view, filter lists, text
 * layer, sticker pages and doodle panel all report here. Each of them reads or changes the shared
 * actionState and the two bitmap lists kept in this class.
 */
public class ComposePhotoesActivity extends BaseActivity implements ComposeModuleFramesView.OnModuleClickListener, ComposeModuleCornerView.OnCornorChangeListener, ComposeModuleBgView.OnBgChangeListener, ImageLoadTask.PhotoSelectCallback, FilterSelectListener, ImageCollageView.ItemListener, TextStickerComposeView.TextStickerListener, TextFontScrollView.ItemClickListener, StickerDelegate, CVFilterFolderScrollView.GroupItemClickListener, CollageHandleView.HandleListener, CollageBGScrollView.ItemClickListener, PatternGroupScrollView.OnGroupClickListener, DoodleActionView.OnDoodleActionListener {
    static final String TAG = "ComposePhotoesActivity";
    /**
     * photoSelectorMulti loads the first batch with request code 0, and photoSelectorSingle loads
     * one replacement with request code 1. onImagesLoaded uses that code to tell the two results
     * apart, and onDestroy clears both callbacks.
     */
    ImageLoadTask photoSelectorMulti;
    ImageLoadTask photoSelectorSingle;
    private CollageHandleView collageHandleView;
    private LinearLayout bottomActionLayout;
    private FrameLayout actionContainer;
    private BrushDoodleView doodleView;
    private FrameLayout closeButton;
    private LinearLayout doodleActionContainer;
    private FrameLayout filterConfigView;
    private DoodleActionView doodleActionView;
    private FrameLayout filterBar;
    private FrameLayout subFilterContainer;
    private CVFilterScrollView filterScrollView;
    private CVFilterFolderScrollView filterGroupScrollView;
    private FrameLayout floatToolBar;
    private FrameLayout filterBackButton;
    private TextSeekBar filterSeekBar;
    private FrameLayout topLayout;
    private FrameLayout preButton;
    private FrameLayout nextButton;
    private AVLoadingIndicatorView loadingIndicator;
    private RelativeLayout textFunctionView;
    private TextStickerComposeView textStickerView;
    private ColorScrollView colorScrollView;
    private TextSeekBar shadowSeekBar;
    private TextSeekBar strokeSeekBar;
    private TextSeekBar textAlphaSeekBar;
    private PatternInfo selectedPattern;
    private TextFontScrollView fontScrollView;
    private FrameLayout fontContainer;
    private LinearLayout colorContainer;
    private ColorScrollView textBgColorScrollView;
    private CollageBGScrollView textBgPageView;
    private LinearLayout subTextBgContainer;
    private PatternGroupScrollView textBgGroupView;
    private ImageView textInputButton;
    private ImageView textAddButton;
    private ImageView textColorButton;
    private ImageView textFontButton;
    private FrameLayout textCloseButton;
    private TextView fontColorLabel;
    private TextView strokeColorLabel;
    private TextView shadowColorLabel;
    private TextView fontColorTitle;
    private ImageView textBgColorButton;
    private LinearLayout textBgColorContainer;
    private FrameLayout textBgBackButton;
    /**
     * Pixel size of the collage area as computed by resizeCollageArea. setupCollage passes it to
     * the fragment as the canvas size, and onSaveInstanceState stores it.
     */
    public int collageViewWidth;
    public int collageViewHeight;
    /**
     * Comes from the "CollageIds" intent extra, and each entry is parsed as a Uri in loadPhotos. A
     * replacement photo overwrites the entry at the selected cell's index with replacedUriString.
     */
    private ArrayList<String> photoPaths;
    /**
     * Holds the picker's uri string between onActivityResult and onImagesLoaded, which writes it
     * into photoPaths once the replacement bitmap has loaded.
     */
    private String replacedUriString;
    /**
     * Last layout style applied. onComposeStyleChanged compares its name with the incoming style
     * to decide whether the user's edge and radius survive the change.
     */
    private TPhotoCollageComposeInfo currentComposeInfo;
    /**
     * Filter last applied, or null after the "none" entry at position 0. The filter seek bar
     * re-applies it at the new strength when a drag ends.
     */
    private FilterInfo currentFilter;
    private FrameLayout collageLayout;
    private FrameLayout operationArea;
    private FrameLayout handleViewContainer;
    /**
     * Text styling state. Colors are ARGB ints. strokeWidth and shadowProgress hold raw 0 to 100
     * seek bar progress; the view gets strokeWidth / 5 and a shadow offset of shadowProgress / 100
     * * 20 - 10.
     */
    private int textColor;
    private int strokeColor;
    private int strokeWidth;
    private int shadowColor;
    private int shadowProgress;
    private StickerComposeView stickerView;
    private FrameLayout stickerBar;
    private StickerPageScrollView stickerPageScrollView;
    private NativeView bannerNativeView;
    private FrameLayout undoButton;
    private FrameLayout redoButton;
    private CollageFragment collageFragment;
    final private String fragmentTag = "CollageFragment";
    final private int baseHeight = 50;
    private final int bottomBarHeight = 85;
    private int topBarHeight = 50;
    private int availableHeight = 800;
    /**
     * bitmaps holds what the collage shows, and filtered entries replace unfiltered ones here.
     * originalBitmaps keeps the unfiltered sources, and every filter renders from them, so
     * applying a second filter replaces the first instead of stacking on it. Right after the first
     * load, both lists hold the same Bitmap objects.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    private List<Bitmap> originalBitmaps = new ArrayList<>();
    private float zoomScale = 1f;
    /**
     * Index of the cell whose photo is being replaced, copied from the fragment in onImagesLoaded;
     * -1 means no cell. onSaveInstanceState also stores it.
     */
    private int selectedIndex = -1;
    /**
     * Output bitmap of the fragment during a save. The worker thread draws the overlays onto it,
     * and onImageSaved recycles it only when the file could not be written.
     */
    private Bitmap saveBitmap = null;
    public int layoutIndex = 0;
    /**
     * Filter strength from 0 to 1, set either from the seek bar (progress 75 gives 0.75) or from a
     * newly chosen filter's own default level.
     */
    private float filterLevel = 1.0f;
    /**
     * Replaced in full by parseFilterConfig each time a remote or asset config parses.
     */
    private ArrayList<FilterGroupInfo> filterGroups = new ArrayList<>();
    /**
     * Maps a collage cell index to the id of the filter last applied to it. openFilterGroup reads
     * it to highlight that filter, and initData seeds cell 0 with id 0.
     */
    private HashMap<Integer, Integer> selectedFilterIds = new HashMap<>();
    // 0 text color, 1 stroke, 2 shadow
    private int textStyleMode = 0;
    /**
     * Text opacity as 0 to 100 progress. It is multiplied by 2.55 for the view, so 50 gives 127.
     */
    private int textAlpha = 100;
    /**
     * Sticker categories shown in the page view. The recent category, when present, always comes
     * first, and the parsed categories follow.
     */
    private ArrayList<StickerCategoryInfo> stickerCategories = new ArrayList<>();
    /**
     * Category of recently used stickers. A successful download inserts the sticker at the front
     * of its list.
     */
    private StickerCategoryInfo homeStickerCategory = null;
    // 0 none, 1 filter, 2 sticker, 3 text, 4 layout, 5 edge, 6 background, 7 doodle
    private int actionState = 0;
    /**
     * Makes showFloatToolBar play the scroll hint only on the bar's first appearance.
     */
    private boolean floatBarFirstShow = true;
    /**
     * Set by resizeCollageArea when the vertical space left beside the collage exceeds the 50 dp
     * banner height. updateBannerVisibility also needs the ad to have loaded.
     */
    private boolean showBanner = false;
    final private int modeNone = 0;
    final private int modeSelect = 1;
    /**
     * toolTitleRes and toolIconRes are parallel arrays. Index i becomes the tag of the i-th bottom
     * button, and bottomActionListener maps it as 0 layout, 1 edge, 2 filter, 3 background, 4
     * text, 5 sticker, 6 doodle. A new tool needs an entry in both arrays and a branch there.
     */
    final private int[] toolTitleRes = {R.string.collage_styles, R.string.collage_edge, R.string.lsq_edit_entry_filter, R.string.backgrounds, R.string.lsq_edit_text_title, R.string.lsq_edit_entry_sticker, R.string.lsq_edit_entry_smudge};
    final private int[] toolIconRes = {R.mipmap.btn_collage, R.mipmap.btn_border, R.mipmap.lsq_style_default_edit_icon_filter, R.mipmap.btn_background_color, R.mipmap.lsq_style_default_edit_icon_text, R.mipmap.lsq_style_default_edit_icon_sticker, R.mipmap.btn_smudge_pen};

    /**
     * A plain background color is wrapped in a new PatternInfo carrying only bgColor. Group 0 is
     * then marked selected, because initTextBgViews puts the color group at index 0, and any
     * selected pattern tile is cleared so that only one kind of background shows as chosen.
     */
    private ColorScrollView.OnColorSelectedListener bgColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int pos) {
            selectedPattern = new PatternInfo();
            selectedPattern.bgColor = color;
            textStickerView.setTextBGColor(selectedPattern);
            textBgGroupView.setPositionSelected(0);
            textBgPageView.clearSelection();
        }
    };

    /**
     * Sends the picked color to text color, stroke or shadow according to textStyleMode. The
     * stroke and shadow branches also re-send the stored width or offset, so the view gets both
     * values together. syncTextSeekBars then aligns the palette and the bar with the stored state.
     */
    private ColorScrollView.OnColorSelectedListener textColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int colorIndex) {
            try {
                Analytics.sendEvent("Text_Sticker_Color", String.format("Color_%d", textStyleMode), String.valueOf(colorIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (textStyleMode == 0) {
                textColor = color;
                textStickerView.setTextStickerColor(color);
            } else if (textStyleMode == 1) {
                strokeColor = color;
                textStickerView.setTextStickerStrokeWidth(strokeWidth / 5);
                textStickerView.setTextStickerStrokeColor(color);
            } else if (textStyleMode == 2) {
                shadowColor = color;
                int offsetRange = 20;
                int maxShift = 10;
                // Maps progress 0 to 100 onto an offset from -10 to 10. For example, 0 gives -10,
                // 50 gives 0, and the default 60 gives 60 / 100 * 20 - 10 = 2.
                int shadowShift = (int) ((((double) shadowProgress) / 100 * offsetRange) - maxShift);
                textStickerView.setTextStickerShadowOffset(shadowShift);
                textStickerView.setTextShadowColor(color);
            }
            syncTextSeekBars();
        }
    };
    /**
     * The shadow, stroke and alpha bars share this listener. It branches on textStyleMode rather
     * than on the seekBar argument, which matches because setTextStyleMode leaves only the current
     * mode's bar visible.
     */
    private SeekBar.OnSeekBarChangeListener textSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int pVal, boolean fromUser) {

            if (textStyleMode == 2) {
                int p = (int) ((((double) pVal) / 100 * 20) - 10);
                textStickerView.setTextStickerShadowOffset(p);
                shadowProgress = pVal;
                // The label is centred on 50 while the offset uses the formula above, so progress
                // 60 shows "10" while the shadow offset is 2.
                shadowSeekBar.setTextProgressString(String.valueOf(pVal - 50));
            } else if (textStyleMode == 1) {
                // Integer division maps progress to stroke width, for example 20 to 4, 24 to 4 and
                // 100 to 20. strokeWidth keeps the raw progress so the bar can be restored.
                int width = pVal / 5;
                textStickerView.setTextStickerStrokeWidth(width);
                strokeWidth = pVal;
            } else if (textStyleMode == 0) {
                textAlpha = pVal;
                // initTextViews sets this bar's progress to 100 before textStickerView is
                // assigned, and that call can reach this branch, so the null check is needed.
                if (textStickerView != null) {
                    textStickerView.setTextAlpha((int) (textAlpha * 2.55));
                }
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
     * Text background opacity uses the same 0 to 100 to about 0 to 255 scaling as text alpha. The
     * value is not stored, so nothing resyncs this bar later.
     */
    private SeekBar.OnSeekBarChangeListener bgAlphaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int pVal, boolean fromUser) {
            textStickerView.setTextBgAlpha((int) (pVal * 2.55));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Position reported by the last pattern group click. The text background popup opens from it
     * and closes back to it, each offset by 25 dp on both axes.
     */
    private int[] lastClickPos = {0, 0};
    /**
     * Undo and redo for the doodle layer. Clicks are matched by the ids of the two buttons looked
     * up in initDoodle, which is also where this listener is attached.
     */
    private View.OnClickListener doodleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == redoButton.getId()) {
                if (doodleView != null) {
                    doodleView.redo();
                }
            } else if (v.getId() == undoButton.getId()) {
                if (doodleView != null) {
                    doodleView.undo();
                }
            }
        }
    };
    /**
     * Actions of the floating toolbar on the selected collage cell. btn_2 rotates by 90, btn_3 and
     * btn_4 call rotateBack(10) and rotate(10), btn_5 to btn_7 flip or mirror, and btn_8 opens the
     * single photo picker.
     */
    private View.OnClickListener toolbarClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.btn_1:
                    openFilterFromFloatBar();
                    break;
                case R.id.btn_2:
                    rotateSelected90();
                    break;
                case R.id.btn_3:
                    rotateSelectedBack();
                    break;
                case R.id.btn_4:
                    rotateSelectedSlightly();
                    break;
                case R.id.btn_5:
                    flipSelectedHorizontal();
                    break;
                case R.id.btn_6:
                    flipSelectedVertical();
                    break;
                case R.id.btn_7:
                    mirrorSelected();
                    break;
                case R.id.btn_8:
                    pickReplacePhoto();
                    break;
            }
        }
    };

    /**
     * The button's tag picks actionState, the handle view mode and the panel. Because setMode runs
     * before showLayoutMenu, and showLayoutMenu does nothing while actionContainer is already
     * visible, switching between layout, edge and background only changes the handle view's mode.
     * The text branch adds a first sticker when none exists, so the panel always has text to edit.
     */
    private View.OnClickListener bottomActionListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            DebugLog2.verbose("ComposePhotoesActivity onSafeClick");
            int pos = (int) v.getTag();
            String actionTag = "";
            if (pos == 0) {
                actionState = 4;
                collageHandleView.setMode(0);
                showLayoutMenu();
                actionTag = "Layout";
            } else if (pos == 1) {
                actionState = 5;
                collageHandleView.setMode(1);
                showLayoutMenu();
                actionTag = "Edge";
            } else if (pos == 2) {
                actionState = 1;
                showFilterMenu();
                actionTag = "Filter";
            } else if (pos == 3) {
                actionState = 6;
                collageHandleView.setMode(2);
                showLayoutMenu();
                actionTag = "Background";
            } else if (pos == 4) {
                actionState = 3;
                showTextPanel();
                textStickerView.setVisibility(View.VISIBLE);
                if (textStickerView.hasNoText()) {
                    textStickerView.addTextSticker();
                }
                actionTag = "Text";
            } else if (pos == 5) {
                actionState = 2;
                showStickerBar();
                stickerView.setVisibility(View.VISIBLE);
                actionTag = "Sticker";
            } else if (pos == 6) {
                actionState = 7;
                showDoodle();
                actionTag = "Doodle";
            }

            Analytics.sendEvent("ComposeLayoutAction", "actions", actionTag);

            // 退出text编辑模式
            if (actionState != 3) {
                // Choosing any tool other than text drops the current text sticker selection so
                // its handles disappear.
                if (textStickerView.getVisibility() == View.VISIBLE) {
                    textStickerView.cancelSelection();
                }
            }

            // In the same way, choosing any tool other than stickers clears the image sticker
            // selection.
            if (actionState != 2) {
                if (stickerView.getVisibility() == View.VISIBLE) {
                    stickerView.clearSelection();
                }
            }

            // Every valid tag leaves actionState nonzero, so this slides the top bar up and moves
            // the collage up.
            animateToolbars();
        }
    };

    /**
     * Routes clicks by view id. The first test reads textCloseButton.getId() on every click, and
     * later tests read other button fields, so all of them must be assigned; initViews does that
     * before any click can arrive.
     */
    private ThrottledClickListener generalClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.btn_close || v.getId() == textCloseButton.getId()) {
                handleBack();
            } else if (v.getId() == R.id.btn_text_color) {
                showTextColorPanel();
            } else if (v.getId() == R.id.btn_text_font) {
                showTextFontPanel();
            } else if (v.getId() == R.id.btn_text_add) {
                resetTextDefaults();
            } else if (v.getId() == textInputButton.getId()) {
                startTextInput();
            } else if (v.getId() == R.id.lsq_fontColorButton) {
                setTextStyleMode(0);
            } else if (v.getId() == R.id.lsq_strokeColorButton) {
                setTextStyleMode(1);
            } else if (v.getId() == R.id.lsq_shadowColorButton) {
                setTextStyleMode(2);
            } else if (v.getId() == filterBackButton.getId()) {
                hideFilterSubPanel();
            } else if (v.getId() == textBgColorButton.getId()) {
                showTextBgPanel();
            } else if (v.getId() == textBgBackButton.getId()) {
                // Despite the name, positionTextBgPopup closes the text background popup with a
                // circular hide toward lastClickPos.
                positionTextBgPopup(lastClickPos);
            }
        }
    };
    /**
     * Disables the next button so a second tap cannot start another save. The button is enabled
     * again in onImageSaved or on the null-bitmap path. The output bitmap is read on the UI thread
     * before the worker starts.
     */
    private View.OnClickListener saveClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            nextButton.setEnabled(false);
            if (collageFragment != null) {
                collageFragment.release();
            }
            if (collageFragment != null) {
                saveBitmap = collageFragment.getOutputBitmap();
            }
            try {
                showLoading();
                // Drawing and the file write run on a new thread, and every view change goes back
                // through runOnUiThread.
                new Thread(() -> {
                    if (saveBitmap == null) {
                        runOnUiThread(() -> {
                            hideLoading();
                            nextButton.setEnabled(true);
                        });
                        Analytics.sendEvent("SaveError_Image_Null");
                    } else {
                        Canvas canvas = new Canvas(saveBitmap);
                        Paint pen = new Paint();
                        pen.setColor(Color.WHITE);
                        pen.setAntiAlias(true);
                        pen.setStrokeWidth(4);
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                        // Overlays were laid out at screen size, so they are scaled to the output
                        // width. For example, an output 2160 px wide over a text layer 1080 px
                        // wide gives 2.0. The sticker and doodle layers reuse the factor taken
                        // from the text layer's width.
                        float scale = ((float) saveBitmap.getWidth()) / (textStickerView.getWidth());

                        if (!textStickerView.hasNoText()) {
                            DebugLog2.verbose("ComposePhotoesActivity saveTextSticker stickerScale = " + scale);
                            textStickerView.drawStickers(canvas, scale, pen);
                        }

                        if (stickerView.hasStickers()) {
                            stickerView.drawStickers(canvas, scale, pen);
                        }
                        // The doodle is drawn only when it has at least one undoable stroke.
                        if (doodleView.canUndo()) {
                            doodleView.drawScaled(canvas, scale);
                        }
                        // The returned file may be null or missing; onImageSaved handles both the
                        // share path and the failure path.
                        File f = BitmapUtil.saveBitmapToAlbum(saveBitmap);
                        runOnUiThread(() -> {
                            onImageSaved(f);
                            hideLoading();
                        });
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
                hideLoading();
            }
        }
    };

    /**
     * Pixel distance of the last upward slide. The downward slide in animateToolbars starts from
     * minus this value, and it is 100 until the first upward slide stores a real height.
     */
    private int transHeight = 100;

    /**
     * Shows the color tab of the text panel. The shadow and stroke bars follow textStyleMode,
     * while the alpha bar keeps whatever visibility setTextStyleMode gave it.
     */
    private void showTextColorPanel() {
        textColorButton.setSelected(true);
        textFontButton.setSelected(false);
        textBgColorButton.setSelected(false);
        colorContainer.setVisibility(View.VISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        textBgColorContainer.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(textStyleMode == 2 ? View.VISIBLE : View.INVISIBLE);
        strokeSeekBar.setVisibility(textStyleMode != 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Closes the group's filter list and the strength bar together, returning to the group
     * scroller.
     */
    private void hideFilterSubPanel() {
        closeSubFilterContainer();
        filterConfigView.setVisibility(View.INVISIBLE);
    }

    /**
     * Slides the sticker bar in only when it is hidden, so repeated calls do not restart the
     * animation.
     */
    private void showStickerBar() {
        if (stickerBar.getVisibility() != View.VISIBLE) {
            actionState = 2;
            ViewAnimUtil.slideVerticalFromBottom(stickerBar, View.VISIBLE);
        }
    }

    /**
     * Makes the palette and the visible seek bar edit one property, using the mode numbers of
     * textStyleMode. A stroke or shadow color of 0, as left by resetTextDefaults, becomes black
     * before it is applied. For example, mode 2 with shadowProgress 60 sends black and an offset
     * of 2.
     */
    private void setTextStyleMode(int mode) {
        this.textStyleMode = mode;
        fontColorTitle.setText(getString(mode == 0 ? R.string.title_transparency
                : mode == 1 ? R.string.title_outline_Thickness
                : R.string.title_projection_elevation));
        fontColorLabel.setSelected(mode == 0);
        shadowColorLabel.setSelected(mode == 2);
        strokeColorLabel.setSelected(mode == 1);
        fontColorLabel.setTextColor(getResources()
                .getColor(mode == 0 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        shadowColorLabel.setTextColor(getResources()
                .getColor(mode == 2 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        strokeColorLabel.setTextColor(getResources()
                .getColor(mode != 1 ? R.color.ui_font_no_select_color : R.color.ui_font_selector_color));
        shadowSeekBar.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        strokeSeekBar.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        textAlphaSeekBar.setVisibility(mode != 0 ? View.INVISIBLE : View.VISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        if (strokeColor == 0) {
            strokeColor = Color.BLACK;
        }
        if (shadowColor == 0) {
            shadowColor = Color.BLACK;
        }
        colorScrollView.setColorSelected(mode == 0 ? textColor : mode == 1 ? strokeColor : shadowColor);
        if (mode == 1) {
            textStickerView.setTextStickerStrokeColor(strokeColor);
            textStickerView.setTextStickerStrokeWidth(strokeWidth / 5);
        } else if (mode == 2) {
            textStickerView.setTextShadowColor(shadowColor);
            int shadowShift = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
            textStickerView.setTextStickerShadowOffset(shadowShift);
        }
    }

    /**
     * Reveals the filter list with a circle centred at the back button's own midpoint, and
     * closeSubFilterContainer reverses it around the same point.
     */
    private void openSubFilterContainer() {
        ViewAnimUtil.revealCircular(subFilterContainer, filterBackButton.getWidth() / 2, filterBackButton.getHeight() / 2, true);
    }

    private void showTextFontPanel() {
        textColorButton.setSelected(false);
        textFontButton.setSelected(true);
        textBgColorButton.setSelected(false);
        colorContainer.setVisibility(View.INVISIBLE);
        fontContainer.setVisibility(View.VISIBLE);
        textBgColorContainer.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        strokeSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the background group selection each time the text panel opens, and slides it in only
     * when it is hidden.
     */
    private void showTextPanel() {
        if (textFunctionView.getVisibility() != View.VISIBLE) {
            actionState = 3;
            textBgGroupView.clearSelection();
            ViewAnimUtil.slideVerticalFromBottom(textFunctionView, View.VISIBLE);
        }
    }

    /**
     * Highlights the filter stored for the selected cell, or for cell 0 when no cell is selected,
     * inside a try block because the map may lack that key. Then it loads the group's items and
     * color and reveals the list. The group lookup result is used without a null check.
     */
    private void openFilterGroup(int groupId) {
        try {
            CollageFragment fragment = collageFragment;
            if (fragment != null && selectedFilterIds != null) {
                int index = fragment.getSelectedIndex();
                if (index >= 0) {
                    filterScrollView.setSelectInfoId(selectedFilterIds.get(index));
                } else {
                    filterScrollView.setSelectInfoId(selectedFilterIds.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FilterGroupInfo info = FilterManager.getInstance().findGroupById(groupId);
        filterScrollView.setSelectedColor(info.hexColor);
        filterScrollView.setFilterData(info.items);
        openSubFilterContainer();
    }

    /**
     * Parses every stored path as a Uri and loads them all with request code 0. The maximum decode
     * size comes from the photo count, so the size depends on how many photos share the collage.
     * onImagesLoaded hides the loading indicator.
     */
    private void loadPhotos() {
        try {
            showLoading();
            List<String> paths = photoPaths;
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                uris.add(Uri.parse(paths.get(i)));
            }
            photoSelectorMulti = new ImageLoadTask();
            photoSelectorMulti.setRequestCode(0);
            photoSelectorMulti.setCallback(this);
            photoSelectorMulti.setUris(uris);
            photoSelectorMulti.setMaxSize(ImageSizeUtils.getTargetSizeForLevel(uris.size()));
            photoSelectorMulti.execute(uris);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text background tab and hides the color and font tabs and both style bars.
     */
    private void showTextBgPanel() {
        textColorButton.setSelected(false);
        textFontButton.setSelected(false);
        textBgColorButton.setSelected(true);
        colorContainer.setVisibility(View.INVISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        textBgColorContainer.setVisibility(View.VISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        strokeSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * On success, the file is passed to the media scanner and the share screen opens. On failure,
     * the controls are restored and saveBitmap is recycled and cleared; on success it is left as
     * it is.
     */
    private void onImageSaved(File file) {
        if (file != null && file.exists()) {
            BitmapUtil.notifyMediaScan(file.getAbsolutePath(), this);
            PhotoShareActivity.launch(this, Uri.fromFile(file));
            hideLoading();
            nextButton.setEnabled(true);
            return;
        }
        hideLoading();
        nextButton.setEnabled(true);
        Bitmap bitmap = this.saveBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.saveBitmap.recycle();
            this.saveBitmap = null;
        }
    }

    /**
     * Only the action panel slides out. doodleView stays visible with touch turned off, so earlier
     * strokes remain on screen and are included in a save.
     */
    private void hideDoodle() {
        doodleView.setEnableTouch(false);
        if (doodleActionContainer.getVisibility() == View.VISIBLE) {
            ViewAnimUtil.slideVerticalFromBottom(doodleActionContainer, View.INVISIBLE);
        }
    }

    /**
     * Slides the collage and the overlay area up by the top bar height while a tool is active, and
     * back when actionState is 0. With topBarHeight 50 at three pixels per dp, they move from 0 to
     * -150 going up and from -transHeight, here -150, to 0 coming back. The top bar and the
     * visible banner move by the top bar's measured height; a hidden banner is reset to
     * translation 0.
     */
    private void animateToolbars() {
        boolean transUp = actionState != 0;
        DebugLog2.verbose("transUp ---> " + transUp);
        int height = DeviceUtils2.dpToPx(this, topBarHeight);
        int toY = transUp ? -height : 0;
        int fromY = transUp ? 0 : -transHeight;
        if (transUp) {
            transHeight = height;
        }
        collageLayout.clearAnimation();
        ObjectAnimator collageAnimator = ObjectAnimator.ofFloat(collageLayout, "translationY", fromY, toY);
        collageAnimator.setDuration(200L);
        collageAnimator.start();
        operationArea.clearAnimation();
        ObjectAnimator operationAnimator = ObjectAnimator.ofFloat(operationArea, "translationY", fromY, toY);
        operationAnimator.setDuration(200L);
        operationAnimator.start();
        topLayout.clearAnimation();
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topLayout, "translationY",
                transUp ? 0.0f : -topLayout.getHeight(), transUp ? -topLayout.getHeight() : 0.0f);
        topAnimator.setDuration(200L);
        topAnimator.start();
        bannerNativeView.clearAnimation();
        if (bannerNativeView.getVisibility() == View.VISIBLE) {
            ObjectAnimator bannerAnimator = ObjectAnimator.ofFloat(bannerNativeView, "translationY",
                    transUp ? 0.0f : -topLayout.getHeight(), transUp ? -topLayout.getHeight() : 0.0f);
            bannerAnimator.setDuration(200L);
            bannerAnimator.start();
        } else {
            bannerNativeView.setTranslationY(0.0f);
        }
    }

    /**
     * Fades out the strength panel if it is showing, then slides the shared action container down
     * together with its filter bar.
     */
    private void hideFilterMenu() {
        if (actionContainer.getVisibility() == View.VISIBLE) {
            if (filterConfigView.getVisibility() == View.VISIBLE) {
                ViewAnimUtil.fadeToVisibility(filterConfigView, View.INVISIBLE);
            }
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.INVISIBLE, filterBar);
        }
    }

    /**
     * Restores the palette and the bar of the current mode from the stored fields. A setProgress
     * that changes the value calls textSeekListener, which re-applies the same value to the text.
     */
    private void syncTextSeekBars() {
        int mode = this.textStyleMode;
        if (mode == 0) {
            colorScrollView.setColorSelected(textColor);
            textAlphaSeekBar.setProgress(textAlpha);
        } else if (mode == 1) {
            strokeSeekBar.setProgress(strokeWidth);
            colorScrollView.setColorSelected(strokeColor);
        } else if (mode == 2) {
            shadowSeekBar.setProgress(shadowProgress);
            shadowSeekBar.setTextProgressString(String.valueOf(shadowProgress - 50));
            colorScrollView.setColorSelected(shadowColor);
        }
    }

    private void hideFloatToolBar() {
        floatToolBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The layout, edge and background tools share actionContainer with the filter bar; here it
     * slides down together with the handle view container.
     */
    private void hideLayoutMenu() {
        if (actionContainer.getVisibility() == View.VISIBLE) {
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.INVISIBLE, handleViewContainer);
        }
    }

    /**
     * Each hide method animates only panels that are visible, so calling all of them is enough
     * whichever tool was open. The fragment is released at the end.
     */
    private void hideAllMenus() {
        hideFilterMenu();
        hideStickerBar();
        hideTextPanel();
        hideDoodle();
        hideLayoutMenu();
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.release();
        }
    }

    /**
     * A null position falls back to the top-left corner before the 25 dp offset is added.
     */
    private void positionTextBgPopup(int[] pos) {
        if (pos == null) {
            pos = new int[]{0, 0};
        }
        int x = pos[0] + DensityUtil.dp2px(25.0f);
        int y = pos[1] + DensityUtil.dp2px(25.0f);
        ViewAnimUtil.revealCircular(subTextBgContainer, x, y, false);
    }

    private void hideStickerBar() {
        if (stickerBar.getVisibility() == View.VISIBLE) {
            ViewAnimUtil.slideVerticalFromBottom(stickerBar, View.INVISIBLE);
        }
    }

    private void closeSubFilterContainer() {
        ViewAnimUtil.revealCircular(subFilterContainer, filterBackButton.getWidth() / 2, filterBackButton.getHeight() / 2, false);
    }

    private void hideTextPanel() {
        if (textFunctionView.getVisibility() == View.VISIBLE) {
            ViewAnimUtil.slideVerticalFromBottom(textFunctionView, View.INVISIBLE);
        }
    }

    /**
     * Removes any existing children first so the buttons are not duplicated, then builds one
     * button per entry of the two resource arrays and tags each with its index.
     */
    private void initBottomActions() {
        bottomActionLayout = (LinearLayout) findViewById(R.id.ly_bottom_action);
        bottomActionLayout.bringToFront();
        bottomActionLayout.removeAllViews();
        for (int i = 0; i < toolTitleRes.length; i++) {
            View view = createActionButton(toolTitleRes[i], toolIconRes[i]);
            view.setOnClickListener(bottomActionListener);
            view.setTag(i);
            bottomActionLayout.addView(view);
        }
    }

    /**
     * The ad id is set only when the remote config provides a non-empty one. The first ad display
     * recomputes the collage layout with the current layoutIndex ratio, so showBanner reflects the
     * free space before visibility is decided.
     */
    private void initBanner() {
        bannerNativeView = (NativeView) findViewById(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if (!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerNativeView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerNativeView.fetchAd();
            bannerNativeView.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onClickedAd() {
                    Analytics.sendEvent("BannerADClicked", "in", "Compose");
                }

                @Override
                public void onFirstShowAd() {
                    Analytics.sendEvent("BannerADShow", "in", "Compose");
                    resizeCollageArea(FrameRatioHelper.getAspectRatio(layoutIndex), 0);
                    updateBannerVisibility();
                }
            });
        } else {
            bannerNativeView.setVisibility(View.GONE);
        }
    }

    /**
     * A stored color of 0 means no color was saved, so the stored background name is used, or
     * white when that name is empty. onBgChanged writes the same two settings, color with an empty
     * name or 0 with a name.
     */
    private void initBgSelection() {
        PatternInfo info = new PatternInfo();
        int color = PhotoSharedSettings.getCollageBgColor();
        if (color == 0) {
            String name = PhotoSharedSettings.getCollageBg();
            if (TextUtils.isEmpty(name)) {
                info.setBgColor(Color.WHITE);
            } else {
                info.setName(name);
            }
        } else {
            info.setBgColor(color);
        }
        collageHandleView.setInitBgSelect(info);
    }

    /**
     * The doodle view is created here and fills operationArea, so it covers exactly the collage
     * region and moves with it in animateToolbars.
     */
    private void initDoodle() {
        BrushDoodleView view = doodleView = new BrushDoodleView(this);
        operationArea.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        doodleActionContainer = (LinearLayout) findViewById(R.id.doodle_action_container);
        doodleActionView = (DoodleActionView) findViewById(R.id.doodle_action_view);
        redoButton = (FrameLayout) findViewById(R.id.btn_redo);
        undoButton = (FrameLayout) findViewById(R.id.btn_undo);
        doodleActionView.setDoodleView(doodleView);
        doodleActionView.setDoodleListener(this);
        redoButton.setOnClickListener(doodleClickListener);
        undoButton.setOnClickListener(doodleClickListener);
    }

    /**
     * The strength bar re-renders only in onStopTrackingTouch, so one drag produces one filter
     * pass. For example, releasing at 75 applies the current filter at 0.75.
     */
    private void initFilterViews() {
        filterBackButton = (FrameLayout) findViewById(R.id.btn_filter_back);
        filterBackButton.setOnClickListener(generalClickListener);
        subFilterContainer.setVisibility(View.INVISIBLE);
        filterScrollView = (CVFilterScrollView) findViewById(R.id.filter_scroll_view);
        filterSeekBar = (TextSeekBar) findViewById(R.id.filter_seek_bar);
        filterSeekBar.setProgress(100);
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pVal, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                filterLevel = progress / 100.0f;
                if (currentFilter != null) {
                    applyFilter(currentFilter);
                }
            }
        });
        filterScrollView.setListener(this);
    }

    /**
     * All eight floating toolbar buttons share one listener that switches on their ids.
     */
    private void initFloatToolBar() {
        floatToolBar = (FrameLayout) findViewById(R.id.ly_float_tool_bar);
        floatToolBar.setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_1).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_2).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_3).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_4).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_5).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_6).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_7).setOnClickListener(toolbarClickListener);
        findViewById(R.id.btn_8).setOnClickListener(toolbarClickListener);
    }

    /**
     * Fills the group scroller from filterGroups, which initData has loaded from FilterManager by
     * this point.
     */
    private void initFilterGroupView() {
        filterGroupScrollView = (CVFilterFolderScrollView) findViewById(R.id.filter_group_scroll_view);
        filterGroupScrollView.setItemClickListener(this);
        filterGroupScrollView.setGroupInfos(filterGroups);
    }

    private void initStickerView() {
        stickerView = (StickerComposeView) findViewById(R.id.view_stickerview);
        stickerView.setStickerViewActionLisener(info -> onStickerAction(info));
    }

    /**
     * Builds the text background picker. The group list is the color group, then the gradient
     * group, then the background groups, and the pattern page first shows the tiles of group 0.
     * Both the page and the color scroller start hidden until a group is clicked.
     */
    private void initTextBgViews() {
        textBgBackButton = (FrameLayout) findViewById(R.id.btn_text_bg_back);
        textBgBackButton.setOnClickListener(generalClickListener);
        textBgColorContainer = (LinearLayout) findViewById(R.id.ly_text_bg_color_view);
        textBgColorContainer.setVisibility(View.INVISIBLE);
        textBgColorScrollView = (ColorScrollView) findViewById(R.id.color_text_bg_view);
        textBgPageView = (CollageBGScrollView) findViewById(R.id.text_bg_page_view);
        textBgGroupView = (PatternGroupScrollView) findViewById(R.id.text_bg_group_view);
        subTextBgContainer = (LinearLayout) findViewById(R.id.sub_text_bg_view_container);
        textBgColorScrollView.setListener(bgColorListener);
        textBgColorScrollView.setVisibility(View.INVISIBLE);
        TextSeekBar bgAlphaSeekBar = (TextSeekBar) findViewById(R.id.bg_alpha_seek_bar);
        bgAlphaSeekBar.setProgress(100);
        bgAlphaSeekBar.setOnSeekBarChangeListener(bgAlphaListener);
        List<PatternInfo> bgInfos = new ArrayList<>();
        List<PatternGroupInfo> groups = new ArrayList<>(BackgroundGridsManager.getInstance().getPatternGroups());
        // Inserting gradient and then color at index 0 leaves color first and gradient second;
        // bgColorListener relies on the color group being position 0.
        groups.add(0, PatternGroupInfo.gradientInfo());
        groups.add(0, PatternGroupInfo.colorInfo());
        textBgGroupView.setData(groups);
        if (groups.size() > 0) {
            bgInfos.clear();
            bgInfos.addAll(groups.get(0).getBgInfos());
        }
        textBgPageView.setData(bgInfos);
        textBgPageView.setItemClickListener(this);
        textBgPageView.setVisibility(View.INVISIBLE);
        textBgGroupView.setItemClickListener(this);
    }

    /**
     * The stroke and shadow bars start from values set in initData, so initData has to run first.
     * The alpha bar gets its listener before setProgress(100), which is why textSeekListener
     * checks textStickerView for null.
     */
    private void initTextViews() {
        textFunctionView = (RelativeLayout) findViewById(R.id.layout_text_function_view);
        textFunctionView.setVisibility(View.INVISIBLE);
        textInputButton = (ImageView) findViewById(R.id.btn_text_input);
        textColorButton = (ImageView) findViewById(R.id.btn_text_color);
        textFontButton = (ImageView) findViewById(R.id.btn_text_font);
        textAddButton = (ImageView) findViewById(R.id.btn_text_add);
        textCloseButton = (FrameLayout) findViewById(R.id.btn_text_close);
        textCloseButton.setVisibility(View.VISIBLE);
        fontColorLabel = (TextView) findViewById(R.id.lsq_fontColorButton);
        strokeColorLabel = (TextView) findViewById(R.id.lsq_strokeColorButton);
        shadowColorLabel = (TextView) findViewById(R.id.lsq_shadowColorButton);
        fontColorTitle = (TextView) findViewById(R.id.tv_font_color_seek_bar_title);
        textBgColorButton = (ImageView) findViewById(R.id.btn_text_bg_color);
        colorContainer = (LinearLayout) findViewById(R.id.ly_color_container);
        fontContainer = (FrameLayout) findViewById(R.id.ly_font_container);
        fontScrollView = (TextFontScrollView) findViewById(R.id.font_scroll_view);
        fontScrollView.setItemClickedListener(this);
        colorScrollView = (ColorScrollView) findViewById(R.id.color_scroll_view);
        colorScrollView.setListener(textColorListener);
        shadowSeekBar = (TextSeekBar) findViewById(R.id.shadow_seek_bar);
        shadowSeekBar.setProgress(shadowProgress);
        shadowSeekBar.setOnSeekBarChangeListener(textSeekListener);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        strokeSeekBar = (TextSeekBar) findViewById(R.id.stroke_seek_bar);
        strokeSeekBar.setProgress(strokeWidth);
        strokeSeekBar.setOnSeekBarChangeListener(textSeekListener);
        strokeSeekBar.setVisibility(View.INVISIBLE);
        textAlphaSeekBar = (TextSeekBar) findViewById(R.id.text_alpha_seek_bar);
        textAlphaSeekBar.setOnSeekBarChangeListener(textSeekListener);
        textAlphaSeekBar.setProgress(100);
        textAlphaSeekBar.setVisibility(View.VISIBLE);
        initTextBgViews();
        textCloseButton.setOnClickListener(generalClickListener);
        textInputButton.setOnClickListener(generalClickListener);
        textColorButton.setOnClickListener(generalClickListener);
        textFontButton.setSelected(true);
        textFontButton.setOnClickListener(generalClickListener);
        textAddButton.setOnClickListener(generalClickListener);
        fontColorLabel.setSelected(true);
        fontColorLabel.setOnClickListener(generalClickListener);
        strokeColorLabel.setOnClickListener(generalClickListener);
        shadowColorLabel.setOnClickListener(generalClickListener);
        textBgColorButton.setOnClickListener(generalClickListener);
        textStickerView = (TextStickerComposeView) findViewById(R.id.lsq_text_stickerView);
        EditText textInput = (EditText) findViewById(R.id.edit_text_input);
        FrameLayout inputLayout = (FrameLayout) findViewById(R.id.ly_input);
        textStickerView.setInputLayout(inputLayout);
        textStickerView.setTextInput(textInput);
        textStickerView.setDelegate(this);
    }

    /**
     * availableHeight is the screen height minus 85 and topBarHeight. For each config, the remote
     * fetch is requested before the bundled asset is parsed. Each parse replaces the list in full,
     * so whichever parse finishes last decides what is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        availableHeight = DeviceUtils2.getScreenHeight(this) - 85 - topBarHeight;
        ((FrameLayout) findViewById(R.id.layout_container))
                .setOnTouchListener((view, event) -> onContainerTouch(view, event));
        topLayout = (FrameLayout) findViewById(R.id.layout_top);
        collageLayout = (FrameLayout) findViewById(R.id.collage_layout);
        operationArea = (FrameLayout) findViewById(R.id.layout_operation_area);
        nextButton = (FrameLayout) findViewById(R.id.layout_next);
        nextButton.setOnClickListener(saveClickListener);
        preButton = (FrameLayout) findViewById(R.id.layout_pre);
        preButton.setOnClickListener(view -> onPreClick(view));
        closeButton = (FrameLayout) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(generalClickListener);
        handleViewContainer = (FrameLayout) findViewById(R.id.handleview_container);
        collageHandleView = (CollageHandleView) findViewById(R.id.collage_handle_view);
        collageHandleView.setHandleViewListener(this);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);
        actionContainer = (FrameLayout) findViewById(R.id.layout_action_container);
        actionContainer.setVisibility(View.INVISIBLE);
        filterConfigView = (FrameLayout) findViewById(R.id.filter_config_view);
        filterBar = (FrameLayout) findViewById(R.id.lsq_filter_bar);
        subFilterContainer = (FrameLayout) findViewById(R.id.sub_filter_container);
        initFilterViews();
        initFilterGroupView();
        initTextViews();
        initStickerView();
        initStickerBar();
        initDoodle();
        fetchFilterConfig();
        loadLocalFilterConfig();
        fetchStickerConfig();
        loadLocalStickerConfig();
        initFloatToolBar();
        initBottomActions();
        initBanner();
        initBgSelection();
    }

    /**
     * Runs on the UI thread after a single-cell filter: it swaps in the cell's bitmap and hides
     * the loading indicator.
     */
    private void onFilteredBitmapReady(Bitmap bitmap, int index) {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.replaceBitmap(bitmap, index);
        }
        hideLoading();
    }

    /**
     * Adds a fresh sticker and resets the styling fields. The stroke and shadow colors become 0,
     * which setTextStyleMode later turns into black; strokeWidth 20 gives a width of 4. The seek
     * bars are not resynced here.
     */
    private void resetTextDefaults() {
        textStickerView.addTextSticker();
        textColor = Color.WHITE;
        shadowColor = 0;
        strokeColor = 0;
        shadowProgress = 60;
        strokeWidth = 20;
    }

    /**
     * Runs on the UI thread after an all-cells filter and hands the whole bitmaps list back to the
     * fragment.
     */
    private void onFilteredBitmapsReady() {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.setBitmaps(bitmaps);
        }
        hideLoading();
    }

    /**
     * Runs on the worker thread started by applyFilter. With a cell selected, only that cell is
     * filtered and posted; otherwise every cell is filtered and recorded with the same id, and the
     * full list is posted. The source is always the unfiltered original, and the current
     * filterLevel sets the strength.
     */
    private void applyFilterSync(FilterInfo info) {
        CollageFragment fragment = collageFragment;
        if (fragment != null && fragment.getSelectedIndex() >= 0) {
            int index = collageFragment.getSelectedIndex();
            Bitmap source = originalBitmaps.get(index);
            selectedFilterIds.put(index, info.getFilterId());
            Bitmap filtered;
            // groups 109 and 110 are rendered with glitch shader programs
            if (info.getGroupId() != 110 && info.getGroupId() != 109) {
                filtered = jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderCommonFilter(this, source,
                        info.getCommonFilterInfo(), filterLevel);
            } else {
                filtered = jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderGlitchFilter(this, source,
                        info.getGlitchProgram(filterLevel), 1.0f);
            }
            bitmaps.set(index, filtered);
            Bitmap result = filtered;
            runOnUiThread(() -> onFilteredBitmapReady(result, index));
        } else {
            for (int i = 0; i < originalBitmaps.size(); i++) {
                Bitmap source = originalBitmaps.get(i);
                selectedFilterIds.put(i, info.getFilterId());
                Bitmap filtered = info.getGroupId() != 110 && info.getGroupId() != 109
                        ? jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderCommonFilter(this, source,
                        info.getCommonFilterInfo(), filterLevel)
                        : jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderGlitchFilter(this, source,
                        info.getGlitchProgram(filterLevel), 1.0f);
                bitmaps.set(i, filtered);
            }
            runOnUiThread(() -> onFilteredBitmapsReady());
        }
    }

    /**
     * Opens the filter tool from the floating bar the same way the bottom button does, then hides
     * the floating bar.
     */
    private void openFilterFromFloatBar() {
        actionState = 1;
        showFilterMenu();
        animateToolbars();
        hideFloatToolBar();
    }

    /**
     * When an image sticker is acted on, the text selection and the collage selection are dropped.
     * An open text panel closes, with the toolbars sliding back because actionState is reset to 0.
     */
    private void onStickerAction(StickerInfo info) {
        if (info != null) {
            textStickerView.cancelSelection();
            CollageFragment fragment = collageFragment;
            if (fragment != null) {
                fragment.release();
            }
            if (textFunctionView.getVisibility() == View.VISIBLE) {
                actionState = 0;
                hideTextPanel();
                animateToolbars();
            }
        }
    }

    private void mirrorSelected() {
        collageFragment.mirrorImage();
    }

    /**
     * Dropping every selection and hiding the floating bar on any touch of the container lets a
     * tap on empty space deselect. Returning false leaves the event unconsumed, so the container's
     * own touch handling still runs.
     */
    private boolean onContainerTouch(View view, MotionEvent event) {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.release();
        }
        TextStickerComposeView textView = textStickerView;
        if (textView != null) {
            textView.cancelSelection();
        }
        StickerComposeView stickers = this.stickerView;
        if (stickers != null) {
            stickers.clearSelection();
        }
        hideFloatToolBar();
        return false;
    }

    private void flipSelectedVertical() {
        collageFragment.flipVertical();
    }

    private void onPreClick(View view) {
        showExitDialog();
    }

    private void flipSelectedHorizontal() {
        collageFragment.flipHorizontal();
    }

    /**
     * Returns null as the Boolean result; only the parsing side effect is used.
     */
    private Boolean onStickerConfigLoaded(RemoteConfigManager.ConfigResult result) throws Exception {
        if (result.hasValue) {
            parseStickerConfig(result.value);
        }
        return null;
    }

    /**
     * Request code 1004 is the code onActivityResult answers by reading "RequestUriString" and
     * loading the replacement photo.
     */
    private void pickReplacePhoto() {
        NewSinglePhotoSelectorActivity.start(this, 1004);
    }

    /**
     * The final visibility is applied only when the animation ends, so the view keeps its old
     * visibility while it plays. Load failures are printed and leave the view as it is.
     */
    private void animateVisibility(View view, int animRes, long duration, boolean show) {
        if (view == null) {
            return;
        }
        try {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), animRes);
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation anim) {
                    if (show) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }

                @Override
                public void onAnimationStart(Animation anim) {
                }
            });
            view.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotateSelectedBack() {
        collageFragment.rotateBack(10.0f);
    }

    /**
     * Fits the collage, with ratio as height over width, inside the screen minus the top bar, the
     * 85 dp bottom bar and 8 dp of padding, then centres it. On a 1080 by 1920 screen at one pixel
     * per dp: maxHeight is 1777 and width is 1072. A ratio of 1 gives 1072 by 1072, spare space
     * 705, a banner, and a top margin of 50 + 25 + 4 + 352 = 431.
     */
    private void resizeCollageArea(float ratio, int unused) {
        int bannerHeight = DeviceUtils2.dpToPx(this, 50.0f);
        int topHeight = DeviceUtils2.dpToPx(this, topBarHeight);
        int bottomHeight = DeviceUtils2.dpToPx(this, 85.0f);
        int padding = DeviceUtils2.dpToPx(this, 8.0f);
        int extraPadding = padding * 5;
        int maxHeight = DeviceUtils2.getScreenHeight(this) - topHeight - bottomHeight - padding;
        int width = DeviceUtils2.getScreenWidth(this) - padding;
        float widthF = width;
        int height;
        // Ratios taller than the space allows are height-bound and lose an extra 40 dp. In the
        // same example, ratio 2 gives height 1737, width 868, spare space 40, no banner, top
        // margin 74 and left margin 106.
        if (ratio > maxHeight / widthF) {
            height = maxHeight - extraPadding;
            width = (int) (height / ratio);
        } else {
            height = (int) (widthF * ratio);
        }
        int spare = maxHeight - height;
        showBanner = spare > bannerHeight;
        int topMargin = topHeight + (showBanner ? bannerHeight / 2 : 0) + padding / 2 + spare / 2;
        int leftMargin = (DeviceUtils2.getScreenWidth(this) - width) / 2;
        FrameLayout.LayoutParams collageParams = (FrameLayout.LayoutParams) collageLayout.getLayoutParams();
        collageParams.height = height;
        collageParams.width = width;
        collageParams.leftMargin = leftMargin;
        collageParams.topMargin = topMargin;
        collageParams.gravity = Gravity.TOP;
        collageLayout.requestLayout();
        FrameLayout.LayoutParams operationParams = (FrameLayout.LayoutParams) operationArea.getLayoutParams();
        operationParams.height = height;
        operationParams.width = width;
        operationParams.leftMargin = leftMargin;
        operationParams.topMargin = topMargin;
        operationParams.gravity = Gravity.TOP;
        operationArea.requestLayout();
        collageViewWidth = width;
        collageViewHeight = height;
        updateBannerVisibility();
    }

    private void rotateSelectedSlightly() {
        collageFragment.rotate(10.0f);
    }

    /**
     * Sizes the area from the layout's aspect ratio before any fragment call, so the canvas size
     * is current. The first call creates the fragment, removes any leftover fragments and adds it
     * with the "CollageFragment" tag; the pattern is used only then. Later calls update the canvas
     * size and the compose info.
     */
    private void setupCollage(int index, @NotNull TPhotoCollageComposeInfo info, PatternInfo pattern) {
        this.layoutIndex = index;
        float ratio = FrameRatioHelper.getAspectRatio(index);
        info.setAspectRatio(ratio);
        resizeCollageArea(ratio, 0);
        CollageFragment fragment = collageFragment;
        if (fragment == null) {
            collageFragment = new CollageFragment();
            collageFragment.setCanvasSize(collageViewWidth, collageViewHeight);
            collageFragment.setBitmaps(bitmaps);
            collageFragment.setOutputListener(this);
            collageFragment.applyComposeInfo(info);
            collageFragment.setBackground(pattern);
            removeAllFragments();
            getSupportFragmentManager().beginTransaction().add(R.id.collage_layout, collageFragment, "CollageFragment").commit();
        } else {
            fragment.setCanvasSize(collageViewWidth, collageViewHeight);
            collageFragment.applyComposeInfo(info);
        }
    }

    private void rotateSelected90() {
        collageFragment.rotate(90.0f);
    }

    /**
     * The color group shows the plain color scroller; any other group loads its tiles into the
     * page view and marks the selected pattern's resId, or 0 when there is none. Either way the
     * popup opens from lastClickPos.
     */
    private void showPatternGroup(PatternGroupInfo info) {
        if (info == null) {
            return;
        }
        if (info.isColor()) {
            textBgColorScrollView.setVisibility(View.VISIBLE);
            textBgPageView.setVisibility(View.INVISIBLE);
        } else {
            textBgPageView.setData(info.getBgInfos());
            PatternInfo pattern = selectedPattern;
            textBgPageView.setSelectedId(pattern == null ? 0 : pattern.resId);
            textBgPageView.setVisibility(View.VISIBLE);
            textBgColorScrollView.setVisibility(View.INVISIBLE);
        }
        showTextBgPopup(lastClickPos);
    }

    /**
     * Each fragment is removed in its own transaction.
     */
    private void removeAllFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
            }
        }
    }

    /**
     * The filter groups come from FilterManager before any config parses. The text style defaults
     * are 60 shadow progress, giving an offset of 2, and 10 stroke progress, giving a width of 2,
     * with black stroke and shadow and white text.
     */
    private void initData() {
        try {
            photoPaths = getIntent().getStringArrayListExtra("CollageIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
        filterGroups = new ArrayList<>();
        filterGroups.addAll(FilterManager.getInstance().getGroups());
        selectedFilterIds.put(0, 0);
        shadowProgress = 60;
        strokeWidth = 10;
        strokeColor = Color.BLACK;
        shadowColor = Color.BLACK;
        textColor = Color.WHITE;
        homeStickerCategory = StickerInfoManager.getInstance().getRecentCategory();
    }

    private void initStickerBar() {
        stickerBar = (FrameLayout) findViewById(R.id.lsq_sticker_bar);
        stickerPageScrollView = (StickerPageScrollView) findViewById(R.id.sticker_page_scroll_view);
        stickerPageScrollView.showCloseButton();
        stickerPageScrollView.setDelegate(this);
    }

    /**
     * Empty text, JSON that fails to parse, or a null group list leaves the current groups
     * unchanged; otherwise the list is replaced and the scroller refreshed.
     */
    private void parseFilterConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject object;
            try {
                object = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
                object = null;
            }
            if (object != null) {
                ArrayList<FilterGroupInfo> groups = FilterConfigLoader.parseGroupList(object);
                if (groups != null) {
                    filterGroups.clear();
                    filterGroups.addAll(groups);
                    filterGroupScrollView.setGroupInfos(filterGroups);
                }
            }
        }
    }

    /**
     * The decode size is based on the full photo count, so the replacement loads at the same
     * target size as the photos already in the collage. The result arrives with request code 1.
     */
    private void replacePhoto(Uri uri) {
        try {
            showLoading();
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            photoSelectorSingle = new ImageLoadTask();
            photoSelectorSingle.setRequestCode(1);
            photoSelectorSingle.setCallback(this);
            photoSelectorSingle.setUris(uris);
            photoSelectorSingle.setMaxSize(ImageSizeUtils.getTargetSizeForLevel(photoPaths.size()));
            photoSelectorSingle.execute(uris);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input is ignored. A null parse result keeps the old categories but still pushes the
     * list to the page view; otherwise the recent category goes first and the parsed ones follow.
     */
    private void parseStickerConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            ArrayList<StickerCategoryInfo> categories = StickerHelper.parseStickerCategories(json);
            if (categories != null) {
                stickerCategories.clear();
                StickerCategoryInfo recent = homeStickerCategory;
                if (recent != null) {
                    stickerCategories.add(recent);
                }
                stickerCategories.addAll(categories);
            }
            stickerPageScrollView.setCategoryListInfo(stickerCategories);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback parses only when the result has a value and returns null as its Boolean.
     */
    private void fetchFilterConfig() {
        RemoteConfigManager.getInstance()
                .fetchConfig("json_filters_config_new", new CheckedFunction<RemoteConfigManager.ConfigResult, Boolean>() {
                    @Override
                    public Boolean apply(RemoteConfigManager.ConfigResult result) throws Exception {
                        if (result.hasValue) {
                            parseFilterConfig(result.value);
                        }
                        return null;
                    }
                });
    }

    /**
     * Back from the layout tool first closes the handle view's sub-panel when it reports itself
     * open, and stays in the tool. Any other case deselects text if the text tool was active,
     * resets actionState to 0, hides every panel and slides the toolbars back.
     */
    private void handleBack() {
        if (actionState == 4 && !collageHandleView.getClose()) {
            collageHandleView.setClose(true);
            return;
        }
        if (actionState == 3) {
            TextStickerComposeView textView = textStickerView;
            if (textView != null) {
                textView.cancelSelection();
            }
        }
        actionState = 0;
        hideAllMenus();
        animateToolbars();
    }

    /**
     * The sticker config uses the same fetch pattern, and onStickerConfigLoaded does the parsing.
     */
    private void fetchStickerConfig() {
        RemoteConfigManager.getInstance().fetchConfig("home_sticker_config", result -> onStickerConfigLoaded(result));
    }

    /**
     * Restores the unfiltered bitmap for the selected cell, or for every cell when none is
     * selected. This runs on the UI thread, with no loading indicator.
     */
    private void clearFilter() {
        CollageFragment fragment = collageFragment;
        if (fragment != null && fragment.getSelectedIndex() >= 0) {
            int index = collageFragment.getSelectedIndex();
            Bitmap bitmap = originalBitmaps.get(index);
            bitmaps.set(index, bitmap);
            CollageFragment current = collageFragment;
            if (current != null) {
                current.replaceBitmap(bitmap, index);
            }
        } else {
            for (int i = 0; i < originalBitmaps.size(); i++) {
                Bitmap bitmap = originalBitmaps.get(i);
                bitmaps.set(i, bitmap);
            }
            CollageFragment current = collageFragment;
            if (current != null) {
                current.setBitmaps(bitmaps);
            }
        }
    }

    /**
     * Clearing the field keeps later calls from reaching the removed fragment; it runs both on
     * exit and in onDestroy.
     */
    private void removeCollageFragment() {
        if (collageFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(collageFragment).commit();
            collageFragment = null;
        }
    }

    /**
     * Shows the loading indicator and renders on a new thread, which posts its result back to the
     * UI thread.
     */
    private void applyFilter(FilterInfo info) {
        Analytics.sendEvent("Filter_Use_Event", "resid", String.valueOf(info.getFilterId()));
        showLoading();
        new Thread(() -> applyFilterSync(info)).start();
    }

    /**
     * A sticker already stored locally is added from the local copy; any other sticker is
     * downloaded first.
     */
    private void onStickerChosen(StickerInfo info) {
        if (info == null) {
            return;
        }
        Analytics.sendEvent("Sticker_Use", "stickerId", String.valueOf(info.resId));
        if (StickerInfoManager.getInstance().containsSticker(info.resId)) {
            StickerInfo localInfo = StickerInfoManager.getInstance().findSticker(info.resId);
            StickerComposeView stickers = this.stickerView;
            if (stickers != null) {
                stickers.addSticker(localInfo, true);
            }
        } else {
            downloadSticker(info);
        }
    }

    /**
     * Each outcome hides the loading indicator. A download counts as usable only with a non-null
     * icon and src; it is then stored, marked recent, put at the front of the recent category and
     * added to the canvas, and the category list refreshes.
     */
    private void downloadSticker(StickerInfo stickerInfo) {
        if (stickerInfo == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }
        showLoading();
        StickerDownloadManager.getInstance().downloadSticker(stickerInfo, new StickerDownloadManager.StickerDownloadListener() {
            @Override
            public void onProgress(StickerInfo info, float progress) {
            }

            @Override
            public void onSuccess(StickerInfo info) {
                DebugLog2.verbose("downloadFinished ");
                if (info != null && info.icon != null && info.src != null) {
                    DebugLog2.verbose("downloadFinished rid = " + info.resId);
                    StickerInfoManager.getInstance().addSticker(info);
                    StickerInfoManager.getInstance().markRecentlyUsed(info.resId);
                    if (homeStickerCategory != null && homeStickerCategory.listArray != null) {
                        homeStickerCategory.listArray.add(0, stickerInfo);
                    }
                    if (stickerView != null) {
                        stickerView.addSticker(info, true);
                    }
                    hideLoading();
                    stickerPageScrollView.refreshCategories();
                    return;
                }
                DebugLog2.verbose("downinfo is null");
                hideLoading();
            }

            @Override
            public void onStart(StickerInfo info) {
                DebugLog2.verbose("downloadStart rid = " + info.resId);
            }

            @Override
            public void onFailure(StickerInfo info) {
                DebugLog2.verbose("downloadFailed rid = " + info.resId);
                hideLoading();
            }
        });
    }

    /**
     * Returns early when the banner is already visible, so the fade does not replay on each layout
     * pass. Without space or a loaded ad, the banner is removed from layout with GONE.
     */
    private void updateBannerVisibility() {
        if (showBanner && bannerNativeView.hasLoaded()) {
            if (bannerNativeView.getVisibility() == View.VISIBLE) {
                return;
            }
            bannerNativeView.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.fadeToVisibility(bannerNativeView, View.VISIBLE);
            }
        } else {
            bannerNativeView.setVisibility(View.GONE);
        }
    }

    /**
     * Touch is enabled on each call, but the panel slides in only when it is hidden.
     */
    private void showDoodle() {
        doodleView.setVisibility(View.VISIBLE);
        doodleView.setEnableTouch(true);
        if (doodleActionContainer.getVisibility() != View.VISIBLE) {
            actionState = 7;
            ViewAnimUtil.slideVerticalFromBottom(doodleActionContainer, View.VISIBLE);
        }
    }

    /**
     * The positive button, labeled with R.string.no, only dismisses the dialog; the negative
     * button, labeled with R.string.yes, removes the fragment and finishes the activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tip));
        builder.setMessage(getResources().getString(R.string.ui_save_tip));
        builder.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitCompose();
            }
        });
        builder.create().show();
    }

    /**
     * Swaps the shared container's content to the filter bar by hiding the handle view container
     * before sliding it in.
     */
    private void showFilterMenu() {
        if (actionContainer.getVisibility() != View.VISIBLE) {
            handleViewContainer.setVisibility(View.INVISIBLE);
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.VISIBLE, filterBar);
        }
    }

    /**
     * Reads the bundled filter config. A read error is printed and the groups from FilterManager
     * stay.
     */
    private void loadLocalFilterConfig() {
        try {
            String json = FileUtils.readAssetText(this, "json_filters_config.json");
            if (!TextUtils.isEmpty(json)) {
                parseFilterConfig(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only appears while no tool is active, so a cell selection during a tool does not cover the
     * panel.
     */
    private void showFloatToolBar() {
        if (actionState != 0) {
            return;
        }
        floatToolBar.setVisibility(View.VISIBLE);
        if (floatBarFirstShow) {
            DebugLog2.verbose("showFloatBar");
            floatBarFirstShow = false;
            HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.float_scroll_view);
            // start scrolled to the end, then scroll back to hint that the bar can be scrolled
            scrollView.scrollTo(DensityUtil.dp2px(480.0f), 0);
            Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            ViewAnimUtil.resetScroll(scrollView, 0, 0, 800L);
                        }
                    });
        }
    }

    /**
     * Bundled sticker config; any exception is printed and leaves the category list as it was.
     */
    private void loadLocalStickerConfig() {
        try {
            parseStickerConfig(FileUtils.readAssetText(this, "json_home_sticker_config.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the filter bar and asks the handle view to close its sub-panel before sliding the
     * container in with the handle view.
     */
    private void showLayoutMenu() {
        if (actionContainer.getVisibility() != View.VISIBLE) {
            filterBar.setVisibility(View.INVISIBLE);
            collageHandleView.setClose(true);
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.VISIBLE, handleViewContainer);
        }
    }

    /**
     * Always drops the text and sticker selections. It returns false when no tool is active so
     * onKeyDown can try its next step; otherwise it runs handleBack and reports the key handled.
     */
    private boolean closeActivePanels() {
        if (textStickerView.getVisibility() == View.VISIBLE) {
            textStickerView.cancelSelection();
        }
        if (stickerView.getVisibility() == View.VISIBLE) {
            stickerView.clearSelection();
        }
        if (actionState == 0) {
            return false;
        }
        handleBack();
        return true;
    }

    /**
     * Prepares the input state before showing the text input for the selected sticker.
     */
    private void startTextInput() {
        textStickerView.prepareTextInput();
        textStickerView.showTextInput();
    }

    private void onNoAction() {
    }

    /**
     * Opens the background popup with a circular reveal from the clicked group's position plus 25
     * dp. A null position throws inside the try block and is only printed.
     */
    private void showTextBgPopup(int[] pos) {
        DebugLog2.verbose("measureWidth = " + textBgPageView.getMeasuredWidth());
        try {
            int x = pos[0] + DensityUtil.dp2px(25.0f);
            int y = pos[1] + DensityUtil.dp2px(25.0f);
            ViewAnimUtil.revealCircular(subTextBgContainer, x, y, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handle view calls this and the next few callbacks to record which tool is active, so
     * back handling and showFloatToolBar see the right actionState.
     */
    public void onBackgroundModeSelected() {
        actionState = 6;
    }

    /**
     * Errors are printed instead of thrown, so calls from any stage of startup cannot crash the
     * activity.
     */
    public void showLoading() {
        try {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadStart(int requestType) {
        DebugLog2.verbose("ComposePhotoesActivity StartProcessing");
    }

    /**
     * Selecting a text sticker switches to the text tool. The toolbars slide only when the panel
     * was closed, and the sticker bar, the floating bar and the collage selection are dropped. A
     * null view while the panel is open is treated as a back press.
     */
    @Override
    public void onTextStickerSelected(TextStickerView view) {
        if (view != null) {
            actionState = 3;
            if (textFunctionView.getVisibility() != View.VISIBLE) {
                animateToolbars();
            }
            hideStickerBar();
            showTextPanel();
            hideFloatToolBar();
            collageFragment.release();
        } else if (textFunctionView.getVisibility() == View.VISIBLE) {
            handleBack();
        }
    }

    /**
     * Mode 3 follows the 0 to 2 modes set by the layout, edge and background buttons.
     */
    @Override
    public void onRatioPanelOpened() {
        collageHandleView.setMode(3);
    }

    /**
     * Groups that FilterManager knows open inline; any other group opens its detail screen.
     */
    @Override
    public void onGroupSelected(FilterGroupInfo info) {
        if (info == null) {
            return;
        }
        if (FilterManager.getInstance().hasGroupId(info.groupId)) {
            DebugLog2.verbose("open folder");
            openFilterGroup(info.groupId);
        } else {
            GroupInfoDetailActivity.start(this, info, true);
        }
    }

    @Override
    public void onCloseClicked() {
        handleBack();
    }

    /**
     * Picking a pattern tile clears the plain color selection and marks the clicked group, keeping
     * a single background kind selected.
     */
    @Override
    public void onItemClick(PatternInfo info) {
        textBgColorScrollView.clearSelection();
        PatternGroupScrollView groupView = this.textBgGroupView;
        groupView.setPositionSelected(groupView.getClickIndex());
        TextStickerComposeView textView = textStickerView;
        if (textView != null) {
            textView.setTextBGColor(info);
        }
    }

    /**
     * Cell selection drives the floating toolbar only while no tool is active.
     */
    @Override
    public void onItemSelected(boolean selected, int index) {
        if (actionState == 0) {
            if (selected) {
                showFloatToolBar();
            } else {
                hideFloatToolBar();
            }
        }
    }

    /**
     * Applies the new corner radius to the fragment and mirrors it into the handle view.
     */
    @Override
    public void onRadiusChanged(int radius) {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.setCornerRadius(radius);
            collageHandleView.setRadius(radius);
            String.valueOf(radius);
        }
    }

    public void onPanelStateChanged(boolean open) {
        if (!open) {
            handleBack();
        }
    }

    /**
     * When the last text sticker is removed, the text tool closes; if actionState was already 0,
     * handleBack still hides every panel.
     */
    @Override
    public void onTextStickerCountChanged(int count) {
        if (count <= 0) {
            if (actionState == 3) {
                actionState = 0;
            }
            handleBack();
            hideFloatToolBar();
        }
    }

    public void onHandleViewDone() {
        handleBack();
    }

    @Override
    public void onStickerClick(StickerInfo info) {
        onStickerChosen(info);
    }

    @Override
    public void onFontSelected(TextFontInfo info) {
        if (info != null) {
            TextStickerComposeView textView = textStickerView;
            if (textView != null) {
                textView.setTextFontInfo(info);
                try {
                    Analytics.sendEvent("Text_Sticker_Font", "FontName", String.valueOf(info.displayName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the current edge and radius when the same style is chosen again. A different style
     * name, or the first style, switches to that style's default gap and round radius. The
     * fragment must already exist, since this returns early without one.
     */
    @Override
    public void onComposeStyleChanged(int index, TPhotoCollageComposeInfo info) {
        CollageFragment fragment = collageFragment;
        if (fragment == null) {
            return;
        }
        float edge = fragment.getEdge();
        float radius = collageFragment.getRadius();
        TPhotoCollageComposeInfo current = this.currentComposeInfo;
        if (current == null || !current.name.equals(info.name)) {
            edge = info.getDefaultGap();
            radius = info.getRoundRadius();
            this.currentComposeInfo = info;
        }
        setupCollage(index, info, null);
        collageHandleView.setRadius(radius);
        collageHandleView.setEdge(edge);
        collageFragment.setCornerRadius((int) radius);
        collageFragment.setGap((int) edge);
        try {
            Analytics.sendEvent("Collage_Layout_Style", "style", String.valueOf(info.name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshRequested() {
        StickerLibActivity.launchForResult(this);
    }

    /**
     * Removes the fragment before finishing, the same cleanup that onDestroy repeats.
     */
    public void exitCompose() {
        removeCollageFragment();
        finish();
    }

    /**
     * Edge changes are applied as the fragment's gap and reflected in the handle view.
     */
    @Override
    public void onEdgeChanged(int edge) {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.setGap(edge);
            collageHandleView.setEdge(edge);
        }
    }

    @Override
    public void onLoadFailed(int requestType) {
        DebugLog2.verbose("ComposePhotoesActivity ProcessFailed");
    }

    @Override
    public void onTextStickerTouched(TextStickerView view) {
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.release();
        }
    }

    @Override
    public void onClose() {
        handleBack();
    }

    /**
     * Saves the choice so that initBgSelection can restore it: a color is saved with an empty
     * name, and a pattern is saved with color 0 and its name. Then the fragment shows it.
     */
    @Override
    public void onBgChanged(PatternInfo info) {
        if (info.isColor()) {
            PhotoSharedSettings.setCollageBgColor(info.getBgColor());
            PhotoSharedSettings.setCollageBg("");
        } else {
            PhotoSharedSettings.setCollageBgColor(0);
            PhotoSharedSettings.setCollageBg(info.getName());
        }
        CollageFragment fragment = collageFragment;
        if (fragment != null) {
            fragment.setBackground(info);
        }
    }

    /**
     * Position 0 removes filtering and hides the strength panel. A new filter takes its own
     * default level, for example 0.8 sets the bar to 80, and is applied. Choosing the current
     * filter again toggles the strength panel instead of re-rendering.
     */
    @Override
    public void onFilterSelected(FilterInfo filter, int position) {
        if (position == 0) {
            clearFilter();
            this.currentFilter = null;
            filterConfigView.setVisibility(View.INVISIBLE);
            return;
        }
        if (filter != null) {
            if (this.currentFilter != filter) {
                float level = filterLevel = filter.getFilterLevel();
                filterSeekBar.setProgress((int) (level * 100.0f));
                this.currentFilter = filter;
                applyFilter(filter);
            } else if (filterConfigView.getVisibility() == View.VISIBLE) {
                filterConfigView.setVisibility(View.INVISIBLE);
            } else {
                filterConfigView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request code 0 is the first load, and any other code with entries is a replacement.
     */
    @Override
    public void onImagesLoaded(ArrayList<Bitmap> loaded, int requestType) {
        hideLoading();
        if (requestType == 0) {
            if (loaded == null || loaded.size() <= 0) {
                // An empty first load shows a toast and leaves the collage unbuilt.
                Toast.makeText(this, DeviceUtils2.isChineseLocale() ? "\u88c1\u56fe\u5931\u8d25\uff01" : "Crop failed", Toast.LENGTH_SHORT).show();
                Analytics.sendEvent("CropImageNull", "key", "null");
                return;
            }
            // The loaded list itself becomes bitmaps, while originalBitmaps gets the same bitmaps
            // as a separate list, so later filter results can replace entries without losing the
            // sources.
            originalBitmaps.addAll(loaded);
            bitmaps = loaded;
            try {
                int index = ComposeDataHelper.getLastModuleIndex();
                // Opens with the last used layout index and background, with a compose info that
                // matches the photo count.
                setupCollage(index, ComposeDataHelper.getComposeInfo(index, bitmaps.size()), ComposeDataHelper.getLastPattern());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The replacement goes into the fragment's selected cell. The path, the original and
            // the displayed bitmap are updated, and the old displayed bitmap is recycled. Without
            // a selected cell in range, nothing changes.
            boolean replaced = true;
            if (requestType == 1 && loaded.size() > 0) {
                CollageFragment fragment = collageFragment;
                if (fragment != null) {
                    selectedIndex = fragment.getSelectedIndex();
                }
                int index = selectedIndex;
                if (index >= 0 && index < bitmaps.size()) {
                    photoPaths.set(selectedIndex, replacedUriString);
                    Bitmap oldBitmap = bitmaps.get(selectedIndex);
                    originalBitmaps.set(selectedIndex, loaded.get(0));
                    bitmaps.set(selectedIndex, loaded.get(0));
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                } else {
                    replaced = false;
                }
                CollageFragment current = collageFragment;
                if (current != null && replaced) {
                    current.replaceBitmap(loaded.get(0), selectedIndex);
                }
            }
        }
    }

    @Override
    public void onItemsSwapped(View fromView, View toView) {
        // The views' tags are the cell indices, so the unfiltered sources follow the photos when
        // two cells swap.
        swapOriginalBitmaps((Integer) fromView.getTag(), (Integer) toView.getTag());
    }

    @Override
    public void onApply() {
        handleBack();
    }

    /**
     * After a group is unlocked, the group list redraws and the group opens.
     */
    public void refreshFilterGroup(boolean unlocked, int groupId) {
        if (unlocked) {
            CVFilterFolderScrollView groupView = filterGroupScrollView;
            if (groupView != null) {
                groupView.notifyDataChanged();
            }
            openFilterGroup(groupId);
        }
    }

    /**
     * Each button is one 5.5th of the screen width, so a 1080 px screen gives 196 px. That is too
     * narrow for seven buttons to fit side by side, so the row overflows the screen. The icon is a
     * 30 dp drawable above 11 sp text.
     */
    protected View createActionButton(int textRes, int iconRes) {
        int buttonWidth = (int) Math.floor(DensityUtil.getScreenWidth() / 5.5f);
        TextButton button = new TextButton(this);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(10.0f);
        button.setPadding(0, padding, 0, padding);
        button.setTextColor(getResources().getColor(R.color.ui_font_no_select_color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        button.setText(textRes);
        int iconSize = DensityUtil.dp2px(30.0f);
        Drawable drawable = getResources().getDrawable(iconRes);
        drawable.setBounds(0, 0, iconSize, iconSize);
        button.setCompoundDrawables(null, drawable, null, null);
        return button;
    }

    @Override
    public void onMoreClick() {
        CustomFilterMaterialActivity.start(this);
    }

    /**
     * Results other than RESULT_OK are ignored. 1003 refreshes the filter groups and opens the
     * returned group, 1004 loads a replacement photo from its uri string, and 1001 selects the
     * returned sticker group and adds the returned sticker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog2.verbose("onActivityResult resutltCode:" + resultCode);
        if (resultCode != RESULT_OK) {
            return;
        }
        DebugLog2.verbose("onActivityResult --------------------");
        if (requestCode == 1003) {
            filterGroupScrollView.notifyDataChanged();
            if (data.hasExtra("GroupId")) {
                int groupId = data.getIntExtra("GroupId", 100);
                filterGroupScrollView.scrollToGroup(groupId);
                openFilterGroup(groupId);
            }
        } else if (requestCode == 1004) {
            if (data.hasExtra("RequestUriString")) {
                replacedUriString = data.getStringExtra("RequestUriString");
                replacePhoto(Uri.parse(replacedUriString));
            }
        } else if (requestCode == 1001 && data != null) {
            int groupId = data.getIntExtra("group_key", 0);
            int resId = data.getIntExtra("rid_key", 0);
            stickerPageScrollView.setSelectedListId(groupId);
            stickerPageScrollView.refreshCategoryIcons();
            onStickerChosen(StickerInfoManager.getInstance().findSticker(resId));
        }
        DebugLog2.verbose("onActivityResult");
    }

    /**
     * initData must run before initViews, because view setup reads the filter groups and text
     * defaults it sets. Photos load only when paths exist, and the handle view is sized to the
     * photo count, or 0 without paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        initData();
        initViews();
        ArrayList<String> paths = photoPaths;
        if (paths != null && paths.size() > 0) {
            loadPhotos();
        } else {
            Toast.makeText(this, "No photo to show", Toast.LENGTH_SHORT).show();
        }
        collageHandleView.setDataByCount(photoPaths != null ? photoPaths.size() : 0);
    }

    /**
     * Clears the load callbacks so loads that finish later no longer call into the destroyed
     * activity, then empties both bitmap lists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeCollageFragment();
        ImageLoadTask single = photoSelectorSingle;
        if (single != null) {
            single.setCallback(null);
        }
        ImageLoadTask multi = photoSelectorMulti;
        if (multi != null) {
            multi.setCallback(null);
        }
        List<Bitmap> current = bitmaps;
        if (current != null) {
            current.clear();
        }
        List<Bitmap> originals = originalBitmaps;
        if (originals != null) {
            originals.clear();
        }
    }

    /**
     * Back first closes an active tool, then hides the floating bar and drops the cell selection,
     * and only then asks whether to leave. Every back press is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeActivePanels()) {
                return true;
            }
            if (floatToolBar.getVisibility() == View.VISIBLE) {
                CollageFragment fragment = collageFragment;
                if (fragment != null) {
                    fragment.release();
                }
                hideFloatToolBar();
                return true;
            }
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CVFilterFolderScrollView groupView = filterGroupScrollView;
        if (groupView != null) {
            groupView.notifyDataChanged();
        }
    }

    /**
     * Stores the paths, photo count, selected cell and canvas size, plus a "module" marker when a
     * fragment exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog2.verbose("onSaveInstanceState..");
        outState.putStringArrayList("CollageIds", photoPaths);
        outState.putInt("imagesCounts", bitmaps.size());
        outState.putInt("selectIndex", selectedIndex);
        outState.putInt("collageViewWidth", collageViewWidth);
        outState.putInt("collageViewHeight", collageViewHeight);
        if (collageFragment != null) {
            outState.putString("composePhotoType", "module");
        }
    }

    /**
     * Errors are printed instead of thrown, matching showLoading.
     */
    public void hideLoading() {
        try {
            loadingIndicator.hide();
            loadingIndicator.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the click position first, because showPatternGroup and the popup's close action both
     * reveal from it.
     */
    @Override
    public void onGroupClick(PatternGroupInfo info, int[] clickPos) {
        lastClickPos = clickPos;
        showPatternGroup(info);
    }

    /**
     * A category tap only makes sure the sticker bar is showing.
     */
    @Override
    public void onCategorySelected(StickerCategoryInfo info) {
        showStickerBar();
    }

    @Override
    public void onEdgeChanged() {
        actionState = 5;
    }

    @Override
    public void onRadiusChanged() {
        actionState = 5;
    }

    @Override
    public void onCloseRequested() {
        handleBack();
    }

    /**
     * Both indices must lie inside the list; otherwise nothing is swapped.
     */
    public void swapOriginalBitmaps(int from, int to) {
        if (originalBitmaps.size() > from && originalBitmaps.size() > to) {
            Bitmap fromBitmap = originalBitmaps.get(from);
            Bitmap toBitmap = originalBitmaps.get(to);
            originalBitmaps.set(from, toBitmap);
            originalBitmaps.set(to, fromBitmap);
        }
    }

    @Override
    public void onStylesSelected() {
        actionState = 4;
    }
}
