/*
 * Carries one face's results as public mutable fields, filled by FaceTracker.computeFaceFeatures:
 * landmark-derived points and boxes, eye and mouth ratios with their flags, head angles in degrees
 * with movement flags, and a reference point mapped onto the left-eye box.
 */
package app.facedetect;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceData {
    /**
     * Points and boxes start at zero and are reassigned by FaceTracker rather than written into,
     * and they stay zero when the landmark array is rejected.
     */
    public PointF browCenter = new PointF();
    public PointF leftEyeCenter = new PointF();
    public PointF rightEyeCenter = new PointF();
    public PointF noseTip = new PointF();
    public PointF mouthCenter = new PointF();
    public PointF lipTopCenter = new PointF();
    public PointF chin = new PointF();
    public PointF leftBrowInner = new PointF();
    public PointF leftBrowCenter = new PointF();
    public PointF rightBrowCenter = new PointF();
    public PointF leftCheek = new PointF();
    public PointF rightCheek = new PointF();
    public PointF leftEyeAnchor = new PointF();
    public PointF rightEyeAnchor = new PointF();

    public RectF leftEyeBounds = new RectF();
    public RectF rightEyeBounds = new RectF();
    public RectF leftBrowBounds = new RectF();
    public RectF rightBrowBounds = new RectF();
    public RectF mouthBounds = new RectF();
    public RectF faceBounds = new RectF();

    public boolean leftEyeClosed;
    public boolean rightEyeClosed;
    public float leftEyeRatio;
    public float rightEyeRatio;

    public float jawDrop;
    public float browRaise;
    public float mouthWidth;
    public float noseWrinkle;
    public float gazeX;
    public float gazeY;

    /**
     * These stay 0 unless a two-element reference point was passed.
     */
    public float normalizedX;
    public float normalizedY;

    public float yaw;
    public float pitch;
    public float roll;
    public float mouthRatio;
    public boolean yawChanging;
    public boolean pitchChanging;
    public boolean rollChanging;
    public boolean mouthOpen;
    public boolean mouthChanging;
}
