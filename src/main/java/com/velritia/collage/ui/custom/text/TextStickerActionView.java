/*
 * Draws the editing frame of a text sticker: a closed outline through the sticker's corners, with
 * cancel, rotate/scale and edit icons drawn at some of those corners. The owner passes in the
 * corner points through setCorners or setPtArray, which rebuild the path and move the icon bounds;
 * the hit methods then test touch points against those same bounds. Each icon is a square of
 * iconSize centred on its corner.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velritia.artfilter.R;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;

public class TextStickerActionView extends AppCompatImageView {
    private Paint paint;
    private Path outlinePath;
    private Drawable cancelIcon, rotateScaleIcon, editIcon;
    /**
     * The side of each icon square in pixels; for example, with 26dp at density 2 this is 52px, so
     * each icon extends 26px from its corner.
     */
    private final int iconSize = DensityUtil.dp2px(26);
    private Rect cancelRect, rotateRect, editRect;

    private boolean showEdit = true;
    private boolean showCancel = true;

    public TextStickerActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initResources();
    }

    public TextStickerActionView(Context context) {
        super(context);
        initResources();
    }

    private void initResources() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.black));
        // The stroke width is read from a dimension and truncated to a whole number of pixels.
        paint.setStrokeWidth(((int) getContext().getResources().getDimension(R.dimen.compose_bk_width)));
        paint.setStyle(Paint.Style.STROKE);

        outlinePath = new Path();

        cancelIcon = getContext().getResources().getDrawable(R.mipmap.lsq_style_default_edit_icon_text_drag_cancel);
        rotateScaleIcon = getContext().getResources().getDrawable(R.mipmap.lsq_style_default_edit_icon_text_drag_rotate_scale);
        editIcon = getContext().getResources().getDrawable(R.mipmap.icon_sticker_text_edit);

        // These placeholder 30px bounds at the origin stay in place until corners are first set,
        // and the hit tests use them until then.
        cancelIcon.setBounds(0, 0, 30, 30);
        rotateScaleIcon.setBounds(0, 0, 30, 30);
        editIcon.setBounds(0, 0, 30, 30);
    }

    /**
     * Each hit test reads the drawable's current bounds, so it matches the icon placement from the
     * last setCorners or setPtArray call.
     */
    public boolean hitCancel(int x, int y) {
        return cancelIcon.getBounds().contains(x, y);
    }

    public boolean hitEdit(int x, int y) {
        return editIcon.getBounds().contains(x, y);
    }

    public boolean hitRotate(int x, int y) {
        return rotateScaleIcon.getBounds().contains(x, y);
    }


    /**
     * Corners are taken in outline order: cancel goes on pt1, rotate on pt3 (opposite pt1), edit
     * on pt4, and pt2 has no icon. For example, pt1 = (100, 200) with a half-size of 26 gives the
     * cancel box (74, 174, 126, 226).
     */
    public void setCorners(Point pt1, Point pt2, Point pt3, Point pt4) {

        outlinePath.reset();
        outlinePath.moveTo(pt1.x, pt1.y);
        outlinePath.lineTo(pt2.x, pt2.y);
        outlinePath.lineTo(pt3.x, pt3.y);
        outlinePath.lineTo(pt4.x, pt4.y);
        outlinePath.close();

        int halfSize = iconSize / 2;

        cancelRect = new Rect(pt1.x - halfSize, pt1.y - halfSize, pt1.x + halfSize, pt1.y + halfSize);
        rotateRect = new Rect(pt3.x - halfSize, pt3.y - halfSize, pt3.x + halfSize, pt3.y + halfSize);
        editRect = new Rect(pt4.x - halfSize, pt4.y - halfSize, pt4.x + halfSize, pt4.y + halfSize);

        cancelIcon.setBounds(cancelRect);
        rotateScaleIcon.setBounds(rotateRect);
        editIcon.setBounds(editRect);
        invalidate();

    }

    /**
     * This only changes a flag; the icon appears or disappears on the next redraw.
     */
    public void setCancelVisible(boolean visible) {
        showCancel = visible;
    }

    public void setEditVisible(boolean visible) {
        showEdit = visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(outlinePath, paint);
        if (showCancel) {
            cancelIcon.draw(canvas);
        }

        rotateScaleIcon.draw(canvas);

        if (showEdit) {
            editIcon.draw(canvas);
        }
    }


    /**
     * Draws the outline through any number of points, which needs at least three because index 2
     * is read. Cancel is centred on the first point and rotate on the third; edit sits at the
     * first point's x and the third point's y.
     */
    public void setPtArray(ArrayList<Point> ptArray) {
        outlinePath.reset();
        outlinePath.moveTo(ptArray.get(0).x, ptArray.get(0).y);
        for (int i=1;i<ptArray.size();++i) {
            Point pt = ptArray.get(i);
            outlinePath.lineTo(pt.x, pt.y);
        }
        outlinePath.close();

        int halfSize = iconSize / 2;
        cancelRect = new Rect(ptArray.get(0).x - halfSize, ptArray.get(0).y - halfSize, ptArray.get(0).x + halfSize, ptArray.get(0).y + halfSize);
        rotateRect = new Rect(ptArray.get(2).x - halfSize, ptArray.get(2).y - halfSize, ptArray.get(2).x + halfSize, ptArray.get(2).y + halfSize);
        editRect = new Rect(ptArray.get(0).x - halfSize, ptArray.get(2).y - halfSize, ptArray.get(0).x + halfSize, ptArray.get(2).y + halfSize);

        cancelIcon.setBounds(cancelRect);
        rotateScaleIcon.setBounds(rotateRect);
        editIcon.setBounds(editRect);
        invalidate();

    }



}
