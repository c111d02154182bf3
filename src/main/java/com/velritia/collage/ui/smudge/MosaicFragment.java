/*
 * Runs a mosaic editing screen. When the root view is about to draw, the photo is decoded and a
 * MosaicGLSurfaceView is built and given the bitmap, and the view is added to the image container
 * only from its ready callback. The pen and eraser buttons, pattern picks and the size slider all
 * reconfigure that one surface view. The view reports undo/redo state and the finished bitmap back
 * through the OperateDelegate methods. The bitmap is wrapped in an EditResult and saved on a new
 * thread, and the result goes to the edit-complete listener, while a banner ad is set up from
 * remote config.
 */
package com.velritia.collage.ui.smudge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BrushPatternManager;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.BrushScrollView;
import com.velritia.collage.view.compose.color.ColorScrollView;

public class MosaicFragment extends BaseFragment implements OperateDelegate , BrushScrollView.OnBrushSelectedListener {

    private final String logTag = "CustomMosaicFragment";
    private MosaicGLSurfaceView mosaicView;
    private FrameLayout imageContainer;
    private FrameLayout cancelButton;
    private FrameLayout completeButton;
    private FrameLayout actionWrapView;
    private NativeView bannerAdView;
    private TextSeekBar penSizeSeekBar;
    private ImageView eraserButton;
    private ImageView penButton;
    private ImageView undoButton;
    private ImageView redoButton;

    private ColorScrollView colorScrollView;

    private BrushScrollView brushScrollView;

    /**
     * Last pattern picked in the brush strip. It stays null until the first pick, so until then
     * the pen button falls back to the default mosaic setup.
     */
    private PatternInfo selectedPattern = null;

    private FilterEditCallback editCompleteListener;
    private Bitmap sourceBitmap;

    /**
     * Sends palette picks to the pen color; the palette index is dropped.
     */
    private ColorScrollView.OnColorSelectedListener colorChangeListener = (color, index) -> applyPenColor(color, index);

    /**
     * A tiled pattern keeps mosaic mode, using the pattern image as the mosaic source and painting
     * it with the color pen brush. Any other pattern switches to pattern-brush mode with no mosaic
     * image and uses the pattern image itself as the brush.
     */
    private void applyPattern(PatternInfo pattern) {
        if (pattern.isTiledImage) {
            mosaicView.switchToMosaic();
            mosaicView.setMosaicImagePath(pattern.getImageURL());
            mosaicView.setBrushImagePath("smudge/colorpen.png");
        } else {
            mosaicView.switchToPatternBrush();
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(pattern.getImageURL());

        }
    }


    /**
     * Takes redo first, then undo. Each button is enabled at full opacity only when its action is
     * available; otherwise it is disabled and drawn at half opacity.
     */
    private void updateUndoRedoState(boolean redo, boolean undo) {
        undoButton.setEnabled(undo);
        undoButton.setAlpha(undo ? 1.f : 0.5f);
        redoButton.setEnabled(redo);
        redoButton.setAlpha(redo ? 1.f : 0.5f);
    }

    public static final String MODE_NAME = "Mosaic";

    public static int getLayoutId() {
        return R.layout.fragment_layout_custom_mosaic;
    }

    /**
     * Cancel goes to the base fragment's editor action and saves nothing.
     */
    private void onCancel() {
        handleEditorAction();
    }

    /**
     * Only asks the surface view for its result. Saving starts when a bitmap arrives in
     * onBitmapChosen, the delegate method this fragment was registered for.
     */
    private void completeEdit() {
        mosaicView.requestResultBitmap();
    }

