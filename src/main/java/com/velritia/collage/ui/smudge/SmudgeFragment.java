/*
 * Runs a smudge painting screen on a MosaicGLSurfaceView in pen mode, offering a color palette and
 * five fixed pen sizes. When the root view is about to draw, the photo is decoded and handed to
 * the surface view, which is added to the image container only from its ready callback. Tool
 * buttons switch between pen and eraser and keep the highlights and mode icon in step. Undo/redo
 * state and the finished bitmap arrive through OperateDelegate, and the bitmap is saved on a new
 * thread and passed to the edit-complete listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;

import com.vellaria.ad.view.NativeView;
import com.velritia.artfilter.R;
import com.velritia.collage.helpr.AdRemoteConfigHelper;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.compose.color.ColorScrollView;

import java.util.ArrayList;
import java.util.List;

public class SmudgeFragment extends BaseFragment implements OperateDelegate {

    private final String logTag = "CustomSmudgeFragment";
    private MosaicGLSurfaceView mosaicView;
    private FrameLayout imageContainer;

    private ImageView cancelButton;
    private ImageView completeButton;
    private FrameLayout actionWrapView;

    private ImageView eraserButton;
    private ImageView penButton;
    private ImageView colorButton;
    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView modeIcon;
    private NativeView bannerAdView;
    private ColorScrollView colorScrollView;

    private FilterEditCallback editCompleteListener;

    /**
     * Size buttons in order of growing brush size; a button's list index is what selectPenSize
     * compares against.
     */
    private List<ImageView> penSizeButtons = new ArrayList<>();

    private Bitmap sourceBitmap;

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

    public static final String MODE_NAME = "Smudge";

    public static int getLayoutId() {
        return R.layout.fragment_layout_custom_smudge;
    }

    /**
     * Cancel goes to the base fragment's editor action and saves nothing.
     */
    private void onCancel() {
        handleEditorAction();
    }

    /**
     * Only asks the surface view for its result; saving starts when a bitmap arrives in
     * onBitmapChosen.
     */
    private void completeEdit() {
        mosaicView.requestResultBitmap();
    }

    /**
     * Highlights only the button at index and clears all the others; an index outside 0 to 4
     * clears every button.
     */
    private void selectPenSize(int index) {
        for (int i=0; i<penSizeButtons.size(); i++) {
            penSizeButtons.get(i).setSelected(index == i);
        }
    }

    /**
     * The ad is fetched only when remote config turns ads on, with the configured banner id
     * applied first if it is non-empty. With ads off the view is made INVISIBLE but keeps its
     * layout space.
     */
    private void initBannerAd() {
        bannerAdView = (NativeView) findTypedView(R.id.banner_native_view);
        if (AdRemoteConfigHelper.getInstance().adShow) {
            if (! TextUtils.isEmpty(AdRemoteConfigHelper.getInstance().adIdBanner)) {
                bannerAdView.setAdId("photopickbanner", AdRemoteConfigHelper.getInstance().adIdBanner);
            }
            bannerAdView.fetchAd();
            bannerAdView.setCallback(new NativeView.CallbackAdapter() {
                // Runs on the first display only: it logs the impression under this mode's name
                // and then reveals the banner.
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
     * 初始化页面
     */
    private void initViews() {
        imageContainer = (FrameLayout) findTypedView(R.id.image_container);
        cancelButton = (ImageView) findTypedView(R.id.lsq_cancelButton);
        completeButton = (ImageView) findTypedView(R.id.lsq_completeButton);
        actionWrapView = (FrameLayout) findTypedView(R.id.ly_action_wrapview);
        colorScrollView = (ColorScrollView) findTypedView(R.id.color_scroll_view);

        ImageView sz1 = (ImageView) findTypedView(R.id.btn_pensize_1);
        ImageView sz2 = (ImageView) findTypedView(R.id.btn_pensize_2);
        ImageView sz3 = (ImageView) findTypedView(R.id.btn_pensize_3);
        ImageView sz4 = (ImageView) findTypedView(R.id.btn_pensize_4);
        ImageView sz5 = (ImageView) findTypedView(R.id.btn_pensize_5);

        // The third size starts selected, matching both the starting brush size of 40 set below
        // and the 40 that button assigns.
        sz3.setSelected(true);
        penSizeButtons.add(sz1);
        penSizeButtons.add(sz2);
        penSizeButtons.add(sz3);
        penSizeButtons.add(sz4);
        penSizeButtons.add(sz5);

        eraserButton = (ImageView) findTypedView(R.id.btn_eraser);
        penButton = (ImageView) findTypedView(R.id.btn_pen);
        colorButton = (ImageView) findTypedView(R.id.btn_color);
        redoButton = (ImageView) findTypedView(R.id.btn_redo);
        undoButton = (ImageView) findTypedView(R.id.btn_undo);
        modeIcon = (ImageView) findTypedView(R.id.iv_mode);

        // Pen starts highlighted, matching the switchToPen call in onMosaicViewReady.
        penButton.setSelected(true);

        cancelButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        sz1.setOnClickListener(clickListener);
        sz2.setOnClickListener(clickListener);
        sz3.setOnClickListener(clickListener);
        sz4.setOnClickListener(clickListener);
        sz5.setOnClickListener(clickListener);

        penButton.setOnClickListener(clickListener);
        colorButton.setOnClickListener(clickListener);
        eraserButton.setOnClickListener(clickListener);
        undoButton.setOnClickListener(clickListener);
        redoButton.setOnClickListener(clickListener);
        // colorChangeListener is set when the object is constructed, so it is already assigned
        // here even though it is declared further down.
        colorScrollView.setListener(colorChangeListener);


        // The surface view stays out of the layout until its ready callback runs. Without a
        // decoded source bitmap, it is never fed and never added.
        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(Color.WHITE);
        mosaicView.setOperateDelegate(this);
        // Sets a minimum pen size of 12 and a starting size of 40, which is also the size the
        // third size button assigns.
        mosaicView.setMinPenSize(12);
        mosaicView.setBrushSize(40);
        if (sourceBitmap != null) {
            mosaicView.setSourceBitmap(sourceBitmap, false, () -> onMosaicViewReady());
        }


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
     * Runs once the surface view has taken the bitmap. It selects pen mode with the color pen
     * brush, attaches the view at full size, and starts with undo and redo disabled.
     */
    private void onMosaicViewReady() {
        mosaicView.switchToPen();
        mosaicView.setBrushImagePath("smudge/colorpen.png");
        imageContainer.addView(mosaicView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        updateUndoRedoState(false, false);
    }


    /**
     * Sends palette picks to the pen color; the palette index is dropped.
     */
    private ColorScrollView.OnColorSelectedListener colorChangeListener = (color, index) -> applyPenColor(color, index);

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.lsq_cancelButton) {
                onCancel();
            } else if (v.getId() == R.id.lsq_completeButton) {
                completeEdit();
            } else if (v.getId() == R.id.btn_pensize_1) {
                mosaicView.setBrushSize(16);
                selectPenSize(0);
            } else if (v.getId() == R.id.btn_pensize_2) {
                mosaicView.setBrushSize(32);
                selectPenSize(1);
            } else if (v.getId() == R.id.btn_pensize_3) {
                mosaicView.setBrushSize(40);
                selectPenSize(2);
            } else if (v.getId() ==R.id.btn_pensize_4) {
                mosaicView.setBrushSize(48);
                selectPenSize(3);
            } else if (v.getId() ==R.id.btn_pensize_5) {
                mosaicView.setBrushSize(64);
                selectPenSize(4);
            } else if (v.getId() == R.id.btn_eraser) {
                // The eraser hides the palette, shows the eraser mode icon and takes the highlight
                // from both the pen and color buttons.
                mosaicView.switchToEraser();
                modeIcon.setImageResource(R.mipmap.btn_smudge_eraser);
                colorScrollView.setVisibility(View.INVISIBLE);
                colorButton.setSelected(false);
                penButton.setSelected(false);
                eraserButton.setSelected(true);
            } else if (v.getId() == R.id.btn_pen) {
                // Pen mode hides the palette but does not reset the pen color, so the last palette
                // pick stays in effect.
                mosaicView.switchToPen();
                modeIcon.setImageResource(R.mipmap.gr_smudge);

                colorScrollView.setVisibility(View.INVISIBLE);
                colorButton.setSelected(false);
                penButton.setSelected(true);
                eraserButton.setSelected(false);
            } else if (v.getId() == R.id.btn_color) {
                // Draws with the pen like the pen button but also shows the palette. The mode icon
                // is left as it was.
                mosaicView.switchToPen();
                colorScrollView.setVisibility(View.VISIBLE);
                colorButton.setSelected(true);
                penButton.setSelected(false);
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
    public static SmudgeFragment newInstance() {
        SmudgeFragment fragment = new SmudgeFragment();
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

    public void setEditCompleteListener(FilterEditCallback editCompleteListener) {
        this.editCompleteListener = editCompleteListener;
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

    /**
     * Posted to the UI thread because saving was started on a worker thread in onBitmapChosen.
     */
    @Override
    protected void onSaveFinished(EditResult result) {
        postToUiThread(( ) -> dispatchResult(result));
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
