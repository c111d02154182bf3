/*
 * Runs a full-screen live camera with filters. It lets the user pick the flash mode, preview
 * ratio, guide grid, filter group and filter strength. When a picture is taken, the encoded image
 * bytes are rotated, cropped to the current ratio, filtered and saved to the album on a background
 * thread, and the saved file then opens in the ArtLab editor. onCreate fixes the order of setup:
 * loadScreenConfig fills the sizes and filter lists, bindViews wires the views, the base class
 * takes the GL surface, and setupCamera configures the camera view. The ratio field previewRatio,
 * the seek-bar level and the capturedPaths list are shared between the UI callbacks and the
 * capture thread. onResume clears the captured paths and restarts the preview, and onStop stops
 * it.
 */
package com.velritia.collage.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velritia.artfilter.R;
import com.velritia.collage.filter.BeautyFilterRegistry;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.ui.artlab.ArtLabEditActivity;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;
import com.velritia.collage.ui.custom.filter.view.CVFilterFolderScrollView;
import com.velritia.collage.ui.custom.filter.view.CVFilterScrollView;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.util.DeviceUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.camera.export.BeautyCameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.export.CameraCaptureActivity;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.export.a_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.FilterFactory;

/**
 * Receives camera callbacks from the GL surface view, seek-bar changes for filter strength, and
 * folder clicks from the filter group list.
 */
public class RealTimeCameraActivity extends CameraCaptureActivity implements CameraGLSurfaceView.r_2, CameraGLSurfaceView.s_2, SeekBar.OnSeekBarChangeListener, CVFilterFolderScrollView.GroupItemClickListener {

