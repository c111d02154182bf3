package com.velritia.collage.ui.adjust;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velritia.artfilter.R;
import com.velritia.collage.doodle.BrushDoodleView;
import com.velritia.collage.segment.ImageSegmentExecutor;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.neo.DripView;
import com.velritia.collage.ui.neo.SegmentView;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.ui.common.BaseCollageFragment;
import com.velritia.collage.ui.common.ResultCallback;
import com.velritia.collage.ui.fragment.DoodleFragment;
import com.velritia.collage.ui.fragment.DripFragment;
import com.velritia.collage.ui.fragment.FitBackgroundFragment;
import com.velritia.collage.ui.fragment.NeonFragment;
import com.velritia.collage.ui.fragment.TextEditFragment;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.BitmapUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The photo editor: shows one photo, hosts the tool panels (BaseCollageFragment subclasses) in
 * ly_action_container, keeps the edit history and saves the result. A tool reports through
 * onResult(tag, cancelled, result); a result with a bitmap becomes the new edit image.
 */
public class PhotoEditActivity extends BaseActivity implements ResultCallback {
    public static final String EXTRA_IMAGE_URI = "image_uri";
    /** Longest side the photo is decoded to. */
    private static final int MAX_IMAGE_SIZE = 2048;

    private Bitmap sourceBitmap;
    private Bitmap editBitmap;
    private Bitmap blurBitmap;
    private float fitRatio;
    private boolean processing;

    /** Edit history: the files of the results, index 0 is the first edit; -1 is the source. */
    private final List<File> recordFiles = new ArrayList<>();
    private final List<String> recordLabels = new ArrayList<>();
    private int recordIndex = -1;

    private ImageView srcView;
    /** Tool panels reuse the ids btn_undo/btn_redo, so the editor's own buttons are kept here. */
    private View undoButton;
    private View redoButton;
    private BrushDoodleView doodleView;
    private GPUImageView gpuImageView;
    private DripView dripView;
    private SegmentView segmentView;
    private StickerComposeView stickerLayer;
    private TextStickerComposeView textLayer;
    /** The shared confirm bar (lsq_bar_bottombar) of the filter, drip and neon panels. */
    private View bottomBarHolder;
    private TextEditFragment.TextStyleState textStyleState;

