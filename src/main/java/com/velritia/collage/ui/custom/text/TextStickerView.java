/*
 * Renders a multi-line text label into an offscreen bitmap and shows it as a movable, scalable,
 * rotatable sticker inside a padded view. updateSticker drives the pipeline: getTextBitmap fits
 * the text size to a pixel budget and paints fill, optional texture, outline and shadow;
 * updateMatrix scales and rotates that bitmap and sizes the view to the rotated bounds plus
 * padding; updateLayout then centers the view on center. Most setters only store values, which
 * appear after the next updateSticker. A gesture writes pendingScale and baseRotation on top of
 * the committed scale and rotation, and commitTransform folds them in without moving the sticker.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.common.ViewSize;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextStickerUtils;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;

/**
 * Custom view that renders a text or image "sticker" with rotation/scaling helpers.
 * Handles layout info, draw changes, and exposes bounding box metrics to gesture handlers.
 */
public class TextStickerView extends View{

    private String TAG;
    /**
     * Draws the rendered bitmap in onDraw; its alpha is reset from layoutInfo.textAlpha on every
     * draw.
     */
    private Paint imagePaint;
    /**
     * Rebuilt by updateBounds as the closed quadrilateral of the rotated image corners in
     * view-local coordinates.
     */
    private Path outlinePath;
    /**
     * Maps image pixels into the view: scale by pendingScale*scale, rotate about the scaled
     * center, then shift by spacingX/spacingY. Built by updateMatrix and read by onDraw.
     */
    private Matrix transformMatrix;

    /**
     * Corners of the scaled, rotated image in view-local coordinates, set by updateBounds; the
     * getXXpt methods turn them into parent coordinates.
     */
    private PointF ltPoint, rtPoint, rbPoint, lbPoint;
    /**
     * Corners of the rotated frame, which is half the padding larger than the image in each
     * dimension; set by getLayoutMatrix and used for hit testing.
     */
    private PointF actionLeftTop, actionRightTop, actionRightBottom, actionLeftBottom;
    public Bitmap image;

    /**
     * Current text size in pixels; measure refits it on every render, starting from the previous
     * result.
     */
    private int textSize;
    /**
     * Area budget of 512000 pixels (20 * 25600) that measure aims for, taken as widest line width
     * times line height times line count.
     */
    final private int maxPixels;
    /**
     * Set by findLongestLine from the split text, and forced to 1 for empty text.
     */
    private int lineCount;

    /**
     * In-progress rotation, subtracted from rotation in updateMatrix and drawSticker until
     * commitTransform folds it in.
     */
    private float baseRotation;
    /**
     * In-progress scale, multiplied with scale wherever the sticker is drawn or measured, until
     * commitTransform folds it in.
     */
    private float pendingScale;

    public float rotation;
    public float scale;

    /**
     * handleTop and handleBottom are in unscaled bitmap pixels; the rotated pair are the same
     * points after scaling, rotation and the box shift in updateBounds.
     */
    private PointF rotatedHandleTop;
    private PointF rotatedHandleBottom;
    private PointF handleTop;
    private PointF handleBottom;

    /**
     * Position of the view's center in parent coordinates; updateLayout, the corner getters and
     * drawSticker all place the sticker from it.
     */
    private PointF center;

    /**
     * The string as the caller gave it; layoutInfo.text holds the rendered form, which may carry
     * an extra trailing space.
     */
    private String text;
    private TextFontInfo fontInfo;
    private boolean flipped;

    /**
     * View size: the axis-aligned extent of the rotated, scaled image plus padding in each
     * dimension.
     */
    private int boxWidth, boxHeight;
    /**
     * Image size times pendingScale*scale, truncated to int.
     */
    private int scaledWidth, scaledHeight;

    /**
     * 50dp added to each box dimension so handles around the rotated image stay inside the view.
     */
    private int padding;
    /**
     * Offset that moves the rotated image's center onto the box center; used by the matrix and all
     * corner points.
     */
    private int spacingX;
    private int spacingY;

    private boolean showBackground;
    private Paint bgPaint;
    /*

    * This paint is used to draw the text
    * There are two kind of style, mostly the same.
    * One is have outline with color, we call it outlinePaint;
    * One is no outline just color fill, we call it textPaint.

     */
    private Paint outlinePaint, textPaint;
    /**
     * Ratio of the fitted textSize to sp2px(80); scales stroke width and shadow offset so they
     * shrink with the text.
     */
    private float fontScale;

    private StickerLayoutInfo layoutInfo;
    /**
     * Called at the end of every onDraw.
     */
    private StickerDrawListener listener;

    /**
     * Each constructor sets the same defaults before init; padding has to be set first because
     * init renders an initial sticker whose box size adds padding. The center set here is replaced
     * inside init.
     */
    public TextStickerView(Context context) {
        super(context);
        maxPixels = 20 * 25600;
        text = "";
        lineCount = 1;
        textSize = 80;
        flipped = false;
        fontScale = 1f;

        baseRotation = 0;
        pendingScale = 1f;

        rotation =0f;
        scale =1f;

        rotatedHandleTop = new PointF();
        rotatedHandleBottom = new PointF();
        handleTop = new PointF();
        handleBottom = new PointF();

        center = new PointF();

        TAG = "TextStickerView";
        padding = DensityUtil.dp2px(50f);
        showBackground = false;
        init();

    }

