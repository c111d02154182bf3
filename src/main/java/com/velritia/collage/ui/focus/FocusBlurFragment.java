/*
 * The focus centre and radius are kept here as fractions of the photo and shared by the tap, pinch
 * and mode-button handlers, each of which ends in applyFocus to push the state into the renderer
 * and re-set it on the view. All of the view setup happens in onRootViewPreDraw, and the renderer
 * and image view exist only when the photo decodes. Done renders on a worker thread and calls
 * saveImage; the save result returns through onSaveFinished, which hops back to the UI thread, or
 * through onSaveResult, and then goes to the callback.
 */
package com.velritia.collage.ui.focus;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.custom.FilterEditCallback;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.tusdk.custom.EditResult;
import com.velritia.collage.util.ui.ThrottledClickListener;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;

/**
 * Focus blur tool of the classic editor. The photo is shown through a FocusRenderer: a tap sets
 * the focus centre, a pinch its size, the slider the strength of the blur outside it, and the two
 * mode buttons choose a round focus or a straight band. Done renders the photo through the same
 * renderer and hands the saved result to the callback.
 */
public class FocusBlurFragment extends BaseFragment {

    private FocusRenderer renderer;
    private GPUImageView imageView;
    private Bitmap sourceBitmap;
    private FilterEditCallback callback;
    private View circleButton;
    private View linearButton;
    private boolean linearMode = false;
    /**
     * Focus centre as a fraction of the photo's width and height, 0..1; the default is the middle.
     */
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    /**
     * Focus radius as a fraction; a pinch keeps it within 0.1..0.9.
     */
    private float focusRadius = 0.3f;

    public static FocusBlurFragment newInstance() {
        FocusBlurFragment fragment = new FocusBlurFragment();
        fragment.setSaveToTemp(true);
        return fragment;
    }

    public void setCallback(FilterEditCallback callback) {
        this.callback = callback;
    }

    private final ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.btn_cancel) {
                handleEditorAction();
            } else if (v.getId() == R.id.btn_complete) {
                // Rendering runs off the UI thread; the result comes back through the save hooks
                // below.
                new Thread(() -> renderResult()).start();
            } else if (v.getId() == R.id.btn_focus_circle) {
                setLinearMode(false);
            } else if (v.getId() == R.id.btn_focus_linear) {
                setLinearMode(true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutResId(R.layout.fragment_layout_custom_focus);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onRootViewPreDraw(ViewGroup rootView) {
        super.onRootViewPreDraw(rootView);
        sourceBitmap = decodePhotoBitmap();
        findTypedView(R.id.btn_cancel).setOnClickListener(clickListener);
        findTypedView(R.id.btn_complete).setOnClickListener(clickListener);
        circleButton = findTypedView(R.id.btn_focus_circle);
        linearButton = findTypedView(R.id.btn_focus_linear);
        circleButton.setOnClickListener(clickListener);
        linearButton.setOnClickListener(clickListener);
        // The cancel and complete buttons are wired before this check, so they are still set when
        // no photo decodes, while the renderer and image view stay null.
        if (sourceBitmap == null) {
            return;
        }
        // The renderer starts from the current focus fields and is sized to the full photo.
        renderer = new FocusRenderer(focusRadius, new PointF(focusX, focusY));
        renderer.setSourceBitmap(sourceBitmap);
        renderer.setFrameSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        imageView = new GPUImageView(getContext());
        imageView.setFilter(renderer);
        imageView.setImage(sourceBitmap);
        FrameLayout container = findTypedView(R.id.image_container);
        container.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Touch setup and the first setLinearMode both need the renderer and image view, so they
        // come after those are created; setLinearMode(false) also marks the circle button and
        // applies the initial focus.
        setupTouch();
        setLinearMode(false);

        TextSeekBar blurSeekBar = findTypedView(R.id.seek_bar_blur_size);
        blurSeekBar.setProgress(50);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rebuilding the blurred copy is slow, so it runs once the finger lifts.
                renderer.setBlurSize(seekBar.getProgress() / 100f);
                // Setting the filter again makes the view render with the new blur size; progress
                // 75 gives 0.75.
                imageView.setFilter(renderer);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouch() {
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The pinch factor multiplies the radius, which is then clamped: 0.3 × 1.5
                        // gives 0.45, while 0.8 × 1.5 gives 1.2, held at 0.9.
                        focusRadius = Math.min(Math.max(focusRadius * detector.getScaleFactor(), 0.1f), 0.9f);
                        applyFocus();
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            // Only one-finger events move the focus, so a pinch changes the size without dragging
            // the centre; the lift event itself is ignored.
            if (event.getPointerCount() == 1 && event.getActionMasked() != MotionEvent.ACTION_UP) {
                moveFocusTo(v, event.getX(), event.getY());
            }
            // Every touch is consumed so the detector gets the whole gesture.
            return true;
        });
    }

    /**
     * The photo is fitted into the view with its aspect kept; the touch is taken relative to the
     * photo's rectangle (0..1 on each side).
     */
    private void moveFocusTo(View view, float x, float y) {
        // With a 1080×1080 view and a 2000×1000 photo the scale is 0.54, the shown photo is
        // 1080×540 with 270 px above it, and a touch at y = 405 gives (405 - 270) / 540 = 0.25;
        // touches in the empty bands clamp to 0 or 1.
        float scale = Math.min(view.getWidth() * 1f / sourceBitmap.getWidth(),
                view.getHeight() * 1f / sourceBitmap.getHeight());
        float shownWidth = sourceBitmap.getWidth() * scale;
        float shownHeight = sourceBitmap.getHeight() * scale;
        focusX = clamp((x - (view.getWidth() - shownWidth) / 2f) / shownWidth);
        focusY = clamp((y - (view.getHeight() - shownHeight) / 2f) / shownHeight);
        applyFocus();
    }

    private static float clamp(float value) {
        return Math.min(Math.max(value, 0f), 1f);
    }

    private void setLinearMode(boolean linear) {
        linearMode = linear;
        // The two buttons' selected state always mirrors the mode.
        circleButton.setSelected(!linear);
        linearButton.setSelected(linear);
        applyFocus();
    }

    private void applyFocus() {
        // Both modes receive the same radius and centre fractions; the linear mode passes one
        // extra fixed value to applyCircleStyle.
        if (linearMode) {
            renderer.applyCircleStyle(focusRadius, focusX, focusY, 90f);
        } else {
            renderer.applyBokehStyle(focusRadius, focusX, focusY);
        }
        // The filter is re-set after each change so the view redraws with the new parameters.
        imageView.setFilter(renderer);
    }

    private void renderResult() {
        // A separate GPUImage with the same renderer makes the saved photo match the preview.
        GPUImage image = new GPUImage(getContext());
        image.z(renderer);
        EditResult result = new EditResult();
        result.bitmap = image.m(sourceBitmap);
        saveImage(result);
    }

    private void dispatchResult(EditResult result) {
        if (callback != null) {
            callback.onGroupSelected(this, result);
        }
    }

    @Override
    protected void onSaveFinished(EditResult result) {
        // The save began on the worker thread, so the result is posted to the UI thread before the
        // callback sees it.
        postToUiThread(() -> dispatchResult(result));
    }

    @Override
    protected void onSaveResult(EditResult result) {
        // Dispatched directly, on whatever thread calls this hook.
        dispatchResult(result);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageView != null) {
            // The image view's GL rendering is paused and resumed with the fragment; it is null
            // when no photo decoded.
            imageView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageView != null) {
            imageView.onResume();
        }
    }
}
