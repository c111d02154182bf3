/*
 * Control panel for a BrushDoodleView. Pen buttons switch its brush type, the color strip sets its
 * color and the seek bar sets its width, while other buttons forward undo, redo and two closing
 * actions. Each pen mode remembers its own seek bar value in penSizes, indexed by selectedPen.
 * Calls into the doodle view are skipped until setDoodleView supplies one, and the closing buttons
 * reach the host through OnDoodleActionListener.
 */
package com.velritia.collage.doodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velritia.collage.doodle.BrushDoodleView;
import com.velritia.collage.view.compose.color.ColorPalette;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collagemaker.databinding.DoodleActionBinding;

public class DoodleActionView extends RelativeLayout implements ColorScrollView.OnColorSelectedListener, SeekBar.OnSeekBarChangeListener, BrushDoodleView.OnDoodleChangeListener {

    private DoodleActionBinding binding;
    private BrushDoodleView doodleView;
    private int selectedPen = 0;
    /**
     * Seek bar values per pen slot: 0 solid, 1 dashed, 2 blur, 3 blur with a colored core; the
     * eraser reuses slot 0.
     */
    private int[] penSizes = { 20, 50, 50, 50 };
    private OnDoodleActionListener doodleListener;

    public static int DEFAULT_PANEL_HEIGHT = 210;

    private void initViews()
    {
        binding = DoodleActionBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        // Palette entry 19 is the color first shown as selected in the color strip.
        int defaultColor = ColorPalette.getInstance().colors.get(19).getColor();

        binding.penButton.setSelected(true);
        binding.colorView.setListener(this);
        binding.colorView.setColorSelected( defaultColor);
        // The 0..100 range matches the w argument that BrushDoodleView.setBrushStrokeWidth turns
        // into a width.
        binding.penSizeSeekBar.setMax(100);
        binding.penSizeSeekBar.setProgress(50);
        binding.penSizeSeekBar.setOnSeekBarChangeListener(this);
        binding.penButton.setOnClickListener(this::selectPen);
        binding.pen2Button.setOnClickListener(this::selectDashed);
        binding.pen3Button.setOnClickListener(this::selectBlur);
        binding.pen4Button.setOnClickListener(this::selectEmboss);
        binding.eraserButton.setOnClickListener(this::selectEraser);

        binding.undoButton.setOnClickListener(this::onUndoClick);
        binding.redoButton.setOnClickListener(this::onRedoClick);
        binding.cancelButton.setOnClickListener(this::onApplyClick);
        binding.completeButton.setOnClickListener(this::onCloseClick);
    }

    public DoodleActionView(Context context)
    {
        super(context);
        initViews();
    }

    public DoodleActionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public DoodleActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void selectPen(View v) {
        applyPenMode();
    }

    private void selectDashed(View v) {
        applyDashedMode();
    }

    private void selectBlur(View v) {
        applyBlurMode();
    }

    private void selectEmboss(View v) {
        applyEmbossMode();
    }

    private void selectEraser(View v) {
        applyEraserMode();
    }

    @Override
    public void onColorSelected(int color, int pos) {
        if( doodleView != null ) {
            doodleView.setBrushColor(color);
        }
    }

    public void onViewChanged(View previousView, View newView) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The size is applied only when the thumb is released, since onProgressChanged does nothing;
     * storing it in the current pen's slot lets a later switch back restore it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        penSizes[selectedPen] = seekBar.getProgress();
        setDoodlePenSize(penSizes[selectedPen]);
    }

    private void onUndoClick(View view) {
        undoStroke();
    }

    private void onRedoClick(View view) {
        redoStroke();
    }

    private void onApplyClick(View view) {
        dispatchApply();
    }

    private void onCloseClick(View view) {
        dispatchClose();
    }

    private void dispatchApply() {
        if( doodleListener != null ) {
            doodleListener.onApply();
        }
    }

    private void dispatchClose() {
        if( doodleListener != null ) {
            doodleListener.onClose();
        }
    }

    /**
     * The eraser leaves selectedPen and the seek bar position unchanged, so a later seek bar
     * release stores into the previously selected pen's slot and also resizes the eraser.
     */
    private void applyEraserMode() {
        if( doodleView != null ) {
            doodleView.setBrushType(-1);
        }
        binding.penButton.setSelected(false);
        binding.pen2Button.setSelected(false);
        binding.pen3Button.setSelected(false);
        binding.pen4Button.setSelected(false);

        setDoodlePenSize(penSizes[0]);
    }

    /**
     * The type is set before the size because setBrushStrokeWidth picks its formula from the
     * current brush type.
     */
    private void applyDashedMode() {
        if( doodleView != null ) {
            doodleView.setBrushType(1);
        }
        binding.penButton.setSelected(false);
        binding.pen2Button.setSelected(true);
        binding.pen3Button.setSelected(false);
        binding.pen4Button.setSelected(false);
        selectedPen = 1;
        // setProgress only moves the thumb to the remembered value and reaches the empty
        // onProgressChanged, so the size is pushed explicitly on the next line.
        binding.penSizeSeekBar.setProgress(penSizes[1]);
        setDoodlePenSize(penSizes[selectedPen]);
    }

    private void applyBlurMode() {
        if( doodleView != null ) {
            doodleView.setBrushType(2);
        }
        binding.penButton.setSelected(false);
        binding.pen2Button.setSelected(false);
        binding.pen3Button.setSelected(true);
        binding.pen4Button.setSelected(false);
        selectedPen = 2;
        binding.penSizeSeekBar.setProgress(penSizes[2]);
        setDoodlePenSize(penSizes[selectedPen]);
    }

    private void applyEmbossMode() {
        if( doodleView != null ) {
            doodleView.setBrushType(3);
        }
        binding.penButton.setSelected(false);
        binding.pen2Button.setSelected(false);
        binding.pen3Button.setSelected(false);
        binding.pen4Button.setSelected(true);
        selectedPen = 3;
        binding.penSizeSeekBar.setProgress(penSizes[3]);
        setDoodlePenSize(penSizes[selectedPen]);
    }

    private void applyPenMode() {
        if( doodleView != null ) {
            doodleView.setBrushType(0);
        }
        binding.penButton.setSelected(true);
        binding.pen2Button.setSelected(false);
        binding.pen3Button.setSelected(false);
        binding.pen4Button.setSelected(false);
        selectedPen = 0;
        binding.penSizeSeekBar.setProgress(penSizes[0]);
        setDoodlePenSize(penSizes[selectedPen]);
    }

    private void redoStroke() {
        if( doodleView != null ) {
            doodleView.redo();
        }
    }

    private void setDoodlePenSize( int size ) {
        if( doodleView != null ) {
            doodleView.setBrushStrokeWidth( size );
        }
    }

    private void undoStroke() {
        if( doodleView != null ) {
            doodleView.undo();
        }
    }

    public void setDoodleListener(OnDoodleActionListener closeListener) {
        this.doodleListener = closeListener;
    }

    /**
     * Registers this panel as the doodle view's change listener, replacing any listener set
     * earlier; onChanged here does nothing.
     */
    public void setDoodleView(BrushDoodleView doodle) {
        this.doodleView = doodle;
        if( doodleView != null ) {
            doodleView.setListener(this);
        }
    }

    @Override
    public void onChanged() {

    }

    /**
     * Host callbacks for the panel's two closing buttons.
     */
    public static interface OnDoodleActionListener {
        public void onApply();
        public void onClose();
    }
}