    /**
     * Same defaults as the one-argument constructor; keep all three in step.
     */
    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxPixels = 20 * 25600;
        text = "";
        lineCount = 1;
        textSize = 80;
        flipped = false;
        fontScale = 1f;

        baseRotation = 0.0f;
        pendingScale = 1f;

        rotation =0f;
        scale =1f;

        rotatedHandleTop = new PointF();
        rotatedHandleBottom = new PointF();
        handleTop = new PointF();
        handleBottom = new PointF();

        center = new PointF();

        TAG = "TextStickerView";
        padding = DensityUtil.dp2px(50f);
        showBackground = false;
        init();
    }

    /**
     * Same defaults as the one-argument constructor; keep all three in step.
     */
    public TextStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxPixels = 20 * 25600;
        text = "";
        lineCount = 1;
        textSize = 80;
        fontScale = 1f;
        flipped = false;

        baseRotation = 0.0f;
        pendingScale = 1f;

        rotation =0f;
        scale =1f;

        rotatedHandleTop = new PointF();
        rotatedHandleBottom = new PointF();
        handleTop = new PointF();
        handleBottom = new PointF();

        center = new PointF();

        TAG = "TextStickerView";
        padding = DensityUtil.dp2px(50f);
        showBackground = false;
        init();
    }

    /**
     * Returns a copy of the point shifted by the given offsets.
     */

    private PointF PT(PointF dst, int l, int w) {
        // Offsets are ints, so callers truncate their float shifts before passing them in.
        return new PointF(dst.x + l, dst.y + w);
    }

    /**
     * Generate the four raw corners, rotate them, then shift them into the layout box.
     */

    private void getLayoutMatrix(int maxWidth, int maxHeight, float rotation)
    {
        // The frame is the image grown by padding/2 in each dimension, so it sticks out padding/4
        // on each side; with padding 150 px it is 75 px wider and taller than the image.
        float width = maxWidth + padding / 2.0f;
        float height = maxHeight + padding / 2.0f;
        PointF anchor = new PointF(width / 2, height / 2);

        // Reads boxWidth and boxHeight, so updateBounds must run first; the shift puts the frame
        // center on the box center, the same place updateBounds puts the image center.
        int widthOffset = (int) (boxWidth / 2f - anchor.x);
        int heightOffset = (int) (boxHeight / 2f - anchor.y);

        actionLeftTop = rotatePoint(anchor, new PointF(0, 0), rotation);
        actionRightTop = rotatePoint(anchor, new PointF(width, 0), rotation);
        actionRightBottom = rotatePoint(anchor, new PointF(width, height), rotation);
        actionLeftBottom = rotatePoint(anchor, new PointF(0, height), rotation);


        actionLeftTop = PT(actionLeftTop, widthOffset, heightOffset);
        actionRightTop = PT(actionRightTop, widthOffset, heightOffset);
        actionRightBottom = PT(actionRightBottom, widthOffset, heightOffset);
        actionLeftBottom = PT(actionLeftBottom, widthOffset, heightOffset);

    }

    public static double toRadians(double x)
        {
            // Converts degrees to radians; rotatePoint pairs it with toDegrees to add a rotation
            // given in degrees.
            return x * Math.PI / 180;
        }

    private Bitmap getTextBitmap() {

        // Sets sizes, stroke and typeface on both paints before measuring, so measure starts from
        // the last fitted size and the current font.
        applyPaintStyle();

        // String.split drops trailing empty strings, which is why setLabelTextStr turns a final
        // newline into a newline plus a space.
        String[] temp = layoutInfo.text.split("\n");

        // Returns the widest line's width plus 5 and a single line's height, and updates
        // lineCount, textSize and fontScale as side effects.
        Point size = measure(temp);

        int divider =DensityUtil.dp2px(10);
        // A 10dp margin on every side, and a minimum width of 120dp; at density 3 that is 30 px
        // margins and at least 360 px wide.
        int width = Math.max(divider * 12, size.x + divider * 2);

        // Reserves one line height plus lineSpacing per line, plus top and bottom margins.
        int height = (int) (size.y * lineCount + divider * 2 + layoutInfo.lineSpacing * lineCount);


        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.TRANSPARENT);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        for (int i = 0; i < lineCount; i++) {
            float baseLine;
            // Slot center (i + 0.5) * lineHeight + margin, moved down by half of top+bottom so the
            // glyph box is centered; with top -80 and bottom 20 the baseline sits 30 px below the
            // slot center.
            baseLine = (i + 0.5f) * size.y + divider - (fontMetrics.top + fontMetrics.bottom) / 2;

            if (i != 0) {
                baseLine += layoutInfo.lineSpacing;
            }

            canvas.drawText(temp[i], divider, baseLine, textPaint);
        }

        // SRC_IN keeps the texture only where the text fill already has pixels, so the texture
        // replaces the fill color inside the glyphs; it must run after the fill and before the
        // outline.
        if (layoutInfo.useTextImage) {
            Bitmap imgToDraw = layoutInfo.getTextImage();
            if (imgToDraw != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(3f);
                paint.setFilterBitmap(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                Paint.FontMetrics fm = textPaint.getFontMetrics();

                // Each line gets an equal share of the whole bitmap height, margins and spacing
                // included.
                int bitmapHeight = height / lineCount;
                // keep the texture's aspect ratio; at least 1 px so the tiling loop always advances
                int itemBitmapWidth = Math.max(1,
                        (int) (bitmapHeight * ((float) imgToDraw.getWidth() / imgToDraw.getHeight())));
                int padding = divider / 2;
                // Stretch mode draws one copy per line across the full width, from ascent to
                // descent with 5dp extra above and below.
                if (layoutInfo.stretchTextImage) {
                    for (int i = 0; i <lineCount; i++) {

                        float baseLine;

                        baseLine = (int) (layoutInfo.lineSpacing * i + (i + 0.5f) * size.y + divider
                                - (fontMetrics.top + fontMetrics.bottom) / 2);

                        int top = (int) (baseLine + fm.ascent);
                        top -= DensityUtil.dp2px(5);
                        int bottom = (int) (baseLine + fm.descent);
                        bottom += DensityUtil.dp2px(5);

                        canvas.drawBitmap(imgToDraw, null, new Rect(0, top, width, bottom), paint);
                    }
                }else {


                    // Tile mode fills each line's band left to right with copies at the texture's
                    // aspect ratio; the last copy can run past the right edge and is clipped.
                    for (int i = 0; i < lineCount; i++) {
                        int left = 0;
                        int top = 0;

                        top = (i * bitmapHeight);

                        while (left < width) {
                            canvas.drawBitmap(imgToDraw, null, new Rect(left, top, left + itemBitmapWidth, top + bitmapHeight), paint);
                            left += itemBitmapWidth;
                        }
                    }
                }

                paint.setXfermode(null);
            }
        }

        // DST_OVER paints only under pixels already present, so the outline shows just outside the
        // fill and texture instead of covering them.
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        if (layoutInfo.strokeSize != 0) {
            for (int i = 0; i < lineCount; i++) {
                float baseLine;

                baseLine = (i + 0.5f) * size.y + divider - (fontMetrics.top + fontMetrics.bottom) / 2;

                if (i != 0) {
                    baseLine += layoutInfo.lineSpacing;
                }

                canvas.drawText(temp[i], divider, baseLine, outlinePaint);
            }
        }


        // Shadow offset in dp scaled by fontScale; shadowSize 2 at density 3 gives 6 px, or 3 px
        // when fontScale is 0.5.
        float shadowOffset = DensityUtil.dp2px(layoutInfo.shadowSize);
        shadowOffset = shadowOffset * fontScale;

        // The shadow reuses outlinePaint, so it keeps the stroke width and DST_OVER mode and lands
        // behind both the text and its outline.
        outlinePaint.setColor(layoutInfo.shadowColor);

        // SOLID keeps the glyph interior opaque and adds a blurred halo outside it.
        if (layoutInfo.needGuass) {
            // draw shadow
            BlurMaskFilter blurFilter = new BlurMaskFilter(layoutInfo.blurRadius, BlurMaskFilter.Blur.SOLID);

            outlinePaint.setMaskFilter(blurFilter);
        }else {
            outlinePaint.setMaskFilter(null);
        }

        // With blur on and shadowSize 0 the offset is zero, so the halo sits directly behind the
        // text.
        if (layoutInfo.needGuass || layoutInfo.shadowSize != 0) {
            for (int i = 0; i < lineCount; i++) {
                float baseLine;
                baseLine = (i + 0.5f) * size.y + divider - (fontMetrics.top + fontMetrics.bottom) / 2;

                if (i != 0) {
                    baseLine += layoutInfo.lineSpacing;
                }

                canvas.drawText(temp[i], divider + shadowOffset, baseLine + shadowOffset, outlinePaint);
            }
        }

        return bitmap;

    }

    /**
     * Picks the widest line (measured with the outline paint) and records the line count.
     */

    private String findLongestLine(String[] tokens) {
        // tokens must hold at least one element; ties keep the earlier line, and widths come from
        // outlinePaint at its current size, so stroke and typeface count.
        String result = tokens[0];

        lineCount = tokens.length;
        float maxWidth  = 0f;
        for (int i = 0; i < tokens.length; i++) {
            float width = outlinePaint.measureText(tokens[i]);

            if (width > maxWidth) {
                result = tokens[i];
                maxWidth = width;
            }
        }

        return result;
    }

    /**
     * Axis-aligned width and height of the four points, each plus padding; a 100x100 square
     * rotated 45 degrees spans about 141, so padding 150 gives about 291.
     */
    private PointF computeBounds(PointF a, PointF b, PointF c, PointF d) {
        PointF box = new PointF(0, 0);

        float maxX, minX, maxY, minY;

        maxX = a.x;
        minX = a.x;

        maxX = b.x > maxX ? b.x : maxX;
        maxX = c.x > maxX ? c.x : maxX;
        maxX = d.x > maxX ? d.x : maxX;

        minX = b.x < minX ? b.x : minX;
        minX = c.x < minX ? c.x : minX;
        minX = d.x < minX ? d.x : minX;

        box.x = maxX - minX + padding;

        maxY = a.y;
        minY = a.y;

        maxY = b.y > maxY ? b.y : maxY;
        maxY = c.y > maxY ? c.y : maxY;
        maxY = d.y > maxY ? d.y : maxY;

        minY = b.y < minY ? b.y : minY;
        minY = c.y < minY ? c.y : minY;
        minY = d.y < minY ? d.y : minY;

        box.y = maxY - minY + padding;

        return box;
    }

    /**
     * Fits the text size so that the longest line's width times line height times line count
     * stays around maxPixels, stepping the size by 2 in either direction.
     */

    private Point measure(String[] data) {
        int width, height;

        // Starts from outlinePaint's size, which applyPaintStyle set to the previous result, so
        // repeated renders of the same text converge quickly.
        textSize = (int) outlinePaint.getTextSize();
        String text = findLongestLine(data);

        int pixels = (int) outlinePaint.measureText(text, 0, text.length()) *
                                (int) (outlinePaint.descent() - outlinePaint.ascent()) * lineCount;

        // Shrinking goes down by 2 until the area fits, then adds 2 back, so it ends one step
        // above the first size that fits: starting at 100 and fitting at 90 gives 92. The size
        // never drops below 2.
        if (pixels >= maxPixels) {
            while (pixels > maxPixels) {
                if ((textSize -= 2) > 0) {
                    outlinePaint.setTextSize(textSize);
                    pixels = (int) outlinePaint.measureText(text, 0, text.length()) *
                            (int) (outlinePaint.descent() - outlinePaint.ascent()) * lineCount;
                } else {
                    textSize += 2;
                    break;
                }
            }
            outlinePaint.setTextSize(textSize += 2);
            width = (int) outlinePaint.measureText(text, 0, text.length());
            height = (int) (outlinePaint.descent() - outlinePaint.ascent());

        }else {
            // Growing goes up by 2 while under budget and at most sp2px(80), then steps back 2;
            // starting at 60 and crossing the budget at 70 gives 68, and the result never exceeds
            // sp2px(80).
            while (pixels < maxPixels && textSize <= DensityUtil.sp2px(80)) {
                outlinePaint.setTextSize(textSize += 2);
                pixels = (int) outlinePaint.measureText(text, 0, text.length()) *
                        (int) (outlinePaint.descent() - outlinePaint.ascent()) * lineCount;
            }
            outlinePaint.setTextSize(textSize -= 2);
            width = (int) outlinePaint.measureText(text, 0, text.length());
            height = (int) (outlinePaint.descent() - outlinePaint.ascent());
        }

        textPaint.setTextSize(textSize);
        // Equals 1 when the text reaches the sp2px(80) cap and is smaller for long text.
        fontScale = (float) textSize / DensityUtil.sp2px(80);

        // Five pixels of slack on the measured width.
        width += 5;
        Point size = new Point(width, height);
        return size;
    }

    private void init() {
        imagePaint = new Paint();
        imagePaint.setFilterBitmap(true);
        imagePaint.setAntiAlias(true);
        imagePaint.setColor(Color.argb(255, 255, 255, 255));
        imagePaint.setStrokeWidth(4);
        transformMatrix = new Matrix();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        // create the path
        outlinePath = new Path();

        showBackground = false;

        scaledHeight = 100;
        scaledWidth = 100;

        pendingScale = 1.0f;
        baseRotation = 0.0f;

        textPaint = new Paint();
        outlinePaint = new Paint();

        layoutInfo = new StickerLayoutInfo();

        // Default center is the middle of the display, raised by 50dp.
        int x = getResources().getDisplayMetrics().widthPixels/2;
        int y = getResources().getDisplayMetrics().heightPixels / 2 - DensityUtil.dp2px(50);

        center = new PointF(x, y);

        // Rendering once here means image, box size and action points exist before the first draw,
        // layout or hit test.
        updateSticker();

    }


    /**
     * Intersects the line through a and b with the line through c and d: s and t are cross
     * products, and s/t is the fraction along c to d. Parallel lines make t zero, and the result
     * is truncated to int.
     */
    private PointF intersect(PointF a, PointF b, PointF c, PointF d) {
        PointF pt = new PointF(0, 0);

        double s, t;

        s = (b.y - a.y) * (a.x - c.x) - (b.x - a.x) * (a.y - c.y);
        t = (b.y - a.y) * (d.x - c.x) - (b.x - a.x) * (d.y - c.y);

        pt.x = (int) (c.x + (d.x - c.x) * s / t);
        pt.y = (int) (c.y + (d.y - c.y) * s / t);

        return pt;
    }

    public static double toDegrees(double x)
    {
        return x * 180 / Math.PI;
    }

    private void applyPaintStyle() {

        // Uses the previous textSize and fontScale; measure, run after this, refits both, so
        // stroke width trails a size change by one render.
        outlinePaint.setTextSize(textSize);
        outlinePaint.setFilterBitmap(true);
        // FILL_AND_STROKE with round joins thickens glyphs evenly for the outline pass drawn
        // behind the text.
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeMiter(0);
        outlinePaint.setColor(layoutInfo.strokeColor);


        float strokeWidth;
        strokeWidth = layoutInfo.strokeSize;

        float sw = DensityUtil.dp2px(strokeWidth) * fontScale;
        outlinePaint.setStrokeWidth(sw);
        outlinePaint.setAntiAlias(true);

        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(layoutInfo.textColor);
        textPaint.setAntiAlias(true);

        Typeface font = null;

        // Without fontInfo, both paints keep whatever typeface they already had.
        if (fontInfo != null) {
            font = TextStickerUtils.loadTypeface(getContext(), fontInfo);

            outlinePaint.setTypeface(font);
            textPaint.setTypeface(font);
        }

        outlinePaint.setFilterBitmap(true);
        textPaint.setFilterBitmap(true);

    }

    /**
     * Type 0 negates x for a horizontal mirror, type 1 negates y for a vertical mirror, and any
     * other type returns null.
     */
    private Bitmap flipBitmap(Bitmap src, int type) {
        Matrix mirror = new Matrix();
        float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
        float[] mirrorX = {1, 0, 0, 0, -1, 0, 0, 0, 1};

        switch (type) {
            case 0:
                mirror.setValues(mirrorY);
                break;
            case 1:
                mirror.setValues(mirrorX);
                break;
            default:
                return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), mirror, true);
    }

    /**
     * Rotates p about c by rotation degrees in screen coordinates (y down), so positive angles
     * turn clockwise, as Matrix.postRotate does. Converts to polar form with a per-quadrant asin
     * giving an angle in [0, 2pi), adds the rotation and converts back, rounding to whole pixels.
     * Rotating (10,0) about (0,0) by 90 gives (0,10).
     */
    public static PointF rotatePoint(PointF c, PointF p, float rotation) {
        double x = p.x - c.x;
        double y = p.y - c.y;
        PointF p2 = new PointF();
        // compute new polar coordinates
        double newRadius = Math.sqrt(x * x + y * y);
        double angle = 0;
        if (x == 0 && y == 0) {
            // Returns the same instance as c, not a copy, when p coincides with it.
            return c;
        } else if (x >= 0 && y >= 0) {
            angle = Math.asin(y / newRadius);
        } else if (x < 0 && y >= 0) {
            angle = Math.asin(Math.abs(x) / newRadius) + Math.PI / 2;
        } else if (x < 0 && y < 0) {
            angle = Math.asin(Math.abs(y) / newRadius) + Math.PI;
        } else if (x >= 0 && y < 0) {
            angle = Math.asin(x / newRadius) + 3 * Math.PI / 2;
        }
        double newAngle = toRadians(toDegrees(angle) + rotation);
        p2.x = (int) Math.round(newRadius * Math.cos(newAngle));
        p2.y = (int) Math.round(newRadius * Math.sin(newAngle));
        // return pt back
        p2.x += c.x;
        p2.y += c.y;
        return p2;
    }

    /**
     * x, y are left and top and w, h are right and bottom coordinates. Corners rotate about the
     * rectangle center, the box becomes their extent plus padding, and everything shifts so that
     * center lands at the box center. A 200x100 image with no rotation and padding 150 gives a
     * 350x250 box and a shift of (75,75).
     */
    public void updateBounds(int x, int y, int w, int h, float angle) {
        PointF lt = new PointF(x, y);
        PointF rt = new PointF(w, y);
        PointF rb = new PointF(w, h);
        PointF lb = new PointF(x, h);

        // This local shadows the center field, so rotation here is about the image's own center,
        // not the sticker's position.
        PointF center = new PointF((float) (x + w) / 2, (float) (y + h) / 2);
        ltPoint = rotatePoint(center, lt, angle);
        rtPoint = rotatePoint(center, rt, angle);
        rbPoint = rotatePoint(center, rb, angle);
        lbPoint = rotatePoint(center, lb, angle);

        PointF l = computeBounds(ltPoint, rtPoint, rbPoint, lbPoint);

        boxWidth = (int) l.x;
        boxHeight = (int) l.y;

        float tmpX, tmpY;
        tmpX = l.x / 2f - center.x;
        tmpY = l.y / 2f - center.y;

        spacingX = (int) tmpX;
        spacingY = (int) tmpY;

        rtPoint = PT(rtPoint, (int) tmpX,(int) tmpY);
        ltPoint = PT(ltPoint, (int) tmpX,(int) tmpY);
        rbPoint = PT(rbPoint, (int) tmpX,(int) tmpY);
        lbPoint = PT(lbPoint, (int) tmpX,(int) tmpY);

        float mulScale = this.pendingScale * scale;
        // Handles are stored in unscaled bitmap pixels, so they are scaled first and then rotated
        // and shifted exactly as the corners are.
        rotatedHandleTop.set((int) (handleTop.x * mulScale), (int) (handleTop.y * mulScale));
        rotatedHandleBottom.set((int) (handleBottom.x * mulScale), (int) (handleBottom.y * mulScale));
        rotatedHandleTop = rotatePoint(center, rotatedHandleTop, angle);
        rotatedHandleBottom = rotatePoint(center, rotatedHandleBottom, angle);
        rotatedHandleTop = PT(rotatedHandleTop, (int) tmpX,(int) tmpY);
        rotatedHandleBottom = PT(rotatedHandleBottom, (int) tmpX,(int) tmpY);

        outlinePath.reset();

        outlinePath.moveTo(ltPoint.x, ltPoint.y);
        outlinePath.lineTo(rtPoint.x, rtPoint.y);
        outlinePath.lineTo(rbPoint.x, rbPoint.y);
        outlinePath.lineTo(lbPoint.x, lbPoint.y);
        outlinePath.close();

    }

    /**
     * Requires a non-null image. updateBounds runs first because getLayoutMatrix reads boxWidth
     * and the matrix reads spacingX/spacingY; the matrix repeats the same scale, rotate and shift,
     * so the drawn bitmap matches the corner points.
     */
    public void updateMatrix() {
        float allScale = pendingScale * scale;
        float newRotation = rotation - baseRotation;
        scaledWidth = (int) (image.getWidth() * allScale);
        scaledHeight = (int) (image.getHeight() * allScale);
        updateBounds(0, 0, scaledWidth, scaledHeight, newRotation);

        getLayoutMatrix(scaledWidth, scaledHeight, newRotation);
        transformMatrix.reset();
        transformMatrix.postScale(allScale, allScale);
        transformMatrix.postRotate(newRotation, scaledWidth / 2f, scaledHeight / 2f);
        transformMatrix.postTranslate(spacingX, spacingY);
        invalidate();
    }

    public StickerLayoutInfo getStickerLayoutInfo() {
        return layoutInfo;
    }

    public void updateLayout() {
        // Integer halving of the box size matches the corner getters and getViewFrame, so all
        // agree on the view's top-left.
        int l = (int)(center.x - boxWidth / 2);
        int t = (int)(center.y - boxHeight / 2);

        // The MATCH_PARENT values are replaced by the box size below; margins and gravity take
        // effect when the parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT);

        params.leftMargin = l;
        params.topMargin = t;
        params.gravity = Gravity.START|Gravity.TOP;

        params.width = boxWidth;
        params.height = boxHeight;

        this.setLayoutParams(params);
    }

    public ViewSize getStickerSize() {
        // Includes the padding, so it is the view size, not the visible text size.
        return new ViewSize(boxWidth, boxHeight);
    }

    public PointF getCenter() {
        // Returns the field itself, so changing it moves the sticker at the next updateLayout.
        return center;
    }

    public PointF getRotatedHandleTop() {
        return rotatedHandleTop;
    }

    public PointF getRotatedHandleBottom() {
        return rotatedHandleBottom;
    }

    public PointF getLtPoint() {
        return ltPoint;
    }

    /**
     * Draws onto another canvas at a factor, using center rather than the view's layout. The
     * translation puts the image center at center*scale: width 200, s 1, scale 2, cx 300 gives a
     * shift of 400 and an image center at 600.
     */
    public void drawSticker(Canvas canvas, float scale, Paint paint) {
        int width = image.getWidth();
        int height = image.getHeight();

        float newRotation = rotation - baseRotation;
        float s = this.scale * this.pendingScale;
        float cx, cy;

        cx = center.x;
        cy = center.y;

        Matrix matrix = new Matrix();

        float allScale = s * scale;
        matrix.postScale(allScale, allScale);
        matrix.postRotate(newRotation, width * s * scale / 2, height * s * scale / 2);
        matrix.postTranslate((cx - (float) width / 2 * s) * scale, (cy - (float) height / 2 * s) * scale);

        // The background rect is drawn in image coordinates under the same matrix, so it covers
        // exactly the bitmap area.
        if (showBackground) {
            canvas.save();
            canvas.setMatrix(matrix);
            canvas.drawRect(0, 0, width, height, bgPaint);
            canvas.restore();
        }

        paint.setFilterBitmap(true);
        canvas.drawBitmap(image, matrix, paint);

    }

    public PointF getRtPoint() {
        return rtPoint;
    }

    public Rect getActionViewFrame() {
        // At zero rotation this is the padded frame; once rotated it spans just these two corners.
        return new Rect((int) actionLeftTop.x, (int) actionLeftTop.y, (int) actionRightBottom.x, (int) actionRightBottom.y);
    }

    public Point getBitmapSpacing() {
        return new Point(spacingX, spacingY);
    }

    public Point getLBpt() {
        // Adds the view's top-left in parent coordinates, center minus half the box, to the
        // view-local corner.
        int l = (int) lbPoint.x + (int) center.x - boxWidth / 2;
        int t = (int) lbPoint.y + (int) center.y - boxHeight / 2;
        return new Point(l, t);
    }

    public Point getLTpt() {
        int l = (int) ltPoint.x + (int) center.x - boxWidth / 2;
        int t = (int) ltPoint.y + (int) center.y - boxHeight / 2;
        return new Point(l, t);
    }

    public Point getRBpt() {
        int l = (int) rbPoint.x + (int) center.x - boxWidth / 2;
        int t = (int) rbPoint.y + (int) center.y - boxHeight / 2;
        return new Point(l, t);
    }

    public Point getRTpt() {
        int l = (int) rtPoint.x + (int) center.x - boxWidth / 2;
        int t = (int) rtPoint.y + (int) center.y - boxHeight / 2;
        return new Point(l, t);
    }

    public String getText() {
        return text;
    }

    public Rect getViewFrame() {
        // Odd box sizes lose a pixel to integer halving: boxWidth 351 at center 500 gives
        // 325..675.
        int l = (int) center.x - boxWidth / 2;
        int t = (int) center.y - boxHeight / 2;
        int r = (int) center.x + boxWidth / 2;
        int b = (int) center.y + boxHeight / 2;

        return new Rect(l, t, r, b);
    }

    public TextFontInfo getFontInfo() {
        return fontInfo;
    }

    public boolean hasBgTexture() {
        // True for any pattern once set, including a plain color.
        return layoutInfo.bgPattern != null;
    }

    public boolean containsPoint(int x, int y) {
        // The hit area is the rotated padded frame moved into parent coordinates, not the
        // axis-aligned box, so clicks in the empty box corners miss.
        float l = center.x - boxWidth / 2;
        float t = center.y - boxHeight / 2;

        PointF lt = new PointF(actionLeftTop.x + l, actionLeftTop.y + t);
        PointF rt = new PointF(actionRightTop.x + l, actionRightTop.y + t);
        PointF rb = new PointF(actionRightBottom.x + l, actionRightBottom.y + t);
        PointF lb = new PointF(actionLeftBottom.x + l, actionLeftBottom.y + t);

        return QuadrangleUtils.isConvexQuadrangleF(lt, rt, rb, lb, new PointF(x, y));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is drawn first, under the same matrix as the bitmap, with bgAlpha applied
        // on each draw.
        if (showBackground) {
            bgPaint.setAlpha(layoutInfo.bgAlpha);
            canvas.save();
            canvas.setMatrix(transformMatrix);
            canvas.drawRect(0, 0, image.getWidth(), image.getHeight(), bgPaint);
            canvas.restore();
        }
        if (image != null) {
            imagePaint.setAlpha(layoutInfo.textAlpha);
            canvas.drawBitmap(image, transformMatrix, imagePaint);
        }

        // Runs after every draw, so the listener sees corner and handle points from the latest
        // updateMatrix.
        if (listener != null)
            listener.onStickerDraw(this);

    }

    public void updateSticker() {
        DebugLog2.verbose(TAG + " updateTextSticker:" + layoutInfo.text);

        float handlePadding;
        Bitmap bitmap ;
        // Empty text gets a transparent placeholder 42dp wide and 80dp tall, with handles on its
        // vertical center line inset by 3dp (21dp / 7) from top and bottom.
        if (layoutInfo.text.length() == 0) {
            handlePadding = DensityUtil.dp2px(21);
            int h = DensityUtil.dp2px(80);
            bitmap = Bitmap.createBitmap((int) (handlePadding * 2), h, Bitmap.Config.ARGB_8888);
            lineCount = 1;
            handleTop.set(handlePadding, handlePadding / 7f);
            handleBottom.set(handlePadding, h - handlePadding / 7f);
        } else {
            bitmap = getTextBitmap();
            handlePadding = DensityUtil.dp2px(3);
            // Handles sit 3dp inside the right edge: the top one at the start of the last line's
            // slot, the bottom one at the bottom-right corner. With height 300 and 3 lines the top
            // handle is at y 200 plus 3dp.
            handleTop.set(bitmap.getWidth() - handlePadding, ((lineCount - 1f) * bitmap.getHeight()) / lineCount + handlePadding);
            handleBottom.set(bitmap.getWidth() - handlePadding, bitmap.getHeight() - handlePadding);
        }
        // Order matters: updateMatrix reads the new image, and updateLayout reads the box size it
        // computes.
        setImage(bitmap);
        updateMatrix();
        updateLayout();
    }

    public void clearText()
    {
        // Only the strings change; the bitmap stays until updateSticker runs.
        text = "";
        layoutInfo.text ="";
    }

    public void setBGTexture(PatternInfo patternInfo) {

        if (patternInfo == null) {
            return;
        }

        try {
            layoutInfo.bgPattern = patternInfo;

            if (patternInfo.isColor()) {
                // A color of 0 hides the background instead of drawing it.
                showBackground = patternInfo.bgColor != 0;
                bgPaint.setColor(layoutInfo.bgPattern.bgColor);
                bgPaint.setShader(null);
            }else if (patternInfo.isGradient()) {
                showBackground = true;
                // The gradient is built for the current image's width and height.
                LinearGradient gradient = patternInfo.getGradientInfo().getLinearGradient(image.getWidth(), image.getHeight());
                bgPaint.setShader(gradient);

            }else {
                Bitmap bmp = layoutInfo.getBgBitmap();
                showBackground = true;
                bgPaint.setColor(Color.WHITE);

                if (patternInfo.isTiledImage ) {
                    BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    bgPaint.setShader(shader);
                }else {
                    // Non-tiled images under 300 px in both dimensions are scaled up to 1080x1080
                    // before being mirror-tiled.
                    if (bmp.getWidth() < 300 && bmp.getHeight() < 300) {
                        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 1080, 1080, true);

                        BitmapShader shader = new BitmapShader(bmp2, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        bgPaint.setShader(shader);
                    }else {
                        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        bgPaint.setShader(shader);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }

    public void setBgAlpha(int alpha) {
        // Applied in onDraw, so invalidate alone shows the change.
        layoutInfo.bgAlpha = alpha;
        invalidate();
    }

    public void setFlip(boolean flip) {
        flipped = flip;
    }

    public void setFontLabelFontInfo(TextFontInfo fontInfo) {
        this.fontInfo = fontInfo;
    }

    public void setFontLabelSize(int size) {
        // Stored only; measure fits its own size and does not read this value here.
        layoutInfo.fontSize = size;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setImageRotate(float r) {
        // Pending rotation for a gesture; updateMatrix subtracts it from rotation.
        baseRotation = r;
    }

    public void setImageScale(float s) {
        // Pending scale for a gesture; setNewScale writes the same field.
        pendingScale = s;
    }

    public void setLabelNeedGuass(boolean needGuass) {
        layoutInfo.needGuass = needGuass;
    }

    public void setLabelStrokeColor(int color) {
        layoutInfo.strokeColor = color;
    }

    public void setLabelStrokeSize(int size) {
        layoutInfo.strokeSize = size;
    }

    /**
     * With a text image, copies the stretch flag and texture info and leaves textColor; otherwise
     * copies only the color.
     */
    public void setLabelTextImage(StickerLayoutInfo imgLabel) {

        layoutInfo.useTextImage = imgLabel.useTextImage;


        if (layoutInfo.useTextImage) {
            layoutInfo.stretchTextImage = imgLabel.stretchTextImage;
            layoutInfo.textImageInfo = imgLabel.textImageInfo;
        }else {
            layoutInfo.textColor = imgLabel.textColor;
        }
    }

    public void setLabelTextStr(String str) {

        if (!TextUtils.isEmpty(str)) {
            text = str;
            // Only layoutInfo.text, the rendered string, gets the space: "a\n" becomes "a\n ",
            // which split turns into two lines instead of one.
            if (str.substring(str.length() - 1).equals("\n")) {
                str += " ";
            }
        } else {
            text = "";
        }

        layoutInfo.text = str;
    }

    public void setListener(StickerDrawListener listener) {
        this.listener = listener;
    }

    public void setNewScale(float value) {
        this.pendingScale = value;
    }

    public void setShadowLabelColor(int color) {
        layoutInfo.shadowColor = color;
    }

    public void setShadowLabelVal(int val) {
        layoutInfo.shadowSize = val;
    }

    public void setTextAlpha(int alpha) {
        // Applied as imagePaint alpha in onDraw, so invalidate alone shows the change.
        layoutInfo.textAlpha = alpha;
        invalidate();
    }

    public void setTextColor(int color) {
        // The color is painted into the bitmap by getTextBitmap, so it appears after the next
        // updateSticker.
        layoutInfo.textColor = color;
        invalidate();
    }

    public PointF getRbPoint() {
        return rbPoint;
    }

    public void setCenter(int cx, int cy) {
        // Moves the sticker only after updateLayout runs.
        center.x = cx;
        center.y = cy;
    }

    public void offsetCenter(int offsetX, int offsetY) {
        center.x += offsetX;
        center.y += offsetY;
    }

    public void flip() {
        flipped = !flipped;
    }

    /**
     * Folds pending values into the committed ones while keeping pendingScale*scale and
     * rotation-baseRotation the same, so the sticker does not move: scale 2 and pending 1.5 become
     * 3 and 1; rotation 30 and base 10 become 20 and 0.
     */
    public void commitTransform() {
        scale *= pendingScale;
        pendingScale = 1.0f;
        rotation -= baseRotation;
        baseRotation = 0.0f;
    }

    /**
     * Called by onDraw after each draw with this view.
     */
    public interface StickerDrawListener {
        void onStickerDraw(TextStickerView textStickerView);
    }

}
