/*
 * Shows one photo inside a collage cell through a child ImageView and clips it to the cell's
 * polygon shape. The photo's placement lives in the child's layout params: fitImageToView sizes it
 * to cover the cell, a one-finger drag shifts its margins, and a pinch resizes it around its
 * centre. Flips and rotation are set on the child's scale and rotation properties instead.
 * dispatchDraw draws the child, then blends a mask bitmap over it in DST_IN mode, so only the cell
 * shape stays visible; the mask is rebuilt on the next draw after requestMaskUpdate.
 * renderToBitmap repeats the same placement with a Matrix to export the photo at any size, and
 * setViewWidth/setViewHeight must be called before any fitting because every scale is divided out
 * of them.
 */
package com.velritia.collage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CollageViewItemLayout extends FrameLayout {

    private final String logTag = CollageViewItemLayout.class.getSimpleName();
    /**
     * Values for touchMode: idle, dragging after the first finger goes down, and zooming after a
     * second finger goes down.
     */
    private final int stateIdle = 0;
    private final int stateDrag = 1;//拖动状态
    private final int stateZoom = 2;//缩放状态
    /**
     * Clamp range for the pinch factor relative to the fitted size; values below 1 let the photo
     * shrink smaller than the cell, leaving uncovered areas that the mask shows as empty.
     */
    private final float maxScale = 10.0f;//最大缩放尺寸
    private final float minScale = 0.7f;//最小缩放尺寸

    /**
     * 绘制蒙层遮罩 和 边框
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both paths are reset and rebuilt by updateMask; shapePath is made from points and radius,
     * not from containerPoints.
     */
    private final Path shapePath = new Path();
    private final Path rectPath = new Path();
    protected PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    protected PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Replaced on every updateMask; when generated it is opaque inside the cell shape and
     * transparent outside.
     */
    private Bitmap maskBitmap;//蒙层遮罩图
    private String maskPath;//蒙层地址
    //色块容器范围
    private List<Point> containerPoints; //容器范围（用于生成containerPath）
    //绘制格式
    private Path containerPath;//用于绘制

    private PaintFlagsDrawFilter drawFilter;
    //待渲染的图片
    private Bitmap srcImage;
    private int viewWidth = 0;//控件宽度
    private int viewHeight = 0;//控件高度
    private int touchMode = 0;//手势
    private Point lastTouchPoint = new Point(0, 0);
    /**
     * Pixel distance between the two fingers when the second finger went down; it is the divisor
     * for the live zoom factor.
     */
    private int startDistance = 0;//双指初始间距
    /**
     * Displayed size = image size × fitScale × zoomScale; zoomScale changes during a pinch and is
     * copied into baseScale when a finger lifts.
     */
    private float zoomScale = 1.0f;//缩放
    private float baseScale = 1.0f;//基本（值到ImageView中）
    private float fitScale = 1.0f;//匹配尺寸（值到img的长宽中）
    private boolean pendingFlag = false;
    private boolean scrollEnabled = true;//是否可拖动
    /**
     * Starts true so the first dispatchDraw builds the mask at the canvas size.
     */
    private boolean needsMaskUpdate = true;//是否需要更新画布
    //待绘制的图片Layout
    private ImageView imageView;
    //色块的所有点的集合
    private List<Point> points = new ArrayList<>();
    //中心点
    private PointF centerPoint = new PointF(0, 0);
    //绘制圆角半径
    private int radius = 0;
    private Matrix drawMatrix = new Matrix();

    public CollageViewItemLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CollageViewItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageViewItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 重建蒙层遮罩图
     */
    private void updateMask(int maskWidth, int maskHeight) {
        // dispatchDraw passes the canvas size, so the rectangle and the generated mask always
        // match the drawn area.
        rectPath.reset();
        rectPath.addRect(0, 0, maskWidth * 1.0f, maskHeight * 1.0f, Path.Direction.CW);
        //路径绘制色块形状
        shapePath.reset();
        shapePath.set(buildContainerPath(this.points));
        //背景遮罩
        if (null != maskBitmap) {
            // The previous mask is recycled before it is replaced, so nothing else may hold a
            // reference to it.
            maskBitmap.recycle();
        }
        if (TextUtils.isEmpty(this.maskPath)) {
            // A default Paint fills in opaque black on a transparent bitmap, so after DST_IN only
            // the pixels inside the shape keep their alpha.
            maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas drawCanvas = new Canvas(maskBitmap);
            PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
                    Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            drawCanvas.setDrawFilter(filter);
            Paint shapePaint = new Paint();
            drawCanvas.drawPath(shapePath, shapePaint);
        } else {
            // An asset mask can have any size; dispatchDraw stretches it to the canvas.
            maskBitmap = BitmapLoader.loadAssetBitmap(this.maskPath);
        }
        postInvalidate();
    }

    /**
     * A null or empty list gives an empty path. With radius > 0 every corner is rounded: the path
     * goes straight to a point radius pixels before the corner, then curves quadratically to a
     * point radius pixels after it, using the corner itself as the control point.
     */
    private Path buildContainerPath(List<Point> points) {
        Path path = new Path();
        if (points != null && points.size() > 0) {
            if (radius > 0) {
                List<Point> bezierPoints = buildBezierPoints(points);
                // Each step reads one triple from buildBezierPoints: entry point, corner, exit
                // point. close() adds the last straight edge back to the first entry point.
                for (int i = 0; i < bezierPoints.size(); i += 3) {
                    Point start = bezierPoints.get(i);
                    if (i == 0) {
                        path.moveTo(start.x, start.y);
                    } else {
                        path.lineTo(start.x, start.y);
                    }
                    Point control = bezierPoints.get(i + 1);
                    Point end = bezierPoints.get(i + 2);

                    path.quadTo(control.x, control.y, end.x, end.y);
                }
            } else {
                path.moveTo(points.get(0).x, points.get(0).y);
                for (int i = 1; i < points.size(); i++) {
                    Point p = points.get(i);
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
        }
        return path;
    }

    /**
     * 初始化待绘制图片的蒙层以及遮罩的paint设置
     */
    private void init() {
        //蒙层绘制
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        maskPaint.setAntiAlias(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeWidth(1);
        //边框
        borderPaint.setColor(getResources().getColor(R.color.mid_blue));
        borderPaint.setStrokeWidth(DensityUtil.dp2px(2.0f));
        borderPaint.setStyle(Paint.Style.STROKE);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setLayerType(View.LAYER_TYPE_SOFTWARE, maskPaint);

        imageView = new ImageView(getContext());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void fitImageToView() {
        // This is a cover fit: the larger of the two axis ratios, each capped at 10, makes both
        // sides at least as big as the cell. Example: an 800x400 image in a 400x300 cell gives
        // ratios 0.5 and 0.75, so 0.75 is used, the size is 600x300, and the margins are left -100
        // and top 0. It needs srcImage to be non-null and the view size to be set.
        int imageWidth = srcImage.getWidth();
        int imageHeight = srcImage.getHeight();
        float scaleX = Math.min((float) viewWidth / imageWidth, 10.0f);
        float scaleY = Math.min((float) viewHeight / imageHeight, 10.0f);
        float scaleF = Math.max(scaleX, scaleY);
        int newWidth = (int) (imageWidth * scaleF);
        int newHeight = (int) (imageHeight * scaleF);
        int marginLeft = (viewWidth - newWidth) / 2;
        int marginTop = (viewHeight - newHeight) / 2;
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        imageView.requestLayout();
        fitScale = scaleF;
    }

    /**
     * The first pass adds three points per edge from vertex i to vertex i+1: the vertex, a point
     * moved radius along the edge from it, and a point moved radius back from the next vertex.
     * Example: for a square with corners (0,0),(100,0),(100,100),(0,100) and radius 10, edge 0
     * gives (0,0),(10,0),(90,0).
     */
    private List<Point> buildBezierPoints(List<Point> points) {
        List<Point> convertPoints = new ArrayList<>();
        //生成绘制起点
        for (int i = 0; i < points.size(); i ++) {
            Point current = null;
            Point next = null;
            if (i < points.size() - 1) {
                current = new Point(points.get(i));
                next = new Point(points.get(i + 1));
            } else if (i == points.size() - 1) {
                current = new Point(points.get(i));
                next = new Point(points.get(0));
            }
            convertPoints.add(new Point(current.x, current.y));

            if (current.x == next.x) {
                boolean rightDown = (next.y - current.y) > 0;
                current.y = current.y + (rightDown ? 1 : -1) * radius;
                next.y = next.y - (rightDown ? 1 : -1) * radius;
            } else if (current.y == next.y) {
                boolean rightDown = (next.x - current.x) > 0;
                current.x = current.x + (rightDown ? 1 : -1) * radius;
                next.x = next.x - (rightDown ? 1 : -1) * radius;
            } else {
                // For a sloped edge, dx and dy move a distance of radius along the edge. Example:
                // the edge (0,0)→(30,40) with radius 10 has k = 4/3, so dx = 6 and dy = 8, giving
                // (6,8) and (24,32) after truncation to int.
                float k = ((float) (next.y - current.y)/(float) (next.x - current.x));
                float dx = (float) Math.sqrt((radius * radius) / (k * k + 1));
                float dy = Math.abs(dx * k);
                boolean rightDown = (next.x - current.x) > 0;
                boolean bottomDown = (next.y - current.y) > 0;
                current.x = (int) (current.x + dx * (rightDown ? 1 : -1));
                current.y = (int) (current.y + dy * (bottomDown ? 1 : -1));
                next.x = (int) (next.x - dx * (rightDown ? 1: -1));
                next.y = (int) (next.y - dy * (bottomDown ? 1 : -1));
            }
            convertPoints.add(new Point(current.x, current.y));
            convertPoints.add(new Point(next.x, next.y));
        }
        //生成绘制点顺序
        List<Point> result = new ArrayList<>();
        // The second pass regroups the points per corner as (point before the corner, corner,
        // point after it). For the square, the first triple is (90,0),(100,0),(100,10). Corners
        // come out starting at vertex 1, and vertex 0 comes last by wrapping to indices 0 and 1.
        for (int i = 1; i < convertPoints.size(); i += 3) {
            Point control = null;
            Point from = null;
            Point to = null;
            if (i < convertPoints.size() - 3) {
                control = convertPoints.get(i + 1);
                to = convertPoints.get(i + 3);
                from = convertPoints.get(i + 2);
            } else if (i == convertPoints.size() - 2) {
                control = convertPoints.get(i + 1);
                to = convertPoints.get(1);
                from = convertPoints.get(0);
            }
            result.add(control);
            result.add(from);
            result.add(to);
        }
        return result;
    }

    private void updateImageScale() {
        if (srcImage == null) return;

        int imageWidth = srcImage.getWidth();
        int imageHeight = srcImage.getHeight();
        // Recomputes the cover fit for the current view size, then scales the margins by
        // newFit/oldFit so the offset keeps its proportion. Example: a fit going from 0.75 to 1.5
        // turns a left margin of -100 into -200. The width and height are set to the plain fitted
        // size, without the pinch factor.
        float scaleX = Math.min((float) viewWidth / imageWidth, 10.0F);
        float scaleY = Math.min((float) viewHeight / imageHeight, 10.0F);
        float scaleF = Math.max(scaleX, scaleY);

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = (int) (layoutParams.leftMargin * (scaleF / this.fitScale));
        layoutParams.topMargin = (int) (layoutParams.topMargin * (scaleF / this.fitScale));
        layoutParams.width = (int) (imageWidth * scaleF);
        layoutParams.height = (int) (imageHeight * scaleF);
        imageView.requestLayout();

        this.fitScale = scaleF;
    }

    /** 获取手势之间距离 */
    private float getPointerSpacing(MotionEvent motionEvent) {
        // Distance between the first two pointers; any other pointer count returns 1.
        if (motionEvent.getPointerCount() == 2) {
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            float y = motionEvent.getY(0) - motionEvent.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 1.0f;
    }

    /** 手势移动位移 */
    private void moveImage(float dx, float dy) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        // Margins are ints, so any fraction of a pixel in the step is lost on each move.
        layoutParams.leftMargin = (int) (layoutParams.leftMargin + dx);
        layoutParams.topMargin = (int) (layoutParams.topMargin + dy);
        imageView.requestLayout();
    }

    /**
     * 对待渲染图片放大缩小处理
     */
    private void scaleImage(float scale) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        // scale is absolute relative to the fitted size, not a step from the current size. Half of
        // the growth is taken off each margin to keep the centre fixed. Example: an 800 px image
        // with fitScale 0.75 and scale 1.2 is 720 wide; from 600 wide, the left margin drops by
        // 60.
        float newWidth = srcImage.getWidth() * fitScale * scale;
        float newHeight = srcImage.getHeight() * fitScale * scale;
        layoutParams.leftMargin -= (int) ((newWidth - layoutParams.width) / 2.0f);
        layoutParams.topMargin -= (int) ((newHeight - layoutParams.height) / 2.0f);
        layoutParams.width = (int) newWidth;
        layoutParams.height = (int) newHeight;
        imageView.requestLayout();
    }

    /** 水平翻转 */
    public void flipHorizontal()  {
        if (this.imageView != null) {
            float scaleX = this.imageView.getScaleX();
            // Negating the sign mirrors the image, and a second call restores it; renderToBitmap
            // reads the same sign.
            this.imageView.setScaleX(-1 * scaleX);
        }
    }

    /** 垂直翻转 */
    public void flipVertical()  {
        if (this.imageView != null) {
            float scaleY = this.imageView.getScaleY();
            this.imageView.setScaleY(-1 * scaleY);
        }
    }

    /**
     * 用矩阵将源图绘制成最终的图片
     */
    public Bitmap renderToBitmap(int width, int height)  {
        Bitmap bitmap = null;
        try {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.WHITE);
            p.setFilterBitmap(true);
            // The photo as the cell shows it: its layout box (fit, zoom and offset), then the
            // flips and rotation about the box's centre, scaled from the cell to width x height.
            LayoutParams lp = (LayoutParams) this.imageView.getLayoutParams();
            float left = lp.leftMargin;
            float top = lp.topMargin;
            float cx = left + lp.width / 2f;
            float cy = top + lp.height / 2f;
            Matrix matrix = new Matrix();
            // The order matters: first source pixels to layout box, then the mirror and rotation
            // about the box centre, and last the cell-to-output scale. For example, with width = 2
            // × viewWidth the whole placement doubles. The cell mask is not applied, so the output
            // is the full rectangle.
            matrix.postScale(lp.width / (float) this.srcImage.getWidth(), lp.height / (float) this.srcImage.getHeight());
            matrix.postTranslate(left, top);
            matrix.postScale(this.imageView.getScaleX(), this.imageView.getScaleY(), cx, cy);
            matrix.postRotate(this.imageView.getRotation(), cx, cy);
            matrix.postScale(width / (float) this.viewWidth, height / (float) this.viewHeight);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(bitmap);
            newCanvas.drawBitmap(this.srcImage, matrix, p);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the unscaled source bitmap itself is returned instead of a new one.
            bitmap = this.srcImage;
        }
        return bitmap;
    }

    //图片最大可缩放尺寸
    protected float getMaxZoom() {
        return maxScale;
    }

    //图片最小可缩放尺寸
    protected float getMinZoom() {
        return minScale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children must be drawn first, because DST_IN keeps only those existing pixels where
        // the mask is opaque.
        super.dispatchDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        if (this.needsMaskUpdate) {
            // The mask is rebuilt here rather than in the setters because only at draw time is the
            // canvas size known.
            updateMask(canvas.getWidth(), canvas.getHeight());
            this.needsMaskUpdate = false;
        }
        maskPaint.setXfermode(dstInXfermode);
        if (maskBitmap != null) {
            drawMatrix.reset();
            // Stretches the mask to the canvas on each axis, which covers both a generated mask
            // and an asset of a different size.
            drawMatrix.postScale((canvas.getWidth() * 1.0f) / maskBitmap.getWidth(), (canvas.getHeight() * 1.0f) / maskBitmap.getHeight());
            canvas.drawBitmap(maskBitmap, drawMatrix, maskPaint);
        }
        this.setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public PointF getCenterPoint() {
        return centerPoint;
    }

    public Path getContainerPath() {
        return containerPath;
    }

    public List<Point> getContainerPoints() {
        return containerPoints;
    }

    //获取当前图片大小 = 匹配后大小 * 用户手势对其放大缩小
    public float getImageScale() {
        // This is the committed zoom times the fit; a pinch that is still in progress is not
        // included until a finger lifts.
        return baseScale * fitScale;
    }

    protected float getScale() {
        return baseScale;
    }

    public Bitmap getSrcImage() {
        return srcImage;
    }

    //判断点是否在容器中
    public boolean isPointInContainer(Point point) {
        if (containerPath != null) {
            // The clip region is the path's bounds shrunk by 10 dp on every side, so touches
            // within that band of the bounding box count as outside. The test uses containerPath,
            // not the mask shape, and gives false until setContainerPathWithPoints has built a
            // path.
            int x = DensityUtil.dp2px(10.0f);
            RectF rectF = new RectF();
            containerPath.computeBounds(rectF, true);
            Region region2 = new Region();
            region2.setPath(this.containerPath, new Region((int) rectF.left + x, (int) rectF.top + x, (int) rectF.right - x, (int) rectF.bottom - x));
            return region2.contains(point.x, point.y);
        }
        return false;
    }

    /** 重置图片 */
    public void resetImage() {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            // Refits and clears the flips and rotation but leaves baseScale alone, so the next
            // pinch starts from the last committed zoom.
            fitImageToView();
            imageView.setScaleY(1.0f);
            imageView.setScaleX(1.0f);
            imageView.setRotation(0.0f);
        }
    }

    public void setSrcImage(Bitmap bitmap) {
        // Unlike setImageBitmap, this does not refit, so the old layout box is kept for the new
        // bitmap.
        this.srcImage = bitmap;
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageBitmap(this.srcImage);
        }
    }

    public void requestMaskUpdate() {
        // Flags the mask for a rebuild on the next draw and refits the image to the current
        // viewWidth and viewHeight, so these should be updated before this call.
        this.needsMaskUpdate = true;
        postInvalidate();
        updateImageScale();
    }

    public void rotateImage(float degrees) {
        if (this.imageView != null) {
            float rotation = this.imageView.getRotation();
            this.imageView.setRotation(degrees + rotation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the parent handle the gesture.
        if (!scrollEnabled) return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.set((int) event.getX(), (int) event.getY());
                touchMode = stateDrag;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchMode = stateIdle;
                lastTouchPoint.set(0, 0);
                startDistance = 0x1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = stateIdle;
                // Lifting one of two fingers commits the clamped zoom and stops the gesture;
                // dragging resumes only after a new ACTION_DOWN.
                baseScale = Math.min(getMaxZoom(), Math.max(zoomScale, minScale));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = (int) getPointerSpacing(event);
                touchMode = stateZoom;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == stateDrag) {
                    moveImage(event.getX() - lastTouchPoint.x, event.getY() - lastTouchPoint.y);
                    lastTouchPoint.set((int) event.getX(), (int) event.getY());
                    return true;
                }
                if (touchMode == stateZoom) {
                    // Example: baseScale 1 with fingers starting 200 px apart and now 300 px apart
                    // gives 1.5, which is then clamped to the range 0.7–10.
                    zoomScale = baseScale * getPointerSpacing(event) / startDistance;
                    zoomScale = Math.min(getMaxZoom(), Math.max(zoomScale, minScale));
                    scaleImage(zoomScale);
                }
                return true;
        }
        return true;
    }

    /**
     * Builds the hit-test path with the same rounding as buildContainerPath, reusing the
     * containerPath object. A null or empty list still replaces containerPoints but leaves the
     * previous path in place.
     */
    public void setContainerPathWithPoints(List<Point> points) {
        this.containerPoints = points;
        //路径设置
        if (points != null && points.size() > 0) {
            if (containerPath == null) {
                containerPath = new Path();
            } else {
                containerPath.reset();
            }

            if (radius > 0) {
                List<Point> bezierPoints = buildBezierPoints(points);
                for (int i = 0; i < bezierPoints.size(); i += 3) {
                    Point start = bezierPoints.get(i);
                    if (i == 0) {
                        containerPath.moveTo(start.x, start.y);
                    } else {
                        containerPath.lineTo(start.x, start.y);
                    }
                    Point control = bezierPoints.get(i + 1);
                    Point end = bezierPoints.get(i + 2);

                    containerPath.quadTo(control.x, control.y, end.x, end.y);
                }
            } else {
                Point start = points.get(0);
                containerPath.moveTo(start.x, start.y);
                for (int i = 1; i < points.size(); i++) {
                    Point p = points.get(i);
                    containerPath.lineTo(p.x, p.y);
                }
            }
            containerPath.close();
        }
    }

    /**
     * 绘制待编辑的图片初始化
     */
    public void setImageBitmap(Bitmap bitmap) {
        // srcImage is assigned before the null check, so a null bitmap clears the field and the
        // view and skips fitting.
        this.srcImage = bitmap;
        if (bitmap == null && this.imageView != null) {
            this.imageView.setImageBitmap(null);
            return;
        }
        if (this.imageView == null) {
            this.imageView = new ImageView(getContext());
            addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        this.imageView.setImageBitmap(this.srcImage);
        // This fit resets size and offset but not baseScale or the flips.
        fitImageToView();
    }

    public void setImageCenterPoint(PointF centerPoint) {
        // The y value is truncated to a whole number; x is kept as given.
        this.centerPoint = new PointF(centerPoint.x, (int) (centerPoint.y));
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setPoints(List<Point> points) {
        // The mask picks this up only after requestMaskUpdate or setRadius.
        this.points = points;
    }

    public void setRadius(int radius) {
        // The mask is rebuilt with the new radius, but containerPath keeps its old corners until
        // setContainerPathWithPoints runs again.
        this.radius = radius;
        requestMaskUpdate();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setViewHeight(int height) {
        // Cell size used for fitting and export, kept apart from the measured size of the view; it
        // must be non-zero before renderToBitmap divides by it.
        this.viewHeight = height;
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

}