    public static void startWithImage(Activity activity, String uri) {
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, uri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        srcView = findViewById(R.id.iv_src_view);
        String uri = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        sourceBitmap = uri == null ? null : decodeImage(Uri.parse(uri));
        if (sourceBitmap == null) {
            finish();
            return;
        }
        editBitmap = sourceBitmap;
        srcView.setImageBitmap(editBitmap);
        // The tools' preview views lie over the photo in image_container, hidden until a tool
        // shows them: the filter render, the drip and neon composers and the doodle layer.
        FrameLayout imageContainer = findViewById(R.id.image_container);
        gpuImageView = new GPUImageView(this);
        dripView = new DripView(this);
        segmentView = new SegmentView(this);
        doodleView = new BrushDoodleView(this);
        View[] previews = {gpuImageView, dripView, segmentView, doodleView};
        for (int i = 0; i < previews.length; i++) {
            previews[i].setVisibility(View.INVISIBLE);
            imageContainer.addView(previews[i], 1 + i, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        stickerLayer = findViewById(R.id.view_sticker);
        textLayer = findViewById(R.id.view_text_sticker);
        View input = findViewById(R.id.layout_input_container);
        textLayer.setInputLayout((FrameLayout) input);
        textLayer.setTextInput(input.findViewById(R.id.edit_text_input));
        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        undoButton.setOnClickListener(v -> undo());
        redoButton.setOnClickListener(v -> redo());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.lsq_doneButton).setOnClickListener(v -> saveResult());
        findViewById(R.id.layout_container).addOnLayoutChangeListener(
                (v, l, t, r, b, ol, ot, or, ob) -> {
                    if (r - l != or - ol || b - t != ob - ot) {
                        v.post(this::fitToImage);
                    }
                });
        bottomBarHolder = (View) findViewById(R.id.lsq_completeButton).getParent().getParent();
        addToolButton("Text", TextEditFragment::new);
        addToolButton("Doodle", DoodleFragment::new);
        addToolButton("Drip", DripFragment::new);
        addToolButton("Neon", NeonFragment::new);
        addToolButton("Fit", FitBackgroundFragment::new);
        refreshEditState();
    }

    private interface ToolFactory {
        BaseCollageFragment create();
    }

    private void addToolButton(String name, ToolFactory factory) {
        TextView button = new TextView(this);
        button.setText(name);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(v -> openTool(factory.create(), name));
        LinearLayout bar = findViewById(R.id.ly_bottom_action);
        bar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a tool panel in ly_action_container in place of the tool bar. The filter, drip and
     * neon panels confirm through the shared bottom bar; drip and neon wire it themselves.
     */
    public void openTool(BaseCollageFragment fragment, String tag) {
        findViewById(R.id.hsv_bottom_action).setVisibility(View.GONE);
        boolean bar = fragment instanceof DripFragment || fragment instanceof NeonFragment;
        bottomBarHolder.setVisibility(bar ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_action_container, fragment, tag).commitNow();
    }

    /** Materials screens started by a tool answer to the activity: the tool gets the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseCollageFragment tool = currentTool();
        if (tool != null) {
            tool.onActivityResult(requestCode, resultCode, data);
        }
    }

    private BaseCollageFragment currentTool() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ly_action_container);
        return fragment instanceof BaseCollageFragment ? (BaseCollageFragment) fragment : null;
    }

    private void closeTool() {
        BaseCollageFragment tool = currentTool();
        if (tool != null) {
            getSupportFragmentManager().beginTransaction().remove(tool).commitNowAllowingStateLoss();
        }
        findViewById(R.id.hsv_bottom_action).setVisibility(View.VISIBLE);
        bottomBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        BaseCollageFragment tool = currentTool();
        if (tool == null) {
            super.onBackPressed();
        } else if (!tool.onBackPressed()) {
            onResult(tool.getTag(), true, null);
        }
    }

    /** The photo as shown: the edit image with the sticker and text layers drawn over it. */
    private Bitmap composeResult() {
        Bitmap result = editBitmap.copy(Bitmap.Config.ARGB_8888, true);
        View container = findViewById(R.id.image_container);
        if (container.getWidth() > 0) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float scale = result.getWidth() / (float) container.getWidth();
            stickerLayer.drawStickers(canvas, scale, paint);
            textLayer.drawStickers(canvas, scale, paint);
        }
        return result;
    }

    /** Saves the result into the album and hands it to the share screen. */
    private void saveResult() {
        File file = BitmapUtil.saveBitmapToAlbum(composeResult());
        if (file != null) {
            BitmapUtil.notifyMediaScan(file.getAbsolutePath(), this);
        }
    }

    private Bitmap decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inMutable = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public GPUImageView getGpuImageView() {
        return gpuImageView;
    }

    /** The text tool's style, on the text layer (view_text_sticker). */
    public TextEditFragment.TextStyleState getTextStyleState() {
        if (textStyleState == null) {
            textStyleState = new TextEditFragment.TextStyleState();
            textStyleState.setComposeView(textLayer);
        }
        return textStyleState;
    }

    /** The drip composer, holding the person cut out of the edit image. */
    public DripView getDripView() {
        dripView.setOriBitmap(editBitmap);
        dripView.setSegBitmap(cutOutPerson());
        return dripView;
    }

    /** The neon composer, holding the edit image and the mask of the person in it. */
    public SegmentView getSegmentView() {
        segmentView.setOriBitmap(editBitmap);
        segmentView.setMaskBitmap(cutOutPerson());
        return segmentView;
    }

    /**
     * The person in the edit image, cut out by ImageSegmentExecutor. It has no model, so the
     * cut-out is empty and the tools work on the background alone.
     */
    private Bitmap cutOutPerson() {
        return new ImageSegmentExecutor(this).segment(editBitmap).maskBitmap;
    }

    public BrushDoodleView getDoodleView() {
        return doodleView;
    }

    /** The photo a tool starts from: the edit so far, which the preview shows. */
    public Bitmap getSourceBitmap() {
        return editBitmap;
    }

    public Bitmap getEditBitmap() {
        return editBitmap;
    }

    /** Shows the bitmap as the current edit; the history is left to addEditRecord. */
    public void setEditBitmap(Bitmap bitmap, boolean refresh) {
        editBitmap = bitmap;
        blurBitmap = null;
        srcView.setImageBitmap(bitmap);
        if (refresh) {
            refreshEditState();
        }
    }

    /** A blurred copy of the edit image, the background of fit. */
    public Bitmap getBlurBitmap() {
        if (blurBitmap == null && editBitmap != null) {
            int w = Math.max(1, editBitmap.getWidth() / 16);
            int h = Math.max(1, editBitmap.getHeight() / 16);
            Bitmap small = Bitmap.createScaledBitmap(editBitmap, w, h, true);
            blurBitmap = Bitmap.createScaledBitmap(small, editBitmap.getWidth(), editBitmap.getHeight(), true);
        }
        return blurBitmap;
    }

    /** Adds an edit to the history after the current one; later (undone) edits are dropped. */
    public void addEditRecord(File file, String label) {
        while (recordFiles.size() > recordIndex + 1) {
            recordFiles.remove(recordFiles.size() - 1);
            recordLabels.remove(recordLabels.size() - 1);
        }
        recordFiles.add(file);
        recordLabels.add(label);
        recordIndex = recordFiles.size() - 1;
    }

    /** Enables undo/redo; the undo button is described by the edit it takes back. */
    public void refreshEditState() {
        undoButton.setEnabled(recordIndex >= 0);
        undoButton.setContentDescription(recordIndex >= 0 ? "Undo " + recordLabels.get(recordIndex) : "Undo");
        redoButton.setEnabled(recordIndex < recordFiles.size() - 1);
    }

    private void undo() {
        if (recordIndex >= 0) {
            recordIndex--;
            showRecord();
        }
    }

    private void redo() {
        if (recordIndex < recordFiles.size() - 1) {
            recordIndex++;
            showRecord();
        }
    }

    private void showRecord() {
        Bitmap bitmap = recordIndex < 0 ? sourceBitmap : BitmapFactory.decodeFile(recordFiles.get(recordIndex).getAbsolutePath());
        if (bitmap != null) {
            setEditBitmap(bitmap, true);
            fitToImage();
        }
    }

    public void showLoading() {
        findViewById(R.id.ly_loading_container).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        processing = false;
        findViewById(R.id.ly_loading_container).setVisibility(View.GONE);
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public boolean isProcessing() {
        return processing;
    }

    public void showProcessing() {
        processing = true;
        showLoading();
    }

    public void onEditConfirmed() {
        showProcessing();
    }

    /** Width / height of the fit frame; 0 leaves the photo's own ratio. */
    public void setFitRatio(float ratio) {
        fitRatio = ratio;
    }

    /** Sizes image_container to the fit ratio and shows the fit background behind the photo. */
    public void refreshFitLayout() {
        layoutImageContainer(fitRatio);
        findViewById(R.id.drag_framelayout).setVisibility(View.VISIBLE);
    }

    /** Sizes image_container to width / height = ratio inside layout_container. */
    private void layoutImageContainer(float ratio) {
        View parent = findViewById(R.id.layout_container);
        View container = findViewById(R.id.image_container);
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (ratio <= 0 || pw == 0 || ph == 0) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (pw / (float) ph > ratio) {
            params.height = ph;
            params.width = Math.round(ph * ratio);
        } else {
            params.width = pw;
            params.height = Math.round(pw / ratio);
        }
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
    }

    /** Fits image_container to the edit image, so the layers over it share its coordinates. */
    private void fitToImage() {
        findViewById(R.id.drag_framelayout).setVisibility(View.GONE);
        layoutImageContainer(editBitmap.getWidth() / (float) editBitmap.getHeight());
    }

    public void onFitCompleted() {
        showProcessing();
    }

    /**
     * A tool closes: with a result bitmap it becomes the edit image and a step of the history;
     * cancelled (or no bitmap) leaves the photo as it was. Sticker and text edits stay in their
     * layers and are drawn in when saving.
     */
    @Override
    public void onResult(String tag, boolean cancelled, EditResult result) {
        hideLoading();
        if (!cancelled && result != null && result.bitmap != null) {
            setEditBitmap(result.bitmap, false);
            addEditRecord(result.file, tag);
            refreshEditState();
        }
        closeTool();
        for (View preview : new View[]{gpuImageView, dripView, segmentView}) {
            preview.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.btn_ab).setVisibility(View.GONE);
        fitToImage();
    }
}
