/*
 * Runs the poster editor: photo URIs from the intent are decoded into bitmaps, placed into the
 * masks of a poster template, styled with filters, stickers, text and text backgrounds, then
 * flattened, saved to the album and handed to the share screen. Two bitmap lists are kept per
 * mask, untouched originals and the shown versions, and filters, swaps and replacements keep their
 * indexes aligned. The mode field records which bottom panel is open, and the show and hide
 * helpers update it so the floating photo toolbar appears only when no panel is. Locked templates
 * and background patterns go through one shared unlock dialog and rewarded ads before downloading.
 */
package com.velritia.collage.ui.poster.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.manager.RewardAdManager;
import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterConfigLoader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseJson;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.service.material.PatternDownloader;
import com.velritia.collage.stickers.activity.StickerLibActivity;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerCategoryAdapter;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerDelegate;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.VideoAdDialog;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;
import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.custom.filter.view.CVFilterScrollView;
import com.velritia.collage.ui.custom.text.TextFontScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.ui.main.GroupInfoDetailActivity;
import com.velritia.collage.ui.main.RateDialogFragment;
import com.velritia.collage.ui.photoselector.ImageLoadTask;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterDownloadManager;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.view.DecorateRender;
import com.velritia.collage.ui.poster.view.DecorateTextRender;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterMaskView;
import com.velritia.collage.ui.poster.view.PosterStyleScrollView;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.RemoteConfigManager;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.ui.ImageSizeUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;
import com.velritia.photoselector.util.DeviceUtils2;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Clicks and events from the poster view, the text and sticker layers, the filter lists, the style
 * list, the background pickers and the photo loader all arrive as methods of this activity through
 * these interfaces.
 */
