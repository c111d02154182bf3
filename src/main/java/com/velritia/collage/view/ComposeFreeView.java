/*
 * Shows several bitmaps as FreeStyleImageView children that the user can move, scale and rotate,
 * placed by a template that uses a square coordinate space. Touch input goes to whichever child is
 * selected. setViewSize must come before setBitmaps or addBitmap and before setComposeInfo,
 * because placement reads viewWidth and viewHeight, and setComposeInfo takes bitmaps by index from
 * the list that setBitmaps filled. dispatchTouchEvent picks the selected child on a one-finger
 * down. It turns one-finger drags on the rotate handle into a manual rotate-and-scale, and sends
 * two-finger input to the rotate and scale detectors. After every event the shared scale and angle
 * fields are written back to the selected child, and the action frame is realigned to its corners.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.almeros.android.multitouch.gesturedetectors.MoveGestureDetector;
import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.model.TPhotoFreeComposeLayoutInfo;
import com.velritia.collage.model.TPhotoFreeFrameLayoutInfo;
import com.velritia.collage.ui.custom.text.TextStickerActionView;
import com.velritia.collage.util.DebugLog2;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;

public class ComposeFreeView extends FrameLayout {
    private static final String TAG = "ComposeFreeView";

    // 模板坐标系的标准尺寸
    private static final int BASE_SIZE = 306;
    // 基准尺寸：屏幕宽度的一半
    private static final int SCREEN_WIDTH = DeviceUtils2.getDisplayWidth(App.getAppContext()) / 2;

    /**
     * onImageSelected fires on every one-finger down that misses both action buttons, with null
     * and -1 when no photo is hit. onImageRemoved reports the list index just dropped from bitmaps
     * and photoViews.
     */
    public interface FreeCollageDelegate {
        void onImageSelected(FreeStyleImageView imageView, int index);
        void onImageRemoved(int index);
    }

    // 模板布局信息
    private List<TPhotoFreeComposeLayoutInfo> layoutInfos = new ArrayList<>();
    // 图片列表
    private List<Bitmap> bitmaps = new ArrayList<>();
    // FreeStyleImageView 列表，用于管理所有子视图
    private List<FreeStyleImageView> photoViews = new ArrayList<>();
    /**
     * Set by setComposeInfo. refreshViewPositions reads it without a null check, so it must be set
     * before that is called.
     */
    private TPhotoFreeFrameLayoutInfo layoutInfo;
    private FreeCollageDelegate delegate;

    // 缩放/旋转手势
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;

    /**
     * Both stay 0 until setViewSize. Photos added before then get zero size and are centred at the
     * origin.
     */
    private int viewWidth;
    private int viewHeight;
    private float defaultScale = 1;
    /**
     * Position of selectedView in photoViews and bitmaps, or -1 after a removal or clearSelection.
     * getSelectIndex reports -1 whenever selectedView is null, whatever this holds.
     */
    private int selectedIndex = 0;

    /**
     * Working scale and angle (in degrees) for the selected photo. The listeners and the
     * rotate-handle code change them, and dispatchTouchEvent copies them into the view after each
     * event.
     */
    private float scale = 1;
    // 旋转角度
    private float angle = 0;
    // 手势开始时的缩放与角度
    private float lastScale = 1;
    private float lastAngle = 0;

    // 记录按下位置，用于计算旋转角度
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Set to 2 while a drag that began on the rotate handle is running, otherwise 0. While it is 2
     * the move detector is skipped, so the drag does not also translate the photo.
     */
    private int touchMode = 0;
    // 移动检测
    private MoveGestureDetector moveDetector;

    // 功能按钮
    private TextStickerActionView actionView;
    private FreeStyleImageView selectedView;

    private void clearPendingGesture() {
    }

    /**
     * Each frame's rotation delta is subtracted from angle. It reaches the view only through the
     * write-back at the end of dispatchTouchEvent.
     */
    private RotateGestureDetector.OnRotateGestureListener rotateListener = new RotateGestureDetector.OnRotateGestureListener() {
        @Override
        public void onRotateEnd(RotateGestureDetector detector) {}

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            angle -= detector.getRotationDegreesDelta();
            return true;
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }
    };

    /**
     * 添加一个 FreeStyleImageView 到画布
     *
     * @param layoutInfo 布局信息
     * @param bitmap     图片
     * @param index      索引
     */
    private void addPhotoView(TPhotoFreeComposeLayoutInfo layoutInfo, Bitmap bitmap, int index) {
        // A null bitmap adds no view, so photoViews then holds fewer entries than the index passed
        // here suggests.
        if (bitmap == null) return;

        FreeStyleImageView imageView = new FreeStyleImageView(getContext());
        imageView.setTag(index);
        addView(imageView);
        // 计算图片在模板中的尺寸
        float whRadio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        // The longer side defaults to half the screen width and shrinks to viewHeight or viewWidth
        // when either is smaller. The width check runs second, so it wins when both are smaller.
        float w = SCREEN_WIDTH;
        if (SCREEN_WIDTH > viewHeight) {// 视图高度小于基准尺寸
            w = viewHeight;
        }
        if (SCREEN_WIDTH > viewWidth) {// 视图宽度小于基准尺寸
            w = viewWidth;
        }

        float imageWidth;
        float imageHeight;
        // With w = 540, a 1200x800 bitmap (ratio 1.5) gets 540x360 and an 800x1200 one gets
        // 360x540. A square bitmap takes the else branch and gets 540x540.
        if (whRadio > 1) {
            imageWidth = w;
            imageHeight = imageWidth / whRadio;
        } else {
            imageHeight = w;
            imageWidth = whRadio * imageHeight;
        }
        // 图片中心点
        Point point = layoutInfo.position;
        // 中心点占比
        float xRadio = point.x * 1.0f / BASE_SIZE;
        float yRadio = point.y * 1.0f / BASE_SIZE;
        // 图片中心点
        float cx = xRadio * viewWidth;//模板在本地缩放显示后的图片中心点x
        float cy = yRadio * viewHeight;//模板在本地缩放显示后的图片中心点y
        imageView.setSize(imageWidth, imageHeight);
        // rotateRadius is in radians and is stored as degrees, so PI/2 becomes 90. Scale and angle
        // become the view's resting transform.
        imageView.setLastScale(layoutInfo.scale);
        imageView.setLastAngle((float) (layoutInfo.rotateRadius * 180 / Math.PI));

        // updateMatrix runs last so the matrix is built from the size, centre, scale and angle set
        // above.
        imageView.setPosition(cx, cy);
        imageView.setBitmap(bitmap);
        imageView.updateMatrix();

        photoViews.add(imageView);
    }

    /**
     * The last remaining photo cannot be removed. Otherwise the entry at selectedIndex is dropped
     * from both lists, so later entries shift down by one, and the delegate gets the old index.
     * The selection is then cleared and the frame hidden. Tags of the remaining views keep their
     * original numbers.
     */
    private void removeSelectedView() {
        if (bitmaps.size() == 1) {
            return;
        }
        if (selectedView != null) {
            bitmaps.remove(selectedIndex);
            photoViews.remove(selectedIndex);
            removeView(selectedView);
            if (delegate != null) {
                delegate.onImageRemoved(selectedIndex);
            }
            selectedIndex = -1;
            selectedView = null;
            updateActionView();
        }
    }

    /**
     * Centre of the view's layout box in parent coordinates, taken from its left, top, right and
     * bottom, or (0,0) for null. It does not include any matrix applied inside the view.
     */
    private PointF getViewCenter(View v) {
        if (v != null) {
            RectF rect = new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            return new PointF((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2);
        } else {
            return new PointF(0, 0);
        }
    }

    /**
     * 根据视图找到对应的ID
     *
     * @param view 指定的视图
     * @return ID号，-1表示未找到
     */
    private int indexOfView(FreeStyleImageView view) {
        // Matches by identity. A null argument returns -1, since only non-null views are ever
        // added to the list.
        for (int i = 0; i < photoViews.size(); i++) {
            if (view == photoViews.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 计算两点之间的距离
     */
    private float distance(float ax, float ay, float bx, float by) {
        float dx = ax - bx;
        float dy = ay - by;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public ComposeFreeView(Context context) {
        super(context);
        initView();
    }

    public ComposeFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComposeFreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates view_free_compose into this layout, then creates the three detectors that
     * dispatchTouchEvent feeds. Scale and move use the inner listener classes, and rotation uses
     * rotateListener.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_free_compose, this, true);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        rotateDetector = new RotateGestureDetector(getContext(), rotateListener);

        moveDetector = new MoveGestureDetector(getContext(), new MoveListener());

        DebugLog2.verbose("ScreenW = " + SCREEN_WIDTH);
    }

    // 点击了删除按钮
    private boolean hitDeleteButton(float x, float y) {
        // Only a visible action view can be hit. Coordinates are truncated to int for its hit
        // test.
        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            return actionView.hitCancel((int) x, (int) y);
        } else {
            return false;
        }
    }

    // 点击了旋转按钮
    private boolean hitActionButton(float x, float y) {
        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            return actionView.hitRotate((int) x, (int) y);
        } else {
            return false;
        }
    }


    // region Layout

    // 更新操作按钮
    private void updateActionView() {
        // Creates the action view lazily on the first selection, with its edit button off. The
        // cancel button shows only while more than one bitmap remains, matching
        // removeSelectedView's refusal to drop the last one. bringToFront keeps it above the
        // photos.
        if (selectedView != null) {
            if (actionView == null) {
                actionView = new TextStickerActionView(getContext());
                actionView.setEditVisible(false);
                addView(actionView);
            }
            if (bitmaps != null) {
                actionView.setCancelVisible(bitmaps.size() > 1);
            }
            actionView.setCorners(selectedView.getLTpt(), selectedView.getRTpt(), selectedView.getRBpt(), selectedView.getLBpt());
            actionView.setVisibility(VISIBLE);
            actionView.bringToFront();
        } else {
            actionView.setVisibility(INVISIBLE);
        }
    }

    // 根据点位置查找到对应的FreeStylePhotoView视图
    private FreeStyleImageView findViewAt(float x, float y) {
        // Walks the children from last to first, so the topmost photo under the point wins where
        // photos overlap. A miss hides the action view and returns null, which clears the
        // selection in dispatchTouchEvent.
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view instanceof FreeStyleImageView) {
                if (((FreeStyleImageView) view).containsPoint(x, y)) {
                    return (FreeStyleImageView) view;
                }
            }
        }
        if (actionView != null) {
            actionView.setVisibility(INVISIBLE);
        }
        return null;
    }

    // 同步位置的动作按钮
    private void syncActionView() {
        if (selectedView != null) {
            if (actionView != null) {
                actionView.setCorners(selectedView.getLTpt(), selectedView.getRTpt(), selectedView.getRBpt(), selectedView.getLBpt());
            }
        }
    }

    // 更新布局
    public void refreshViewPositions() {
        // Recentres each view from the template entry at the same index, scaled to the current
        // view size. Views beyond the template's entries go to the centre, using integer division,
        // so a width of 1081 gives 540. Only the position changes; size, scale and angle are kept.
        for (int i = 0; i < photoViews.size(); i++) {
            FreeStyleImageView imageView = photoViews.get(i);
            float cx = viewWidth / 2;
            float cy = viewHeight / 2;
            if (i < layoutInfo.layoutInfos.size()) {
                TPhotoFreeComposeLayoutInfo layoutInfo1 = layoutInfo.layoutInfos.get(i);
                Point point = layoutInfo1.position;
                float xRadio = point.x * 1.0f / BASE_SIZE;
                float yRadio = point.y * 1.0f / BASE_SIZE;
                cx = xRadio * viewWidth;//模板在本地缩放显示后的图片中心点x
                cy = yRadio * viewHeight;//模板在本地缩放显示后的图片中心点y
            }
            imageView.setPosition(cx, cy);
            imageView.updateMatrix();
        }
    }
    // endregion

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 当只存在一个手指落点时，切换按钮视图
        if (ev.getPointerCount() == 1) {
            // Masking strips the pointer-index bits so the switch sees the plain action.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();

                    // The delete button is checked first, then the rotate handle, then the photos.
                    // A hit on either button keeps the current selection.
                    if (hitDeleteButton(lastTouchX, lastTouchY)) {
                        removeSelectedView();
                    } else if (hitActionButton(lastTouchX, lastTouchY)) {
                        touchMode = 2;
                    } else {
                        selectedView = findViewAt(lastTouchX, lastTouchY);
                        selectedIndex = indexOfView(selectedView);
                        if (delegate != null) {
                            delegate.onImageSelected(selectedView, selectedIndex);
                        }
                    }
                    // Runs whenever a photo is still selected after the down. Its stored scale and
                    // angle seed both the working values and the gesture-start values, so later
                    // moves continue from where the photo was left. Skipped right after a delete,
                    // because selectedView is then null.
                    if (selectedView != null) {
                        selectedView.bringToFront();
                        clearPendingGesture();
                        float baseAngle = selectedView.getLastAngle();
                        scale = selectedView.getLastScale();
                        lastScale = scale;
                        angle = baseAngle;
                        lastAngle = angle;
                        updateActionView();
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // lastTouchX and lastTouchY stay at the down point. Each move therefore
                    // measures the total change since the down and applies it to lastScale and
                    // lastAngle instead of adding up step by step. Scale follows b / a: moving
                    // from 100 px to 150 px away from the centre multiplies the start scale by
                    // 1.5.
                    if (touchMode == 2) {
                        if (selectedView != null) {
                            // 当手指移动时，根据圆心与新旧点之间的关系，计算旋转角度
                            PointF c = selectedView.getCenterPoint();

                            PointF newPoint = new PointF(ev.getX(), ev.getY());
                            double a = distance(lastTouchX, lastTouchY, c.x, c.y);
                            double c1 = distance(newPoint.x, newPoint.y, lastTouchX, lastTouchY);
                            double b = distance(newPoint.x, newPoint.y, c.x, c.y);
                            // The law of cosines on the triangle formed by the centre, the down
                            // point and the new point gives the swept angle. a and b are distances
                            // from the centre and c1 is the distance moved. Zero lengths become 1
                            // to avoid dividing by zero.
                            if (a == 0) a = 1;
                            if (b == 0) b = 1;
                            if (c1 == 0) c1 = 1;
                            double cosV = (a * a + b * b - c1 * c1) / (2 * a * b);
                            float scaleRadio = (float) (b / a);
                            // Rounding can push cosV slightly past the domain of acos, so it is
                            // clamped to [-1, 1].
                            if (cosV > 1) {
                                cosV = 1;
                            } else if (cosV < -1) {
                                cosV = -1;
                            }
                            // acos only returns 0 to PI. The line through the centre and the down
                            // point splits the plane, and y0's sign gives the side the new point
                            // is on. Together with which side of the centre the down point lies,
                            // that decides whether the angle is negated.
                            double angleR = Math.acos(cosV);
                            // 计算最初的直线
                            float k0 = (c.y - lastTouchY) / (c.x - lastTouchX);
                            float b0 = lastTouchY - k0 * lastTouchX;

                            // 新点相对直线的位置
                            float y0 = newPoint.y - k0 * newPoint.x - b0;
                            // 判断旋转方向
                            if (y0 > 0 && lastTouchX > c.x || y0 < 0 && lastTouchX < c.x) {
                                angleR = -angleR;
                            }
                            // Converted to degrees and subtracted from the start angle, matching
                            // the sign used by rotateListener.
                            angleR = angleR / Math.PI * 180;
                            scale = lastScale * scaleRadio;
                            angle = (float) (lastAngle - angleR);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    touchMode = 0;
                    if (selectedView != null) {
                        selectedView.finishGesture();
                    }
                    break;
                }
            }
        } else {
            // 缩放、旋转、
            rotateDetector.onTouchEvent(ev);
            scaleDetector.onTouchEvent(ev);
        }
        // Outside handle mode, every event, with one finger or several, reaches the move detector,
        // which translates the selected view directly.
        if (touchMode != 2) {
            moveDetector.onTouchEvent(ev);
        }

        // Write-back happens after every event, even one that changed nothing, so the view always
        // carries the latest scale and angle and the frame follows its corners.
        if (selectedView != null) {
            selectedView.setLastScale(scale);
            selectedView.setLastAngle(angle);
            selectedView.applyTransform();
            selectedView.updateMatrix();
            syncActionView();
        }
        // Every event is consumed here without calling super, so children never receive touches
        // directly.
        return true;
    }

    /**
     * The new photo sits at the template centre (153, 153 of 306), unscaled and unrotated. Its
     * index is the bitmap's position in the list.
     */
    public void addBitmap(Bitmap bitmap) {
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
        bitmaps.add(bitmap);

        TPhotoFreeComposeLayoutInfo info = new TPhotoFreeComposeLayoutInfo();
        info.scale = 1;
        info.position = new Point(306 / 2, 306 / 2);
        info.rotateRadius = 0;
        // 添加一张照片
        addPhotoView(info, bitmap, bitmaps.size() - 1);
    }

    public int getSelectIndex() {
        if (selectedView != null) {
            return selectedIndex;
        } else {
            return -1;
        }
    }

    // 取消选中
    public void clearSelection() {
        // Drops the selection without telling the delegate. touchMode and the working scale and
        // angle are left unchanged.
        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            actionView.setVisibility(INVISIBLE);
        }
        selectedIndex = -1;
        selectedView = null;
    }

    /**
     * Draws onto an outside canvas in child order, so the photo most recently brought to front
     * ends up on top. The action view is skipped. An exception is printed and stops the remaining
     * draws.
     */
    public void drawPhotos(Canvas canvas, float density, Paint paint) {
        try {
            // 绘制图片
            int n = getChildCount();
            for (int i = 0; i < n; i++) {
                View child = getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    ((FreeStyleImageView) child).draw(canvas, density, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 完成选中图层的手势
    public void finishSelectedGesture() {
        if (selectedView != null) {
            selectedView.endGesture();
        }
    }

    // 重置选中图层的变换
    public void resetSelectedTransform() {
        if (selectedView != null) {
            selectedView.resetTransform();
        }
    }

    /**
     * Keeps the caller's list itself as bitmaps and gives each existing view the bitmap at its
     * index. The list must hold at least photoViews.size() entries.
     */
    public void replaceBitmaps(List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            this.bitmaps = bitmaps;
            for (int i = 0; i < photoViews.size(); i++) {
                FreeStyleImageView imageView = photoViews.get(i);
                imageView.setBitmap(bitmaps.get(i));
            }
        }
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list. No view
     * changes; setComposeInfo builds the views afterwards.
     */
    public void setBitmaps(List<Bitmap> newBitmaps) {
        if (newBitmaps == null) return;
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        } else {
            bitmaps.clear();
        }
        bitmaps.addAll(newBitmaps);
    }

    /**
     * Rebuilds everything. All children, including the action view, are removed, and the action
     * view is recreated on the next selection. One view is made per template entry from the bitmap
     * at the same index, so bitmaps must hold at least as many entries as the template.
     */
    public void setComposeInfo(TPhotoFreeFrameLayoutInfo mask) {
        if (mask == null) return;
        layoutInfo = mask;
        // 移除所有视图
        removeAllViews();
        photoViews.clear();
        actionView = null;
        selectedView = null;

        if (layoutInfo.layoutInfos != null) {
            for (int i = 0; i < layoutInfo.layoutInfos.size(); i++) {
                addPhotoView(layoutInfo.layoutInfos.get(i), bitmaps.get(i), i);
            }
        }
    }

    public void setFreeCollageDelegate(ComposeFreeView.FreeCollageDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Negative or out-of-range indexes are ignored. The list slot at index is replaced, while the
     * on-screen change goes to the currently selected view, which keeps its size.
     */
    public void replaceBitmapAt(int index, Bitmap bitmap) {
        if (index < 0) return;
        if (bitmaps == null || bitmaps.size() <= index) return;
        // 设置bitmap 列表
        bitmaps.set(index, bitmap);

        if (selectedView != null) {
            // 直接替换图片
            selectedView.setBitmap(bitmap);
            selectedView.refreshContent();
        }
    }

    /**
     * Like replaceBitmapAt, but also resizes the selected view with the same fitting rule as
     * addPhotoView and re-syncs the action frame. Position, scale and angle are kept.
     */
    public void replaceBitmapAndFit(int index, Bitmap bitmap) {
        if (index < 0) return;
        if (bitmaps == null || bitmaps.size() <= index) return;
        // 设置bitmap 列表
        bitmaps.set(index, bitmap);

        if (selectedView != null) {
            // 直接替换图片
            selectedView.setBitmap(bitmap);
            // 计算图片在模板中的尺寸
            float whRadio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            float w = SCREEN_WIDTH;
            if (SCREEN_WIDTH > viewHeight) {// 视图高度小于基准尺寸
                w = viewHeight;
            }
            if (SCREEN_WIDTH > viewWidth) {// 视图宽度小于基准尺寸
                w = viewWidth;
            }

            float imageWidth;
            float imageHeight;
            if (whRadio > 1) {
                imageWidth = w;
                imageHeight = imageWidth / whRadio;
            } else {
                imageHeight = w;
                imageWidth = whRadio * imageHeight;
            }
            selectedView.setSize(imageWidth, imageHeight);

            selectedView.setBitmap(bitmap);
            selectedView.refreshContent();
            selectedView.updateMatrix();
            syncActionView();
        }
    }

    /**
     * Only records the sizes used for placement. Existing views stay put until
     * refreshViewPositions runs.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    public void resetPhotoViews() {
        for (int i = 0; i < photoViews.size(); i++) {
            FreeStyleImageView imageView = photoViews.get(i);
            imageView.resetView();
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies by each frame's factor and clamps the result to 0.1..5, so 4.0 × 1.5 =
            // 6.0 becomes 5.0.
            scale *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);

        }
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // Moves the selected view by how far the focus point travelled since the previous
            // event. Scale and angle are left alone.
            PointF d = detector.getFocusDelta();
            if (selectedView != null) {
                selectedView.translate(d.x, d.y);
            }
            return true;
        }
    }

}
