/*
 * Keeps one selected TextStickerView among the children and routes every gesture, style change and
 * typed text to it. Touches are intercepted here, hit-tested from the top child down, then turned
 * into drag, scale or rotate calls on the selected sticker, with updateLayout and invalidate after
 * each step. Text goes through a separate input layout: prepareTextInput fills the field from the
 * selected sticker (creating one if none), showTextInput opens it, and the cancel or complete
 * buttons close it and report through the delegate. The selection border is painted after the
 * children in dispatchDraw, and only stickers with text are rendered by drawStickers.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

/**
 * The layer of text stickers (TextStickerView children) over a photo. One finger moves the
 * selected sticker, two scale and rotate it; the text is typed into the host's input layout
 * (layout_input_container). The style setters apply to the selected sticker. drawStickers paints
 * the texts into a bitmap scaled from view to bitmap pixels.
 */
public class TextStickerComposeView extends FrameLayout {

    /** Events of the layer; each host overrides the ones it needs. */
    public interface TextStickerDelegate {
        default void onTextStickerSelected(TextStickerView view) {
        }

        default void onStickerDeselected(TextStickerView view) {
        }

        default void onTextStickerTouched(TextStickerView view) {
        }

        default void onTextMoveStart(TextStickerView view) {
        }

        default void onTextStickerCountChanged(int count) {
        }

        default void onTextLayerChanged(int count) {
        }

        default void onTextInputFinished(boolean isEditSticker) {
        }

        default void onKeyboardVisibilityChanged(boolean visible) {
        }
    }

    public interface TextStickerListener extends TextStickerDelegate {
    }

    /**
     * Outline drawn around the selected sticker; it is never painted into the exported bitmap.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker that style setters, gestures and text input act on; null when nothing is
     * selected.
     */
    private TextStickerView selected;
    private TextStickerDelegate delegate;
    private FrameLayout inputLayout;
    private EditText textInput;

    /**
     * Gesture state: the last single-finger position for drag deltas, and the two-finger distance
     * and angle taken when the second finger lands, against which later moves are measured.
     */
    private float lastX, lastY, startDistance, startAngle;
    private boolean moved;

    public TextStickerComposeView(Context context) {
        this(context, null);
    }

