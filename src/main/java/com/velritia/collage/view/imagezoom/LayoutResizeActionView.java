/*
 * Draws a closed outline through a list of corner points, with square handles at the midpoints of
 * its edges, and lets the user drag a handle to shift that edge. setPoints keeps the caller's list
 * and calls updateOutline, which rebuilds the path and the handle bounds. setEdgeAvailable picks,
 * as a bit mask, which handles are drawn and can be hit. dispatchTouchEvent hit-tests on finger
 * down; on each move it asks the Delegate, moves the points in place and reports the step; on
 * finger up it ends the drag. Because the list is shared, a drag changes the caller's points
 * directly.
 */
package com.velritia.collage.view.imagezoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LayoutResizeActionView extends View {
    /**
     * Called from dispatchTouchEvent with the edge flag first and the horizontal and vertical step
     * in pixels after it. canMoveEdge runs before the points change, onEdgeMoved after they
     * change, and onDragEnd on finger up.
     */
    public interface Delegate {
        boolean canMoveEdge(int i, int i2, int i3);

        void onDragEnd();

        void onEdgeMoved(int i, int i2, int i3);
    }

    /**
     * Each edge is one bit so edges can be combined in edgeFlags; for example EDGE_LEFT |
     * EDGE_RIGHT is 5 and enables only the side handles. hitTestEdge and onDraw test the same bits
     * as the literals 1, 2, 4 and 8.
     */
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 4;
    public static final int EDGE_TOP = 2;
    /**
     * Edge flag found on the last finger down, or 0 when no handle was hit.
     */
    private int activeEdge;
    private Drawable bottomHandle;
    private Delegate delegate;
    private int edgeFlags;
    private Rect frame;
    /**
     * Holds the previous touch position, so each move yields only the step since the last event: a
     * down at (100, 50) followed by moves to (110, 50) and (115, 52) gives steps of (10, 0) and
     * (5, 2).
     */
    private Point lastTouchPoint;
    private Drawable leftHandle;
    private final String logTag = LayoutResizeActionView.class.getSimpleName();
    private int maxSpace;
    private Path outlinePath;
    private Paint outlinePaint;
    private List<Point> points;
    private Drawable rightHandle;
    /**
     * Side length in pixels of each square handle.
     */
    private int space;
    private Drawable topHandle;

    /**
     * Checks left, top, right and bottom in that order and returns the flag of the first enabled
     * handle whose bounds contain the touch, so where handles overlap the earlier one wins. Touch
     * coordinates are truncated to whole pixels, and 0 means no hit.
     */
    private int hitTestEdge(MotionEvent event) {
        if ((this.edgeFlags & 1) == 1 && this.leftHandle.getBounds().contains((int) event.getX(), (int) event.getY())) {
            return 1;
        }
        if ((this.edgeFlags & 2) == 2 && this.topHandle.getBounds().contains((int) event.getX(), (int) event.getY())) {
            return 2;
        }
        if ((this.edgeFlags & 4) == 4 && this.rightHandle.getBounds().contains((int) event.getX(), (int) event.getY())) {
            return 4;
        }
        if ((this.edgeFlags & 8) != 8 || !this.bottomHandle.getBounds().contains((int) event.getX(), (int) event.getY())) {
            return 0;
        }
        return 8;
    }

    public LayoutResizeActionView(Context context) {
        super(context);
        this.edgeFlags = 0;
        this.frame = new Rect();
        this.points = new ArrayList<>();
        this.space = DensityUtil.dp2px(30.0f);
        this.maxSpace = DensityUtil.dp2px(50.0f);
        this.lastTouchPoint = new Point();
        this.activeEdge = 0;
        initViews();
    }

    public LayoutResizeActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.edgeFlags = 0;
        this.frame = new Rect();
        this.points = new ArrayList<>();
        this.space = DensityUtil.dp2px(30.0f);
        this.maxSpace = DensityUtil.dp2px(50.0f);
        this.lastTouchPoint = new Point();
        this.activeEdge = 0;
        initViews();
    }

    public LayoutResizeActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.edgeFlags = 0;
        this.frame = new Rect();
        this.points = new ArrayList<>();
        this.space = DensityUtil.dp2px(30.0f);
        this.maxSpace = DensityUtil.dp2px(50.0f);
        this.lastTouchPoint = new Point();
        this.activeEdge = 0;
        initViews();
    }

    /**
     * Left and right handles share one drawable resource and top and bottom another, but each
     * getDrawable call yields its own Drawable, so the four handles keep separate bounds.
     */
    private void initViews() {
        this.outlinePaint = new Paint();
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(DensityUtil.dp2px(2.0f));
        this.outlinePaint.setColor(getResources().getColor(R.color.main_blue));
        this.leftHandle = getResources().getDrawable(R.mipmap.btn_layout_bounds_h);
        this.topHandle = getResources().getDrawable(R.mipmap.btn_layout_bounds_v);
        this.rightHandle = getResources().getDrawable(R.mipmap.btn_layout_bounds_h);
        this.bottomHandle = getResources().getDrawable(R.mipmap.btn_layout_bounds_v);
    }

    /**
     * Needs at least four points and reads indices 0 to 3 as left-top, right-top, right-bottom and
     * left-bottom. A side edge shifts only x by dx, and a top or bottom edge only y by dy. For
     * example, edge 1 with dx 12 moves points 0 and 3 right by 12 and ignores dy. Any other edge
     * value changes no point but still rebuilds the outline and returns true.
     */
    private boolean moveEdge(int edge, int dx, int dy) {
        if (this.points == null || this.points.size() < 4) {
            return false;
        }
        Point leftTopPoint = this.points.get(0);
        Point rightTopPoint = this.points.get(1);
        Point rightBottomPoint = this.points.get(2);
        Point leftBottomPoint = this.points.get(2);
        if (this.points.size() > 3) {
            leftBottomPoint = this.points.get(3);
        }
        if (edge == 1) {
            leftTopPoint.x += dx;
            leftBottomPoint.x += dx;
        } else if (edge == 4) {
            rightTopPoint.x += dx;
            rightBottomPoint.x += dx;
        } else if (edge == 2) {
            leftTopPoint.y += dy;
            rightTopPoint.y += dy;
        } else if (edge == 8) {
            leftBottomPoint.y += dy;
            rightBottomPoint.y += dy;
        }
        updateOutline();
        return true;
    }

    /**
     * Joins the points in list order and closes the path, so the list must run around the shape.
     * With exactly three points, point 2 serves as the left-bottom corner. Integer division sets
     * each handle box: a left edge at x 100 and 103 has its midpoint at 101, and with space 90 the
     * box spans x 56 to 146.
     */
    private void updateOutline() {
        if (this.outlinePath == null) {
            this.outlinePath = new Path();
        }
        this.outlinePath.reset();
        this.outlinePath.moveTo(this.points.get(0).x, this.points.get(0).y);
        for (int i = 1; i < this.points.size(); i++) {
            Point p = this.points.get(i);
            this.outlinePath.lineTo(p.x, p.y);
        }
        this.outlinePath.close();
        Point leftTopPoint = this.points.get(0);
        Point rightTopPoint = this.points.get(1);
        Point rightBottomPoint = this.points.get(2);
        Point leftBottomPoint = this.points.get(2);
        if (this.points.size() > 3) {
            leftBottomPoint = this.points.get(3);
        }
        // Each handle is centered on the midpoint of its edge.
        this.leftHandle.setBounds(((leftTopPoint.x + leftBottomPoint.x) / 2) - (this.space / 2), ((leftTopPoint.y + leftBottomPoint.y) / 2) - (this.space / 2), ((leftTopPoint.x + leftBottomPoint.x) / 2) + (this.space / 2), ((leftTopPoint.y + leftBottomPoint.y) / 2) + (this.space / 2));
        this.rightHandle.setBounds(((rightTopPoint.x + rightBottomPoint.x) / 2) - (this.space / 2), ((rightTopPoint.y + rightBottomPoint.y) / 2) - (this.space / 2), ((rightTopPoint.x + rightBottomPoint.x) / 2) + (this.space / 2), ((rightTopPoint.y + rightBottomPoint.y) / 2) + (this.space / 2));
        this.topHandle.setBounds(((leftTopPoint.x + rightTopPoint.x) / 2) - (this.space / 2), ((leftTopPoint.y + rightTopPoint.y) / 2) - (this.space / 2), ((leftTopPoint.x + rightTopPoint.x) / 2) + (this.space / 2), ((leftTopPoint.y + rightTopPoint.y) / 2) + (this.space / 2));
        this.bottomHandle.setBounds(((leftBottomPoint.x + rightBottomPoint.x) / 2) - (this.space / 2), ((leftBottomPoint.y + rightBottomPoint.y) / 2) - (this.space / 2), ((leftBottomPoint.x + rightBottomPoint.x) / 2) + (this.space / 2), ((leftBottomPoint.y + rightBottomPoint.y) / 2) + (this.space / 2));
        postInvalidate();
    }

    /**
     * Drops the path so onDraw draws nothing until the next setPoints or edge move rebuilds it;
     * the handle bounds stay.
     */
    public void resetPath() {
        this.outlinePath = null;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Action values 0, 1 and 2 are MotionEvent down, up and move; any other value goes to the
        // final branch group and returns false.
        if (action == 0) {
            this.lastTouchPoint.set((int) event.getX(), (int) event.getY());
            this.activeEdge = hitTestEdge(event);
            // Only claim the gesture when a handle was hit.
            return this.activeEdge != 0;
        } else if (action != 1) {
            // The last touch point is updated even when the Delegate refuses or is absent, so
            // refused motion is dropped rather than saved up for a later move.
            if (action == 2) {
                int dx = ((int) event.getX()) - this.lastTouchPoint.x;
                int dy = ((int) event.getY()) - this.lastTouchPoint.y;
                if (this.delegate != null && this.delegate.canMoveEdge(this.activeEdge, dx, dy)) {
                    moveEdge(this.activeEdge, dx, dy);
                    this.delegate.onEdgeMoved(this.activeEdge, dx, dy);
                }
                this.lastTouchPoint.set((int) event.getX(), (int) event.getY());
            }
            return false;
        } else {
            if (this.delegate != null) {
                this.delegate.onDragEnd();
            }
            this.activeEdge = 0;
            return false;
        }
    }

    public Rect getFrame() {
        return this.frame;
    }

    public int getSpace() {
        return this.space;
    }

    /**
     * Nothing is drawn until an outline exists; the outline itself always draws, while each handle
     * draws only if its bit is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.outlinePath != null) {
            canvas.drawPath(this.outlinePath, this.outlinePaint);
            if ((this.edgeFlags & 1) == 1) {
                this.leftHandle.draw(canvas);
            }
            if ((this.edgeFlags & 2) == 2) {
                this.topHandle.draw(canvas);
            }
            if ((this.edgeFlags & 4) == 4) {
                this.rightHandle.draw(canvas);
            }
            if ((this.edgeFlags & 8) == 8) {
                this.bottomHandle.draw(canvas);
            }
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Does not redraw; the new mask shows on the next draw and applies to the next hit test.
     */
    public void setEdgeAvailable(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setFrame(Rect frame) {
        if (frame != null) {
            this.frame.set(frame);
        }
    }

    /**
     * Null or fewer than three points are ignored and the previous list stays. Three points draw
     * an outline, but moveEdge needs four, so such a shape cannot be dragged.
     */
    public void setPoints(List<Point> points) {
        if (points != null && points.size() >= 3) {
            this.points = points;
            updateOutline();
        }
    }
}
