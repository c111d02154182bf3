/*
 * Builds one positioned, clipped cell view per template polygon, fills the cells with photos, and
 * handles selection, drag-to-swap and drawing the collage into one bitmap. layoutCells is the only
 * place cells are created. setComposeInfo, setImages, setGap and setCornerRadius all rebuild the
 * cells through it, and each rebuild drops any selection. The parallel lists cells and cellRects
 * share their indices with the template's polygons and the cells' tags, and hit tests, borders and
 * output all read them by that index. setImages, setCollageWithReplacedImages and replaceImage
 * push a snapshot of the image list for undo and redo. Touches go through trackTouch from both
 * touch callbacks; a gesture that leaves its starting cell becomes a drag shown by an
 * ImagesMovingView overlay.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;
import com.velritia.collage.view.imagezoom.CollageViewItemLayout;
import com.velritia.collage.view.imagezoom.ImageZoomData;
import com.velritia.collage.view.imagezoom.LayoutResizeActionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The grid collage: one CollageViewItemLayout per template cell (tag = the cell's index), laid
 * out from the template's polygons scaled to the view and moved inwards by the gap along the
 * template's gap vectors, over the background pattern. A tap selects a cell, a drag from one cell
 * onto another asks the listener to swap their photos.
 */
public class ImageCollageView extends FrameLayout {
    /** Output images are this many times the on-screen size. */
    public static final int OUTPUT_SCALE = 2;

    /**
     * onItemSelected reports (true, index) when a cell is selected and (false, -1) when the
     * selection is cleared. onItemsSwapped gets the dragged cell and the drop cell, whose tags
     * hold their indices.
     */
    public interface ItemListener {
        void onItemSelected(boolean canReplace, int idx);

        void onItemsSwapped(View start, View target);
    }

    /**
     * Runs parallel to cellRects: entry i is the view for template polygon i, and cellRects.get(i)
     * is its bounding box in this view's coordinates, which also gives its layout margins.
     */
    private final List<CollageViewItemLayout> cells = new ArrayList<>();
    private final List<Rect> cellRects = new ArrayList<>();
    /**
     * Snapshots of the image list. historyIndex points at the current snapshot and is -1 while the
     * list is empty.
     */
    private final List<ImageZoomData> history = new ArrayList<>();
    private int historyIndex = -1;
    private List<Bitmap> images = new ArrayList<>();
    private TPhotoCollageComposeInfo composeInfo;
    private int viewWidth;
    private int viewHeight;
    private float gap;
    private float radius;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private boolean transformEnabled;
    private int selectIndex = -1;
    private PatternInfo background;
    private ItemListener itemListener;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both overlays are added as full-size children only while in use, so they draw their outlines
     * and previews in this view's coordinates.
     */
    private final LayoutResizeActionView selectionView;
    private final ImagesMovingView movingView;
    private final int touchSlop;
    /**
     * The cell under the ACTION_DOWN point, or -1. It is kept through the gesture so ACTION_UP can
     * select it or swap from it.
     */
    private int downIndex = -1;
    private float downX;
    private float downY;
    private boolean dragging;

    public ImageCollageView(Context context) {
        this(context, null);
    }

