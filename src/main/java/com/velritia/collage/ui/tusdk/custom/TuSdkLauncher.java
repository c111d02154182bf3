/*
 * Runs the single-photo editing screen. It loads one image from a URI, shows it in a centered
 * container, and hands the current bitmap and file to separate tool fragments (filter, sticker,
 * text, crop, mosaic, smudge, focus, adjust); their results return through callbacks and are
 * pushed as temp files onto an undo list. A square "layout" mode places the photo on a 1:1 canvas
 * over a background: a solid color, a pattern image, or a blurred copy of the photo. In that mode
 * the user can drag and pinch the photo, and export renders the whole composite. Sizing flows from
 * currentBitmap through updateFitRatio and layoutImages, while history flows through pushHistory,
 * undo, redo and getCurrentFile. Loading, blurring and export run on plain threads and reach the
 * UI through showBitmap or the save callbacks.
 */
package com.velritia.collage.ui.tusdk.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import analytics.Analytics;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.stickers.activity.CustomStickerPhotoFragment;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.crop.CropFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.custom.filter.CustomFilterPhotoFragment;
import com.velritia.collage.ui.custom.text.TextStickerFragment;
import com.velritia.collage.ui.focus.FocusBlurFragment;
import com.velritia.collage.ui.photoselector.ImageLoadTask;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.ui.smudge.BlurUtils;
import com.velritia.collage.ui.smudge.MosaicFragment;
import com.velritia.collage.ui.smudge.SmudgeFragment;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ImageSizeUtils;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.util.ui.ToolType;
import com.velritia.collage.util.ui.TransitionType;
import com.velritia.collage.util.ui.ViewStyles;
import com.velritia.collage.view.TImageButton;
import com.velritia.collage.view.TextButton;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;
import network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit host fragment. It serves as the callback target for every tool it opens, for the background
 * pickers and for the image loader, so each tool result re-enters through onGroupSelected,
 * onCropped or onImagesLoaded.
 */
