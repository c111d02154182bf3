/* Stand-in for the almeros gesture detectors (android-gesture-detectors, not served by the registry): a small working replacement written from its callers. */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

/** Reports how far the line through the first two pointers turns between events, in degrees. */
public class RotateGestureDetector {
    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private double lastAngle;
    private float rotationDegreesDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!inProgress) {
            // Here a second pointer starts the rotation wherever it lands. The library's
            // two-finger detector uses the context to read the scaled edge slop and withholds the
            // begin callback while a pointer is that close to the screen edge.
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                lastAngle = angle(event);
                inProgress = listener.onRotateBegin(this);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            double angle = angle(event);
            rotationDegreesDelta = (float) Math.toDegrees(lastAngle - angle);
            if (listener.onRotate(this)) {
                lastAngle = angle;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            listener.onRotateEnd(this);
            inProgress = false;
        }
        return true;
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    public float getRotationDegreesDelta() {
        return rotationDegreesDelta;
    }

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }
}