    public TextStickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout sets willNotDraw by default; clearing it lets this layout draw as a view as
        // well as drawing its children.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Two density-independent pixels, so 6 px on a density-3 screen.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(TextStickerDelegate delegate) {
        this.delegate = delegate;
    }

    /** The input layout holds btn_input_cancel, btn_input_complete and the text field. */
    public void setInputLayout(FrameLayout layout) {
        inputLayout = layout;
        layout.findViewById(R.id.btn_input_cancel).setOnClickListener(v -> hideTextInput(false));
        layout.findViewById(R.id.btn_input_complete).setOnClickListener(v -> hideTextInput(true));
    }

    public void setTextInput(EditText editText) {
        textInput = editText;
    }

    /** Adds an empty sticker at the centre and selects it. */
    public void addTextSticker() {
        TextStickerView view = new TextStickerView(getContext());
        // Before layout the width is 0, so the screen width is used and the height copies it; on a
        // 1080-px-wide screen that puts the new sticker at (540, 540).
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : width;
        view.setCenter(width / 2, height / 2);
        view.updateSticker();
        addView(view, view.getLayoutParams());
        select(view);
        if (delegate != null) {
            // Both callbacks receive the child count after the add, so the first sticker reports
            // 1.
            delegate.onTextStickerCountChanged(getChildCount());
            delegate.onTextLayerChanged(getChildCount());
        }
    }

    /** True when no sticker holds text. */
    public boolean hasNoText() {
        // Every child is cast to TextStickerView, so only stickers may be added to this layout.
        for (int i = 0; i < getChildCount(); i++) {
            if (((TextStickerView) getChildAt(i)).getText().length() > 0) {
                return false;
            }
        }
        return true;
    }

    public boolean hasSelectedSticker() {
        return selected != null;
    }

    /** Selects the sticker added last, if any. */
    public void focusLastSticker() {
        if (getChildCount() > 0) {
            // The last child is the one added most recently and drawn on top.
            select((TextStickerView) getChildAt(getChildCount() - 1));
        }
    }

    public void cancelSelection() {
        // onStickerDeselected fires only when there was a selection to lose.
        if (selected != null && delegate != null) {
            delegate.onStickerDeselected(selected);
        }
        selected = null;
        invalidate();
    }

    public void removeAllStickers() {
        // No delegate callback fires here, neither deselection nor a count change.
        removeAllViews();
        selected = null;
        invalidate();
    }

    /** Makes sure a sticker is selected and puts its text into the text field. */
    public void prepareTextInput() {
        // addTextSticker selects the new sticker, so selected is non-null on the next line.
        if (selected == null) {
            addTextSticker();
        }
        if (textInput != null) {
            textInput.setText(selected.getText());
            // Puts the cursor at the end of the existing text.
            textInput.setSelection(textInput.getText().length());
        }
    }

    public void showTextInput() {
        if (inputLayout == null || textInput == null) {
            return;
        }
        inputLayout.setVisibility(View.VISIBLE);
        textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
        if (delegate != null) {
            delegate.onKeyboardVisibilityChanged(true);
        }
    }

    /** Closes the input layout; with apply the typed text goes into the selected sticker. */
    private void hideTextInput(boolean apply) {
        // Only the complete button applies text; the label is set first and updateSticker then
        // resizes the sticker to the new text.
        if (apply && selected != null) {
            selected.setLabelTextStr(textInput.getText().toString());
            selected.updateSticker();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the text field's window token, so the field must still be
        // attached when this runs.
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        inputLayout.setVisibility(View.GONE);
        invalidate();
        if (delegate != null) {
            // Cancelling the input ends the text tool; applied text stays in the sticker.
            if (!apply) {
                delegate.onKeyboardVisibilityChanged(false);
            }
            delegate.onTextInputFinished(apply);
        }
    }

    /**
     * Each style setter here changes only the selected sticker and then re-measures it through
     * refresh(); with no selection the call does nothing.
     */
    public void setTextStickerColor(int color) {
        if (selected != null) {
            selected.setTextColor(color);
            refresh();
        }
    }

    public void setTextStickerStrokeColor(int color) {
        if (selected != null) {
            selected.setLabelStrokeColor(color);
            refresh();
        }
    }

    public void setTextStickerStrokeWidth(int width) {
        if (selected != null) {
            selected.setLabelStrokeSize(width);
            refresh();
        }
    }

    public void setTextShadowColor(int color) {
        if (selected != null) {
            selected.setShadowLabelColor(color);
            refresh();
        }
    }

    /** Shadow offset, -10..10 (0 = none). */
    public void setTextStickerShadowOffset(int offset) {
        if (selected != null) {
            selected.setShadowLabelVal(offset);
            refresh();
        }
    }

    /** 0..255. */
    public void setTextAlpha(int alpha) {
        // Passed straight to the sticker, without refresh().
        if (selected != null) {
            selected.setTextAlpha(alpha);
        }
    }

    /** 0..255. */
    public void setTextBgAlpha(int alpha) {
        // Passed straight to the sticker, without refresh().
        if (selected != null) {
            selected.setBgAlpha(alpha);
        }
    }

    /** A colour, gradient or image behind the selected text. */
    public void setTextBGColor(PatternInfo info) {
        // Passed straight to the sticker, without refresh().
        if (selected != null) {
            selected.setBGTexture(info);
        }
    }

    public void setTextFontInfo(TextFontInfo info) {
        if (selected != null) {
            selected.setFontLabelFontInfo(info);
            refresh();
        }
    }

    /**
     * Callers check for a selection first, since this dereferences selected directly.
     */
    private void refresh() {
        selected.updateSticker();
        invalidate();
    }

    /** Draws every sticker with text, scaled by scale (bitmap / view pixels). */
    public void drawStickers(Canvas canvas, float scale, Paint paint) {
        // Empty stickers are skipped, so a blank sticker added for typing never reaches the
        // bitmap; with a view 1080 px wide and a bitmap 3240 px wide the caller passes a scale of
        // 3.
        for (int i = 0; i < getChildCount(); i++) {
            TextStickerView view = (TextStickerView) getChildAt(i);
            if (view.getText().length() > 0) {
                view.drawSticker(canvas, scale, paint);
            }
        }
    }

    /**
     * Replaces the selection without calling onStickerDeselected for the previous sticker.
     */
    private void select(TextStickerView view) {
        selected = view;
        if (delegate != null) {
            delegate.onTextStickerSelected(view);
        }
        invalidate();
    }

    private TextStickerView findSticker(float x, float y) {
        // Searches from the last child down, so where stickers overlap the one drawn on top wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            TextStickerView view = (TextStickerView) getChildAt(i);
            if (view.containsPoint((int) x, (int) y)) {
                return view;
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The parent check skips a sticker that is still referenced but no longer a child here.
        if (selected != null && selected.getParent() == this) {
            // The four corner points follow the sticker's rotation, so the border is a turned
            // quadrilateral rather than an axis-aligned box.
            Point lt = selected.getLTpt(), rt = selected.getRTpt(), rb = selected.getRBpt(), lb = selected.getLBpt();
            Path path = new Path();
            path.moveTo(lt.x, lt.y);
            path.lineTo(rt.x, rt.y);
            path.lineTo(rb.x, rb.y);
            path.lineTo(lb.x, lb.y);
            path.close();
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch away from the children makes this layout the only place gestures are
        // handled.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                TextStickerView hit = findSticker(event.getX(), event.getY());
                // A touch on empty space clears the selection; returning false on ACTION_DOWN
                // means the rest of that gesture is not delivered here.
                if (hit == null) {
                    cancelSelection();
                    return false;
                }
                // Touching the already selected sticker does not repeat onTextStickerSelected,
                // though onTextStickerTouched still fires.
                if (hit != selected) {
                    select(hit);
                }
                if (delegate != null) {
                    delegate.onTextStickerTouched(hit);
                }
                lastX = event.getX();
                lastY = event.getY();
                // moved is reset so onTextMoveStart fires once per gesture, on its first move.
                moved = false;
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is taken only when exactly the second finger lands; a third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (!moved && delegate != null) {
                    delegate.onTextMoveStart(selected);
                }
                moved = true;
                // startDistance is 0 until a two-finger baseline exists, which also avoids
                // dividing by zero; fingers that start 200 px apart and move to 300 px give a
                // scale of 1.5.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    selected.setImageScale(distance(event) / startDistance);
                    // Rotation is the start angle minus the current one, so turning the finger
                    // line from 0° to 30° passes -30.
                    selected.setImageRotate(startAngle - angle(event));
                    selected.updateMatrix();
                } else {
                    // A one-finger drag moves the centre by the change since the last event, then
                    // stores the new position for the next delta.
                    selected.offsetCenter((int) (event.getX() - lastX), (int) (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                selected.updateLayout();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selected != null) {
                    // Any finger lifting ends the current transform on the sticker, and clearing
                    // startDistance below makes a finger left on the screen drag instead of scale.
                    selected.commitTransform();
                    selected.updateMatrix();
                    selected.updateLayout();
                }
                startDistance = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    // With two fingers down, the one not being lifted supplies the new drag
                    // anchor: if index 0 lifts, pointer 1 is used, and otherwise pointer 0, so the
                    // sticker does not jump on the next move.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        // Distance between the first two pointers, in view pixels.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Direction from pointer 0 to pointer 1 in degrees, from -180 to 180; with y growing
        // downward, pointer 1 directly to the right gives 0 and directly below gives 90.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