    public ImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless this is cleared, and onDraw is where the background is
        // painted.
        setWillNotDraw(false);
        // The largest finger travel on each axis that trackTouch still treats as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        selectionView = new LayoutResizeActionView(context);
        movingView = new ImagesMovingView(context);
        // The overlay starts hidden and detached; trackTouch adds it only when a drag begins.
        movingView.setVisibility(INVISIBLE);
    }

    public void setItemOnClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * The height parameter comes before the width. A null info keeps the previous gap and radius,
     * and layoutCells then builds no cells.
     */
    public void setComposeInfo(TPhotoCollageComposeInfo info, int viewHeight, int viewWidth) {
        this.composeInfo = info;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        if (info != null) {
            // The template's defaults replace any gap or radius set earlier.
            this.gap = info.getDefaultGap();
            this.radius = info.getRoundRadius();
        }
        layoutCells();
    }

    /**
     * A null list keeps the current one. The rebuild discards every cell's transform and the
     * selection, and then a history snapshot is pushed.
     */
    public void setImages(List<Bitmap> images) {
        if (images != null) {
            this.images = images;
        }
        layoutCells();
        record();
    }

    /** Takes the list; with refresh false the cells are only laid out again when there are none. */
    public void loadImages(List<Bitmap> images, boolean refresh) {
        if (images != null) {
            this.images = images;
        }
        // Unlike setImages, this pushes no history snapshot.
        if (refresh || cells.isEmpty()) {
            layoutCells();
        }
    }

    /** Puts the list's photos into the cells as they stand, keeping the layout (after a swap). */
    public void setCollageWithReplacedImages(List<Bitmap> images) {
        if (images != null) {
            this.images = images;
        }
        // The cells keep their geometry. imageFor wraps the index, so when there are fewer photos
        // than cells, the photos repeat.
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setImageBitmap(imageFor(i));
        }
        record();
    }

    public void replaceImage(int index, Bitmap bitmap) {
        // An index outside the cells is ignored, which covers selectIndex -1 from setSelectBitmap.
        // The list is updated only when it has that slot.
        if (index < 0 || index >= cells.size()) {
            return;
        }
        if (index < images.size()) {
            images.set(index, bitmap);
        }
        cells.get(index).setImageBitmap(bitmap);
        record();
    }

    public void setSelectBitmap(Bitmap bitmap) {
        replaceImage(selectIndex, bitmap);
    }

    public Bitmap getSelectBitmap() {
        // Returns null when nothing is selected.
        return selectIndex >= 0 && selectIndex < cells.size() ? cells.get(selectIndex).getSrcImage() : null;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setGap(float gap) {
        this.gap = gap;
        layoutCells();
    }

    /**
     * Returns the current gap.
     */
    public float getEdge() {
        return gap;
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        layoutCells();
    }

    public float getRadius() {
        return radius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setIsTransForm(boolean enabled) {
        // The flag is stored so that cells built later by layoutCells get the same setting, and
        // each history snapshot records it.
        this.transformEnabled = enabled;
        for (CollageViewItemLayout cell : cells) {
            cell.setScrollEnabled(enabled);
        }
    }

    public void setCollageBackgroud(PatternInfo pattern) {
        this.background = pattern;
        invalidate();
    }

    /** Refits every photo in its cell, without flips or rotation, and clears the selection. */
    public void reset() {
        for (CollageViewItemLayout cell : cells) {
            cell.resetImage();
        }
        release();
    }

    /** Clears the selection. */
    public void release() {
        selectIndex = -1;
        removeView(selectionView);
    }

    /**
     * With clearImages false the photos are kept, so a later layout can reuse them.
     */
    public void destroy(boolean clearImages) {
        release();
        removeAllViews();
        cells.clear();
        cellRects.clear();
        history.clear();
        historyIndex = -1;
        if (clearImages) {
            images = new ArrayList<>();
        }
    }

    public void rotateSelected(float degrees) {
        // Has no effect while nothing is selected.
        if (selectIndex >= 0) {
            cells.get(selectIndex).rotateImage(degrees);
        }
    }

    public void flipSelected(boolean horizontal) {
        if (selectIndex >= 0) {
            if (horizontal) {
                cells.get(selectIndex).flipHorizontal();
            } else {
                cells.get(selectIndex).flipVertical();
            }
        }
    }

    /** Shows the selected photo's left half beside its mirror image. */
    public void mirrorSelected() {
        Bitmap src = getSelectBitmap();
        if (src == null) {
            return;
        }
        int w = src.getWidth();
        int half = w / 2;
        // The result has the source's size. The left half is copied unchanged; then the canvas is
        // flipped about the vertical centre line, so the second draw of the same half lands on the
        // right, mirrored. For a 200-pixel-wide photo, columns 0 to 99 are copied, and column 0
        // reappears at the right edge.
        Bitmap mirrored = Bitmap.createBitmap(w, src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrored);
        Rect left = new Rect(0, 0, half, src.getHeight());
        canvas.drawBitmap(src, left, left, null);
        canvas.scale(-1, 1, w / 2f, 0);
        canvas.drawBitmap(src, left, left, null);
        // Only the cell's source changes: the image list and the history are not touched.
        cells.get(selectIndex).setSrcImage(mirrored);
    }

    public void undo() {
        // The first snapshot is the floor, so undo stops at index 0.
        if (historyIndex > 0) {
            historyIndex--;
            restore(history.get(historyIndex));
        }
    }

    public void redo() {
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            restore(history.get(historyIndex));
        }
    }

    private void record() {
        // Drops any redo entries past the current snapshot before appending. With three snapshots
        // and historyIndex 0 after two undos, the loop removes two, and the new snapshot becomes
        // index 1.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        // The list is copied, so later changes to the images list do not alter this snapshot; the
        // bitmaps themselves are shared.
        history.add(new ImageZoomData(null, null, new ArrayList<>(images), cells.size(), transformEnabled, gap));
        historyIndex = history.size() - 1;
    }

    private void restore(ImageZoomData data) {
        // Empties and refills the current list in place rather than replacing it.
        images.clear();
        images.addAll(data.getBitmaps());
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setImageBitmap(imageFor(i));
        }
    }

    private Bitmap imageFor(int index) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        // The index wraps around the list: with 2 photos and 4 cells, the cells get photos 0, 1,
        // 0, 1.
        return images.get(index % images.size());
    }

    /** Builds the cells of the template at the view's size, gap and corner radius. */
    private void layoutCells() {
        // Every child, the overlays included, is removed before the rebuild.
        release();
        removeAllViews();
        cells.clear();
        cellRects.clear();
        // Without a template or a set size, the view is left empty.
        if (composeInfo == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        List<List<Point>> polygons = composeInfo.getTrackPointsArray();
        List<List<PointF>> vectors = composeInfo.getVectorPointsArray();
        HashMap<Integer, String> masks = composeInfo.getMaskMap();
        // The design grid is 306 wide and 306 or 408 high: its size is the polygons' extent.
        int designWidth = 1;
        int designHeight = 1;
        for (List<Point> polygon : polygons) {
            for (Point p : polygon) {
                designWidth = Math.max(designWidth, p.x);
                designHeight = Math.max(designHeight, p.y);
            }
        }
        // x and y are scaled separately, so the template stretches to the view's aspect; for
        // example, 306 design units across a 612-pixel width give sx 2.
        float sx = viewWidth / (float) designWidth;
        float sy = viewHeight / (float) designHeight;
        for (int i = 0; i < polygons.size(); i++) {
            List<Point> polygon = polygons.get(i);
            List<PointF> vector = vectors != null && i < vectors.size() ? vectors.get(i) : null;
            List<Point> scaled = new ArrayList<>();
            Rect bounds = null;
            for (int j = 0; j < polygon.size(); j++) {
                Point p = polygon.get(j);
                float x = p.x * sx;
                float y = p.y * sy;
                if (vector != null && j < vector.size()) {
                    // The vector's x points inwards, its y outwards: 1 on the outer border takes
                    // the whole gap, 0.5 on an edge shared with another cell half of it.
                    x += vector.get(j).x * gap;
                    // With gap 10, a corner at (0, 0) with vector (1, -1) moves to (10, 10).
                    y -= vector.get(j).y * gap;
                }
                // Points are rounded before the bounds are taken, so cell sizes and margins are
                // whole pixels.
                Point q = new Point(Math.round(x), Math.round(y));
                scaled.add(q);
                if (bounds == null) {
                    bounds = new Rect(q.x, q.y, q.x, q.y);
                } else {
                    bounds.union(q.x, q.y);
                }
            }
            // A polygon with no points, or with zero width or height, gets a 1-by-1 box so the
            // cell still has a size.
            if (bounds == null || bounds.isEmpty()) {
                bounds = new Rect(0, 0, 1, 1);
            }
            // The cell draws and clips in its own coordinates, so each point is shifted by the
            // box's top-left corner, and that corner becomes the layout margins.
            List<Point> local = new ArrayList<>();
            for (Point q : scaled) {
                local.add(new Point(q.x - bounds.left, q.y - bounds.top));
            }
            CollageViewItemLayout cell = new CollageViewItemLayout(getContext());
            cell.setTag(i);
            cell.setViewWidth(bounds.width());
            cell.setViewHeight(bounds.height());
            cell.setPoints(local);
            // Masks are looked up by cell index; a missing entry gives null.
            cell.setMaskPath(masks != null ? masks.get(i) : null);
            cell.setRadius((int) radius);
            cell.setContainerPathWithPoints(local);
            cell.setScrollEnabled(transformEnabled);
            LayoutParams lp = new LayoutParams(bounds.width(), bounds.height());
            lp.leftMargin = bounds.left;
            lp.topMargin = bounds.top;
            addView(cell, lp);
            cell.setImageBitmap(imageFor(i));
            cells.add(cell);
            cellRects.add(bounds);
        }
        invalidate();
    }

    /**
     * Returns the index of the cell whose shape contains the view point, or -1. The bounding rect
     * is a quick first test. The container path, which is in cell coordinates, is then turned into
     * a Region clipped to a box one pixel larger than the cell, so points on the right and bottom
     * edges also count.
     */
    private int cellIndexAt(float x, float y) {
        // Later cells lie on top (insets of masked templates), so they are tried first.
        for (int i = cells.size() - 1; i >= 0; i--) {
            Rect r = cellRects.get(i);
            Path path = cells.get(i).getContainerPath();
            if (r.contains((int) x, (int) y)) {
                if (path == null) {
                    return i;
                }
                android.graphics.Region region = new android.graphics.Region();
                region.setPath(path, new android.graphics.Region(0, 0, r.width() + 1, r.height() + 1));
                if (region.contains((int) x - r.left, (int) y - r.top)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Tapping the selected cell again, or passing a negative index, deselects. Otherwise the
     * cell's outline is shifted into view coordinates and the overlay is removed and re-added,
     * which makes it the topmost child.
     */
    private void select(int index) {
        if (index == selectIndex || index < 0) {
            release();
            if (itemListener != null) {
                itemListener.onItemSelected(false, -1);
            }
            return;
        }
        selectIndex = index;
        Rect r = cellRects.get(index);
        List<Point> outline = new ArrayList<>();
        for (Point p : cells.get(index).getContainerPoints()) {
            outline.add(new Point(p.x + r.left, p.y + r.top));
        }
        removeView(selectionView);
        addView(selectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectionView.setPoints(outline);
        if (itemListener != null) {
            itemListener.onItemSelected(true, index);
        }
    }

    /**
     * Returning true once a drag starts takes the gesture away from the child cell, which receives
     * ACTION_CANCEL; later events then arrive in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackTouch(ev);
    }

    /**
     * Always claims the event, so a gesture that no child consumed still delivers its move and up
     * events here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return true;
    }

    /** Returns true while a cell is dragged outside itself (the collage then takes the gesture). */
    private boolean trackTouch(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point and the cell under it. ACTION_DOWN is never intercepted,
                // so the cell can still pan its own photo.
                downX = x;
                downY = y;
                dragging = false;
                downIndex = cellIndexAt(x, y);
                return false;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after the finger leaves the start cell's bounding rect, and
                // only when there are at least two cells; until then, moves stay with the cell.
                if (!dragging && downIndex >= 0 && cells.size() > 1
                        && !cellRects.get(downIndex).contains((int) x, (int) y)) {
                    dragging = true;
                    removeView(movingView);
                    addView(movingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    // The overlay gets a copy of the rects, so its target search uses the same
                    // view coordinates.
                    movingView.setTargetRects(new ArrayList<>(cellRects));
                    movingView.setStartImage(cellRects.get(downIndex), cells.get(downIndex).getSrcImage());
                    movingView.setVisibility(VISIBLE);
                }
                if (dragging) {
                    movingView.moveTo((int) x, (int) y);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                boolean wasDragging = dragging;
                if (dragging) {
                    // The target is found before endDrag clears the overlay. Dropping on the start
                    // cell, outside every cell, or with no listener set does nothing.
                    int target = cellIndexAt(x, y);
                    endDrag();
                    if (target >= 0 && target != downIndex && itemListener != null) {
                        release();
                        itemListener.onItemsSwapped(cells.get(downIndex), cells.get(target));
                    }
                } else if (downIndex >= 0 && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    select(downIndex);
                }
                downIndex = -1;
                return wasDragging;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                downIndex = -1;
                return false;
            default:
                // Other actions, such as extra pointers, keep the current intercept state.
                return dragging;
        }
    }

    /**
     * Drops the preview image, hides the overlay and detaches it, so the next drag starts without
     * a stale image.
     */
    private void endDrag() {
        dragging = false;
        movingView.setStartImage(null, null);
        movingView.isMoving = false;
        movingView.setVisibility(INVISIBLE);
        removeView(movingView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas, getWidth(), getHeight());
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Borders are drawn after the children, on top of the photos' edges.
        drawBorders(canvas, 1f);
    }

    /**
     * scale is 1 on screen and OUTPUT_SCALE for the output bitmap. Because translate comes after
     * scale, the cell offsets stay in on-screen units. Cells without a container path get no
     * border, and a width of 0 or less draws nothing.
     */
    private void drawBorders(Canvas canvas, float scale) {
        if (borderWidth <= 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth * scale);
        for (int i = 0; i < cells.size(); i++) {
            Path path = cells.get(i).getContainerPath();
            if (path != null) {
                canvas.save();
                canvas.scale(scale, scale);
                canvas.translate(cellRects.get(i).left, cellRects.get(i).top);
                canvas.drawPath(path, borderPaint);
                canvas.restore();
            }
        }
    }

    private void drawBackground(Canvas canvas, int width, int height) {
        PatternInfo pattern = background;
        // The shader is cleared before and after, so no shader carries over from one call to the
        // next.
        bgPaint.setShader(null);
        if (pattern == null || pattern.isColor()) {
            canvas.drawColor(pattern == null ? Color.WHITE : pattern.getBgColor());
        } else if (pattern.isGradient() && pattern.getGradientInfo() != null) {
            bgPaint.setShader(pattern.getGradientInfo().getLinearGradient(width, height));
            canvas.drawRect(0, 0, width, height, bgPaint);
        } else if (pattern.isMosaic()) {
            // A coarse mosaic of the first photo.
            Bitmap first = imageFor(0);
            if (first == null) {
                canvas.drawColor(Color.WHITE);
            } else {
                // The mosaic is 16 pixels wide, with a height in the view's proportion: a 600 by
                // 800 area gives 16 by 21. That small bitmap is then stretched over the whole
                // area.
                Bitmap small = Bitmap.createScaledBitmap(first, 16, Math.max(1, 16 * height / Math.max(1, width)), true);
                canvas.drawBitmap(small, null, new Rect(0, 0, width, height), null);
            }
        } else {
            Bitmap image = pattern.getImageBitmap();
            if (image == null) {
                canvas.drawColor(pattern.getBgColor());
            } else {
                // Images are mirrored at their edges unless they are marked as tiles.
                Shader.TileMode mode = pattern.isTiledImage ? Shader.TileMode.REPEAT : Shader.TileMode.MIRROR;
                bgPaint.setShader(new BitmapShader(image, mode, mode));
                canvas.drawRect(0, 0, width, height, bgPaint);
            }
        }
        bgPaint.setShader(null);
    }

    /**
     * The collage at OUTPUT_SCALE times the on-screen size: the background, then each cell's photo
     * as placed by the user (zoom, offset, flip, rotation) inside the cell's shape or mask.
     */
    public Bitmap getOutputImage() {
        // Returns null until setComposeInfo has supplied a size.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        int scale = OUTPUT_SCALE;
        Bitmap output = Bitmap.createBitmap(viewWidth * scale, viewHeight * scale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        drawBackground(canvas, output.getWidth(), output.getHeight());
        HashMap<Integer, String> masks = composeInfo != null ? composeInfo.getMaskMap() : null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < cells.size(); i++) {
            CollageViewItemLayout cell = cells.get(i);
            Rect r = cellRects.get(i);
            int w = r.width() * scale;
            int h = r.height() * scale;
            // Cells without a photo are skipped, so the background shows through there.
            if (cell.getSrcImage() == null || w <= 0 || h <= 0) {
                continue;
            }
            // Each cell is shaped in its own bitmap. The shape is the mask image stretched over
            // the cell, or else the container path at output scale, or else the whole box. The
            // photo is then drawn with SRC_IN, which keeps it only where the shape is opaque.
            Bitmap shaped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cellCanvas = new Canvas(shaped);
            String mask = masks != null ? masks.get(i) : null;
            // Mask images are loaded from assets again on every call.
            Bitmap maskBitmap = TextUtils.isEmpty(mask) ? null : BitmapLoader.loadAssetBitmap(mask);
            if (maskBitmap != null) {
                cellCanvas.drawBitmap(maskBitmap, null, new Rect(0, 0, w, h), paint);
            } else if (cell.getContainerPath() != null) {
                Matrix m = new Matrix();
                m.setScale(scale, scale);
                Path path = new Path(cell.getContainerPath());
                path.transform(m);
                cellCanvas.drawPath(path, paint);
            } else {
                cellCanvas.drawColor(Color.BLACK);
            }
            Paint inPaint = new Paint(paint);
            inPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            cellCanvas.drawBitmap(cell.renderToBitmap(w, h), 0, 0, inPaint);
            // The shaped cell is placed at its margins multiplied by the scale.
            canvas.drawBitmap(shaped, r.left * scale, r.top * scale, null);
        }
        // Borders are drawn last, over every cell.
        drawBorders(canvas, scale);
        return output;
    }
}