    private FilterFactory.BeautyFilterType selectedFilterType;
    private FrameLayout cameraContainer;
    private FrameLayout fitBlackContainer;
    private RelativeLayout bottomBar;
    private ImageView closeButton;
    private ImageView ratioButton;
    private ImageView guideLineButton;
    private ImageView flashButton;
    private ImageView switchButton;
    private ImageView captureButton;
    private FrameLayout filterButton;
    private ImageView filterIcon;
    private TextSeekBar filterSeekBar;
    private FrameLayout filterConfigView;
    private RelativeLayout filterConfigLayout;
    private RelativeLayout filterContentLayout;
    private CVFilterScrollView filterScrollView;
    private TGuideGridView guideGridView;
    private CVFilterFolderScrollView filterFolderView;
    private ImageView filterBackIcon;
    private FrameLayout filterBackButton;
    private FrameLayout subFilterContainer;
    private final FilterFactory.BeautyFilterType defaultFilterType = FilterFactory.BeautyFilterType.BEAUTYCAM_FILTER_SOFTEN;
    /**
     * Placeholders only: loadScreenConfig overwrites both with the screen size before any view or
     * camera setup reads them.
     */
    private int previewWidth = 640;
    private int previewHeight = 960;
    private int captureWidth = 640;
    private int captureHeight = 640;
    private int bottomOffset = 0;
    /**
     * Starts at 0.9 to match the seek bar's initial progress of 90 out of 100.
     */
    private float filterLevel = 0.9f;
    private float softenLevel = 0.7f;
    /**
     * -1 means nothing has been picked yet, and 0 means the category-0 (default) entry is active;
     * any other value is the id of the last filter passed to d.setFilterInfo.
     */
    private int selectedFilterId = -1;
    private int pendingFilterId = -1;
    private ArrayList<FilterGroupInfo> filterGroups = new ArrayList<>();
    /**
     * Indexes d.getFlashLightList() when that list is in use, and otherwise cycles 0..2;
     * updateFlashIcon maps 0 to auto, 1 to off and 2 to on.
     */
    private int flashModeIndex = 0;
    private boolean guideLineVisible = false;
    /**
     * Starts at fullscreen even though setupCamera puts d at four-to-three; the first layout pass
     * calls toggleRatio, which moves this field to four-to-three so the two agree.
     */
    private CameraGLSurfaceView.q_2 previewRatio = CameraGLSurfaceView.q_2.Ratio_fullscreen;
    private float previewScale = 1.0f;
    private ArrayList<FilterFactory.BeautyFilterType> filterList = new ArrayList<>();
    private ArrayList<String> capturedPaths = new ArrayList<>();
    private ArrayList<String> capturedNames = new ArrayList<>();
    /**
     * Routes every toolbar button by view id through one throttled listener, so rapid repeat taps
     * don't fire the same action twice. The filter button here opens the photo selector.
     */
    ThrottledClickListener toolbarClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.lsq_captureButton:
                    capture();
                    break;
                case R.id.lsq_switchButton:
                    switchCamera();
                    break;
                case R.id.lsq_filterButton:
                    openPhotoSelector();
                    break;
                case R.id.lsq_flashButton:
                    switchFlashMode();
                    break;
                case R.id.lsq_guideLineButton:
                    toggleGuideLine();
                    break;
                case R.id.lsq_ratioButton:
                    toggleRatio();
                    break;
                case R.id.lsq_closeButton:
                    close();
                    break;
                case R.id.btn_filter_back:
                    showFolderView();
                    break;
            }
        }
    };
    /**
     * Holds the window brightness that was in effect before the last setScreenBrightness call.
     */
    private float savedScreenBrightness = 180f;

    /**
     * Returns the sensor orientation in degrees, used to rotate captured frames upright. It scans
     * all cameras for the first one whose facing matches; if none matches, cf still holds the info
     * of the last camera queried.
     */
    private int getCameraOrientation() {
        Camera.CameraInfo cf = new Camera.CameraInfo();
        int cnt = Camera.getNumberOfCameras();

        // The front-facing constant is chosen when d.h() returns true, and the back-facing one
        // otherwise.
        int cameraId = d.h() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int u = 0; u < cnt; u++) {
            Camera.getCameraInfo(u, cf);
            if (cf.facing == cameraId) {
                break;
            }
        }

        return cf.orientation;
    }

    /**
     * A nonzero category applies the filter, except that tapping the filter already applied only
     * toggles the strength panel. Category 0 resets to the default beauty filter and hides the
     * panel.
     */
    private void onFilterSelected(FilterInfo filterInfo, int categoryId) {
        if (categoryId != 0) {
            if (filterInfo.getFilterId() == selectedFilterId) {
                if (filterConfigView.getVisibility() == View.VISIBLE) {
                    filterConfigView.setVisibility(View.INVISIBLE);
                } else {
                    filterConfigView.setVisibility(View.VISIBLE);
                }
                return;
            }
            d.setFilterInfo(filterInfo);
            selectedFilterId = filterInfo.getFilterId();

        } else {
            // Resets selectedFilterId to 0, so that the next tap on a real filter (nonzero id) is
            // treated as a new selection rather than a toggle.
            selectedFilterId = 0;
            selectedFilterType = defaultFilterType;
            d.setFilterInfo(filterInfo);
            filterConfigView.setVisibility(View.INVISIBLE);
        }
    }

    private void capture() {
        d.takePicture();
    }

    private void close() {
        finish();
    }

    private void openPhotoSelector() {
        NewSinglePhotoSelectorActivity.start(this);
    }

    private void showFolderView() {
        hideSubFilter();
        filterConfigView.setVisibility(View.INVISIBLE);
        filterFolderView.setVisibility(View.VISIBLE);
    }

    /**
     * With a non-empty supported list and d.h() false, the mode at flashModeIndex is applied first
     * and the index is then advanced modulo the list size, so each tap applies the mode the
     * previous tap moved to. Otherwise the index only cycles through three icon states, and only
     * while d.h() is true and a photo capture state is set.
     */
    private void switchFlashMode() {
        ArrayList<String> sup = d.getFlashLightList();

        if (sup.size() == 0 || d.h()) {
            if (d.getCaptureState() == CameraGLSurfaceView.o_2.STATE_CONTINUOUS_PHOTO || d.getCaptureState() == CameraGLSurfaceView.o_2.STATE_TAKE_PHOTO) {
                if (d.h()) {
                    flashModeIndex = (flashModeIndex + 1) % 3;
                    updateFlashIcon();
                }
            }
        } else {
            if (sup.get(flashModeIndex).equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                d.setCameraFlashlight(Camera.Parameters.FLASH_MODE_AUTO);
            } else if (sup.get(flashModeIndex).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                d.setCameraFlashlight(Camera.Parameters.FLASH_MODE_OFF);
            } else if (sup.get(flashModeIndex).equals(Camera.Parameters.FLASH_MODE_ON)) {
                d.setCameraFlashlight(Camera.Parameters.FLASH_MODE_ON);
            } else if (sup.get(flashModeIndex).equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                d.setCameraFlashlight(Camera.Parameters.FLASH_MODE_TORCH);
            }

            // Example with a list of [auto, off, on]: at index 2, "on" is applied, then (2 + 1) %
            // 3 wraps the index back to 0.
            flashModeIndex = (flashModeIndex + 1) % d.getFlashLightList().size();
            updateFlashIcon();
        }

    }

    private void toggleGuideLine() {
        guideLineVisible = !guideLineVisible;
        guideGridView.setGuideLineViewState(guideLineVisible);
        guideLineButton.setImageResource(guideLineVisible ? R.mipmap.lsq_style_default_camera_guideline_dn : R.mipmap.lsq_style_default_camera_guideline);
    }

    /**
     * Cycles the ratio fullscreen, then four-to-three, then one-to-one, then back to fullscreen,
     * and resizes the guide grid to the new frame. Example on a 1080x2340 screen: four-to-three
     * gives a 1080x1440 grid at top margin 0; one-to-one gives 1080x1080 at top margin 1080 / 6 =
     * 180; fullscreen gives 1080x2340 with a scale of 1080 / 2340 ≈ 0.46.
     */
    private void toggleRatio() {
        int width = previewWidth;
        int height = previewHeight;
        int margin = 0;
        if (previewRatio == CameraGLSurfaceView.q_2.Ratio_fullscreen) {
            previewRatio = CameraGLSurfaceView.q_2.Ratio_four2three;
            previewScale = 3.0f / 4.0f;
            height = width * 4 / 3;
        } else if (previewRatio == CameraGLSurfaceView.q_2.Ratio_one2one) {
            previewRatio = CameraGLSurfaceView.q_2.Ratio_fullscreen;
            previewScale = (float) width / (float) height;
        } else if (previewRatio == CameraGLSurfaceView.q_2.Ratio_four2three) {
            previewRatio = CameraGLSurfaceView.q_2.Ratio_one2one;
            previewScale = 1.0f;
            height = width;
            margin = width / 6;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideGridView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = margin;
        guideGridView.requestLayout();
        // Preview and capture are given the same ratio, so the cropping in d0 matches what the
        // user framed.
        d.setPreviewRatio(previewRatio);
        d.setCaptureRatio(previewRatio);
        updateRatioIconForRatio();
        // Runs after d.setPreviewRatio, because updateFilterBackIcon reads the ratio back from d.
        updateFilterBackIcon();
    }

    /**
     * Fills the sub-filter strip with the chosen group's filters, tinted with the group's color,
     * and shows that strip.
     */
    private void loadFilterGroup(int groupId) {
        FilterGroupInfo group = FilterManager.getInstance().findGroupById(groupId);
        filterScrollView.setSelectedColor(group.hexColor);
        filterScrollView.setFilterData(group.items);
        showSubFilter();
    }

    private void switchCamera() {
        // The display orientation is computed from the negation of the current d.h() result; t(),
        // d.y(...) and the clearing of the taking-photo flag then follow in this order.
        d.setCamDisplayOrientation(a_2.c(this, !d.h()));
        t();
        d.y(d.h(), false);
        d.setIsTakingPhoto(false);
    }

    /**
     * Hides the strength panel at once, then slides the filter content down by 100dp over 350 ms.
     * Only when the slide ends are the content and config layouts made invisible, so the slide
     * stays visible while it plays.
     */
    private void hideFilterViewAnimation() {
        DebugLog2.verbose("hideFilterViewAnimation");
        // Both slide methods share slideAnimation, so a new slide first cancels one that is still
        // running.
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }

        filterConfigView.setVisibility(View.INVISIBLE);

        slideAnimation = new TranslateAnimation(0, 0, 0, DeviceUtils2.dpToPx(this, 100.0f));
        slideAnimation.setFillAfter(false);
        slideAnimation.setDuration(350);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog2.verbose("hideFilterViewAnimation onStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DebugLog2.verbose("hideFilterViewAnimation onEnd");
                filterContentLayout.clearAnimation();

                filterContentLayout.setVisibility(View.INVISIBLE);
                filterConfigLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterContentLayout.clearAnimation();
        filterContentLayout.setAnimation(slideAnimation);
    }

    private void showFilterViewAnimation() {
        DebugLog2.verbose("showFilerViewAnimation");
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }

        // The layouts are made visible before the slide-up starts, so the content is drawn while
        // it slides in from 100dp below.
        filterContentLayout.setVisibility(View.VISIBLE);
        filterConfigLayout.setVisibility(View.VISIBLE);

        slideAnimation = new TranslateAnimation(0, 0, DeviceUtils2.dpToPx(this, 100.0f), 0);
        slideAnimation.setFillAfter(false);
        slideAnimation.setDuration(350);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog2.verbose("showFilerViewAnimation onStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DebugLog2.verbose("onAnimationEnd onStart");
                filterContentLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterContentLayout.clearAnimation();
        filterContentLayout.setAnimation(slideAnimation);
    }

    private void hideSubFilter() {
        subFilterContainer.setVisibility(View.INVISIBLE);
    }

    private void showSubFilter() {
        subFilterContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the camera view before the first layout. Capture size equals the screen size, the
     * clear color is given as 0..1 floats (12, 18 and 25 out of 255), and the photo state and
     * four-to-three ratio are set.
     */
    private void setupCamera() {
        d.setSoftVirtualOpen(false);
        d.setUseAutoFocus(true);
        d.setFilterLevel(filterLevel);
        d.setSoftenLevel(softenLevel);

        d.setFilterType(defaultFilterType);
        captureWidth = previewWidth;
        captureHeight = previewHeight;
        d.setBackgroundColor(12.0f / 255.0f, 18.0f / 255.0f, 25.0f / 255.0f);
        d.setCaptureSize(captureWidth, captureHeight);
        d.setCaptureState(CameraGLSurfaceView.o_2.STATE_TAKE_PHOTO);
        d.setPreviewRatio(CameraGLSurfaceView.q_2.Ratio_four2three);
        d.setCaptureRatio(CameraGLSurfaceView.q_2.Ratio_four2three);

        cameraContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the grid sizing and the toggleRatio call
                // run only once, on the first layout pass, when view sizes are known.
                cameraContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideGridView.getLayoutParams();
                layoutParams.width = previewWidth;
                layoutParams.height = previewHeight;
                layoutParams.topMargin = 0;
                guideGridView.requestLayout();

                toggleRatio();
            }
        });
    }

    /**
     * Starts with all filter panels hidden and sends list picks to onFilterSelected.
     */
    private void initFilterViews() {
        filterConfigLayout.setVisibility(View.INVISIBLE);
        filterConfigView.setVisibility(View.INVISIBLE);
        subFilterContainer.setVisibility(View.INVISIBLE);

        filterScrollView.setListener(new FilterSelectListener() {
            @Override
            public void onFilterSelected(FilterInfo filterInfo, int categoryId) {
                RealTimeCameraActivity.this.onFilterSelected(filterInfo, categoryId);
            }
        });
    }

    private void initFilterFolder() {
        filterFolderView = findViewById(R.id.filter_group_scroll_view);
        filterFolderView.setItemClickListener(this);
        filterFolderView.setGroupInfos(filterGroups);
    }

    /**
     * Looks up every view and gives all toolbar buttons the one throttled listener. It must run
     * after setContentView and after loadScreenConfig, because initFilterFolder hands filterGroups
     * to the folder view.
     */
    private void bindViews() {
        cameraContainer = findViewById(R.id.ly_camera_container);
        filterConfigLayout = findViewById(R.id.ly_filter_config);
        filterContentLayout = findViewById(R.id.ly_filter_content);
        filterConfigView = findViewById(R.id.filter_config_view);
        fitBlackContainer = findViewById(R.id.ly_fit_black);
        bottomBar = findViewById(R.id.lsq_bottomBar);
        closeButton = findViewById(R.id.lsq_closeButton);
        ratioButton = findViewById(R.id.lsq_ratioButton);
        guideLineButton = findViewById(R.id.lsq_guideLineButton);
        flashButton = findViewById(R.id.lsq_flashButton);
        switchButton = findViewById(R.id.lsq_switchButton);
        captureButton = findViewById(R.id.lsq_captureButton);
        filterButton = findViewById(R.id.lsq_filterButton);
        filterBackButton = findViewById(R.id.btn_filter_back);
        filterBackIcon = findViewById(R.id.iv_filter_back);
        filterSeekBar = findViewById(R.id.filter_seek_bar);
        // The change listener is attached only after the progress is set to 90, so this initial
        // value does not fire onProgressChanged.
        filterSeekBar.setProgress(90);
        filterSeekBar.setMax(100);
        filterSeekBar.setOnSeekBarChangeListener(this);
        filterScrollView = findViewById(R.id.filter_scroll_view);
        subFilterContainer = findViewById(R.id.sub_filter_container);
        filterIcon = findViewById(R.id.iv_filter);
        guideGridView = findViewById(R.id.guide_line_view);
        guideGridView.setGuideLineColor(Color.WHITE);
        guideGridView.setGuideLineViewState(false);

        closeButton.setOnClickListener(toolbarClickListener);
        ratioButton.setOnClickListener(toolbarClickListener);
        guideLineButton.setOnClickListener(toolbarClickListener);
        flashButton.setOnClickListener(toolbarClickListener);
        switchButton.setOnClickListener(toolbarClickListener);
        captureButton.setOnClickListener(toolbarClickListener);
        filterButton.setOnClickListener(toolbarClickListener);
        filterBackButton.setOnClickListener(toolbarClickListener);

        initFilterFolder();
        initFilterViews();
    }

    /**
     * Reads the screen size. bottomOffset is the height left below a four-to-three frame, minus
     * 164dp. Example: 1080x2340 at density 3 gives 2340 - 1440 - 492 = 408; screens no taller than
     * four-to-three get 0.
     */
    private void loadScreenConfig() {
        previewWidth = DeviceUtils2.getScreenWidth(this);
        previewHeight = DeviceUtils2.getScreenHeight(this);
        bottomOffset = previewHeight > previewWidth * 4.0f / 3.0f ? (int) (previewHeight - previewWidth * 4.0f / 3.0f - DensityUtil.dp2px(164.0f)) : 0;
        filterList.addAll(BeautyFilterRegistry.getInstance().getBeautyFilters());
        filterGroups.addAll(FilterManager.getInstance().getNonGlitchGroups());
    }

    /**
     * A fullscreen preview sits behind the back button, so a white icon is used there and the
     * normal icon for the boxed ratios.
     */
    private void updateFilterBackIcon() {
        boolean fullscreen = d.getPreviewRatio() == CameraGLSurfaceView.q_2.Ratio_fullscreen;
        filterBackIcon.setImageResource(fullscreen ? R.mipmap.btn_filter_back_w : R.mipmap.btn_filter_back);
    }

    /**
     * Pairs with stopPreview2 in onStop. It does nothing when d has no camera yet.
     */
    private void resumePreview() {
        if (d.getCamera() != null) {
            d.getCamera().startPreview();
            d.setIsTakingPhoto(false);
        }
    }

    private void updateFlashIcon() {
        int icon = R.mipmap.lsq_style_default_camera_flash_auto;
        if (flashModeIndex == 2) {
            icon = R.mipmap.lsq_style_default_camera_flash_on;
        } else if (flashModeIndex == 1) {
            icon = R.mipmap.lsq_style_default_camera_flash_off;
        }

        if (flashButton != null) {
            flashButton.setImageResource(icon);
        }
    }

    /**
     * Four-to-three shows the three-by-four icon, matching the portrait frame that toggleRatio
     * sizes as width by width times 4 / 3.
     */
    private void updateRatioIconForRatio() {
        int icon = R.mipmap.lsq_style_default_camera_ratio_orgin;
        if (previewRatio == CameraGLSurfaceView.q_2.Ratio_fullscreen) {
            icon = R.mipmap.lsq_style_default_camera_ratio_orgin;
        } else if (previewRatio == CameraGLSurfaceView.q_2.Ratio_one2one) {
            icon = R.mipmap.lsq_style_default_camera_ratio_1_1;
        } else if (previewRatio == CameraGLSurfaceView.q_2.Ratio_four2three) {
            icon = R.mipmap.lsq_style_default_camera_ratio_3_4;
        }

        ratioButton.setImageResource(icon);

    }

    @Override
    public void p(int cameraId) {

    }

    @Override
    public void i0(boolean isTakingPhoto) {

    }

    @Override
    public void n(Bitmap exportBmp) {

    }

    @Override
    protected Bitmap g(float v) {
        return null;
    }

    @Override
    protected void h() {

    }

    @Override
    public void i(boolean exportResult) {

    }

    @Override
    public void G(String errorMsg, Exception err) {

    }

    /**
     * Converts a 0..255 brightness to the 0..1 window scale; for example, 128 gives about 0.502.
     * The value being replaced is kept in savedScreenBrightness, and that saved value is what gets
     * logged.
     */
    private void setScreenBrightness(int brightness) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        savedScreenBrightness = layoutParams.screenBrightness;
        float for3 = Float.valueOf(brightness) * (1f / 255f);
        layoutParams.screenBrightness = for3;
        mWindow.setAttributes(layoutParams);
        DebugLog2.verbose("screenBrightness = " + savedScreenBrightness);
    }

    @Override
    public void a0() {
        d.setIsSwitchCamera(false);
    }

    /**
     * A cached pool, so each capture is decoded and saved on a worker thread and the UI thread is
     * not blocked.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Handles the bytes of a taken picture off the UI thread. A failed decode returns silently,
     * and any exception is printed and dropped, so no editor opens for that shot.
     */
    @Override
    public void d0(final byte[] data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap o = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (o == null) {
                        return;
                    }

                    Matrix matrix = new Matrix();

                    int orientation = getCameraOrientation();
                    // The rotation comes first and the horizontal mirror (applied when d.h() is
                    // true) second, so the flip acts on the already upright image.
                    matrix.postRotate(orientation);
                    if (d.h()) {
                        matrix.postScale(-1, 1);
                    }
                    Bitmap newBitmap = Bitmap.createBitmap(o, 0, 0, o.getWidth(), o.getHeight(), matrix, true);
                    int w = newBitmap.getWidth();
                    int h = newBitmap.getHeight();
                    int targetX = 0;
                    int targetY = 0;
                    int targetW = w;
                    int targetH = h;

                    // One-to-one keeps a centered square of the shorter side. Example: a 1080x1440
                    // frame gives 1080x1080 at y = (1440 - 1080) / 2 = 180.
                    if (d.getPreviewRatio() == CameraGLSurfaceView.q_2.Ratio_one2one) { //1:1
                        if (w <= h) {
                            targetW = w;
                            targetH = targetW;

                            targetX = 0;
                            targetY = (h - targetH) / 2;
                        } else {
                            targetW = h;
                            targetH = targetW;

                            targetX = (w - targetW) / 2;
                            targetY = 0;
                        }
                    } else if (d.getPreviewRatio() == CameraGLSurfaceView.q_2.Ratio_fullscreen) { //Fullscreen
                        // Fullscreen crops the frame to the screen's width-to-height ratio around
                        // its center. Example: 1080x2340 gives a ratio of about 0.4615; a
                        // 1080x1440 frame has 0.75, which is larger, so the height stays 1440, the
                        // width becomes 664 and x becomes 207.
                        float whRatio = 1.0f * previewWidth / previewHeight;

                        if (1.0f * w / h >= whRatio) {
                            targetH = h;
                            targetW = (int) (targetH * whRatio);

                            targetY = 0;
                            targetX = (int) ((1.0f * w - targetH * whRatio) / 2.0f);
                        } else {
                            targetW = w;
                            targetH = (int) (targetW / whRatio);

                            targetX = 0;
                            targetY = (int) (1.0f * h - targetW / whRatio) / 2;
                        }
                    }

                    // Odd sizes are trimmed by one pixel, so both sides of the saved image are
                    // even. Four-to-three skips the crop above and only gets this trim.
                    if (targetW % 2 == 1) {
                        targetW--;
                    }

                    if (targetH % 2 == 1) {
                        targetH--;
                    }

                    newBitmap = Bitmap.createBitmap(newBitmap, targetX, targetY, targetW, targetH);

                    // The saved photo goes through the preview's filters: defaultFilterType at
                    // softenLevel, then the filter picked in the list at the seek bar's level.
                    GPUImage filterRenderer = new GPUImage(RealTimeCameraActivity.this);
                    filterRenderer.z(d.createFilter());
                    Bitmap bitmap = filterRenderer.m(newBitmap);

                    File file = BitmapUtil.saveBitmapToAlbum(bitmap);

                    // The path is recorded before openArtLab is posted to the UI thread, because
                    // openArtLabEdit reads it from the list.
                    capturedPaths.add(file.getAbsolutePath());
                    runOnUiThread(this::openArtLab);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            private void openArtLab() {
                openArtLabEdit();
            }
        });
    }

    /**
     * The callback can arrive off the UI thread, so the flash icon update is posted to the UI
     * thread.
     */
    @Override
    public void z() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFlashIcon();
            }
        });
    }

    /**
     * fadeOutView keeps its current animation here, so a new fade can cancel an earlier one.
     */
    private AlphaAnimation fadeAnimation = null;
    private TranslateAnimation slideAnimation = null;

    /**
     * The window feature and the fullscreen flag are set before setContentView. Both callbacks are
     * attached to the surface view before super.f hands it to the base class, and setupCamera runs
     * last, once d is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().addFlags(fullScreenFlag);
        setContentView(R.layout.activity_real_time_camera);
        loadScreenConfig();
        bindViews();
        BeautyCameraGLSurfaceView reTemp = findViewById(R.id.camera_surfaceView);
        reTemp.setCameraCaptureCallBack(this);
        reTemp.setCameraOperateCallBack(this);
        super.f(reTemp, this, true);
        d.setNeedTestFPS(true); // calc fps
        d.setSoundOn(false);
        this.e(previewWidth, previewHeight, CameraGLSurfaceView.o_2.STATE_TAKE_PHOTO);
        setupCamera();
    }

    @Override
    protected void onResume() {
        int rot = a_2.c(this, d.h());
        d.setCamDisplayOrientation(rot);
        super.onResume();
        BitmapUtil.clearCache();
        // Each resume starts with an empty capture list, so openArtLabEdit's get(0) refers to the
        // first capture since the last resume.
        this.capturedNames.clear();
        this.capturedPaths.clear();
        this.resumePreview();
        this.reloadFilterGroups();
    }

    /**
     * Applies strength live while dragging: progress 0..100 maps to 0.0..1.0, so 45 gives 0.45.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filterLevel = (float) seekBar.getProgress() / 100.0f;
        d.setFilterLevel(filterLevel);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only records the level; d already received it in onProgressChanged.
        filterLevel = (float) seekBar.getProgress() / 100.0f;

    }

    /**
     * Re-reads the groups on each resume, so the folder view reflects groups that may have changed
     * while another screen was open.
     */
    private void reloadFilterGroups() {
        filterGroups.clear();
        filterGroups.addAll(FilterManager.getInstance().getNonGlitchGroups());
        if (filterFolderView != null) {
            filterFolderView.setGroupInfos(filterGroups);
        }
    }

    /**
     * A negative duration or a null view is ignored. When the fade ends, alpha is reset to 1 and
     * the view is hidden, so showing it again later gives an opaque view.
     */
    public void fadeOutView(final View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(duration);
        fadeAnimation.setFillAfter(false);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(1.0f);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeAnimation);
    }

    @Override
    public void onMoreClick() {
        CustomFilterMaterialActivity.startFrom(this, true);
    }

    /**
     * A group id the manager knows opens that group's filter strip in place of the folder list; an
     * unknown id opens the material screen.
     */
    @Override
    public void onGroupSelected(FilterGroupInfo group) {
        if (group == null) {
            return;
        }

        if (FilterManager.getInstance().hasGroupId(group.groupId)) {
            DebugLog2.verbose("open folder");
            loadFilterGroup(group.groupId);
            filterFolderView.setVisibility(View.INVISIBLE);
        } else {
            CustomFilterMaterialActivity.startFrom(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Result 1005 lists deleted names. For each name, the first case-insensitive match is
        // removed from both lists at the same index, which keeps capturedNames and capturedPaths
        // paired.
        if (requestCode == 1005) {
            try {
                final ArrayList<String> Imgs = data.getStringArrayListExtra("DELETE_ITEMS_STRING");
                if (Imgs != null) {
                    for (int i = 0; i < Imgs.size(); i++) {
                        String d = Imgs.get(i);
                        for (int j = 0; j < capturedNames.size(); j++) {
                            if (d.equalsIgnoreCase(capturedNames.get(j))) {
                                capturedPaths.remove(j);
                                capturedNames.remove(j);
                                break;
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 1003) {
            filterFolderView.notifyDataChanged();
            if (data.hasExtra("GroupId")) {
                final int GroupId = data.getIntExtra("GroupId", 100);
                filterFolderView.scrollToGroup(GroupId);
                loadFilterGroup(GroupId);
                filterFolderView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens the editor on the first path recorded since the last resume.
     */
    private void openArtLabEdit() {
        ArtLabEditActivity.start2(this, capturedPaths.get(0), 1);
    }

    private void stopPreview2() {
        if (d.getCamera() != null) {
            d.getCamera().stopPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog2.verbose(RealTimeCameraActivity.class.getSimpleName() + " onStop");
        // The preview is stopped whenever the screen leaves view; resumePreview restarts it in
        // onResume.
        stopPreview2();
    }
}