    /**
     * The ad is fetched only when remote config turns ads on, and a configured banner id is
     * applied first only if it is non-empty. With ads off the view is made INVISIBLE, so it still
     * takes its layout space.
     */
    private void initBannerAd() {
        bannerAdView = (NativeView) findTypedView(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if (! TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAdView.fetchAd();
            bannerAdView.setCallback(new NativeView.CallbackAdapter() {
                @Override
                public void onFirstShowAd() {
                    Analytics.logEvent("BannerADShow", "in", MODE_NAME);
                    showBannerAd();
                }

                @Override
                public void onClickedAd() {
                    Analytics.logEvent("BannerADClicked", "in", MODE_NAME);
                }
            });
        } else {
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills the pattern strip from the shared brush manager. Picks come back to this fragment
     * through onBrushSelected.
     */
    private void initBrushView() {
        brushScrollView = (BrushScrollView) findTypedView(R.id.brush_scroll_view);
        brushScrollView.setDataList(BrushPatternManager.getInstance().getBrushes());
        brushScrollView.setListener(this);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        imageContainer = (FrameLayout) findTypedView(R.id.image_container);
        cancelButton = (FrameLayout) findTypedView(R.id.btn_cancel);
        completeButton = (FrameLayout) findTypedView(R.id.btn_complete);
        actionWrapView = (FrameLayout) findTypedView(R.id.ly_action_wrapview);
        colorScrollView = (ColorScrollView) findTypedView(R.id.color_scroll_view);
        eraserButton = (ImageView) findTypedView(R.id.btn_eraser);
        penButton = (ImageView) findTypedView(R.id.btn_pen);
        redoButton = (ImageView) findTypedView(R.id.btn_redo);
        undoButton = (ImageView) findTypedView(R.id.btn_undo);

        // Pen is the starting tool, matching the mosaic mode that onMosaicViewReady selects.
        penButton.setSelected(true);

        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        penButton.setOnClickListener(clickListener);
        eraserButton.setOnClickListener(clickListener);
        undoButton.setOnClickListener(clickListener);
        redoButton.setOnClickListener(clickListener);

        colorScrollView.setListener(colorChangeListener);

        penSizeSeekBar = (TextSeekBar) findTypedView(R.id.seek_bar_pen_size);
        // Progress 50 maps to 56 under the listener's formula, which matches the starting brush
        // size set on the surface view below.
        penSizeSeekBar.setProgress(50);
        penSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to size linearly: 32 at progress 0, plus 0.48 per step, truncated
                // by the int cast. Progress 50 gives 24 + 32 = 56, and progress 1 gives 32.48,
                // which becomes 32.
                mosaicView.setBrushSize((int) (progress * 0.48f + 32.0f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The surface view stays out of the layout until its ready callback runs. If no source
        // bitmap was decoded, it is never fed and never added.
        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(Color.WHITE);
        mosaicView.setOperateDelegate(this);
        // Sets a minimum pen size of 16 and a starting size of 56 for this screen.
        mosaicView.setMinPenSize(16);
        mosaicView.setBrushSize(56);
        if (sourceBitmap != null) {
            mosaicView.setSourceBitmap(sourceBitmap, true, () -> onMosaicViewReady());
        }

        initBrushView();

        initBannerAd();
    }

    /**
     * Hands the saved result to the edit-complete listener; does nothing if none was set.
     */
    private void dispatchResult(EditResult result) {
        if (editCompleteListener != null) {
            editCompleteListener.onGroupSelected(this, result);
        }
    }

    /**
     * Runs once the surface view has taken the bitmap. It selects mosaic mode with the default
     * mosaic image and the color pen brush, attaches the view at full size, and starts with undo
     * and redo disabled.
     */
    private void onMosaicViewReady() {
        mosaicView.switchToMosaic();
        mosaicView.setMosaicImagePath("maoboli");
        mosaicView.setBrushImagePath("smudge/colorpen.png");
        imageContainer.addView(mosaicView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        updateUndoRedoState(false, false);
    }


    /**
     * 点击事件
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        // Branches on the clicked view's id; repeated-tap filtering is left to
        // ThrottledClickListener.
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.btn_cancel) {
                onCancel();
            } else if (v.getId() == R.id.btn_complete) {
                completeEdit();
            } else if (v.getId() == R.id.btn_eraser) {
                // The eraser always uses the color pen brush image, whatever pattern was last
                // picked. The palette is hidden and the highlight moves to the eraser.
                mosaicView.switchToEraser();
                mosaicView.setBrushImagePath("smudge/colorpen.png");
                colorScrollView.setVisibility(View.INVISIBLE);
                penButton.setSelected(false);
                eraserButton.setSelected(true);
            } else if (v.getId() == R.id.btn_pen) {
                
                // Going back to the pen restores the last picked pattern if there is one,
                // otherwise the same default mosaic setup as onMosaicViewReady.
                if (selectedPattern != null) {
                    applyPattern(selectedPattern);
                } else {
                    mosaicView.switchToMosaic();
                    mosaicView.setMosaicImagePath("maoboli");
                    mosaicView.setBrushImagePath("smudge/colorpen.png");
                }
                colorScrollView.setVisibility(View.INVISIBLE);
                penButton.setSelected(true);
                eraserButton.setSelected(false);
            } else if (v.getId() == R.id.btn_undo) {
                onUndo();
            } else if (v.getId() == R.id.btn_redo) {
                onRedo();
            }
        }
    };

    private void applyPenColor(int color, int index) {
        mosaicView.setPenColor(color);
    }

    /**
     * Runs on the worker thread started in onBitmapChosen, so saveImage is called off the UI
     * thread.
     */
    private void buildResult(Bitmap bitmap) {
        EditResult result = new EditResult();
        result.bitmap = bitmap;
        saveImage(result);
    }

    /**
     * Factory that also turns on the base fragment's save-to-temp flag before returning the
     * fragment.
     */
    public static MosaicFragment newInstance() {
        MosaicFragment fragment = new MosaicFragment();
        fragment.setSaveToTemp(true);
        return fragment;
    }

    /**
     * initViews checks this field for null before feeding it to the surface view.
     */
    private void loadSourceBitmap() {
        sourceBitmap = decodePhotoBitmap();
    }

    private void onRedo() {
        mosaicView.redo();
    }


    /**
     * Shows the banner once it has loaded, sliding it in when config asks. An already visible
     * banner returns early so the slide does not replay, and an unloaded banner is kept hidden.
     */
    private void showBannerAd() {
        if (bannerAdView.hasLoaded()) {
            if (bannerAdView.getVisibility() == View.VISIBLE) {
                return;
            }
            bannerAdView.setVisibility(View.VISIBLE);

            if (AdRemoteConfigHelper.getInstance().adBannerAnimate) {
                ViewAnimUtil.slideHorizontal(bannerAdView, 0);
            }
        } else {
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }
    private void onUndo() {
        mosaicView.undo();
    }

    @Override
    protected void onRootViewPreDraw(ViewGroup rootView) {
        // The bitmap must be decoded before initViews, which hands it to the surface view.
        super.onRootViewPreDraw(rootView);

        loadSourceBitmap();
        initViews();
    }

    @Override
    protected void onSaveFinished(EditResult result) {
        // Posted to the UI thread because saving was started on a worker thread in onBitmapChosen.
        postToUiThread(( ) -> dispatchResult(result));
    }

    public void setEditCompleteListener(FilterEditCallback editCompleteListener) {
        this.editCompleteListener = editCompleteListener;
    }

    /**
     * A pick clears the eraser highlight and applies the pattern at once, which leaves eraser
     * mode. The pattern is stored so the pen button can restore it.
     */
    @Override
    public void onBrushSelected(PatternInfo pattern) {
        eraserButton.setSelected(false);
        selectedPattern = pattern;
        applyPattern(pattern);
    }

    /**
     * Unlike onSaveFinished, this calls the listener directly on whatever thread invoked it.
     */
    @Override
    protected void onSaveResult(EditResult result) {
        if (editCompleteListener != null) {
            editCompleteListener.onGroupSelected(this, result);
        }
    }

    /**
     * Each call starts a fresh thread, so building and saving the result stay off the calling
     * thread.
     */
    @Override
    public void onBitmapChosen(Bitmap bitmap) {
        new Thread(() -> buildResult(bitmap)).start();
    }

    /**
     * The delegate passes undo then redo, while updateUndoRedoState takes redo first, so the
     * arguments are reordered here to match.
     */
    @Override
    public void onUndoRedoChanged(boolean undo, boolean redo) {
        updateUndoRedoState(redo, undo);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be set before the base onCreateView inflates it.
        setLayoutResId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Passes pause and resume on to the GL surface view. The null check covers lifecycle calls
     * that come before initViews has created it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mosaicView != null) {
            mosaicView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mosaicView != null) {
            mosaicView.onResume();
        }
    }
}