public class PosterComposeActivity extends BaseActivity implements
        ImageLoadTask.PhotoSelectCallback,
        PosterComposeView.ComposeDelegate,
        TextStickerComposeView.TextStickerDelegate,
        TextFontScrollView.ItemClickListener,
        StickerDelegate,
        StickerCategoryAdapter.OnStickerClickListener,
        CVFilterFolderScrollView.GroupItemClickListener,
        FilterSelectListener,
        PosterStyleScrollView.OnStyleClickListener,
        CollageBGScrollView.ItemClickListener, PatternGroupScrollView.OnGroupClickListener {
    private static final String TAG = "PosterComposeActivity";

    private final static int MODE_NONE = 0;
    private final static int MODE_FILTER = 1;
    private final static int MODE_STICKER = 2;
    private final static int MODE_TEXT = 3;
    private final static int MODE_POSTER_STYLE = 4;
    /**
     * Holds one of the MODE_ constants. The show helpers set it when a panel opens and the hide
     * helpers reset it to MODE_NONE; showFloatBar refuses to appear unless it is MODE_NONE.
     */
    private int mode = 0;

    private TPhotoComposeInfo posterInfo;
    /**
     * Bitmaps currently shown in each mask, indexed like the poster's masks. Filters replace
     * entries here, while originBitmaps keeps the unfiltered source at the same index. After the
     * first load both lists hold the same Bitmap objects.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<Bitmap> originBitmaps = new ArrayList<>();

    private PosterComposeView posterView;
    private DecorateTextRender selectedDecorate;
    private AVLoadingIndicatorView loadingIndicator;
    private FrameLayout btnSave;
    private FrameLayout btnBack;
    /**
     * Photo URI strings from the launching intent. The list size decides which templates fit and
     * the decode size, and a replacement photo overwrites its slot here.
     */
    private ArrayList<String> collageIds;
    /**
     * Index of the mask last tapped, read from the mask view's tag. A replacement photo goes into
     * this slot.
     */
    private int selectedIndex = 0;
    private int postResId = 0;
    // true while a poster template is being downloaded
    private boolean loadingFlag = false;
    private String requestUri;
    private Bitmap resultBitmap = null;
    private FrameLayout bgSpaceLayout;
    private FrameLayout composeContainer;

    private FrameLayout posterStylesContainer;
    private PosterStyleScrollView posterStyleScroll;
    private TextView btnStylesTab;
    private TextView btnFilterTab;
    private TextView btnStickerTab;
    private TextView btnTextTab;

    /**
     * Recommended templates whose image count matches the current template. They are filled from
     * remote config and shown in the style list.
     */
    private ArrayList<TPhotoComposeInfo> filteredPosters = new ArrayList<>();

    private FrameLayout progressLayer;
    private ImageView previewImage;
    private FrameLayout previewContainer;
    private ProgressBar downloadProgress;

    private FrameLayout floatBar;
    private ImageView btnFloatFilter;
    private ImageView btnPhotoReplace;
    private ImageView btnPhotoRotate;
    private ImageView btnPhotoFlipH;
    private ImageView btnPhotoFlipV;
    private FrameLayout btnFilterClose;
    private FrameLayout btnPosterStyleClose;

    /**
     * Filter strength from 0 to 1. The seek bar's 0–100 progress is divided by 100, so 75 gives
     * 0.75.
     */
    private float filterLevel = 1.0f;
    private FilterInfo selectedFilter;
    private FrameLayout filterConfigView;
    private FrameLayout filterBar;
    private FrameLayout subFilterContainer;
    private CVFilterScrollView filterScrollView;
    private CVFilterFolderScrollView filterFolderScrollView;
    private FrameLayout btnFilterBack;
    private TextSeekBar filterSeekBar;
    private ArrayList<FilterGroupInfo> filterGroups = new ArrayList<>();
    /**
     * Maps a mask index to the id of the filter last applied to it, so reopening a filter group
     * can highlight the right item. Index 0 is seeded with 0 in readIntentArgs.
     */
    private HashMap<Integer, Integer> filterSelectIds = new HashMap<>();

    private RelativeLayout textFunctionView;
    private FrameLayout textInputLayer;
    private EditText textInput;
    private ImageView btnInputComplete;
    private ImageView btnInputCancel;
    private TextStickerComposeView textStickerView;
    private ColorScrollView textColorScroll;
    private TextSeekBar shadowSeekBar;
    private TextSeekBar strokeSeekBar;
    private TextSeekBar alphaSeekBar;
    private TextFontScrollView fontScrollView;
    private FrameLayout fontContainer;
    private LinearLayout colorContainer;
    private ColorScrollView bgColorScroll;
    private CollageBGScrollView bgPageScroll;
    private LinearLayout subBgContainer;
    private PatternGroupScrollView bgGroupScroll;
    private ImageView btnTextAdd;
    private ImageView btnTextColor;
    private ImageView btnTextFont;
    private ImageView btnTextInput;
    private FrameLayout btnTextClose;
    private ImageView btnTextBg;
    private TextView fontColorButton;
    private TextView strokeColorButton;
    private TextView shadowColorButton;
    private TextView colorSeekTitle;

    /**
     * Selects which text property the shared color list and seek bars edit: 0 is fill color and
     * transparency, 1 is outline color and thickness, 2 is shadow color and offset.
     */
    private int textEditMode = 0;
    private int fontColor;
    private int alphaValue = 100;
    private int strokeColor;
    /**
     * strokeProgress and shadowProgress are raw 0–100 seek values. Stroke width is progress/5, and
     * shadow offset maps 0..100 linearly onto -10..10.
     */
    private int strokeProgress;
    private int shadowColor;
    private int shadowProgress;

    private LinearLayout textBgColorView;
    private FrameLayout btnTextBgBack;

    private StickerComposeView stickerView;
    private FrameLayout stickerBar;
    private StickerPageScrollView stickerPageScroll;
    private ArrayList<StickerCategoryInfo> stickerCategories = new ArrayList<>();
    /**
     * Recently used sticker category. It is put first whenever sticker config is re-parsed, and
     * each newly downloaded sticker is inserted at its front.
     */
    private StickerCategoryInfo defaultCategory = null;

    private FrameLayout actionContainer;
    private NativeView bannerAdView;
    /**
     * True when more than 60dp of vertical room is left around the poster; the banner ad is shown
     * only then.
     */
    private boolean hasSpace = false;

    /**
     * Background chosen in the plain color list. applyBgInfo also uses it to preselect an item
     * when a pattern group's page opens.
     */
    private PatternInfo selectedBgPattern;

    /**
     * Picking a plain color wraps it in a fresh PatternInfo that carries only bgColor and applies
     * it as the text background. It then selects the first group, which is the color group placed
     * at index 0 in initTextBgViews, and clears any pattern page selection so only one choice
     * looks active.
     */
    private ColorScrollView.OnColorSelectedListener bgColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int position) {
            PosterComposeActivity.this.selectedBgPattern = new PatternInfo();
            PosterComposeActivity.this.selectedBgPattern.bgColor = color;
            textStickerView.setTextBGColor(selectedBgPattern);
            bgGroupScroll.setPositionSelected(0);
            bgPageScroll.clearSelection();
        }
    };

    /**
     * Applies the tapped color to whatever textEditMode targets, then resyncs the seek bar and
     * color list to the stored values for that mode.
     */
    private ColorScrollView.OnColorSelectedListener textColorListener = new ColorScrollView.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color, int position) {
            try {
                Analytics.logEvent("Text_Sticker_Color", String.format("Color_%d", Integer.valueOf(textEditMode)), String.valueOf(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fill color goes to the selected text sticker if there is one, otherwise to the
            // poster's own text decoration.
            if (textEditMode == 0) {
                fontColor = color;
                if (textStickerView.hasSelectedSticker()) {
                    textStickerView.setTextStickerColor(color);
                } else {
                    posterView.setTextColor(color);
                }
            } else if (textEditMode == 1) {
                strokeColor = color;
                // The stroke and shadow branches reapply the stored width or offset along with the
                // color, so the effect shows even if the bar was never moved. For example,
                // strokeProgress 20 gives width 4, and shadowProgress 60 gives offset 60/100*20-10
                // = 2.
                textStickerView.setTextStickerStrokeWidth(strokeProgress / 5);
                textStickerView.setTextStickerStrokeColor(color);
            } else if (textEditMode == 2) {
                shadowColor = color;
                int offset = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
                textStickerView.setTextStickerShadowOffset(offset);
                textStickerView.setTextShadowColor(color);
            }
            syncTextSeekBars();
        }
    };

    /**
     * One listener serves all three text seek bars. textEditMode, not the SeekBar argument,
     * decides which property changes, and selectTextStyle shows only the bar for the current mode.
     */
    private SeekBar.OnSeekBarChangeListener textSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            if (textEditMode == 2) {
                // Shadow progress 0..100 maps to offset -10..10, and the label shows progress
                // minus 50, so the bar's midpoint reads 0.
                textStickerView.setTextStickerShadowOffset((int) (i / 100.0 * 20.0 - 10.0));
                shadowProgress = i;
                shadowSeekBar.setTextProgressString(String.valueOf(i - 50));
            } else if (textEditMode == 1) {
                int width = i / 5;
                textStickerView.setTextStickerStrokeWidth(width);
                strokeProgress = i;
            } else if (textEditMode == 0) {
                alphaValue = i;
                if (textStickerView != null) {
                    // Transparency progress 0..100 is scaled to an alpha of 0..255: 100 gives 255
                    // and 50 gives 127.
                    textStickerView.setTextAlpha((int) (alphaValue * 2.55));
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

    private SeekBar.OnSeekBarChangeListener bgAlphaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Uses the same 0..100 to 0..255 scaling as the text alpha, applied to the text
            // background.
            textStickerView.setTextBgAlpha((int) (progress * 2.55));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Screen location of the last tapped background group item. The circular reveal and hide of
     * the pattern panel are centered 25dp inside it. It defaults to the origin.
     */
    private int[] bgPosition = {0, 0};
    /**
     * Only one unlock dialog exists at a time: the show helpers create one only while this is
     * null, and opening the ad or closing the dialog sets it back to null. The reward load
     * listeners check it to learn whether the user is still waiting.
     */
    VideoAdDialog unlockDialog;

    /**
     * Dispatches every editor button by comparing view ids against the bound views, so each of
     * those views must have been found during initViews before a click can arrive.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            if (view.getId() == btnTextClose.getId()) {
                resetEditState();
            } else if (view.getId() == btnTextColor.getId()) {
                selectTextColorTab();
            } else if (view.getId() == btnTextFont.getId()) {
                selectTextFontTab();
            } else if (view.getId() == btnTextAdd.getId()) {
                resetTextStyle();
            } else if (view.getId() == btnTextInput.getId()) {
                editTextSticker();
            } else if (view.getId() == R.id.lsq_fontColorButton) {
                selectTextStyle(0);
            } else if (view.getId() == R.id.lsq_strokeColorButton) {
                selectTextStyle(1);
            } else if (view.getId() == R.id.lsq_shadowColorButton) {
                selectTextStyle(2);
            } else if (view.getId() == btnFilterBack.getId()) {
                closeFilterFolder();
            } else if (view.getId() == btnStylesTab.getId()) {
                togglePosterStyles();
            } else if (view.getId() == btnFilterTab.getId()) {
                openFilterPanel();
            } else if (view.getId() == btnStickerTab.getId()) {
                showStickerPanel();
            } else if (view.getId() == btnTextTab.getId()) {
                showTextInputPanel();
            } else if (view.getId() == btnPhotoReplace.getId()) {
                pickPhoto();
            } else if (view.getId() == btnFloatFilter.getId()) {
                openFilterPanel();
            } else if (view.getId() == btnPhotoRotate.getId()) {
                rotatePhoto();
            } else if (view.getId() == btnPhotoFlipH.getId()) {
                flipPhotoH();
            } else if (view.getId() == btnPhotoFlipV.getId()) {
                flipPhotoV();
            } else if (view.getId() == btnFilterClose.getId()) {
                resetEditState();
            } else if (view.getId() == btnPosterStyleClose.getId()) {
                resetEditState();
            } else if (view.getId() == btnTextBg.getId()) {
                selectTextBgTab();
            } else if (view.getId() == btnTextBgBack.getId()) {
                hideBgPanel(bgPosition);
            } else if (view.getId() == btnInputComplete.getId()) {
                // The input layer is hidden first, then the finished text is applied with
                // isEditSticker true so the editing panels stay open.
                textInputLayer.setVisibility(View.GONE);
                onTextInputFinished(true);
            } else if (view.getId() == btnInputCancel.getId()) {
                textInputLayer.setVisibility(View.GONE);
            }
        }
    };

    // request codes handed to ImageLoadTask
    private final int requestLoadPhotos = 0;
    ImageLoadTask photoSelectorTask;
    private final int requestReplacePhoto = 1;
    ImageLoadTask pickedPhotoTask;

    /**
     * Handles the top bar and the empty area around the poster. Tapping that area toggles the
     * template list.
     */
    private ThrottledClickListener backClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_back) {
                confirmExit();
            } else if (id == R.id.btn_save) {
                saveAndShare();
            } else if (id == R.id.ly_bg_space) {
                togglePosterStyles();
            }
        }
    };

    /**
     * Each string must be a parseable photo URI, because addPhotosToPoster runs Uri.parse on every
     * entry. readIntentArgs needs the list to be non-null.
     */
    public static void start(Activity activity, ArrayList<String> collageIds) {
        Intent intent = new Intent(activity, PosterComposeActivity.class);
        intent.putStringArrayListExtra("CollageIds", collageIds);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_compose);
        // Order matters: readIntentArgs must set posterInfo and collageIds before initViews lays
        // out the poster and fills the style list. loadPhotos needs the views to exist to receive
        // the decoded bitmaps.
        readIntentArgs();
        initViews();
        loadPhotos();
    }

    /**
     * Fits the template between a 55dp top bar and a 65dp bottom bar, keeping its aspect ratio. At
     * density 3 on a 1080x1920 screen, maxHeight = 1920-165-195 = 1560 and width = 980. A 600x900
     * template gives height 1470, which fits and leaves 90px; that is under 60dp (180px), so there
     * is no banner and topMargin = 165+45 = 210. A 600x1200 template would need 1960, so it is
     * clamped to 1560 high and 780 wide.
     */
    private void layoutPosterView() {
        int topHeight = DensityUtil.dp2px(55.0f);
        int bottomHeight = DensityUtil.dp2px(65.0f);
        int maxHeight = DensityUtil.getScreenHeight() - topHeight - bottomHeight;
        int posterWidth = DensityUtil.getScreenWidth() - 100;
        TPhotoComposeInfo info = posterInfo;
        float height = info.height;
        float width = info.width;
        int posterHeight = (int) (posterWidth * height / width);
        if (posterHeight > maxHeight) {
            posterWidth = (int) (maxHeight * width / height);
            posterHeight = maxHeight;
        }
        int emptyHeight = maxHeight - posterHeight;
        hasSpace = emptyHeight > DensityUtil.dp2px(60.0f);
        // Half the leftover space goes above the poster to center it, plus 30dp when the banner
        // will take room below.
        int topMargin = topHeight + emptyHeight / 2 + (hasSpace ? DensityUtil.dp2px(30.0f) : 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) composeContainer.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.width = posterWidth;
        layoutParams.height = posterHeight;
        layoutParams.topMargin = topMargin;
        composeContainer.requestLayout();

        // The poster view receives the template and its exact pixel size before applyComposeInfo,
        // so masks are placed at the final scale. Banner visibility is then rechecked because
        // hasSpace may have changed.
        posterView.setComposeInfo(posterInfo);
        posterView.setCanvasSize(posterWidth, posterHeight);
        posterView.setPosterComposeViewDelegate(this);
        posterView.applyComposeInfo();
        refreshBannerAd();
    }

    /**
     * Parses a filter group list and replaces the current groups with it. Empty text, invalid JSON
     * or a null parse result leave the existing groups as they are. Both the bundled asset and
     * remote config call this, so whichever is applied last wins.
     */
    private void applyFilterJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        if (jsonObject == null) {
            return;
        }
        ArrayList<FilterGroupInfo> groupInfos = FilterConfigLoader.parseGroupList(jsonObject);
        if (groupInfos != null) {
            filterGroups.clear();
            filterGroups.addAll(groupInfos);
            filterFolderScrollView.setGroupInfos(filterGroups);
        }
    }

    private void initStickerBar() {
        stickerBar = (FrameLayout) findViewById(R.id.lsq_sticker_bar);
        stickerPageScroll = (StickerPageScrollView) findViewById(R.id.sticker_page_scroll_view);
        stickerPageScroll.setDelegate(this);
        stickerPageScroll.showCloseButton();
    }

    /**
     * Rebuilds the sticker categories from JSON with the recent category first. The page view is
     * handed the list even when parsing returned null, and any exception is only printed.
     */
    private void applyStickerJson(String stickerStr) {
        if (TextUtils.isEmpty(stickerStr)) {
            return;
        }
        try {
            ArrayList<StickerCategoryInfo> stickers = StickerHelper.parseStickerCategories(stickerStr);
            if (stickers != null) {
                stickerCategories.clear();
                if (defaultCategory != null) {
                    stickerCategories.add(defaultCategory);
                }
                stickerCategories.addAll(stickers);
            }
            stickerPageScroll.setCategoryListInfo(stickerCategories);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the single photo picked as a replacement. The request code lets onImagesLoaded tell
     * it apart from the initial load, and the decode size is taken from the total photo count, the
     * same input as the first load.
     */
    private void addPhotoFromUri(Uri uri) {
        try {
            showProgress();
            ArrayList<Uri> photoUris = new ArrayList<>();
            photoUris.add(uri);
            pickedPhotoTask = new ImageLoadTask();
            pickedPhotoTask.setRequestCode(requestReplacePhoto);
            pickedPhotoTask.setCallback(this);
            pickedPhotoTask.setUris(photoUris);
            pickedPhotoTask.setMaxSize(ImageSizeUtils.getTargetSizeForLevel(collageIds.size()));
            pickedPhotoTask.execute(new ArrayList[]{photoUris});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a present remote value is applied; an absent one keeps what the bundled asset provided.
     */
    private void loadFilterConfig() {
        RemoteConfigManager.getInstance().fetchConfig("json_filters_config_new", config -> {
            if (config.hasValue) {
                applyFilterJson(config.value);
            }
            return null;
        });
    }

    private void loadPosterRecommend() {
        RemoteConfigManager.getInstance().fetchConfig("json_poster_recommend_config", config -> {
            if (config.hasValue) {
                applyRecommendJson(config.value);
            }
            return null;
        });
    }

    /**
     * Closes every bottom panel, clears both text sticker and poster decoration selections, and
     * returns to MODE_NONE. Each panel's close button leads here.
     */
    private void resetEditState() {
        hidePosterStyles();
        hideFilterBar();
        hideActionPanel();
        clearPosterSelection();
        textStickerView.cancelSelection();
        mode = MODE_NONE;
        if (posterView != null) {
            posterView.clearDecorateSelection();
        }
    }

    private void loadHomeStickerConfig() {
        RemoteConfigManager.getInstance().fetchConfig("home_sticker_config", config -> {
            if (config.hasValue) {
                applyStickerJson(config.value);
            }
            return null;
        });
    }

    /**
     * Undoes filtering by copying originals back: only the selected mask if one is selected,
     * otherwise every mask. The originals become the displayed bitmaps, so later filters again
     * start from them.
     */
    private void restoreBitmaps() {
        if (posterView != null && posterView.getSelectIndex() >= 0) {
            int selectIndex = posterView.getSelectIndex();
            Bitmap keepBitmap = originBitmaps.get(selectIndex);
            bitmaps.set(selectIndex, keepBitmap);
            posterView.setMaskImage(selectIndex, keepBitmap);
        } else {
            for (int i = 0; i < originBitmaps.size(); i++) {
                Bitmap keepBitmap = originBitmaps.get(i);
                bitmaps.set(i, keepBitmap);
            }
            if (posterView != null) {
                posterView.setMaskImages(bitmaps);
            }
        }
    }

    /**
     * A sticker already known to StickerInfoManager is added at once. An unknown one is downloaded
     * first and added when the download succeeds.
     */
    private void useSticker(StickerInfo stickerInfo) {
        if (stickerInfo == null) {
            return;
        }
        Analytics.logEvent("Sticker_Use", "stickerId", String.valueOf(stickerInfo.resId));
        if (StickerInfoManager.getInstance().containsSticker(stickerInfo.resId)) {
            StickerInfo info = StickerInfoManager.getInstance().findSticker(stickerInfo.resId);
            if (stickerView != null) {
                stickerView.addSticker(info, true);
            }
        } else {
            downloadSticker(stickerInfo);
        }
    }

    /**
     * Rendering runs on a separate thread. Results come back through runOnUiThread, where the
     * spinner shown here is hidden.
     */
    private void applyFilter(FilterInfo filterInfo) {
        Analytics.logEvent("Filter_Use_Event", "resid", String.valueOf(filterInfo.getFilterId()));
        showProgress();
        new Thread(() -> applyFilterInBackground(filterInfo)).start();
    }

    private void setTextBgEnabled(boolean enabled) {
        btnTextBg.setEnabled(enabled);
    }

    private void downloadSticker(StickerInfo stickerInfo) {
        if (stickerInfo == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }
        showProgress();
        // On success the sticker is registered, marked as recent, inserted at the front of the
        // recent category and added to the canvas. A result missing its icon or source only hides
        // the spinner.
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
                    if (defaultCategory != null && defaultCategory.listArray != null) {
                        defaultCategory.listArray.add(0, stickerInfo);
                    }
                    if (stickerView != null) {
                        stickerView.addSticker(info, true);
                    }
                    hideProgress();
                    stickerPageScroll.refreshCategories();
                    return;
                }
                DebugLog2.verbose("downinfo is null");
                hideProgress();
            }

            @Override
            public void onStart(StickerInfo info) {
                DebugLog2.verbose("downloadStart rid = " + info.resId);
            }

            @Override
            public void onFailure(StickerInfo info) {
                DebugLog2.verbose("downloadFailed rid = " + info.resId);
                hideProgress();
            }
        });
    }

    /**
     * Shows the banner only when there is room and an ad has loaded, and leaves an already visible
     * banner alone so the fade does not replay. It is called again on the ad's first show, because
     * the ad may load after layout.
     */
    private void refreshBannerAd() {
        if (hasSpace && bannerAdView.hasLoaded()) {
            if (bannerAdView.getVisibility() == View.VISIBLE) {
                return;
            }
            bannerAdView.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.fadeToVisibility(bannerAdView, 0);
            }
        } else {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The button labelled no is the positive button and only closes the dialog. The one labelled
     * yes is the negative button and finishes the activity without saving.
     */
    private void showExitConfirm() {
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
                PosterComposeActivity.this.finish();
            }
        });
        builder.create().show();
    }

    private void onPosterLayoutChanged() {
    }

    /**
     * Appends matching templates to filteredPosters without clearing it first, so each call adds
     * to what earlier calls collected. Null input adds nothing.
     */
    private void collectPosterByImageCount(int imageCount, List<TPhotoComposeInfo> tPhotoComposeInfos) {
        if (tPhotoComposeInfos == null) {
            return;
        }
        for (int i = 0; i < tPhotoComposeInfos.size(); i++) {
            TPhotoComposeInfo info = tPhotoComposeInfos.get(i);
            DebugLog2.verbose("imageCount = " + info.imageCount);
            if (info.imageCount == imageCount) {
                filteredPosters.add(info);
            }
        }
    }

    /**
     * Sets MODE_FILTER and hides the float bar, then returns early if the bar is already showing
     * so a second call does not replay the slide.
     */
    private void showFilterBar() {
        mode = MODE_FILTER;
        hideFloatBar();
        if (filterBar.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewAnimUtil.slideVerticalFromBottom(filterBar, View.VISIBLE);
    }

    private void loadFilterConfigFile() {
        try {
            String json = FileUtils.readAssetText(this, "json_filters_config.json");
            if (!TextUtils.isEmpty(json)) {
                applyFilterJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The float toolbar for the selected photo appears only while no panel is open, so it never
     * overlaps a bottom panel.
     */
    private void showFloatBar() {
        if (mode != MODE_NONE) {
            return;
        }
        floatBar.setVisibility(View.VISIBLE);
    }

    private void loadStickerConfigFile() {
        try {
            applyStickerJson(FileUtils.readAssetText(this, "json_home_sticker_config.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens text input for whichever text is active. A selected text sticker prepares its own
     * input; otherwise the poster's selected text decoration has its current text copied into the
     * field and fully selected for replacement.
     */
    private void editTextSticker() {
        TextStickerComposeView view = this.textStickerView;
        if (view == null) {
            return;
        }
        view.showTextInput();
        DecorateRender decorateRender = posterView.getSelectedDecorate();
        if (textStickerView.hasSelectedSticker()) {
            textStickerView.prepareTextInput();
        } else if (decorateRender instanceof DecorateTextRender) {
            textInput.setText(((DecorateTextRender) decorateRender).getText());
            textInput.setSelection(textInput.getText().length());
            textInput.selectAll();
        }
    }

    /**
     * Clears visible sticker and text selections and reports whether a panel mode is active.
     */
    private boolean confirmExitFlag() {
        if (textStickerView.getVisibility() == View.VISIBLE) {
            textStickerView.cancelSelection();
        }
        if (stickerView.getVisibility() == View.VISIBLE) {
            stickerView.clearSelection();
        }
        return mode != MODE_NONE;
    }

    /**
     * Reveals the pattern panel as a circle growing from 25dp inside the tapped group item.
     * Exceptions from the animation are only printed.
     */
    private void positionBgPanel(int[] outLocation) {
        DebugLog2.verbose("measureWidth = " + bgPageScroll.getMeasuredWidth());
        try {
            int cx = outLocation[0] + DensityUtil.dp2px(25.0f);
            int cy = outLocation[1] + DensityUtil.dp2px(25.0f);
            ViewAnimUtil.revealCircular(subBgContainer, cx, cy, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectTextColorTab() {
        btnTextColor.setSelected(true);
        btnTextFont.setSelected(false);
        btnTextBg.setSelected(false);

        fontContainer.setVisibility(View.INVISIBLE);
        colorContainer.setVisibility(View.VISIBLE);
        textBgColorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns early when the template list is already open, so the mode and the slide are not
     * reapplied.
     */
    private void showPosterStyles() {
        if (posterStylesContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        mode = MODE_POSTER_STYLE;
        hideFloatBar();
        ViewAnimUtil.slideVerticalFromBottom(posterStylesContainer, View.VISIBLE);
    }

    private void closeFilterFolder() {
        collapseFilterFolder();
        filterConfigView.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches which text property the color list and seek bar edit, highlights the matching tab
     * and title, and shows only that mode's seek bar. A stroke or shadow color of 0 means unset
     * (resetTextStyle stores 0) and becomes black. The stored values are then reapplied so the
     * preview matches the controls.
     */
    private void selectTextStyle(int mode) {
        textEditMode = mode;
        int titleResId;
        if (mode == 0) {
            titleResId = R.string.title_transparency;
        } else if (mode == 1) {
            titleResId = R.string.title_outline_Thickness;
        } else {
            titleResId = R.string.title_projection_elevation;
        }
        colorSeekTitle.setText(getString(titleResId));
        fontColorButton.setSelected(mode == 0);
        shadowColorButton.setSelected(mode == 2);
        strokeColorButton.setSelected(mode == 1);
        fontColorButton.setTextColor(getResources().getColor(mode == 0 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        shadowColorButton.setTextColor(getResources().getColor(mode == 2 ? R.color.ui_font_selector_color : R.color.ui_font_no_select_color));
        strokeColorButton.setTextColor(getResources().getColor(mode != 1 ? R.color.ui_font_no_select_color : R.color.ui_font_selector_color));
        shadowSeekBar.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        strokeSeekBar.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        alphaSeekBar.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        colorContainer.setVisibility(View.VISIBLE);
        if (strokeColor == 0) {
            strokeColor = Color.BLACK;
        }
        if (shadowColor == 0) {
            shadowColor = Color.BLACK;
        }
        int colorValue;
        if (mode == 0) {
            colorValue = fontColor;
        } else if (mode == 1) {
            colorValue = strokeColor;
        } else {
            colorValue = shadowColor;
        }
        textColorScroll.setColorSelected(colorValue);
        if (mode == 1) {
            textStickerView.setTextStickerStrokeColor(strokeColor);
            textStickerView.setTextStickerStrokeWidth(strokeProgress / 5);
        } else if (mode == 2) {
            textStickerView.setTextShadowColor(shadowColor);
            int offset = (int) (shadowProgress / 100.0 * 20.0 - 10.0);
            textStickerView.setTextStickerShadowOffset(offset);
        }
    }

    private void showProgressLayer() {
        progressLayer.setVisibility(View.VISIBLE);
    }

    private void selectTextFontTab() {
        btnTextColor.setSelected(false);
        btnTextFont.setSelected(true);
        btnTextBg.setSelected(false);

        fontContainer.setVisibility(View.VISIBLE);
        colorContainer.setVisibility(View.INVISIBLE);
        textBgColorView.setVisibility(View.INVISIBLE);
    }

    private void showRateDialog() {
        RateDialogFragment.showDialog(getSupportFragmentManager());
        NetworkUtils.RateHelper.recordShown(this);
    }

    /**
     * Highlights the filter last used on the selected mask, or on mask 0 when none is selected. If
     * no id is stored for that index, unboxing the null throws and the catch leaves the previous
     * highlight. The group's items then fill the list, which is revealed from the back button's
     * center.
     */
    private void openFilterGroup(int groupId) {
        try {
            if (posterView != null) {
                int selectIndex = posterView.getSelectIndex();
                if (selectIndex >= 0) {
                    filterScrollView.setSelectInfoId(filterSelectIds.get(selectIndex).intValue());
                } else {
                    filterScrollView.setSelectInfoId(filterSelectIds.get(0).intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FilterGroupInfo groupInfo = FilterManager.getInstance().findGroupById(groupId);
        filterScrollView.setSelectedColor(groupInfo.hexColor);
        filterScrollView.setFilterData(groupInfo.items);
        animateFilterFolder();
    }

    /**
     * Does nothing while the shared action container is already visible, whichever panel it holds,
     * so a repeat tap does not replay the slide.
     */
    private void showStickerBar() {
        if (actionContainer.getVisibility() != View.VISIBLE && stickerBar.getVisibility() != View.VISIBLE) {
            mode = MODE_STICKER;
            hideFloatBar();
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.VISIBLE, stickerBar);
        }
    }

    private void selectTextBgTab() {
        btnTextColor.setSelected(false);
        btnTextFont.setSelected(false);
        btnTextBg.setSelected(true);

        colorContainer.setVisibility(View.INVISIBLE);
        fontContainer.setVisibility(View.INVISIBLE);
        textBgColorView.setVisibility(View.VISIBLE);
    }

    private void animateFilterFolder() {
        ViewAnimUtil.revealCircular(subFilterContainer, btnFilterBack.getWidth() / 2, btnFilterBack.getHeight() / 2, true);
    }

    private void onFilterBarHidden() {
    }

    private void showTextFunctionPanel() {
        if (actionContainer.getVisibility() != View.VISIBLE && textFunctionView.getVisibility() != View.VISIBLE) {
            mode = MODE_TEXT;
            hideFloatBar();
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.VISIBLE, textFunctionView);
        }
    }

    /**
     * Also hides the filter config and item list, so reopening starts at the group list.
     */
    private void hideFilterBar() {
        if (filterBar.getVisibility() == View.VISIBLE) {
            ViewAnimUtil.slideVerticalFromBottom(filterBar, View.INVISIBLE);
            filterConfigView.setVisibility(View.INVISIBLE);
            subFilterContainer.setVisibility(View.INVISIBLE);
            onFilterBarHidden();
            mode = MODE_NONE;
        }
    }

    /**
     * Logs where the reward ad was requested from before showing the unlock dialog for a locked
     * pattern.
     */
    private void showBgUnlockAd(PatternGroupInfo pattern) {
        Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "PosterTextBg");
        showPatternUnlock(pattern);
    }

    private void hideFloatBar() {
        floatBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows a rewarded ad for a pattern. Opening the ad dismisses the unlock dialog. Only an
     * earned reward records the unlock and starts the download, so closing early or failing to
     * show changes nothing.
     */
    final void showRewardForPattern(PatternGroupInfo pattern) {
        try {
            RewardAdManager.getInstance().showRewardAd(this, "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (pattern != null) {
                        AdUnlockManager.getInstance().addPatternUnlock(pattern.resId);
                        downloadPattern(pattern);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides out whichever of the sticker bar or text panel sits inside the shared container. It
     * resets to MODE_NONE even when the container was already hidden.
     */
    private void hideActionPanel() {
        if (actionContainer.getVisibility() == View.VISIBLE) {
            ViewGroup group = stickerBar.getVisibility() == View.VISIBLE ? stickerBar : textFunctionView;
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.INVISIBLE, group);
        }
        filterConfigView.setVisibility(View.INVISIBLE);
        mode = MODE_NONE;
    }

    /**
     * Follows the same flow as showRewardForPattern, but for a template: an earned reward records
     * the poster unlock and downloads the template.
     */
    final void showRewardForPhoto(TPhotoComposeInfo poster) {
        try {
            RewardAdManager.getInstance().showRewardAd(this, "", new RewardAdManager.RewardedAdActionListener() {
                @Override
                public void onRewardedAdClosed() {
                    DebugLog2.verbose("onRewardedAdClosed");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    DebugLog2.verbose("onRewardedAdFailedToShow = " + adError.getMessage());
                }

                @Override
                public void onRewardedAdOpened() {
                    DebugLog2.verbose("onRewardedAdOpened");
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    DebugLog2.verbose("onUserEarnedReward = " + rewardItem.getType());
                    if (poster != null) {
                        AdUnlockManager.getInstance().addPosterUnlock(poster.resId);
                        downloadPosterInfo(poster);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses positionBgPanel by collapsing the pattern panel toward the same point, falling back
     * to the origin when no location is known.
     */
    private void hideBgPanel(int[] outLocation) {
        if (outLocation == null) {
            outLocation = new int[]{0, 0};
        }
        int cx = outLocation[0] + DensityUtil.dp2px(25.0f);
        int cy = outLocation[1] + DensityUtil.dp2px(25.0f);
        ViewAnimUtil.revealCircular(subBgContainer, cx, cy, false);
    }

    /**
     * Only acts when the template list is visible, so the mode is not reset by a panel that was
     * never open.
     */
    private void hidePosterStyles() {
        if (posterStylesContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        mode = MODE_NONE;
        ViewAnimUtil.slideVerticalFromBottom(posterStylesContainer, View.INVISIBLE);
    }

    /**
     * Parses every intent URI and starts one decode task for all of them, with the target size
     * chosen from the number of photos. Results arrive in onImagesLoaded tagged with
     * requestLoadPhotos.
     */
    private void addPhotosToPoster() {
        try {
            showProgress();
            List<String> photoList = collageIds;
            ArrayList<Uri> photoUris = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                photoUris.add(Uri.parse(photoList.get(i)));
            }
            photoSelectorTask = new ImageLoadTask();
            photoSelectorTask.setRequestCode(requestLoadPhotos);
            photoSelectorTask.setCallback(this);
            photoSelectorTask.setUris(photoUris);
            photoSelectorTask.setMaxSize(ImageSizeUtils.getTargetSizeForLevel(photoUris.size()));
            photoSelectorTask.execute(new ArrayList[]{photoUris});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the download overlay after a one-second delay over 300ms, then hides it and resets
     * alpha, progress and placeholder so the next download starts clean. With fillAfter false the
     * view returns to full alpha when the animation ends, so visibility is switched off at that
     * moment.
     */
    private void hideProgressLayer() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        animation.setStartOffset(1000L);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (progressLayer != null) {
                    progressLayer.setVisibility(View.INVISIBLE);
                    progressLayer.setAlpha(1.0f);
                    downloadProgress.setProgress(0);
                    previewImage.setImageResource(R.mipmap.gr_common_holder);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        progressLayer.startAnimation(animation);
    }

    /**
     * Marks the pattern as downloading and refreshes the group list with -1 so it can show that
     * state. Both outcomes clear the flag and refresh again, but only success applies the group to
     * the background panel.
     */
    final void downloadPattern(PatternGroupInfo patternInfo) {
        patternInfo.isDownloading = true;
        bgGroupScroll.refreshItem(-1);
        PatternDownloader.getInstance().download(patternInfo, new PatternDownloader.PatternDownloadListener() {
            @Override
            public void onSuccess4(PatternGroupInfo pattern) {
                patternInfo.isDownloading = false;
                bgGroupScroll.refreshItem(-1);
                applyBgInfo(patternInfo);
            }

            @Override
            public void onFailure4(PatternGroupInfo pattern) {
                DebugLog2.verbose("onPatternDownloadFailed");
                Toast.makeText(PosterComposeActivity.this, R.string.download_failed, Toast.LENGTH_LONG).show();
                patternInfo.isDownloading = false;
                bgGroupScroll.refreshItem(-1);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * Only acts when the sticker bar is the panel inside the container, so it cannot slide out the
     * text panel.
     */
    private void hideStickerBar() {
        if (actionContainer.getVisibility() == View.VISIBLE && stickerBar.getVisibility() == View.VISIBLE) {
            mode = MODE_NONE;
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.INVISIBLE, stickerBar);
        }
    }

    /**
     * Shows the overlay with the template preview sized to the template's aspect ratio; width 600
     * with a 1080x1920 template gives height 1066. A timed bar then ticks 33 times at 100ms,
     * setting progress 0, 3, ... 96 while loadingFlag holds. Success or failure stops the ticks,
     * clears the flag and fades the overlay; success first jumps to 100.
     */
    final void downloadPosterInfo(TPhotoComposeInfo info) {
        loadingFlag = true;
        showProgressLayer();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) previewContainer.getLayoutParams();
        layoutParams.height = (int) (layoutParams.width * info.height * 1.0f / info.width);
        previewContainer.requestLayout();
        Glide.with(this).load(info.icon).transition(DrawableTransitionOptions.withCrossFade()).into(previewImage);
        // fake progress ticks while the template downloads
        Disposable[] disposables = {Observable.intervalRange(0L, 33L, 0L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    if (loadingFlag) {
                        downloadProgress.setProgress(progress.intValue() * 3);
                    }
                })};
        // The one-element array gives the download callbacks an effectively final holder through
        // which they can dispose the ticker.
        PosterDownloadManager.getInstance().downloadZip(info, new PosterDownloadManager.SingleDownloadListener() {
            @Override
            public void onFailed(TPhotoComposeInfo poster) {
                loadingFlag = false;
                Disposable disposable = disposables[0];
                if (disposable != null) {
                    disposable.dispose();
                }
                hideProgressLayer();
                Toast.makeText(PosterComposeActivity.this, R.string.download_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(TPhotoComposeInfo poster) {
                loadingFlag = false;
                Disposable disposable = disposables[0];
                if (disposable != null) {
                    disposable.dispose();
                }
                downloadProgress.setProgress(100);
                hideProgressLayer();
            }
        });
    }

    private void collapseFilterFolder() {
        ViewAnimUtil.revealCircular(subFilterContainer, btnFilterBack.getWidth() / 2, btnFilterBack.getHeight() / 2, false);
    }

    /**
     * Patterns whose isVip() is true go through the reward dialog first; others download directly.
     */
    private void onPatternSelected(PatternGroupInfo info) {
        if (info.isVip()) {
            showBgUnlockAd(info);
        } else {
            downloadPattern(info);
        }
    }

    /**
     * Only acts when the text panel is the one inside the container.
     */
    private void hideTextPanel() {
        if (actionContainer.getVisibility() == View.VISIBLE && textFunctionView.getVisibility() == View.VISIBLE) {
            mode = MODE_NONE;
            ViewAnimUtil.slideVerticalWithSubview(actionContainer, View.INVISIBLE, textFunctionView);
        }
    }

    /**
     * Creates the dialog only when none is open, so repeated taps do not stack dialogs. The
     * listener keeps the pattern to unlock.
     */
    private void showPatternUnlock(PatternGroupInfo patternInfo) {
        if (unlockDialog == null) {
            unlockDialog = VideoAdDialog.showAdDialog(getSupportFragmentManager(), "unlockAd", patternInfo.getIcon(), patternInfo.getIconBitmap(), new PatternUnlockListener(this, patternInfo));
        }
    }

    private void bindTopTabs() {
        btnStylesTab = (TextView) findViewById(R.id.btn_styles);
        btnFilterTab = (TextView) findViewById(R.id.btn_filter);
        btnStickerTab = (TextView) findViewById(R.id.btn_sticker);
        btnTextTab = (TextView) findViewById(R.id.btn_text);

        btnStylesTab.setOnClickListener(clickListener);
        btnFilterTab.setOnClickListener(clickListener);
        btnStickerTab.setOnClickListener(clickListener);
        btnTextTab.setOnClickListener(clickListener);
    }

    /**
     * Like showPatternUnlock, creates a dialog only when none is open. The listener keeps the
     * template to unlock.
     */
    private void showPosterUnlock(TPhotoComposeInfo poster) {
        if (unlockDialog == null) {
            unlockDialog = VideoAdDialog.showAdDialog(getSupportFragmentManager(), "adlock", poster.icon, poster.getIconBitmap(), new PosterUnlockListener(this, poster));
        }
    }

    /**
     * Banner setup is skipped when ads are off. The first-show callback rechecks visibility
     * because the ad may arrive after layoutPosterView has run.
     */
    private void initBannerAd() {
        bannerAdView = (NativeView) findViewById(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if (!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAdView.fetchAd();
            bannerAdView.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", "PosterCompose");
                }

                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", "PosterCompose");
                    refreshBannerAd();
                }
            });
        }
    }

    /**
     * Pushes the stored values for the current textEditMode back into the color list and its seek
     * bar. Setting progress can call textSeekListener, which writes the same values back.
     */
    private void syncTextSeekBars() {
        if (textEditMode == 0) {
            textColorScroll.setColorSelected(fontColor);
            alphaSeekBar.setProgress(alphaValue);
        } else if (textEditMode == 1) {
            strokeSeekBar.setProgress(strokeProgress);
            textColorScroll.setColorSelected(strokeColor);
        } else if (textEditMode == 2) {
            shadowSeekBar.setProgress(shadowProgress);
            shadowSeekBar.setTextProgressString(String.valueOf(shadowProgress - 50));
            textColorScroll.setColorSelected(shadowColor);
        }
    }

    /**
     * Filter strength is applied only when the thumb is released, so each drag triggers at most
     * one re-render of the selected filter.
     */
    private void initFilterBar() {
        btnFilterBack = (FrameLayout) findViewById(R.id.btn_filter_back);
        btnFilterBack.setOnClickListener(clickListener);
        subFilterContainer.setVisibility(View.INVISIBLE);
        filterScrollView = (CVFilterScrollView) findViewById(R.id.filter_scroll_view);
        filterScrollView.setListener(this);
        filterSeekBar = (TextSeekBar) findViewById(R.id.filter_seek_bar);
        filterSeekBar.setProgress(100);
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                filterLevel = progress / 100.0f;
                if (selectedFilter != null) {
                    applyFilter(selectedFilter);
                }
            }
        });
    }

    /**
     * Shows the unfiltered originals; called after the first load and after switching template.
     */
    private void refreshBitmaps() {
        posterView.setMaskImages(originBitmaps);
    }

    private void initFilterFolder() {
        filterFolderScrollView = (CVFilterFolderScrollView) findViewById(R.id.filter_group_scroll_view);
        filterFolderScrollView.setItemClickListener(this);
        filterFolderScrollView.setGroupInfos(filterGroups);
    }

    private void initFloatBar() {
        floatBar = (FrameLayout) findViewById(R.id.ly_float_bar);
        btnFloatFilter = (ImageView) findViewById(R.id.btn_float_filter);
        btnPhotoReplace = (ImageView) findViewById(R.id.btn_photo_replace);
        btnPhotoRotate = (ImageView) findViewById(R.id.btn_photo_rotate);
        btnPhotoFlipH = (ImageView) findViewById(R.id.btn_photo_flip_h);
        btnPhotoFlipV = (ImageView) findViewById(R.id.btn_photo_flip_v);
        btnFilterClose = (FrameLayout) findViewById(R.id.btn_filter_close);
        btnPosterStyleClose = (FrameLayout) findViewById(R.id.btn_poster_style_close);
        btnFloatFilter.setOnClickListener(clickListener);
        btnPhotoReplace.setOnClickListener(clickListener);
        btnPhotoRotate.setOnClickListener(clickListener);
        btnPhotoFlipH.setOnClickListener(clickListener);
        btnPhotoFlipV.setOnClickListener(clickListener);
        btnFilterClose.setOnClickListener(clickListener);
        btnPosterStyleClose.setOnClickListener(clickListener);
    }

    /**
     * The style list starts with local templates that match the photo count. loadPosterRecommend
     * may later replace it with the filtered remote list.
     */
    private void initPosterStyles() {
        posterStylesContainer = (FrameLayout) findViewById(R.id.ly_poster_styles_container);
        posterStyleScroll = (PosterStyleScrollView) findViewById(R.id.poster_style_scroll_view);
        posterStyleScroll.setPosterData(PosterInfoManager.getInstance().listByMaskCount(collageIds.size()));
        posterStyleScroll.setListener(this);
        posterStyleScroll.setSelectInfoId(posterInfo.resId);
    }

    private void initStickerView() {
        stickerView = (StickerComposeView) findViewById(R.id.view_stickerview);
        stickerView.setStickerViewActionLisener(info -> onStickerSelected(info));
    }

    /**
     * The background group list puts the plain color group first and the gradient group second,
     * ahead of the stored groups. The pattern page starts with the first group's items but stays
     * hidden until a group is tapped.
     */
    private void initTextBgViews() {
        btnTextBgBack = (FrameLayout) findViewById(R.id.btn_text_bg_back);
        btnTextBgBack.setOnClickListener(clickListener);
        textBgColorView = (LinearLayout) findViewById(R.id.ly_text_bg_color_view);
        textBgColorView.setVisibility(View.INVISIBLE);
        bgColorScroll = (ColorScrollView) findViewById(R.id.color_text_bg_view);
        bgPageScroll = (CollageBGScrollView) findViewById(R.id.text_bg_page_view);
        bgGroupScroll = (PatternGroupScrollView) findViewById(R.id.text_bg_group_view);
        subBgContainer = (LinearLayout) findViewById(R.id.sub_text_bg_view_container);
        bgColorScroll.setListener(bgColorListener);
        bgColorScroll.setVisibility(View.INVISIBLE);
        TextSeekBar bgAlphaSeekBar = (TextSeekBar) findViewById(R.id.bg_alpha_seek_bar);
        bgAlphaSeekBar.setProgress(100);
        bgAlphaSeekBar.setOnSeekBarChangeListener(bgAlphaListener);
        List<PatternInfo> patternInfos = new ArrayList<>();
        List groupInfos = new ArrayList<>(BackgroundGridsManager.getInstance().getPatternGroups());
        groupInfos.add(0, PatternGroupInfo.gradientInfo());
        groupInfos.add(0, PatternGroupInfo.colorInfo());
        bgGroupScroll.setData(groupInfos);
        if (groupInfos.size() > 0) {
            patternInfos.clear();
            patternInfos.addAll(((PatternGroupInfo) groupInfos.get(0)).getBgInfos());
        }
        bgPageScroll.setData(patternInfos);
        bgPageScroll.setItemClickListener(this);
        bgPageScroll.setVisibility(View.INVISIBLE);
        bgGroupScroll.setItemClickListener(this);
    }

    /**
     * Binds the text panel. Seek bars start at the stored progress, and only the transparency bar
     * is visible because textEditMode starts at 0.
     */
    private void initTextViews() {
        textFunctionView = (RelativeLayout) findViewById(R.id.layout_text_function_view);
        textFunctionView.setVisibility(View.INVISIBLE);
        LinearLayout textColorLayout = (LinearLayout) findViewById(R.id.lsq_colorParamView);
        btnTextColor = (ImageView) findViewById(R.id.btn_text_color);
        btnTextFont = (ImageView) findViewById(R.id.btn_text_font);
        btnTextAdd = (ImageView) findViewById(R.id.btn_text_add);
        btnTextInput = (ImageView) findViewById(R.id.btn_text_input);
        btnTextClose = (FrameLayout) findViewById(R.id.btn_text_close);
        btnTextClose.setVisibility(View.VISIBLE);
        fontColorButton = (TextView) findViewById(R.id.lsq_fontColorButton);
        strokeColorButton = (TextView) findViewById(R.id.lsq_strokeColorButton);
        shadowColorButton = (TextView) findViewById(R.id.lsq_shadowColorButton);
        btnTextBg = (ImageView) findViewById(R.id.btn_text_bg_color);
        colorSeekTitle = (TextView) findViewById(R.id.tv_font_color_seek_bar_title);
        colorContainer = (LinearLayout) findViewById(R.id.ly_color_container);
        fontContainer = (FrameLayout) findViewById(R.id.ly_font_container);
        fontScrollView = (TextFontScrollView) findViewById(R.id.font_scroll_view);
        fontScrollView.setItemClickedListener(this);
        textColorScroll = (ColorScrollView) findViewById(R.id.color_scroll_view);
        textColorScroll.setListener(textColorListener);
        shadowSeekBar = (TextSeekBar) findViewById(R.id.shadow_seek_bar);
        shadowSeekBar.setProgress(shadowProgress);
        shadowSeekBar.setOnSeekBarChangeListener(textSeekListener);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        strokeSeekBar = (TextSeekBar) findViewById(R.id.stroke_seek_bar);
        strokeSeekBar.setProgress(strokeProgress);
        strokeSeekBar.setOnSeekBarChangeListener(textSeekListener);
        strokeSeekBar.setVisibility(View.INVISIBLE);
        alphaSeekBar = (TextSeekBar) findViewById(R.id.text_alpha_seek_bar);
        alphaSeekBar.setProgress(100);
        alphaSeekBar.setOnSeekBarChangeListener(textSeekListener);
        alphaSeekBar.setVisibility(View.VISIBLE);

        initTextBgViews();

        btnTextFont.setSelected(true);

        btnTextColor.setOnClickListener(clickListener);
        btnTextFont.setOnClickListener(clickListener);
        btnTextAdd.setOnClickListener(clickListener);
        btnTextInput.setOnClickListener(clickListener);
        btnTextClose.setOnClickListener(clickListener);
        fontColorButton.setSelected(true);
        fontColorButton.setOnClickListener(clickListener);
        strokeColorButton.setOnClickListener(clickListener);
        shadowColorButton.setOnClickListener(clickListener);
        btnTextBg.setOnClickListener(clickListener);
        textStickerView = (TextStickerComposeView) findViewById(R.id.lsq_text_stickerView);
        textInput = (EditText) findViewById(R.id.edit_text_input);
        textInputLayer = (FrameLayout) findViewById(R.id.ly_input);
        btnInputCancel = (ImageView) findViewById(R.id.btn_input_cancel);
        btnInputComplete = (ImageView) findViewById(R.id.btn_input_complete);
        btnInputComplete.setOnClickListener(clickListener);
        btnInputCancel.setOnClickListener(clickListener);
        textStickerView.setInputLayout(textInputLayer);
        textStickerView.setTextInput(textInput);
        textStickerView.setDelegate(this);
    }

    /**
     * Order matters. The filter containers must be found before initFilterBar uses
     * subFilterContainer. initPosterStyles must run before loadPosterRecommend fills its list. The
     * banner must exist before layoutPosterView calls refreshBannerAd.
     */
    private void initViews() {
        bgSpaceLayout = (FrameLayout) findViewById(R.id.ly_bg_space);
        bgSpaceLayout.setOnClickListener(backClickListener);
        composeContainer = (FrameLayout) findViewById(R.id.compose_container);
        btnBack = (FrameLayout) findViewById(R.id.btn_back);
        btnSave = (FrameLayout) findViewById(R.id.btn_save);
        btnBack.setOnClickListener(backClickListener);
        btnSave.setOnClickListener(backClickListener);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);
        loadingIndicator.setVisibility(View.INVISIBLE);
        posterView = (PosterComposeView) findViewById(R.id.view_poster);
        progressLayer = (FrameLayout) findViewById(R.id.ly_progress);
        previewImage = (ImageView) findViewById(R.id.iv_image);
        previewContainer = (FrameLayout) findViewById(R.id.iv_image_container);
        downloadProgress = (ProgressBar) findViewById(R.id.pb_download);
        actionContainer = (FrameLayout) findViewById(R.id.ly_action_container);
        actionContainer.setVisibility(View.INVISIBLE);
        bindTopTabs();
        initPosterStyles();
        loadPosterRecommend();
        initFloatBar();
        filterConfigView = (FrameLayout) findViewById(R.id.filter_config_view);
        filterBar = (FrameLayout) findViewById(R.id.lsq_filter_bar);
        subFilterContainer = (FrameLayout) findViewById(R.id.sub_filter_container);
        initFilterBar();
        initFilterFolder();
        initTextViews();
        initStickerView();
        initStickerBar();
        loadFilterConfig();
        loadFilterConfigFile();
        loadHomeStickerConfig();
        loadStickerConfigFile();
        initBannerAd();
        layoutPosterView();
        if (AdRemoteConfigHelper.getInstance().adShow) {
            // Starts fetching the native ad for the savewall slot when ads are enabled.
            NativeAdManager.getInstance("savewall", AdRemoteConfigHelper.getInstance().adIdSaveWall).fetchAd();
        }
    }

    /**
     * Runs on the UI thread after saving and re-enables the save button that saveAndShare
     * disabled.
     */
    private void sharePhoto(File file) {
        PhotoShareActivity.launch(this, Uri.fromFile(file));
        hideProgress();
        btnSave.setEnabled(true);
    }

    /**
     * Adds a new text sticker and resets the text style fields. Fill becomes white, stroke and
     * shadow colors become unset (0, turned black by selectTextStyle), shadow progress becomes 60,
     * stroke progress 20, and opacity full.
     */
    private void resetTextStyle() {
        setTextBgEnabled(true);
        posterView.clearDecorateSelection();
        textStickerView.addTextSticker();
        fontColor = Color.WHITE;
        shadowColor = 0;
        strokeColor = 0;
        shadowProgress = 60;
        strokeProgress = 20;
        alphaValue = 100;
    }

    /**
     * Runs on the thread started by saveAndShare. On-screen stickers are redrawn into the
     * full-size poster bitmap, scaled by bitmap width over text layer width; a 2160px result over
     * a 1080px layer doubles every sticker. The file is saved, the media scanner is notified, and
     * sharing moves back to the UI thread.
     */
    private void saveImage() {
        resultBitmap = posterView.getImageResult();
        Canvas canvas = new Canvas(resultBitmap);
        Paint roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStrokeWidth(4.0f);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        float scale = (float) resultBitmap.getWidth() / textStickerView.getWidth();
        if (!textStickerView.hasNoText()) {
            textStickerView.drawStickers(canvas, scale, roundPaint);
        }
        if (stickerView.hasStickers()) {
            stickerView.drawStickers(canvas, scale, roundPaint);
        }
        File file = BitmapUtil.saveBitmapToAlbum(resultBitmap);
        BitmapUtil.notifyMediaScan(file.getAbsolutePath(), this);
        runOnUiThread(() -> sharePhoto(file));
    }

    private void confirmExit() {
        showExitConfirm();
    }

    /**
     * Runs on the UI thread with one filtered mask and hides the spinner that applyFilter started.
     */
    private void applyBitmapAt(int index, Bitmap bitmap) {
        if (posterView != null) {
            posterView.setMaskImage(index, bitmap);
        }
        hideProgress();
    }

    /**
     * Cancels text selection and closes the template list so the filter bar is the only open
     * panel.
     */
    private void openFilterPanel() {
        textStickerView.cancelSelection();
        showFilterBar();
        hidePosterStyles();
    }

    private void refreshAllBitmaps() {
        if (posterView != null) {
            posterView.setMaskImages(bitmaps);
        }
        hideProgress();
    }

    private void flipPhotoH() {
        posterView.flipSelectedMaskHorizontal();
    }

    /**
     * Filters always start from originBitmaps, so strength changes never stack on an already
     * filtered image. Group ids 110 and 109 use the glitch renderer with the level built into the
     * program at full intensity; all others use the common renderer at filterLevel. With a mask
     * selected only that slot changes, otherwise every slot does, and each changed slot records
     * the filter id.
     */
    private void applyFilterInBackground(FilterInfo filterInfo) {
        try {
            if (posterView != null && posterView.getSelectIndex() >= 0) {
                int index = posterView.getSelectIndex();
                Bitmap originBitmap = originBitmaps.get(index);
                filterSelectIds.put(index, filterInfo.getFilterId());
                Bitmap bitmap;
                if (filterInfo.getGroupId() != 110 && filterInfo.getGroupId() != 109) {
                    bitmap = jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderCommonFilter(this, originBitmap,
                            filterInfo.getCommonFilterInfo(), filterLevel);
                } else {
                    bitmap = jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderGlitchFilter(this, originBitmap,
                            filterInfo.getGlitchProgram(filterLevel), 1.0f);
                }
                bitmaps.set(index, bitmap);
                Bitmap finalBitmap = bitmap;
                runOnUiThread(() -> applyBitmapAt(index, finalBitmap));
            } else {
                for (int i = 0; i < originBitmaps.size(); i++) {
                    Bitmap originBitmap = originBitmaps.get(i);
                    filterSelectIds.put(i, filterInfo.getFilterId());
                    Bitmap bitmap = filterInfo.getGroupId() != 110 && filterInfo.getGroupId() != 109
                            ? jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderCommonFilter(this, originBitmap,
                            filterInfo.getCommonFilterInfo(), filterLevel)
                            : jp.co.cyberagent.android.gpuimage.grafika.filter.export.ImageFilterRenderer.renderGlitchFilter(this, originBitmap,
                            filterInfo.getGlitchProgram(filterLevel), 1.0f);
                    bitmaps.set(i, bitmap);
                }
                runOnUiThread(() -> refreshAllBitmaps());
            }
        } catch (Exception e) {
            // Failures are reported to Crashlytics unless the activity is already destroyed.
            if (!isDestroyed()) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void flipPhotoV() {
        posterView.flipSelectedMaskVertical();
    }

    /**
     * Called by the sticker layer. A selected sticker switches to sticker mode and clears text
     * selections; a null selection closes the sticker bar.
     */
    private void onStickerSelected(StickerInfo info) {
        if (info != null) {
            mode = MODE_STICKER;
            hideFloatBar();
            textStickerView.cancelSelection();
            if (posterView != null) {
                posterView.clearDecorateSelection();
            }
            hideTextPanel();
        } else {
            hideStickerBar();
        }
    }

    /**
     * Request code 1004 is matched in onActivityResult, which stores the returned URI and decodes
     * it.
     */
    private void pickPhoto() {
        NewSinglePhotoSelectorActivity.startForResult(this, 1004);
    }

    private void rotatePhoto() {
        posterView.rotateSelectedMask();
    }

    /**
     * Closes the filter bar and clears selections before toggling the template list.
     */
    private void togglePosterStyles() {
        hideFilterBar();
        clearPosterSelection();
        textStickerView.cancelSelection();
        if (posterStylesContainer.getVisibility() == View.VISIBLE) {
            hidePosterStyles();
        } else {
            showPosterStyles();
        }
    }

    /**
     * The save button stays disabled until sharePhoto runs, so a second tap cannot start another
     * save. Decoration selection is cleared before the background render begins.
     */
    private void saveAndShare() {
        btnSave.setEnabled(false);
        showProgress();
        posterView.clearDecorateSelection();
        new Thread(() -> saveImage()).start();
    }

    /**
     * Color groups show the plain color list. Other groups fill the pattern page and preselect
     * selectedBgPattern's id, or 0 when none is set. In both cases the panel is revealed from the
     * last tapped group location.
     */
    private void applyBgInfo(PatternGroupInfo group) {
        if (group == null) {
            return;
        }
        if (group.isColor()) {
            bgColorScroll.setVisibility(View.VISIBLE);
            bgPageScroll.setVisibility(View.INVISIBLE);
        } else {
            bgPageScroll.setData(group.getBgInfos());
            BaseResInfo selected = selectedBgPattern;
            bgPageScroll.setSelectedId(selected == null ? 0 : selected.resId);
            bgPageScroll.setVisibility(View.VISIBLE);
            bgColorScroll.setVisibility(View.INVISIBLE);
        }
        positionBgPanel(bgPosition);
    }

    /**
     * Unlike showStickerBar, always sets sticker mode and makes the sticker layer visible, even
     * when the bar was already open.
     */
    private void showStickerPanel() {
        showStickerBar();
        clearPosterSelection();
        textStickerView.cancelSelection();
        mode = MODE_STICKER;
        hideFloatBar();
        stickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Without photo ids only a toast is shown and nothing is decoded.
     */
    private void loadPhotos() {
        ArrayList<String> ids = collageIds;
        if (ids != null && ids.size() > 0) {
            addPhotosToPoster();
        } else {
            Toast.makeText(this, "No photo to show", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the text layer and either adds a first text sticker or focuses the last existing one,
     * so opening the panel always leaves a sticker to edit.
     */
    private void showTextInputPanel() {
        setTextBgEnabled(true);
        showTextFunctionPanel();
        clearPosterSelection();
        textStickerView.setVisibility(View.VISIBLE);
        if (textStickerView.getChildCount() == 0) {
            textStickerView.addTextSticker();
        } else {
            textStickerView.focusLastSticker();
        }
    }

    /**
     * A positive post_resid picks that template. Otherwise, or when that id is not found, a random
     * template with as many masks as photos is used, which requires CollageIds to be present. Text
     * style defaults are set here before the views are bound.
     */
    private void readIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Intent it = getIntent();
            collageIds = it.getStringArrayListExtra("CollageIds");
            if (it.hasExtra("post_resid")) {
                postResId = it.getIntExtra("post_resid", 0);
            }
        }
        if (postResId > 0) {
            posterInfo = PosterInfoManager.getInstance().findById(postResId);
        }
        if (posterInfo == null) {
            posterInfo = PosterInfoManager.getInstance().randomByMaskCount(collageIds.size());
        }
        filterGroups = new ArrayList<>();
        filterGroups.addAll(FilterManager.getInstance().getGroups());
        filterSelectIds.put(0, 0);
        shadowProgress = 60;
        strokeProgress = 10;
        strokeColor = Color.BLACK;
        shadowColor = Color.BLACK;
        fontColor = Color.WHITE;
        defaultCategory = StickerInfoManager.getInstance().getRecentCategory();
    }

    private void clearPosterSelection() {
        if (posterView != null) {
            posterView.clearDecorateSelection();
        }
    }

    /**
     * Recommended templates are narrowed to the current template's image count before they replace
     * the style list. Any parse error is printed and the list keeps its previous content.
     */
    private void applyRecommendJson(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            List<TPhotoComposeInfo> tPhotoComposeInfos = BaseJson.get().toList(value, TPhotoComposeInfo.class);
            collectPosterByImageCount(posterInfo.imageCount, tPhotoComposeInfos);
            posterStyleScroll.setPosterData(filteredPosters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountChanged(int count) {
        DebugLog2.verbose("PosterComposeActivity StartProcessing");
    }

    /**
     * A selected text sticker opens the text panel. Deselecting hides the panel only when no
     * poster text decoration is selected. In both cases the poster's decoration selection is
     * cleared so only one text stays active.
     */
    @Override
    public void onTextStickerSelected(TextStickerView view) {
        if (view != null) {
            mode = MODE_TEXT;
            hideFloatBar();
            setTextBgEnabled(true);
            showTextFunctionPanel();
        } else {
            if (posterView != null && !posterView.hasSelectedDecorate()) {
                hideTextPanel();
            }
        }
        if (posterView != null) {
            posterView.clearDecorateSelection();
        }
    }

    public void hideProgress() {
        loadingIndicator.hide();
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Groups already available to FilterManager open in place; any other group opens
     * GroupInfoDetailActivity.
     */
    @Override
    public void onGroupSelected(FilterGroupInfo group) {
        if (group == null) {
            return;
        }
        if (FilterManager.getInstance().hasGroupId(group.groupId)) {
            DebugLog2.verbose("open folder");
            openFilterGroup(group.groupId);
        } else {
            GroupInfoDetailActivity.start(this, group, true);
        }
    }

    /**
     * Picking a pattern clears the plain color selection and marks the tapped group as selected,
     * keeping one background choice highlighted.
     */
    @Override
    public void onItemClick(PatternInfo item) {
        bgColorScroll.clearSelection();
        bgGroupScroll.setPositionSelected(bgGroupScroll.getClickIndex());
        if (textStickerView != null) {
            textStickerView.setTextBGColor(item);
        }
    }

    /**
     * Selecting a poster text decoration opens the text panel on the font tab with its font
     * highlighted, and disables the background tab. The decoration is remembered only while it
     * reports itself selected.
     */
    @Override
    public void onDecorateSelected(DecorateRender decorateRender) {
        if (decorateRender instanceof DecorateTextRender) {
            showTextFunctionPanel();
            setTextBgEnabled(false);
            selectTextFontTab();
            String fontFamily = ((DecorateTextRender) decorateRender).getFontFamily();
            BaseResInfo fontInfo = TextStickerUtils.getInstance().findFontByName(fontFamily);
            if (fontInfo != null) {
                fontScrollView.setSelectedId(fontInfo.resId);
            }
            textStickerView.setVisibility(View.VISIBLE);
            if (decorateRender.isSelected()) {
                selectedDecorate = (DecorateTextRender) decorateRender;
            }
        } else {
            selectedDecorate = null;
        }
    }

    /**
     * Keeps both bitmap lists in step with a mask drag swap; swapping 0 and 2 exchanges those
     * entries in each list. Out-of-range indexes leave that list unchanged.
     */
    @Override
    public void onMaskSwapped(int start, int end) {
        DebugLog2.verbose("didPosterComposeMaskExchangeBitmap start = " + start + " end = " + end);
        if (originBitmaps.size() > start && originBitmaps.size() > end) {
            Bitmap b1 = originBitmaps.get(start);
            Bitmap b2 = originBitmaps.get(end);
            originBitmaps.set(end, b1);
            originBitmaps.set(start, b2);
        }
        if (bitmaps.size() > start && bitmaps.size() > end) {
            Bitmap b1 = bitmaps.get(start);
            Bitmap b2 = bitmaps.get(end);
            bitmaps.set(end, b1);
            bitmaps.set(start, b2);
        }
    }

    public void showProgress() {
        try {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the typed text to the poster's selected decoration. When the edit did not come from a
     * sticker, all panels close.
     */
    @Override
    public void onTextInputFinished(boolean isEditSticker) {
        if (posterView != null && posterView.hasSelectedDecorate()) {
            posterView.setTextString(textInput.getText().toString());
        }
        if (!isEditSticker) {
            resetEditState();
        }
    }

    /**
     * When the last text sticker is removed, the background tab is disabled and the text panel
     * closes.
     */
    @Override
    public void onTextLayerChanged(int count) {
        if (count <= 0) {
            setTextBgEnabled(false);
            hideTextPanel();
        }
    }

    @Override
    public void onCloseRequested() {
        resetEditState();
    }

    @Override
    public void onStickerClick(StickerInfo info) {
        useSticker(info);
    }

    @Override
    public void onMasksExchanged(PosterMaskView view1, PosterMaskView view2) {
    }

    /**
     * The chosen font goes to the selected text sticker if there is one, otherwise to the poster's
     * own text as a loaded typeface.
     */
    @Override
    public void onFontSelected(TextFontInfo fontInfo) {
        if (fontInfo != null) {
            TextStickerComposeView view = this.textStickerView;
            if (view != null) {
                if (view.hasSelectedSticker()) {
                    this.textStickerView.setTextFontInfo(fontInfo);
                } else {
                    posterView.setTextFont(TextStickerUtils.loadTypeface(this, fontInfo));
                }
                try {
                    Analytics.logEvent("Text_Sticker_Font", "FontName", String.valueOf(fontInfo.displayName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStickerClicked(StickerInfo info) {
        useSticker(info);
    }

    @Override
    public void onRefreshRequested() {
        StickerLibActivity.launchForResult(this);
    }

    /**
     * Templates already stored locally switch at once: stickers and text are removed, the poster
     * is laid out again and the unfiltered photos are reapplied. Otherwise a locked template asks
     * for a reward ad, one gated by rating shows the rate dialog, and any other is downloaded.
     */
    @Override
    public void onStyleSelected(TPhotoComposeInfo poster, int index) {
        if (PosterInfoManager.getInstance().findById(poster.resId) != null) {
            posterInfo = PosterInfoManager.getInstance().findById(poster.resId);
            textStickerView.removeAllStickers();
            stickerView.removeAllStickers();
            layoutPosterView();
            refreshBitmaps();
        } else if (poster.isVip()) {
            Analytics.logEvent("SHOW_REWARD_VIDEO_AD", "where", "HomePosterFlowLib");
            showPosterUnlock(poster);
        } else if (poster.needRate()) {
            showRateDialog();
        } else {
            downloadPosterInfo(poster);
        }
    }

    @Override
    public void onLoadFailed(int requestCode) {
        DebugLog2.verbose("PosterComposeActivity ProcessFailed");
    }

    /**
     * Starting to drag a text sticker re-enables the background tab and drops the poster
     * decoration selection.
     */
    @Override
    public void onTextMoveStart(TextStickerView tsbView) {
        DebugLog2.verbose("startMoveWithTextSticker");
        if (tsbView != null) {
            setTextBgEnabled(true);
        }
        if (posterView != null) {
            posterView.clearDecorateSelection();
        }
    }

    /**
     * The mask view's tag holds its index. Deselecting falls back to index 0 and hides the float
     * toolbar.
     */
    @Override
    public void onMaskSelectionChanged(PosterMaskView maskView) {
        DebugLog2.verbose("didPosterComposeMaskViewClicked");
        if (maskView != null) {
            DebugLog2.verbose("maskView selected == " + maskView.isSelected());
            selectedIndex = (Integer) maskView.getTag();
            showFloatBar();
        } else {
            selectedIndex = 0;
            hideFloatBar();
        }
    }

    /**
     * Position 0 is the no-filter item and restores the originals. A new filter takes its default
     * strength, moves the seek bar to match (0.8 becomes 80) and renders. Tapping the current
     * filter again only toggles the strength panel.
     */
    @Override
    public void onFilterSelected(FilterInfo filterInfo, int position) {
        if (position == 0) {
            restoreBitmaps();
            selectedFilter = null;
            filterConfigView.setVisibility(View.INVISIBLE);
            return;
        }
        if (filterInfo != null) {
            if (selectedFilter != filterInfo) {
                filterLevel = filterInfo.getFilterLevel();
                filterSeekBar.setProgress((int) (filterLevel * 100.0f));
                selectedFilter = filterInfo;
                applyFilter(filterInfo);
            } else if (filterConfigView.getVisibility() == View.VISIBLE) {
                filterConfigView.setVisibility(View.INVISIBLE);
            } else {
                filterConfigView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On the initial load, the originals receive the decoded bitmaps and bitmaps becomes that same
     * list, so both start with the same objects. On a replacement, the URI, original and shown
     * bitmap at selectedIndex are all overwritten and the poster refreshes that mask. An
     * out-of-range index leaves everything unchanged.
     */
    @Override
    public void onImagesLoaded(ArrayList<Bitmap> bitmapList, int requestCode) {
        hideProgress();
        if (requestCode == requestLoadPhotos) {
            if (bitmapList == null || bitmapList.size() <= 0) {
                Toast.makeText(this, DeviceUtils2.isChineseLocale() ? "加载图片失败！" : "Load photo failed", Toast.LENGTH_SHORT).show();
                return;
            }
            originBitmaps.addAll(bitmapList);
            bitmaps = bitmapList;
            refreshBitmaps();
        } else {
            boolean replaced = true;
            if (requestCode == requestReplacePhoto && bitmapList.size() > 0) {
                if (selectedIndex >= 0 && selectedIndex < bitmaps.size()) {
                    collageIds.set(selectedIndex, requestUri);
                    originBitmaps.set(selectedIndex, bitmapList.get(0));
                    bitmaps.set(selectedIndex, bitmapList.get(0));
                } else {
                    replaced = false;
                }
                if (replaced) {
                    posterView.setMaskImageAndRefresh(selectedIndex, bitmapList.get(0));
                }
            }
        }
    }

    @Override
    public void onMoreClick() {
        CustomFilterMaterialActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog2.verbose("onActivityResult resutltCode = " + resultCode);
        // Only successful results are handled. Code 1003 carries a filter GroupId to scroll to and
        // open, 1004 a picked photo URI, and 1001 a sticker group tab and sticker id to apply.
        if (resultCode != RESULT_OK) {
            return;
        }
        DebugLog2.verbose("onActivityResult --------------------");
        if (requestCode == 1003) {
            filterFolderScrollView.notifyDataChanged();
            if (data.hasExtra("GroupId")) {
                int groupId = data.getIntExtra("GroupId", 100);
                filterFolderScrollView.scrollToGroup(groupId);
                openFilterGroup(groupId);
            }
        } else if (requestCode == 1004) {
            if (data.hasExtra("RequestUriString")) {
                requestUri = data.getStringExtra("RequestUriString");
                addPhotoFromUri(Uri.parse(requestUri));
            }
        } else if (requestCode == 1001 && data != null) {
            int tabIndex = data.getIntExtra("group_key", 0);
            int stickerId = data.getIntExtra("rid_key", 0);
            stickerPageScroll.setSelectedListId(tabIndex);
            stickerPageScroll.refreshCategoryIcons();
            useSticker(StickerInfoManager.getInstance().findSticker(stickerId));
        }
        DebugLog2.verbose("onActivityResult");
    }

    /**
     * Detaches the decode callbacks so late results do not reach the finished activity, then
     * recycles every bitmap. The isRecycled check is needed because both lists can hold the same
     * Bitmap objects.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickedPhotoTask != null) {
            pickedPhotoTask.setCallback(null);
        }
        if (photoSelectorTask != null) {
            photoSelectorTask.setCallback(null);
        }
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmaps.clear();
        }
        if (originBitmaps != null) {
            for (Bitmap b : originBitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            originBitmaps.clear();
        }
    }

    /**
     * Back always asks before leaving. Other keys return false without going through super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return false;
    }

    /**
     * Refreshes the filter group list each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (filterFolderScrollView != null) {
            filterFolderScrollView.notifyDataChanged();
        }
    }

    /**
     * Saves the photo ids, bitmap count and selected index under these keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("ImageIds", collageIds);
        outState.putInt("imagesCounts", bitmaps.size());
        outState.putInt("selectIndex", selectedIndex);
    }

    /**
     * Keeps the tapped item's screen location for the reveal and for the later hide.
     */
    @Override
    public void onGroupClick(PatternGroupInfo groupInfo, int[] outLocation) {
        this.bgPosition = outLocation;
        applyBgInfo(groupInfo);
    }

    @Override
    public void onCategorySelected(StickerCategoryInfo category) {
        showStickerBar();
    }

    /**
     * Reopens a filter group when a selection was made elsewhere, refreshing the group list first.
     */
    public void onFilterGroupSelected(boolean hasSelected, int groupId) {
        if (hasSelected) {
            if (filterFolderScrollView != null) {
                filterFolderScrollView.notifyDataChanged();
            }
            openFilterGroup(groupId);
        }
    }
}