public class TuSdkLauncher extends BaseFragment
        implements CollageBGScrollView.ItemClickListener, ColorScrollView.OnColorSelectedListener, ImageLoadTask.PhotoSelectCallback
        , FilterEditCallback, PatternGroupScrollView.OnGroupClickListener, CropFragment.CropCallback {

    /**
     * Bound used by pushHistory when trimming. Trimming removes entries from index 1 upward, so
     * the original file at index 0 survives. Once the list holds 12 files, the next push trims 2
     * and adds 1, leaving 11, so the list never exceeds 12 entries.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * Tool types for the bottom bar. getActionTypes fills this lazily and refills it when it is
     * empty.
     */
    private List<ToolType> typeList = null;


    /**
     * Fallback layout that onCreateView installs when no layout id has been set on the fragment.
     */
    public static int getLayoutResId3() {
        return R.layout.photo_activity_edit_multiple_fragment;
    }

    /**
     * Opens the editor for one photo. The result is saved to the album rather than a temp
     * location. Any exception is printed and swallowed, so the caller gets no signal of failure.
     */
    public static void start4(Activity context, String sourcePath) {
        try {
            TuSdkLauncher f = new TuSdkLauncher();
            f.setPhotoUri(sourcePath);
            f.setSaveToAlbum(true);
            f.setSaveToTemp(false);
            ActivityLauncher.startEditFragment(context, f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as start4, but it also queues a tool to open once the image is shown. actionType is
     * matched against the PhotoSelectorMode constants in dispatchPendingAction. paramId becomes
     * the filter group, font or sticker id, depending on the tool. paramId2 becomes the sticker
     * list id or, for the layout action, the pattern group id.
     */
    public static void startWithAction(Activity context, String sourcePath, int actionType, int paramId, int paramId2) {
        try {
            TuSdkLauncher f = new TuSdkLauncher();
            f.setPhotoUri(sourcePath);
            f.setSaveToAlbum(true);
            f.setSaveToTemp(false);

            // These fields are read only after the image loads. dispatchPendingAction resets them
            // to 0 so the action runs once.
            f.pendingAction = actionType;
            f.pendingStickerId = paramId;
            f.pendingGroupId = paramId2;
            ActivityLauncher.startEditFragment(context, f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FrameLayout editContainer;
    private LinearLayout bgColorWrap;
    private LinearLayout subBgContainer;
    private FrameLayout backButton;
    private FrameLayout backgroundButton;
    private FrameLayout bgBackButton;

    private FrameLayout doneButton;

    private ImageView cancelButton;
    private ImageView completeButton;
    private LinearLayout stepWrap;
    private TextView prevStepView;
    private TextView nextStepView;
    private LinearLayout actionsWrap;
    private FrameLayout loadingContainer;
    private TImageButton blurButton;

    private ImageView bgImageView;
    private ImageView scaleImageView;
    private ImageView previewImageView;

    private ColorScrollView colorScrollView;
    private CollageBGScrollView bgScrollView;
    private PatternGroupScrollView patternGroupView;

    /**
     * Kept separately from currentBitmap. The back layer and the blur source always use the first
     * decoded image, even after edits replace currentBitmap.
     */
    private Bitmap originalBitmap; // 原始未模糊的图片
    /**
     * Written by a worker thread in generateBlurredBackground. It stays null until that finishes.
     */
    private Bitmap blurredBitmap; // 模糊后的背景图片

    /**
     * Radius passed to BlurUtils.blur. It is applied to a half- or quarter-size copy, not to the
     * full image.
     */
    private final int BLUR_RADIUS = 60;


    /**
     * A value of 0 means no queued action. Positive values are PhotoSelectorMode codes that
     * startWithAction sets before the fragment is shown.
     */
    private int pendingAction = 0;
    private int pendingStickerId = 0;
    private int pendingGroupId = 0;

    // 当前编辑容器 大小
    private int containerWidth;
    private int containerHeight;
    // 当前编辑内容 大小
    private int contentWidth;
    private int contentHeight;
    private int pendingHeight;
    private int pendingWidth;

    /**
     * fitRatio is the width divided by the height of currentBitmap, so a 4000x3000 image gives
     * 1.333. displayRatio equals fitRatio in normal mode and is 1 in layout mode. layoutImages
     * sizes the container from displayRatio and the photo from fitRatio.
     */
    private float fitRatio = 1f;//   实际比例  / 如：3：4   3：3  16：9
    private float displayRatio = 1f;// 显示比例  / 如：3：4   3：4  16：9
    /**
     * When true, the photo sits on a square canvas. Touches then drag and scale it, the background
     * button shows, and export renders the composite. The value is read from and written to
     * PhotoSharedSettings.
     */
    private boolean layoutEditMode = false;

    /**
     * Reference to the running loader. Its callback is this fragment, which receives
     * onImagesLoaded or onLoadFailed.
     */
    ImageLoadTask imageLoadTask;
    /**
     * The bitmap currently shown on the top layer and handed to tools. setPreviewBitmap replaces
     * it on the UI thread.
     */
    private Bitmap currentBitmap;
    /**
     * History as temp files, with the last entry as the current state and the first as the
     * originally loaded image. redoStack holds the files popped by undo. Any new push deletes
     * those files and empties redoStack.
     */
    private final ArrayList<File> undoStack = new ArrayList<>();
    private final ArrayList<File> redoStack = new ArrayList<>();

    private NativeView bannerAdView;
    /**
     * Set by layoutImages when at least 60dp remains below the container. updateBanner shows the
     * ad only when this is true.
     */
    private boolean hasBottomSpace = false;

    /**
     * currentPattern is the background picked in the panel but not yet confirmed, and null stands
     * for the blurred background. editPattern is the last confirmed choice: cancel restores it and
     * complete persists it. The two are compared by reference to detect a change.
     */
    private PatternInfo currentPattern;
    private PatternInfo editPattern;


    /**
     * Shared by every button on the screen. ThrottledClickListener filters rapid repeats before
     * onViewClick routes by id or tag.
     */
    protected View.OnClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            TuSdkLauncher.this.onViewClick(view);
        }
    };


    @Override
    protected void onRootViewCreated(ViewGroup rootView) {
        super.onRootViewCreated(rootView);
        initSizes();
        initViews();
        getPrevStepView();
        getNextStepView();
        buildActionButtons();
        refreshStepButtons();
        pickImageFromUri(getPhotoUri());

        if (AdRemoteConfigHelper.getInstance().adShow) {
            NativeAdManager.getInstance("savewall", AdRemoteConfigHelper.getInstance().adIdSaveWall).fetchAd();
        }

    }

    @Override
    protected void onRootViewPreDraw(ViewGroup rootView) {
        super.onRootViewPreDraw(rootView);
    }

    /**
     * Gives a first container size of the full width and the screen height minus 122dp.
     * layoutImages replaces it once an image is known. Both patterns start as white colors, so
     * cancel has something to restore before any stored background is read.
     */
    private void initSizes() {
        containerWidth = (int) (DensityUtil.getScreenWidth());
        int dp = DensityUtil.dp2px(57 + 65);
        containerHeight = (int) (DensityUtil.getScreenHeight() - dp);

        layoutEditMode = PhotoSharedSettings.isEditRatioSquare();
        updateFitRatio();
        editPattern = new PatternInfo();
        editPattern.bgColor = Color.WHITE;
        currentPattern = new PatternInfo();
        currentPattern.bgColor = Color.WHITE;
    }

    /**
     * Looks up the fixed views and wires the shared click listener. blurButton is looked up but
     * gets no listener here; onViewClick still routes its id if it is clicked.
     */
    private void initViews() {
        backButton = (FrameLayout) findTypedView(R.id.btn_back);
        cancelButton = (ImageView) findTypedView(R.id.lsq_cancelButton);
        completeButton = (ImageView) findTypedView(R.id.lsq_completeButton);
        doneButton = (FrameLayout) findTypedView(R.id.lsq_doneButton);
        backgroundButton = (FrameLayout) findTypedView(R.id.btn_backgound);
        bgBackButton = (FrameLayout) findTypedView(R.id.btn_bg_back);

        backButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        backgroundButton.setOnClickListener(clickListener);
        bgBackButton.setOnClickListener(clickListener);

        editContainer = (FrameLayout) findTypedView(R.id.image_container);
        bgColorWrap = (LinearLayout) findTypedView(R.id.ly_bg_color_wrapview);
        bgImageView = (ImageView) findTypedView(R.id.iv_bg_view);
        colorScrollView = (ColorScrollView) findTypedView(R.id.color_select_view);
        bgScrollView = (CollageBGScrollView) findTypedView(R.id.bg_page_view);
        patternGroupView = (PatternGroupScrollView) findTypedView(R.id.bg_group_view);
        subBgContainer = (LinearLayout) findTypedView(R.id.sub_bg_view_container);
        loadingContainer = (FrameLayout) findTypedView(R.id.ly_loading_container);
        ViewStyles.tintProgressBar((ProgressBar) loadingContainer.findViewById(R.id.pb_loading));
        blurButton = (TImageButton) findTypedView(R.id.btn_blur);
        colorScrollView.setListener(this);

        // The background picker is reachable only in layout mode. toggleLayoutMode flips this
        // later.
        if (layoutEditMode) {
            backgroundButton.setVisibility(View.VISIBLE);
        } else {
            backgroundButton.setVisibility(View.INVISIBLE);
        }


        // setupImageLayers uses the container size from initSizes. restoreSavedBackground runs
        // last, because it selects items in the pickers that setupPatternGroups has just filled.
        setupImageLayers();
        setupPatternGroups();
        initBannerAd();
        restoreSavedBackground();


    }


    /**
     * The container stays invisible until onCropFinished has laid out the first image.
     * scaleImageView is added first and previewImageView second, so the edited preview draws on
     * top of the original layer.
     */
    private void setupImageLayers() {
        editContainer.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editContainer.getLayoutParams();
        layoutParams.width = containerWidth;
        layoutParams.height = containerHeight;
        layoutParams.gravity = Gravity.CENTER;
        editContainer.requestLayout();

        // 创建原始清晰图层
        scaleImageView = new ImageView(getContext());
        editContainer.addView(scaleImageView);
        // Touches on the whole container drive drag and pinch. The listener ignores them unless
        // layout mode is on.
        editContainer.setOnTouchListener(touchListener);

        previewImageView = new ImageView(getContext());
        editContainer.addView(previewImageView);

    }

    /**
     * Fills the group strip in a fixed order: mosaic at 0, solid colors at 1, gradients at 2, then
     * the remote home groups. Other methods depend on that order, since resetBgSelection and
     * restoreSavedBackground select position 1 to mean the color group. The pattern list starts
     * with the items of group 0.
     */
    private void setupPatternGroups() {
        ArrayList emptyList = new ArrayList<>();
        List<PatternGroupInfo> groups = new ArrayList<>();
        PatternGroupInfo mosaicInfo = PatternGroupInfo.mosaicInfo();
        groups.add(mosaicInfo);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) patternGroupView.getLayoutParams();
        groups.add(PatternGroupInfo.colorInfo());
        groups.add(PatternGroupInfo.gradientInfo());
        groups.addAll(BackgroundGridsManager.getInstance().getHomeGroups());

        patternGroupView.setData(groups);
        List patternInfos = groups.size() > 0 ? groups.get(0).getBgInfos() : emptyList;

        bgScrollView.setData(patternInfos);
        bgScrollView.setItemClickListener(this);
        patternGroupView.setItemClickListener(this);
    }

    /**
     * 初始化底部广告视图
     */
    private void initBannerAd() {
        bannerAdView = (NativeView) findTypedView(R.id.banner_native_view);

        if (!AdRemoteConfigHelper.getInstance().adShow) {
            bannerAdView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAdView.fetchAd();
            bannerAdView.setCallback(new NativeView.CallbackAdapter() {


                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", "Edit");
                    updateBanner();
                }

                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", "Edit");

                }
            });
        }
    }


    /**
     * Loads exactly one URI, capped at the default target size. The loader reports back through
     * onImagesLoaded or onLoadFailed, and both hide the spinner. A parse or start failure hides
     * the spinner at once.
     */
    private void pickImageFromUri(String pathUri) {
        try {
            Uri uri = Uri.parse(pathUri);
            showLoading();
            ArrayList<Uri> pathList = new ArrayList<>();
            pathList.add(uri);
            this.imageLoadTask = new ImageLoadTask();
            this.imageLoadTask.setCallback(this);
            this.imageLoadTask.setUris(pathList);
            this.imageLoadTask.setMaxCount(1);
            this.imageLoadTask.setMaxSize(ImageSizeUtils.getDefaultTargetSize());
            this.imageLoadTask.execute(pathList);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onLoadFailed(int code) {
        hideLoading();
    }

    @Override
    public void onImagesLoaded(ArrayList<Bitmap> list, int count) {
        hideLoading();

        if (list != null && list.size() > 0) {
            originalBitmap = list.get(0);
            currentBitmap = originalBitmap;
            undoStack.clear();

            File originFile = BitmapUtil.saveBitmapToTemp(originalBitmap);
            undoStack.add(originFile);

            onCropFinished();
        }
    }


    /**
     * Runs after the first image is decoded. The ratio and layout are computed before the
     * container is made visible, so the image never shows at the provisional size from initSizes.
     * The blur is started in the background for later background use, and any queued action is
     * dispatched last.
     */
    private void onCropFinished() {
        DebugLog2.verbose("finishCropImage");
        scaleImageView.setImageBitmap(originalBitmap);

        updateFitRatio();
        layoutImages();
        editContainer.setVisibility(View.VISIBLE);
        showBitmap(currentBitmap);
        generateBlurredAsync();

        dispatchPendingAction();
    }

    /**
     * Waits 300ms on a Handler bound to the calling thread's looper, then opens the queued tool.
     * The layout branch forces layoutEditMode to false so that toggleLayoutMode switches it on,
     * opens the background panel, selects the requested group and applies its first pattern. The
     * pending fields are cleared afterwards, and any exception is printed and dropped.
     */
    private void dispatchPendingAction() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pendingAction > 0) {
                        if (pendingAction == PhotoSelectorMode.STICKER) {
                            onActionSelected(ToolType.TypeSticker);
                        } else if (pendingAction == PhotoSelectorMode.FILTER) {
                            onActionSelected(ToolType.TypeFilter);
                        } else if (pendingAction == PhotoSelectorMode.LAYOUT) {
                            ViewGroup actionsWrap = getActionsWrap();
                            if (actionsWrap != null) {
                                View viewWithTag = actionsWrap.findViewWithTag(ToolType.TypeLayout);
                                layoutEditMode = false;
                                toggleLayoutMode(viewWithTag);
                                showBgPanel();
                                patternGroupView.setSelectedId(pendingGroupId);
                                PatternGroupInfo groupInfo = BackgroundGridsManager.getInstance().findGroupById(pendingGroupId);
                                if (groupInfo != null) {
                                    showPatternGroup(groupInfo);
                                    bgScrollView.setSelectedIndex(0);
                                    // get(0) requires the group to contain at least one pattern.
                                    // An empty group throws here, the exception is caught below,
                                    // and the pending fields are then not cleared.
                                    currentPattern = (PatternInfo) groupInfo.getBgInfos().get(0);
                                    applyBackground(currentPattern);
                                }
                            }
                        } else if (pendingAction == PhotoSelectorMode.TEXT) {
                            onActionSelected(ToolType.TypeText);
                        }
                        pendingAction = 0;
                        pendingStickerId = 0;
                        pendingGroupId = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Maps a tool type to its editor. TypeLayout is not handled here, because onViewClick and
     * dispatchPendingAction toggle it directly. Types with no branch, such as sharpness and
     * vignette, do nothing.
     */
    protected void onActionSelected(ToolType type) {
        if (type == ToolType.TypeFilter) {
            openFilterEditor();
        } else if (type == ToolType.TypeSticker) {
            openStickerEditor();
        } else if (type == ToolType.TypeAdjust) {
            openAdjustEditor();
        } else if (type == ToolType.TypeCuter) {
            openCropEditor();
        } else if (type == ToolType.TypeText) {
            openTextEditor();
        } else if (type == ToolType.TypeMosaic) {
            openMosaicEditor();
        } else if (type == ToolType.TypeSmudge) {
            openSmudgeEditor();
        } else if (type == ToolType.TypeFocusBlur) {
            openFocusEditor();
        }
    }

    /**
     * Without a bitmap, both ratios fall back to 1. Example: a 3000x4000 portrait gives fitRatio
     * 0.75, and displayRatio becomes 0.75 normally or 1 in layout mode.
     */
    private void updateFitRatio() {
        // 1：实际比例
        if (currentBitmap != null) {
            fitRatio = (1f * currentBitmap.getWidth()) / currentBitmap.getHeight();

        } else {
            fitRatio = 1F;
        }

        // 2：显示比例 显示要是1：1
        if (!layoutEditMode) {
            displayRatio = fitRatio;
        } else {
            displayRatio = 1F;
        }
    }

    /**
     * The pending sticker id doubles as the filter group to open when the editor was launched with
     * the filter action.
     */
    private void openFilterEditor() {
        CustomFilterPhotoFragment fragment = CustomFilterPhotoFragment.newInstance();
        fragment.setCallback(this);
        if (pendingStickerId > 0) {
            fragment.setPendingGroupId(pendingStickerId);
        }
        startFragment(fragment);
    }

    /**
     * The pending id is used as the initial font for the text tool.
     */
    private void openTextEditor() {
        TextStickerFragment fragment = TextStickerFragment.newInstance();
        fragment.setListener2(this);
        if (pendingStickerId > 0) {
            fragment.setInitialFontId(pendingStickerId);
        }
        startFragment(fragment);
    }

    private void openStickerEditor() {
        CustomStickerPhotoFragment f = CustomStickerPhotoFragment.newInstance();
        f.setCallback(this);
        if (pendingStickerId > 0) {
            f.setPendingStickerId(pendingStickerId);
        }
        if (pendingGroupId > 0) {
            f.setPendingListId(pendingGroupId);
        }
        startFragment(f);
    }

    private void openMosaicEditor() {
        MosaicFragment f = MosaicFragment.newInstance();
        f.setEditCompleteListener(this);
        startFragment(f);
    }

    private void openSmudgeEditor() {
        SmudgeFragment f = SmudgeFragment.newInstance();
        f.setEditCompleteListener(this);
        startFragment(f);
    }

    private void openFocusEditor() {
        FocusBlurFragment f = FocusBlurFragment.newInstance();
        f.setCallback(this);
        startFragment(f);
    }

    private void openAdjustEditor() {
        CustomAdjustFragment f = CustomAdjustFragment.newInstance(this);
        startFragment(f);
    }

    private CropFragment cropFragment;

    /**
     * Unlike the other tools, crop is started without startFragment. It receives only the bitmap,
     * not a file. The reference is kept so that onCropped can close the crop activity.
     */
    private void openCropEditor() {
        cropFragment = CropFragment.newInstance(this);
        cropFragment.setBitmap(getPhotoBitmap());
        ActivityLauncher.startEditFragmentWithAnim(getActivity(), cropFragment,
                TransitionType.fade, TransitionType.fade);
    }

    /**
     * The crop tool reports null on cancel; a cropped bitmap becomes a new history step. Either
     * way the crop's own activity is closed.
     */
    @Override
    public void onCropped(EditResult result) {
        if (result != null && result.bitmap != null) {
            // The bitmap is written to a temp file first, because history stores files, not
            // bitmaps.
            result.file = BitmapUtil.saveBitmapToTemp(result.bitmap);
            pushHistory(result.file);
            showBitmap(result.bitmap);
        }
        if (cropFragment != null) {
            ActivityLauncher.finishActivity(cropFragment.getActivity());
            cropFragment = null;
        }
    }

    private void showSaveTip() {
        // Shows a confirm dialog. Its button result goes to onSaveTipClick.
        NetworkUtils.DialogUtils.showConfirm(getContext(), R.string.tip, R.string.ui_save_tip, this::onSaveTipClick);
    }

    /**
     * 保存提示弹窗 回调
     */
    private void onSaveTipClick(DialogInterface dialog, int which) {
        // Any button other than positive, such as negative or neutral, calls commitAndReturn. The
        // positive button only dismisses the dialog.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            commitAndReturn();
        }
    }

    /**
     * 导出本地文件
     */
    private void exportAndFinish() {
        final File file = getCurrentFile();
        if (file != null && file.exists() && file.isFile()) {
            saveToFile(layoutEditMode ? BitmapUtil.saveBitmapToTemp(renderEditedImage()) : file);
        }
    }

    @Override
    protected void onSaveFinished(EditResult result) {
        postToUiThread(() -> sharePhotoNow(result));
    }

    @Override
    protected void onSaveResult(EditResult result) {
        postToUiThread(() -> sharePhotoLater(result));

    }

    @SuppressLint("ClickableViewAccessibility")
    private float startDistance = 1F;
    private float scale = 1F;
    private float startScale = 1F;
    /**
     * 0 means idle, MODE_MOVE means one-finger drag, and MODE_SCALE means two-finger pinch.
     */
    private int touchMode = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE = 2;
    private android.view.View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (!layoutEditMode) {
                return layoutEditMode;
            }
            // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchPoint.set((int) event.getX(), (int) event.getY());
                    touchMode = MODE_MOVE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches from dragging to scaling. Dragging does not resume
                    // until a new ACTION_DOWN.
                    startDistance = pointerDistance(event);
                    touchMode = MODE_SCALE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MODE_MOVE) {
                        // The delta is taken from the previous event, not from the touch start, so
                        // each move shifts the margins incrementally.
                        int dx = (int) event.getX() - lastTouchPoint.x;
                        int dy = (int) event.getY() - lastTouchPoint.y;
                        moveImage(dx, dy);
                        lastTouchPoint.set((int) event.getX(), (int) event.getY());
                    } else if (touchMode == MODE_SCALE) {
                        if (event.getPointerCount() == 2) {
                            float currentDistance = pointerDistance(event);
                            // Example: with startScale 1.5 and fingers spreading from 200px to
                            // 300px apart, scale becomes 1.5 * 300 / 200 = 2.25.
                            scale = startScale * currentDistance / startDistance;
                            scaleImage(scale);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The last pinch scale is kept as the base for the next pinch.
                    startScale = scale;
                    touchMode = 0;
                    break;
            }
            return layoutEditMode;
        }
    };

    /**
     * Last drag position, truncated to whole pixels.
     */
    private Point lastTouchPoint = new Point(0, 0);

    /**
     * Determine the space between the first two fingers
     */
    private float pointerDistance(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 1;
    }

    // 滑动
    private void moveImage(int deltaX, int deltaY) {
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) scaleImageView.getLayoutParams());
        layoutParams.leftMargin = layoutParams.leftMargin + deltaX;
        layoutParams.topMargin = layoutParams.topMargin + deltaY;
        scaleImageView.requestLayout();

        FrameLayout.LayoutParams layoutParams2 = ((FrameLayout.LayoutParams) previewImageView.getLayoutParams());
        layoutParams2.leftMargin = layoutParams2.leftMargin + deltaX;
        layoutParams2.topMargin = layoutParams2.topMargin + deltaY;
        previewImageView.requestLayout();
    }

    // 缩放
    private void scaleImage(float scale) {
        DebugLog2.verbose("scaleImageView.scale = " + scale);
        int newWidth = (int) (contentWidth * scale);
        int newHeight = (int) (contentHeight * scale);

        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) scaleImageView.getLayoutParams());
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        scaleImageView.requestLayout();

        FrameLayout.LayoutParams layoutParams2 = ((FrameLayout.LayoutParams) previewImageView.getLayoutParams());
        layoutParams2.width = newWidth;
        layoutParams2.height = newHeight;
        previewImageView.requestLayout();

    }


    /**
     * Decodes on a new thread, and showBitmap hands the result to the UI thread. A null, missing
     * or non-regular file does nothing.
     */
    protected void loadImageAsync(File file, boolean putStack) {
        if (file != null && file.exists() && file.isFile()) {
            new Thread(() -> loadImageFromFile(file)).start();
        }
    }

    private void loadImageFromFile(File file) {
        showBitmap(com.velritia.photoselector.util.BitmapUtil.decodeFileSafely(file.getAbsolutePath()));
    }

    @Override
    public Bitmap getPhotoBitmap() {
        return this.currentBitmap;
    }

    @Override
    public boolean isFullScreenMode() {
        showSaveTip();
        return false;
    }

    /**
     * Synchronized with getCurrentFile, because pushes and reads can come from different threads.
     * An invalid file leaves history untouched. A new step deletes every redo file, since those
     * states no longer follow from the current one.
     */
    public synchronized void pushHistory(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        // Example: with 12 files held, backCount is 2, so indices 1 and 2 are removed and their
        // files deleted, leaving 10 before the add.
        int backCount = undoStack.size() - MAX_HISTORY_SIZE;
        if (backCount > 1) {
            List<File> list2 = new ArrayList<>();
            for (int i = 1; i <= backCount; i++) {
                list2.add(undoStack.get(i));
            }
            undoStack.removeAll(list2);
            deleteFiles(list2);
        }

        undoStack.add(file);
        deleteFiles(redoStack);
        refreshStepButtons();
    }

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * Before a bitmap is loaded, every button except back is ignored. Checks run in order: undo
     * and redo first, then tagged tool buttons, then the fixed buttons by id.
     */
    protected void onViewClick(View view) {
        if (view.getId() != backButton.getId() && getPhotoBitmap() == null) {
            return;
        }

        if (view.getId() == getPrevStepView().getId()) {
            undo();
        } else if (view.getId() == getNextStepView().getId()) {
            redo();
        } else if (view.getTag() != null && view.getTag() instanceof ToolType) {
            ToolType toolType = (ToolType) view.getTag();
            if (toolType == ToolType.TypeLayout) {
                toggleLayoutMode(view);
            } else {
                onActionSelected((ToolType) view.getTag());
            }
            try {
                Analytics.logEvent("Edit_Event_Action", "actions", toolType.name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == backButton.getId()) {
            showSaveTip();
        } else if (view.getId() == doneButton.getId()) {
            exportAndFinishAsync();
        } else if (view.getId() == cancelButton.getId()) {
            restoreEditPattern();
        } else if (view.getId() == completeButton.getId()) {
            saveEditPattern();
        } else if (view.getId() == backgroundButton.getId()) {
            showBgPanel();
        } else if (view.getId() == blurButton.getId()) {
            applyBlurBackground();
        } else if (view.getId() == bgBackButton.getId()) {
            // Collapses the sub panel, using the reveal origin saved by the last group click.
            scrollSubBgPanel(offsetPosition);
        }
    }

    protected void exportAndFinishAsync() {
        new Thread(() -> exportAndFinish())
                .start();
    }

    private void generateBlurredAsync() {
        new Thread(() -> generateBlurredBackground())
                .start();
    }

    /**
     * Blurs a half-size copy, for example 4000x3000 down to 2000x1500. If memory runs out, it
     * retries at quarter size (1000x750). If the user picks the blur background before this
     * finishes, applyBlurBackground shows whatever blurredBitmap holds at that moment.
     */
    private void generateBlurredBackground() {
        if (originalBitmap != null) {
            try {
                Bitmap blurSource = Bitmap.createScaledBitmap(originalBitmap,
                        originalBitmap.getWidth() / 2, // 降低采样比例
                        originalBitmap.getHeight() / 2,
                        true);
                blurredBitmap = BlurUtils.blur(blurSource, BLUR_RADIUS);
            } catch (OutOfMemoryError e) {
                // 内存不足时使用更小的采样
                Bitmap smallerSample = Bitmap.createScaledBitmap(originalBitmap,
                        originalBitmap.getWidth() / 4,
                        originalBitmap.getHeight() / 4,
                        true);
                blurredBitmap = BlurUtils.blur(smallerSample, BLUR_RADIUS);
            }
        }
    }

    /**
     * Deletes every history file and leaves both lists empty.
     */
    protected void clearTempFiles() {
        deleteFiles(undoStack);
        deleteFiles(redoStack);
    }

    /**
     * Cancel for the background panel. A null editPattern means blur was the confirmed choice. A
     * pattern identical to currentPattern means nothing changed, so only the panel closes. Color
     * patterns are told apart by a negative bgColor: opaque ARGB colors such as Color.WHITE (-1)
     * are negative ints.
     */
    private void restoreEditPattern() {
        bgColorWrap.setVisibility(View.INVISIBLE);
        restoreBgLabels();

        if (editPattern == null) {
            bgImageView.setImageBitmap(blurredBitmap); // 恢复到模糊背景
        } else if (editPattern != currentPattern) {
            bgScrollView.clearSelection();
            if (editPattern.getBgColor() < 0) {
                resetBgSelection();
                colorScrollView.setColorSelected(editPattern.getBgColor());
            } else {
                colorScrollView.setColorSelected(0);
                bgScrollView.setSelectedId(editPattern != null ? editPattern.resId : 0);
            }

            BaseResInfo info = BackgroundGridsManager.getInstance().findGroupByName(editPattern.getName());
            if (info != null) {
                patternGroupView.setSelectedId(info.resId);
            }
            applyBackground(editPattern);
            currentPattern = editPattern;
        }
    }

    /**
     * Confirm for the background panel. A color is stored with an empty pattern name, and a
     * pattern is stored with color 0 and its name. A null choice (blur) stores nothing, so the
     * previously saved background remains.
     */
    private void saveEditPattern() {
        bgColorWrap.setVisibility(View.INVISIBLE);
        editPattern = currentPattern;
        if (editPattern != null) {
            if (editPattern.getBgColor() < 0) {
                PhotoSharedSettings.setPhotoEditorBgColor(editPattern.getBgColor());
                PhotoSharedSettings.setPhotoEditorBg("");
            } else {
                PhotoSharedSettings.setPhotoEditorBgColor(0);
                PhotoSharedSettings.setPhotoEditorBg(editPattern.getName());
            }
        }
        restoreBgLabels();
    }

    /**
     * Moves the newest redo file back onto the undo list and loads it, then refreshes the enabled
     * state of undo and redo.
     */
    protected void redo() {
        if (redoStack.size() == 0) {
            return;
        }
        undoStack.add(redoStack.remove(redoStack.size() - 1));
        File f = getCurrentFile();
        refreshStepButtons();
        loadFile(f);
    }

    /**
     * Requires at least two entries so the base image is never popped. The popped file moves to
     * redo, and the new top is loaded.
     */
    protected void undo() {
        if (undoStack.size() < 2) {
            return;
        }
        redoStack.add(undoStack.remove(undoStack.size() - 1));
        File f = getCurrentFile();
        refreshStepButtons();
        loadFile(f);
    }

    protected void loadFile(File f) {
        loadImageAsync(f, true);
    }

    protected final void refreshStepButtons() {
        updateStepButtons(undoStack.size(), redoStack.size());
    }

    /**
     * Replaces the history contents. The old entries are not deleted from disk here.
     */
    protected void setUndoList(List<File> list) {
        undoStack.clear();
        undoStack.addAll(list);
    }

    protected List<File> getUndoStack() {
        return undoStack;
    }

    protected List<File> getRedoStack() {
        return redoStack;
    }

    protected void setRedoList(List<File> list) {
        redoStack.clear();
        redoStack.addAll(list);
    }

    /**
     * Deletes each file, ignoring whether deletion succeeded, then empties the passed list.
     * Passing undoStack or redoStack therefore empties that history.
     */
    protected void deleteFiles(List<File> files) {
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
            files.clear();
        }
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /**
     * With empty history, each call writes currentBitmap to a new temp file. That file is not
     * added to history.
     */
    public synchronized File getCurrentFile() {
        if (undoStack.size() == 0) {
            return BitmapUtil.saveBitmapToTemp(currentBitmap);
        }
        return undoStack.get(undoStack.size() - 1);
    }

    /**
     * Callable from any thread. The preview update always runs on the UI thread.
     */
    public void showBitmap(Bitmap bitmap) {
        postToUiThread(() -> setPreviewBitmap(bitmap));
    }

    /**
     * Null bitmaps are ignored. Layout is recomputed only when the pixel size changes, for example
     * after a crop. A same-size filter result therefore keeps the user's drag and scale.
     */
    private void setPreviewBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int lastWidth = currentBitmap == null ? 0 : currentBitmap.getWidth();
            int lastHeight = currentBitmap == null ? 0 : currentBitmap.getHeight();
            currentBitmap = bitmap;
            updateFitRatio();
            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();

            if (lastWidth != newWidth || lastHeight != newHeight) {
                layoutImages();
            }

            if (previewImageView != null) {
                previewImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Fits the container to displayRatio inside the screen minus 166dp for tools and 10dp padding
     * per side, then fits the photo to fitRatio inside it. Example on a 1080x2340 screen at 3x
     * density: the area is 1020x1782. Layout mode gives a 1020x1020 container and 762px spare, so
     * there is banner room. A 4:3 photo gets 1020 by ceil(765). Ratios under 0.1 return early,
     * leaving the previous sizes.
     */
    private void layoutImages() {
        float ratio = displayRatio;
        if (ratio < 0.1) {
            return;
        }
        final int TOOLS_HEIGHT = DensityUtil.dp2px(166);
        final int MIN_BANNER_HEIGHT = DensityUtil.dp2px(60);
        final int MIN_PADDING = DensityUtil.dp2px(10);

        int width = DensityUtil.getScreenWidth() - MIN_PADDING * 2;
        int height = DensityUtil.getScreenHeight() - TOOLS_HEIGHT - MIN_PADDING * 2;

        float screenRatio = (1f * width) / height;
        if (ratio > screenRatio) {
            containerWidth = width;
            containerHeight = (int) (width / ratio);
        } else {
            containerHeight = height;
            containerWidth = (int) (height * ratio);
        }

        // At least 60dp must be left below the container for the banner to be allowed.
        hasBottomSpace = height - containerHeight >= MIN_BANNER_HEIGHT;

        if (fitRatio > ratio) {
            contentWidth = containerWidth;
            contentHeight = (int) Math.ceil((contentWidth) / fitRatio);

        } else if (fitRatio == ratio) {
            contentWidth = containerWidth;
            contentHeight = containerHeight;
        } else {
            contentHeight = containerHeight;
            contentWidth = (int) Math.ceil((contentHeight) * fitRatio);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editContainer.getLayoutParams();
        layoutParams.width = containerWidth;
        layoutParams.height = containerHeight;
        // When the banner fits, the container is offset by half the banner height.
        layoutParams.topMargin = hasBottomSpace ? MIN_BANNER_HEIGHT / 2 : 0;
        layoutParams.gravity = Gravity.CENTER;
        editContainer.requestLayout();


        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) scaleImageView.getLayoutParams();
        // Drag offsets are reset on every relayout. The photo is re-centered at the fitted size,
        // while the scale field keeps its last value.
        layoutParams1.leftMargin = 0;
        layoutParams1.topMargin = 0;
        layoutParams1.width = contentWidth;
        layoutParams1.height = contentHeight;
        layoutParams1.gravity = Gravity.CENTER;
        scaleImageView.requestLayout();

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) previewImageView.getLayoutParams();
        layoutParams2.leftMargin = 0;
        layoutParams2.topMargin = 0;
        layoutParams2.width = contentWidth;
        layoutParams2.height = contentHeight;
        layoutParams2.gravity = Gravity.CENTER;
        previewImageView.requestLayout();

        updateBanner();
    }

    /**
     * The banner is shown only when layoutImages found room and an ad has loaded. An already
     * visible banner returns early so the slide animation does not replay.
     */
    private void updateBanner() {
        DebugLog2.verbose("showBanner");

        if (hasBottomSpace && bannerAdView.hasLoaded()) {
            if (bannerAdView.getVisibility() == View.VISIBLE) {
                return;
            }
            bannerAdView.setVisibility(View.VISIBLE);
            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.slideHorizontal(bannerAdView, 0);
            }
        } else {
            bannerAdView.setVisibility(View.GONE);
        }


    }

    /**
     * Draws a square whose side is the photo's longer edge. The background view is drawn scaled
     * from content size to that side, then the photo is drawn centered. In layout mode the photo
     * also gets the pinch scale, and drag margins are converted to bitmap pixels. Example: a
     * 4000x3000 photo with 1020x765 content gives scale2 of about 3.92, so a 50px leftMargin
     * shifts it by about 196px. Returns null if creation fails.
     */
    private Bitmap renderEditedImage() {
        Bitmap bitmap = null;
        try {
            int width = currentBitmap.getWidth();
            int height = currentBitmap.getHeight();

            int maxSize = Math.max(width, height);
            bitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            // background
            try {
                canvas.save();
                float scale = (maxSize * 1f) / Math.max(contentWidth, contentHeight);
                canvas.scale(scale, scale);
                bgImageView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }

            float scale = 1F;
            float cx = 0;
            float cy = 0;
            Matrix matrix = new Matrix();
            if (layoutEditMode) {
                float scale2 = maxSize * 1F / Math.max(contentWidth, contentHeight);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scaleImageView.getLayoutParams();
                // The current layer width divided by the fitted width recovers the pinch scale
                // applied in scaleImage.
                scale = layoutParams.width * 1F / contentWidth;
                cx = layoutParams.leftMargin * scale2;
                cy = layoutParams.topMargin * scale2;
                matrix.postScale(scale, scale);
            }

            if (width > height) {

                matrix.postTranslate((maxSize - width * scale) / 2 + cx, (maxSize - height * scale) / 2 + cy);
            } else {
                matrix.postTranslate((maxSize - width * scale) / 2 + cx, (maxSize - height * scale) / 2 + cy);
            }
            canvas.drawBitmap(currentBitmap, matrix, paint);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public void onGroupSelected(BaseFragment activity, EditResult result) {
        onFileResult(activity, result);
        showBitmap(result.bitmap);
    }

    /**
     * Calls handleEditorAction on the tool fragment, then pushes its result file. A null fragment
     * or result skips both.
     */
    protected void onFileResult(BaseFragment activity, EditResult result) {
        if (activity != null && result != null) {
            activity.handleEditorAction();
            pushHistory(result.file);
        }
    }


    /**
     * Returns null for unsupported types, and buildActionButtons skips those. The layout button's
     * label and icon reflect the current mode. With five or fewer tools the screen width is split
     * evenly. With more, each button gets width/4.6, for example 1080/4.6 truncated to 234px, so
     * about four and a half buttons fit across.
     */
    protected View createActionButton(ToolType type) {
        int titleResId, iconResId;

        if (type == null) {
            return null;
        }

        switch (type) {
            case TypeFilter:
                titleResId = R.string.lsq_edit_entry_filter;
                iconResId = R.mipmap.lsq_style_default_edit_icon_filter;
                break;
            case TypeCuter:
                titleResId = R.string.lsq_edit_entry_cuter;
                iconResId = R.mipmap.lsq_style_default_edit_icon_edit;
                break;

            case TypeLayout:
                if (layoutEditMode) {
                    titleResId = R.string.lsq_edit_layout_title_or;
                    iconResId = R.mipmap.btn_relayout_or;
                } else {
                    titleResId = R.string.lsq_edit_layout_title;
                    iconResId = R.mipmap.btn_relayout;
                }
                break;

            case TypeText:
                titleResId = R.string.lsq_edit_text_title;
                iconResId = R.mipmap.lsq_style_default_edit_icon_text;
                break;

            case TypeSticker:
                titleResId = R.string.lsq_edit_entry_sticker;
                iconResId = R.mipmap.lsq_style_default_edit_icon_sticker;
                break;

            case TypeAdjust:
                titleResId = R.string.lsq_filter_set_adjustment;
                iconResId = R.mipmap.lsq_style_default_edit_icon_adjustment;
                break;

            case TypeSmudge:
                titleResId = R.string.lsq_edit_entry_smudge;
                iconResId = R.mipmap.btn_smudge_pen;
                break;

            case TypeFocusBlur:
                titleResId = R.string.lsq_filter_set_aperture;
                iconResId = R.mipmap.lsq_style_default_edit_icon_depthfield;
                break;

            case TypeMosaic:
                titleResId = R.string.lsq_filter_set_mosaic;
                iconResId = R.mipmap.btn_mosaic;
                break;

            case TypeSharpness:
                titleResId = R.string.lsq_filter_set_sharpness;
                iconResId = R.mipmap.lsq_style_default_edit_icon_sharpness;
                break;

            case TypeVignette:
                titleResId = R.string.lsq_filter_set_vignette;
                iconResId = R.mipmap.lsq_style_default_edit_icon_vignette;
                break;

            default:
                return null;
        }


        float divideTo;
        float space = DensityUtil.getScreenWidth();
        int count = getActionTypes().size();
        if (count <= 5) {
            divideTo = count;
        } else {
            divideTo = 4.6f;
        }
        int mLayoutWidth = (int) Math.floor(space / divideTo);

        TextButton button = new TextButton(getActivity());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        button.setLayoutParams(layoutParams);
        int gravity = Gravity.CENTER;
        button.setGravity(gravity);

        int padd = DensityUtil.dp2px(10);
        button.setPadding(0, padd, 0, padd);
        button.setTextColor(getContext().getResources().getColor(R.color.ui_font_color_white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        button.setText(titleResId);

        int size = DensityUtil.dp2px(30);

        Drawable drawable = getContext().getResources().getDrawable(iconResId);
        drawable.setBounds(0, 0, size, size);
        button.setCompoundDrawables(null, drawable, null, null);
        ViewStyles.applyRippleBackground(button);

        return button;
    }


    /**
     * Decodes the chosen file back into a bitmap so the save result carries both the bitmap and
     * its file.
     */
    protected void saveToFile(File file) {
        EditResult result = new EditResult();
        result.bitmap = com.velritia.photoselector.util.BitmapUtil.decodeFileSafely(file.getAbsolutePath());
        result.file = file;
        saveImage(result);
    }


    /**
     * The color group shows the color strip. Any other group replaces the pattern list and
     * preselects the confirmed pattern's id. The sub panel is then revealed from the last group
     * click position.
     */
    private void showPatternGroup(PatternGroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }

        if (groupInfo.isColor()) {
            colorScrollView.setVisibility(View.VISIBLE);
            bgScrollView.setVisibility(View.INVISIBLE);
        } else {
            bgScrollView.setData(groupInfo.getBgInfos());
            bgScrollView.setSelectedId(editPattern == null ? 0 : editPattern.resId);
            bgScrollView.setVisibility(View.VISIBLE);
            colorScrollView.setVisibility(View.INVISIBLE);
        }

        adjustSubBgPanel(offsetPosition);
    }

    /**
     * Screen position of the last clicked group, set by onGroupClick. It is used as the reveal and
     * collapse origin.
     */
    private int[] offsetPosition = new int[]{0, 0};

    /**
     * Opens the sub panel with a circular reveal centered 25dp right of and below the saved
     * position. Animation failures are printed and ignored.
     */
    private void adjustSubBgPanel(int[] position) {
        DebugLog2.verbose("measureWidth = " + bgScrollView.getMeasuredWidth());
        try {
            int x = position[0] + DensityUtil.dp2px(25);
            int y = position[1] + DensityUtil.dp2px(25);
            ViewAnimUtil.revealCircular(subBgContainer, x, y, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the reveal from the same origin. A null position falls back to the top-left corner
     * plus 25dp.
     */
    private void scrollSubBgPanel(int[] position) {
        if (position == null) {
            position = new int[]{0, 0};
        }
        int x = position[0] + DensityUtil.dp2px(25);
        int y = position[1] + DensityUtil.dp2px(25);
        ViewAnimUtil.revealCircular(subBgContainer, x, y, false);
    }

    public List<ToolType> getActionTypes() {
        if (typeList == null || typeList.size() == 0) {
            typeList = ToolType.getPrimaryTypes();
        }
        return typeList;
    }


    /**
     * Each button is tagged with its ToolType. onViewClick routes on that tag, and
     * dispatchPendingAction finds the layout button by it.
     */
    private void buildActionButtons() {
        ViewGroup container = getActionsWrap();

        if (container != null) {
            container.removeAllViews();
            for (ToolType type : getActionTypes()) {
                View actionView = createActionButton(type);
                if (actionView != null) {
                    actionView.setTag(type);
                    actionView.setOnClickListener(clickListener);
                    container.addView(actionView);
                }
            }
        }
    }

    /**
     * Undo needs more than the base entry, and redo needs at least one file. Disabled buttons are
     * shown at half opacity.
     */
    protected void updateStepButtons(int undoSize, int redoSize) {
        setViewEnabled(getPrevStepView(), undoSize > 1);
        setViewEnabled(getNextStepView(), redoSize > 0);
    }

    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    /**
     * The step and action views are looked up lazily and cached. onViewClick compares ids through
     * these getters.
     */
    public LinearLayout getActionsWrap() {
        if (actionsWrap == null) {
            actionsWrap = (LinearLayout) findTypedView(R.id.lsq_actions_wrapview);
        }
        return this.actionsWrap;
    }

    public LinearLayout getStepWrap() {
        if (stepWrap == null) {
            stepWrap = (LinearLayout) findTypedView(R.id.lsq_stepwrap);
        }
        return this.stepWrap;
    }

    /**
     * The click listener is attached once, on the first successful lookup. hideBgLabels and
     * restoreBgLabels use the fields directly, so these getters must run first, which
     * onRootViewCreated does.
     */
    public TextView getPrevStepView() {
        if (prevStepView == null) {
            prevStepView = (TextView) findTypedView(R.id.lsq_step_prev);
            if (prevStepView != null) {
                prevStepView.setOnClickListener(clickListener);
            }
        }
        return this.prevStepView;
    }

    public TextView getNextStepView() {
        if (nextStepView == null) {
            nextStepView = (TextView) findTypedView(R.id.lsq_step_next);
            if (nextStepView != null) {
                nextStepView.setOnClickListener(clickListener);
            }
        }
        return this.nextStepView;
    }

    /**
     * Every tool receives the current bitmap and the top history file. With empty history,
     * getCurrentFile writes a fresh temp file for it.
     */
    protected void startFragment(BaseFragment fragment) {
        fragment.setPhotoBitmap(getPhotoBitmap());
        fragment.setPhotoFile(getCurrentFile());
        ActivityLauncher.startEditFragmentWithAnim(getActivity(), fragment,
                TransitionType.fade, TransitionType.fade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() == 0) {
            setLayoutResId(TuSdkLauncher.getLayoutResId3());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置背景颜色
     */
    @Override
    public void onColorSelected(int color, int index) {
        try {
            Analytics.logEvent("Edit_Fit_Layout_Bg_Color", "bgColor", String.valueOf(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bgImageView.setImageBitmap(null);
        bgImageView.setBackgroundColor(color);
        resetBgSelection();
        currentPattern = new PatternInfo();
        currentPattern.bgColor = color;
    }

    /**
     * 应用模糊滤镜
     */
    private void applyBlurBackground() {
        bgImageView.setImageBitmap(blurredBitmap);
        colorScrollView.setColorSelected(0);
        bgScrollView.clearSelection();
        currentPattern = null;
        try {
            Analytics.logEvent("Edit_Fit_Layout_Bg_Color", "bgColor", "Blur");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 1 is the color group, given the order built in setupPatternGroups.
     */
    public void resetBgSelection() {
        bgScrollView.clearSelection();
        patternGroupView.setPositionSelected(1);
    }

    @Override
    public void onItemClick(PatternInfo patternInfo) {
        colorScrollView.setColorSelected(0);
        currentPattern = patternInfo;
        applyBackground(patternInfo);
        patternGroupView.setPositionSelected(patternGroupView.getClickIndex());
    }

    /**
     * A pattern without a bitmap is drawn as its solid color. A tiled bitmap becomes a repeating
     * background drawable with the image cleared. Any other bitmap is shown as the image over
     * white. Analytics failures are caught separately so they cannot undo the change.
     */
    private void applyBackground(PatternInfo patternInfo) {
        try {
            Bitmap bitmap = patternInfo.getImageBitmap();
            if (bitmap == null) {
                bgImageView.setImageBitmap(null);
                bgImageView.setBackgroundColor(patternInfo.getBgColor());
            } else {
                if (patternInfo.isTiledImage) {
                    bgImageView.setImageBitmap(null);
                    BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    Shader.TileMode mTileMode = Shader.TileMode.REPEAT;
                    mBitmapDrawable.setTileModeXY(mTileMode, mTileMode);
                    bgImageView.setBackground(mBitmapDrawable);
                } else {
                    bgImageView.setBackgroundColor(Color.WHITE);
                    bgImageView.setImageBitmap(bitmap);
                }
            }

            try {
                Analytics.logEvent("Edit_Fit_Layout_Bg_Color", "bgColor", String.valueOf(patternInfo.name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupClick(PatternGroupInfo groupInfo, int[] position) {
        offsetPosition = position;
        if (groupInfo.isMosaic()) {
            currentPattern = null;
            applyBlurBackground();
        } else {
            showPatternGroup(groupInfo);
        }
    }

    /**
     * Undo and redo are hidden while the panel is open. Cancel or complete restores them.
     */
    private void showBgPanel() {
        bgColorWrap.setVisibility(View.VISIBLE);
        patternGroupView.refresh();
        hideBgLabels();

    }

    private void hideBgLabels() {
        prevStepView.setVisibility(View.INVISIBLE);
        nextStepView.setVisibility(View.INVISIBLE);
    }

    private void restoreBgLabels() {
        prevStepView.setVisibility(View.VISIBLE);
        nextStepView.setVisibility(View.VISIBLE);
    }

    /**
     * Repeated calls while the spinner is visible do nothing.
     */
    private void showLoading() {
        if (loadingContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingContainer.setVisibility(View.INVISIBLE);
    }

    private void sharePhotoNow(EditResult result) {
        PhotoShareActivity.launch(getActivity(), Uri.fromFile(result.file));
    }

    private void sharePhotoLater(EditResult result) {
        PhotoShareActivity.launch(getActivity(), Uri.fromFile(result.file));
    }

    /**
     * Ignores any view that is not a TextButton, including null. Otherwise it flips the mode,
     * updates the button's icon and label, shows or hides the background button, persists the
     * choice, and relayouts with the new displayRatio.
     */
    private void toggleLayoutMode(View view) {
        if (!(view instanceof TextButton)) {
            return;
        }
        TextButton button = ((TextButton) view);
        if (layoutEditMode) {
            displayRatio = fitRatio;
            layoutEditMode = false;
            button.setTopDrawable(getResources().getDrawable(R.mipmap.btn_relayout));
            button.setText(getText(R.string.lsq_edit_layout_title));
            backgroundButton.setVisibility(View.INVISIBLE);
        } else {
            displayRatio = 1F;
            layoutEditMode = true;
            button.setTopDrawable(getResources().getDrawable(R.mipmap.btn_relayout_or));
            button.setText(getText(R.string.lsq_edit_layout_title_or));
            backgroundButton.setVisibility(View.VISIBLE);
        }
        PhotoSharedSettings.setEditRatioSquare(layoutEditMode);
        layoutImages();
    }


    /**
     * Reapplies the background saved by saveEditPattern. A non-negative stored color with an empty
     * name becomes Color.WHITE (-1), which sends it down the color branch. That is how a fresh
     * install starts on white. A stored pattern name that no longer resolves leaves the white
     * defaults from initSizes in place.
     */
    private void restoreSavedBackground() {
        try {
            int bgColor = PhotoSharedSettings.getPhotoEditorBgColor();
            String bgName = PhotoSharedSettings.getPhotoEditorBg();
            if (bgColor >= 0 && bgName.equalsIgnoreCase("")) {
                bgColor = Color.WHITE;
            }
            if (bgColor < 0) {
                bgImageView.setBackgroundColor(bgColor);
                colorScrollView.setColorSelected(bgColor);
                bgScrollView.clearSelection();
                PatternInfo patternInfo = new PatternInfo();
                patternInfo.setBgColor(bgColor);
                patternGroupView.setPositionSelected(1);
                editPattern = patternInfo;
                currentPattern = patternInfo;
            } else {
                PatternInfo patternInfo = BackgroundGridsManager.getInstance().findPatternByName(bgName);
                if (patternInfo != null) {
                    applyBackground(patternInfo);
                    colorScrollView.setColorSelected(0);
                    BaseResInfo info = BackgroundGridsManager.getInstance().findGroupByName(bgName);
                    if (info != null) {
                        patternGroupView.setSelectedId(info.resId);
                    }
                    editPattern = patternInfo;
                    currentPattern = patternInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
