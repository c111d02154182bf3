/*
 * Keeps one render per poster decoration, draws them in list order so later ones sit on top, and
 * handles touches on them. A down event finds the topmost editable or movable render under the
 * finger, and selects it and notifies the listener if it is an editable text. Move events then
 * shift a movable render's matrix by the finger's travel. Selection is shared state: select marks
 * exactly one render or none, and the text setters change only a selected text render.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.ui.poster.model.TDecorateLayoutInfo;

import java.util.ArrayList;

/**
 * Draws a poster's decorations (texts and pictures) over its photos. A tap on a text selects it
 * and reports it to the TextClickListener; a movable decoration follows the finger.
 */
public class TDecorateInfosLayerView extends View {
    /**
     * The list order is both the draw order and the index each render gets; setDecorateInfos
     * rebuilds it and clears the selection.
     */
    private final ArrayList<DecorateRender> renders = new ArrayList<>();
    private DecorateRender selected;
    private DecorateRender dragging;
    private float lastX;
    private float lastY;
    private TextClickListener textClickListener;

    public interface TextClickListener {
        void onDecorateClicked(DecorateRender decorateRender);
    }

    public TDecorateInfosLayerView(Context context) {
        super(context);
    }

    public void setTextClickListener(TextClickListener listener) {
        this.textClickListener = listener;
    }

    public void setDecorateInfos(ArrayList<TDecorateLayoutInfo> infos) {
        renders.clear();
        selected = null;
        if (infos != null) {
            for (TDecorateLayoutInfo info : infos) {
                addRender(info);
            }
        }
        invalidate();
    }

    public void addDecorate(TDecorateLayoutInfo info) {
        DecorateRender render = addRender(info);
        // A newly added decoration becomes the only selected one.
        select(render);
        invalidate();
    }

    private DecorateRender addRender(TDecorateLayoutInfo info) {
        DecorateRender render = info.isText ? new DecorateTextRender(info) : new DecorateImageRender(info);
        render.setIndex(renders.size());
        renders.add(render);
        return render;
    }

    /**
     * Draws onto an outside canvas with each render's selection turned off for the draw and
     * restored afterwards, so selection marks stay out of that drawing.
     */
    public void drawDecorates(Canvas canvas) {
        for (DecorateRender render : renders) {
            // A picture with no image is skipped; texts are always drawn.
            if (render.getLayoutInfo().isText || render.getLayoutInfo().image != null) {
                boolean wasSelected = render.isSelected();
                render.setSelected(false);
                render.draw(canvas);
                render.setSelected(wasSelected);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DecorateRender render : renders) {
            if (render.getLayoutInfo().isText || render.getLayoutInfo().image != null) {
                render.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = findAt(x, y);
                lastX = x;
                lastY = y;
                // Returning false when nothing is hit leaves this gesture to the views below, and
                // later events of it are not delivered here.
                if (dragging == null) {
                    return false;
                }
                if (dragging.getLayoutInfo().isText && dragging.getLayoutInfo().editable) {
                    select(dragging);
                    if (textClickListener != null) {
                        textClickListener.onDecorateClicked(dragging);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null && dragging.getLayoutInfo().movable) {
                    // The render's matrix is moved by the difference from the last point, which is
                    // then updated so the next move adds only new travel.
                    dragging.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging != null;
            // Any other action, such as up or cancel, ends the drag.
            default:
                dragging = null;
                return true;
        }
    }

    private DecorateRender findAt(float x, float y) {
        // Searches from the end of the list because later renders are drawn on top, so the visible
        // one wins the hit.
        for (int i = renders.size() - 1; i >= 0; i--) {
            DecorateRender render = renders.get(i);
            if ((render.getLayoutInfo().editable || render.getLayoutInfo().movable) && render.containsPoint(x, y)) {
                return render;
            }
        }
        return null;
    }

    /**
     * Passing null deselects every render and clears the selection.
     */
    private void select(DecorateRender render) {
        for (DecorateRender r : renders) {
            r.setSelected(r == render);
        }
        selected = render;
    }

    public DecorateRender getSelectedDecorate() {
        return selected;
    }

    public boolean hasSelectedDecorate() {
        return selected != null;
    }

    public void clearSelection() {
        select(null);
        invalidate();
    }

    public void setCurSelectedDecorateTextColor(int color) {
        if (selected instanceof DecorateTextRender) {
            ((DecorateTextRender) selected).setTextColor(color);
            invalidate();
        }
    }

    public void setCurSelectedDecorateTypeface(Typeface typeface) {
        if (selected instanceof DecorateTextRender) {
            ((DecorateTextRender) selected).setTypeface(typeface);
            invalidate();
        }
    }

    public void setCurSelectedDecorateText(String text) {
        if (selected instanceof DecorateTextRender) {
            // The layout info's text is updated as well as the render's, so both hold the new
            // text.
            selected.getLayoutInfo().text = text;
            ((DecorateTextRender) selected).setText(text);
            invalidate();
        }
    }
}
