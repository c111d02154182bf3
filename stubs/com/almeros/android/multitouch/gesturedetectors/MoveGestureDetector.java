/* Stand-in for the almeros gesture detectors (android-gesture-detectors, not served by the registry): a small working replacement written from its callers. */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/** Reports how far the focus point (the centre of all pointers) moves between events. */
public class MoveGestureDetector {
    private final OnMoveGestureListener listener;
    private final PointF focusDelta = new PointF();
    private PointF lastFocus;
    private boolean inProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (inProgress) {
                listener.onMoveEnd(this);
            }
            inProgress = false;
            lastFocus = null;
            return true;
        }
        // With a pointer going up, the focus is taken over the ones that stay.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        PointF focus = focus(event, skip);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || lastFocus == null) {
            if (!inProgress) {
                inProgress = listener.onMoveBegin(this);
            }
            lastFocus = focus;
            return true;
        }
        // Every move while the gesture is in progress is reported. The library's detector instead
        // holds back onMove when the pointers' combined pressure drops sharply from the previous
        // event.
        if (action == MotionEvent.ACTION_MOVE && inProgress) {
            focusDelta.set(focus.x - lastFocus.x, focus.y - lastFocus.y);
            if (listener.onMove(this)) {
                lastFocus = focus;
            }
        }
        return true;
    }

    private static PointF focus(MotionEvent event, int skip) {
        float x = 0;
        float y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                n++;
            }
        }
        return n == 0 ? new PointF() : new PointF(x / n, y / n);
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }
}
