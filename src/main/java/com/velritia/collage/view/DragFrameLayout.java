/*
 * A FrameLayout where one chosen child can be dragged and pinch-scaled, and another can be dragged
 * and then animated back to where layout placed it. One-finger moves on dragView are applied by
 * laying the view out again directly, while ViewDragHelper also sees every event and captures only
 * dragView or autoBackView. On release both paths call snapToEdges, which turns the view's offset
 * from its gravity position into margins. Nothing moves until setDragView is called, and without a
 * dragView touches get the default FrameLayout handling.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.velritia.collage.util.DebugLog2;

public class DragFrameLayout extends FrameLayout {

    private ViewDragHelper dragHelper;

    /**
     * True while ViewDragHelper holds a captured child. While it is set, the manual relayout in
     * onTouchEvent is skipped so the view is not moved twice.
     */
    private boolean isDragging = false;


    private ScaleGestureDetector scaleDetector;

    private int lastTouchX = 0;
    private int lastTouchY = 0;

    private View dragView;

    private View autoBackView;

    public DragFrameLayout(@NonNull Context context) {
        super(context);
        setupTouchHelpers();
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTouchHelpers();
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchHelpers();
    }

    private void setupTouchHelpers() {
        // 创建ViewDragHelper实例
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            // 判断是否捕获指定子视图
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                DebugLog2.verbose("tryCaptureView child = " + child);
                // 仅允许拖动dragView和autoBackView
                return child == dragView || child == autoBackView;
            }

            // 计算水平拖动范围
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range lets ViewDragHelper treat the child as draggable on that axis.
                // A 1080-wide parent with a 300-wide child gives 780.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            // 计算垂直拖动范围
            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // 水平方向不限制边界
            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return left;
            }

            // 垂直方向不限制边界
            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return top;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                isDragging = true;
            }

            // 释放时自动吸附到边缘
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Margins are snapped first. For autoBackView the helper then animates it back to
                // the spot recorded in onLayout, and computeScroll keeps that animation running.
                isDragging = false;

                snapToEdges(releasedChild);

                if (releasedChild == autoBackView) {
                    dragHelper.settleCapturedViewAt(autoBackLeft, autoBackTop);
                    invalidate();
                }
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            }
        });

        // 手势检测
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            // Seeded from dragView's scaleX at onScaleBegin, so each pinch continues from the
            // current size. There is no upper limit.
            float currentScale = 1;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                DebugLog2.verbose("onScale detector.getScaleFactor() = " + scaleFactor);
                if (dragView != null) {
                    currentScale *= scaleFactor;
                    dragView.setScaleX(currentScale);
                    dragView.setScaleY(currentScale);
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (dragView != null) {
                    currentScale = dragView.getScaleX();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // The lower bound is applied only when the pinch ends, so the view may shrink
                // below 0.1 during it. currentScale itself is not clamped.
                if (dragView != null && currentScale < 0.1f) {
                    dragView.setScaleX(0.1f);
                    dragView.setScaleY(0.1f);
                }
            }
        });
    }

    @Override
    // 在onTouchEvent中传递事件给dragHelper和detector
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a dragView, ViewDragHelper never sees the event, so autoBackView cannot be
        // dragged either.
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) ev.getX();
            lastTouchY = (int) ev.getY();
        }
        // The view moves by the change since the previous event, truncated to int. layout() holds
        // only until the next layout pass, and snapToEdges later makes the position last by
        // writing margins.
        if (!isDragging) {
            // 处理拖动位置
            if (action == MotionEvent.ACTION_MOVE) {
                float newTouchX = ev.getX();
                float newTouchY = ev.getY();
                dragView.layout((int) (dragView.getLeft() + newTouchX - lastTouchX), (int) (dragView.getTop() + newTouchY - lastTouchY),
                        (int) (dragView.getLeft() + newTouchX - lastTouchX) + dragView.getWidth(), (int) (dragView.getTop() + newTouchY - lastTouchY) + dragView.getHeight());
                lastTouchX = (int) newTouchX;
                lastTouchY = (int) newTouchY;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                snapToEdges(dragView);
            }
        }
        // The scale detector is fed only while more than one finger is down.
        if (ev.getPointerCount() != 1) {
            scaleDetector.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    // 不拦截事件
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children get touches first and this view handles only events no
        // child consumed.
        return false;
    }

    /**
     * Offsets are measured from where the gravity places the view: half the free space for CENTER,
     * the parent's edge for any other gravity. With a 1080-wide parent and a 300-wide centred view
     * at left 410, the offset is 410 - 390 = 20, which is under 30, so it returns to centre.
     */
    private void snapToEdges(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 相对默认位置的水平偏移
        int left = view.getLeft() - (params.gravity == Gravity.CENTER ? (getWidth() - view.getWidth()) / 2 : 0);
        // 相对默认位置的垂直偏移
        int top = view.getTop() - (params.gravity == Gravity.CENTER ? (getHeight() - view.getHeight()) / 2 : 0);

        // 偏移较小时吸附回默认位置
        if (Math.abs(left) < 30) {
            left = 0;
        }
        if (Math.abs(top) < 30) {
            top = 0;
        }

        params.leftMargin = left;
        params.topMargin = top;
        view.requestLayout();
    }

    @Override
    // 在computeScroll中处理滚动动画
    public void computeScroll() {
        // Steps the settle animation started by settleCapturedViewAt one frame at a time,
        // redrawing until it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Home spot of autoBackView, captured after every layout pass and used as the settle target on
     * release.
     */
    int autoBackLeft = 0;
    int autoBackTop = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (autoBackView != null) {
            autoBackLeft = autoBackView.getLeft();
            autoBackTop = autoBackView.getTop();
        }
    }

    /**
     * Returns the margin written by the last snap, which is the offset from the gravity position,
     * not the current on-screen left.
     */
    public int getDragViewLeft() {
        if (dragView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            DebugLog2.verbose("left = " + params.leftMargin);
            return params.leftMargin;
        } else {
            return 0;
        }
    }

    public int getDragViewTop() {
        if (dragView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            DebugLog2.verbose("top = " + params.topMargin);
            return params.topMargin;
        } else {
            return 0;
        }
    }

    public void setAutoBackView(View autoBackView) {
        this.autoBackView = autoBackView;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }
}
