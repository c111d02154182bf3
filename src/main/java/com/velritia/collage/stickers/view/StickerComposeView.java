/*
 * Keeps placed stickers in a list in draw order, each with its own matrix mapping bitmap pixels to
 * view coordinates. A touch down picks the topmost sticker hit, and the listener hears of the
 * pick. Later moves post-multiply translate, scale or rotate steps onto that sticker's matrix.
 * onDraw draws with the matrices as they are and outlines the selection. drawStickers appends one
 * uniform scale so the same placement lands in a larger output bitmap.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.velritia.collage.model.EResType;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The layer of image stickers placed over a photo. A sticker is dragged with one finger and
 * scaled and rotated with two; a tap selects the topmost sticker under it. drawStickers paints
 * the layer into a bitmap scaled from view to bitmap pixels.
 */
public class StickerComposeView extends FrameLayout {

    public interface StickerViewActionListener {
        void onStickerSelected(StickerInfo info);
    }

    /**
     * All gestures post-multiply onto matrix, so it always maps this sticker's bitmap pixels
     * straight to view pixels.
     */
    private static class PlacedSticker {
        final StickerInfo info;
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        PlacedSticker(StickerInfo info, Bitmap bitmap) {
            this.info = info;
            this.bitmap = bitmap;
        }

        /**
         * Maps the touch point back into bitmap space, so a rotated or scaled sticker is
         * hit-tested against its own rectangle. For example, with scale 0.5 and translation (100,
         * 100), the point (150, 120) maps to (100, 40), which is inside a 200×200 bitmap.
         */
        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
        }
    }

    /**
     * The last sticker is drawn last and so lies on top, which is why the hit test walks the list
     * from the end.
     */
    private final List<PlacedSticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PlacedSticker selected;
    private StickerViewActionListener listener;

    /**
     * lastX and lastY track one-finger drags; lastDistance and lastAngle track the two-finger
     * pinch between moves.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerComposeView(Context context) {
        this(context, null);
    }

    public StickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this, the stickers and the border would
        // never be painted.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStickerViewActionLisener(StickerViewActionListener listener) {
        this.listener = listener;
    }

    /** Places the sticker's image at the centre, a third of the view's width wide. */
    public void addSticker(StickerInfo info, boolean select) {
        Bitmap bitmap = loadImage(info);
        if (bitmap == null) {
            return;
        }
        PlacedSticker sticker = new PlacedSticker(info, bitmap);
        // Before layout the view is 0×0, so the screen width is used and the area is taken as
        // square. For a 900×1200 view and a 600×400 bitmap, scale is 900/3/600 = 0.5, giving
        // 300×200, placed at (300, 500).
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float height = getHeight() > 0 ? getHeight() : width;
        float scale = width / 3f / bitmap.getWidth();
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        stickers.add(sticker);
        if (select) {
            select(sticker);
        }
        invalidate();
    }

    /**
     * ASSET stickers read src from the app's assets. Otherwise src is a file in the cache folder
     * folderName, or a path of its own when folderName is null. A failure is printed and yields
     * null, so addSticker adds nothing.
     */
    private Bitmap loadImage(StickerInfo info) {
        if (info == null || info.src == null) {
            return null;
        }
        try {
            if (info.getResType() == EResType.ASSET) {
                try (InputStream in = getContext().getAssets().open(info.src)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            String path = info.folderName == null ? info.src
                    : StickerInfoManager.getInstance().getCache().getCacheDir2() + "/" + info.folderName + "/" + info.src;
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean hasStickers() {
        return !stickers.isEmpty();
    }

    /** Ends editing: the stickers stay in the layer, none selected. */
    public void commitStickers() {
        clearSelection();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    /** Draws the stickers, without selection border, scaled by scale (bitmap / view pixels). */
    public void drawStickers(Canvas canvas, float scale, Paint paint) {
        // Scaling after each sticker's own matrix turns view coordinates into bitmap ones. With
        // scale 2, a sticker placed at (300, 500) is drawn at (600, 1000). One Matrix is reused
        // for all stickers.
        Matrix m = new Matrix();
        for (PlacedSticker sticker : stickers) {
            m.set(sticker.matrix);
            m.postScale(scale, scale);
            canvas.drawBitmap(sticker.bitmap, m, paint);
        }
    }

    private void select(PlacedSticker sticker) {
        selected = sticker;
        if (listener != null) {
            listener.onStickerSelected(sticker.info);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PlacedSticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        if (selected != null) {
            // The mapped rectangle is axis-aligned, so for a rotated sticker the border is the box
            // around it rather than its tilted edge.
            RectF bounds = new RectF(0, 0, selected.bitmap.getWidth(), selected.bitmap.getHeight());
            selected.matrix.mapRect(bounds);
            canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down clears the selection first, so a tap on empty space deselects. select
                // notifies the listener on each hit, even for the sticker already selected.
                selected = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        select(stickers.get(i));
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // Returning false when nothing is hit leaves the touch to views underneath; this
                // view then receives no more events of that gesture.
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is taken only when the second finger lands; a third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    // lastDistance stays 0 until a second finger has landed once, and this check
                    // skips scaling in that case.
                    if (lastDistance > 0) {
                        // Scaling and rotating about the fingers' midpoint keeps that point still;
                        // fingers moving from 200 px to 300 px apart scale the sticker by 1.5.
                        selected.matrix.postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    }
                    selected.matrix.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag restarts from the finger that stays. Without this,
                // the next one-finger move would jump by the gap between the two fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                return selected != null;
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The angle is in degrees from pointer 0 to pointer 1, the unit that postRotate expects.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
