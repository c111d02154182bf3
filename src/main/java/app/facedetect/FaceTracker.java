/*
 * Turns per-face landmark and pose arrays into FaceData records and flags large recent movement.
 * updateFaces rebuilds the face list and passes each face's 132-float landmark array, pose triple
 * and optional reference point to computeFaceFeatures. That method converts pose radians to
 * degrees, feeds rolling windows, thresholds eye and mouth ratios, and fills points and boxes from
 * fixed landmark indices. The windows and last results are tracker fields shared by every face and
 * call, so samples from all faces in a frame enter the same windows. The constructor builds four
 * curve tables from static control points.
 */
package app.facedetect;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.GeometryUtils;

public class FaceTracker {

    private static final String LOG_TAG = "RealTimeFaceDetect";

    /**
     * Rebuilt by each accepted updateFaces call; getFaces hands out this same list, not a copy.
     */
    private List<FaceData> faces = new ArrayList<>();

    private float leftEyeRatio = 0;
    private float rightEyeRatio = 0;
    /**
     * A ratio strictly below 0.15 marks an eye closed; exactly 0.15 reads as open.
     */
    private float closeThreshold = 0.15f;
    private boolean leftEyeClosed = false;
    private boolean rightEyeClosed = false;

    private float smilingProbility = 0;
    private float eulerY = 0;
    private float eulerZ = 0;
    private float leftEyeOpenProbability = 0;
    private float rightEyeOpenProbability = 0;
    private float mouthOpenProbability = 0;
    private float eyeOpenThreshold = 0.7f;

    private float mouthRatio = 0;
    /**
     * mouthRatio must exceed 0.5 to set mouthOpen.
     */
    private float mouthOpenThreshold = 0.5f;
    private boolean mouthOpen = false;

    private float roll = 0;
    private float pitch = 0;
    private float yaw = 0;

    /**
     * Windows are trimmed back to 30 once they grow past it, and spreads are only computed after a
     * trim, so every changing flag stays false until the 31st sample.
     */
    private int historySize = 30;
    private Deque<Float> rollHistory = new ArrayDeque<>();
    /**
     * Roll and yaw need a max-minus-min spread above 20 degrees, pitch above 15.
     */
    private float rollThreshold = 20.0f;
    private float rollRange = 0;
    private boolean rollChanging = false;

    private Deque<Float> pitchHistory = new ArrayDeque<>();
    private float pitchThreshold = 15.0f;
    private float pitchRange = 0;
    private boolean pitchChanging = false;

    private Deque<Float> yawHistory = new ArrayDeque<>();
    private float yawThreshold = 20.0f;
    private float yawRange = 0;
    private boolean yawChanging = false;

    private Deque<Float> mouthHistory = new ArrayDeque<>();
    /**
     * Applied to a relative spread, (max - min) / min, so 0.3 means more than 30 percent of the
     * smallest value.
     */
    private float mouthThreshold = 0.3f;
    private float mouthRange = 0;
    private boolean mouthChanging = false;

    /**
     * Curve tables use the static control points as they stand now; later edits to them do not
     * reach this instance.
     */
    public FaceTracker() {
        initMouthCurve();
        initEyeCurves();
        initBrowCurve();
    }

    /**
     * Seeded with -180, so an empty deque, or one with every value below -180, returns -180.
     */
    private float maxValue(Deque<Float> collect) {
        float max = -180;
        for (Float val : collect) {
            if (max < val) {
                max = val;
            }
        }
        return max;
    }

    /**
     * Seeded with 180: an empty deque, or one with every value above 180, returns 180.
     */
    private float minValue(Deque<Float> collect) {
        float min = 180;
        for (Float val : collect) {
            if (min > val) {
                min = val;
            }
        }
        return min;
    }

    /**
     * Any comparison with NaN is false, so a is returned when either argument is NaN, and also on
     * ties.
     */
    private double minDouble(double a, double b) {
        return a > b ? b : a;
    }

    /**
     * Empties only the three angle windows, so their flags again need 31 samples; the mouth window
     * keeps its samples.
     */
    public void clearHistory() {
        rollHistory.clear();
        pitchHistory.clear();
        yawHistory.clear();
    }

    private ArrayList<Float> mouthCurve = null;
    private ArrayList<Float> leftEyeCurve = null;
    private ArrayList<Float> rightEyeCurve = null;
    private ArrayList<Float> browCurve = null;

    /**
     * Public and mutable; they are read when a tracker is constructed, so set them first.
     */
    public static float mouthCurveStart = 0.1f;
    public static float mouthCurveEnd = 0.45f;
    public static float mouthCurveMidX = 0.3f;
    public static float mouthCurveMidY = 0.8f;

    public static float leftEyeCurveStart = 0.0f;
    public static float leftEyeCurveEnd = 0.5f;
    public static float rightEyeCurveStart = 0.0f;
    public static float rightEyeCurveEnd = 0.5f;
    public static float browCurveStart = 0.0f;
    public static float browCurveEnd = 0.9f;

    private void initEyeCurves() {
        PointF[] leftEyePoints = new PointF[3];
        leftEyePoints[0] = new PointF(leftEyeCurveStart, 0.0f);
        leftEyePoints[1] = new PointF(0.3f, 0.5f);
        leftEyePoints[2] = new PointF(leftEyeCurveEnd, 1.0f);
        leftEyeCurve = GeometryUtils.buildCurveTable(leftEyePoints);

        PointF[] rightEyePoints = new PointF[3];
        rightEyePoints[0] = new PointF(rightEyeCurveStart, 0.0f);
        rightEyePoints[1] = new PointF(0.3f, 0.5f);
        rightEyePoints[2] = new PointF(rightEyeCurveEnd, 1.0f);
        rightEyeCurve = GeometryUtils.buildCurveTable(rightEyePoints);
    }

    /**
     * With the defaults the three points are (0.1, 0), (0.3, 0.8) and (0.45, 1).
     */
    private void initMouthCurve() {
        PointF[] mouthPoints = new PointF[3];
        mouthPoints[0] = new PointF(mouthCurveStart, 0.0f);

        mouthPoints[1] = new PointF(mouthCurveMidX, mouthCurveMidY);

        mouthPoints[2] = new PointF(mouthCurveEnd, 1.0f);
        mouthCurve = GeometryUtils.buildCurveTable(mouthPoints);
    }

    /**
     * The middle point is fixed at about (0.392, 0.627); only the two ends come from the statics.
     */
    private void initBrowCurve() {
        PointF[] browPoints = new PointF[3];
        browPoints[0] = new PointF(browCurveStart, 0.0f);
        browPoints[1] = new PointF(100.0f / 255.0f, 160.0f / 255.0f);
        browPoints[2] = new PointF(browCurveEnd, 1.0f);
        browCurve = GeometryUtils.buildCurveTable(browPoints);
    }

    /**
     * Each curve getter hands back the tracker's own list, so edits by one caller are seen by all
     * later ones.
     */
    public ArrayList<Float> getLeftEyeCurve() {
        return leftEyeCurve;
    }

    public ArrayList<Float> getRightEyeCurve() {
        return rightEyeCurve;
    }

    public ArrayList<Float> getMouthCurve() {
        return mouthCurve;
    }

    public ArrayList<Float> getBrowCurve() {
        return browCurve;
    }

    public List<FaceData> getFaces() {
        return faces;
    }

    /**
     * Returns null when empty; otherwise a one-element view backed by faces, which fails fast with
     * ConcurrentModificationException once the next accepted updateFaces clears that list.
     */
    public List<FaceData> getFirstFace() {
        if (faces.size() < 1) return null;
        return faces.subList(0, 1);
    }

    /**
     * vertices and poses must hold at least faceCount rows; a null array or a count below 1
     * returns before clearing, leaving the previous faces. A face whose landmarks are rejected is
     * still added with defaults.
     */
    public void updateFaces(float[][] vertices, float[][] poses, float[][] centers, int faceCount, boolean disposable) {
        if (vertices == null || faceCount < 1 || poses == null) return;
        faces.clear();
        // Not reset per face: with centers of length 1 and two faces, both faces get centers[0].
        float[] faceCenter = null;
        for (int i = 0; i < faceCount; i++) {
            if (centers != null && centers.length > i) {
                faceCenter = centers[i];
            }
            FaceData face = new FaceData();
            computeFaceFeatures(face, vertices[i], poses[i], faceCenter, i, disposable);
            faces.add(face);
        }
    }

    /**
     * Returns before touching any state when vertice is null or not 132 floats long, so no window
     * grows; pose needs three entries, read as yaw, pitch, roll.
     */
    public void computeFaceFeatures(FaceData face, float[] vertice, float[] pose, float[] center, int index, boolean disposable) {
        if (vertice == null) {
            return;
        }

        // 66 landmarks, each stored as an x/y pair
        if (vertice.length != 66 * 2) {
            return;
        }
        // Landmark k is built from vertice[2k] and vertice[2k+1].
        List<PointF> landmarks = new ArrayList<>();
        for (int i = 0; i < vertice.length; i += 2) {
            PointF point = new PointF(vertice[i], vertice[i + 1]);
            landmarks.add(point);
        }

        // radians to degrees
        yaw = pose[0] * 180 / 3.1415927f;
        pitch = pose[1] * 180 / 3.1415927f;
        roll = pose[2] * 180 / 3.1415927f;

        // The flag is cleared first, so it is false until the window fills. Example: if the last
        // 30 rolls span -5 to 18 degrees, the spread of 23 exceeds 20 and rollChanging is true.
        rollChanging = false;
        rollHistory.add(roll);
        if (rollHistory.size() > historySize) {
            rollHistory.poll();
            rollRange = maxValue(rollHistory) - minValue(rollHistory);
            if (rollRange > rollThreshold) {
                rollChanging = true;
            }
        }
        face.rollChanging = rollChanging;
        face.roll = roll;

        // A 0.3-radian pitch swing is about 17.2 degrees, enough on its own to pass the 15-degree
        // limit.
        pitchChanging = false;
        pitchHistory.add(pitch);
        if (pitchHistory.size() > historySize) {
            pitchHistory.poll();
            pitchRange = maxValue(pitchHistory) - minValue(pitchHistory);
            if (pitchRange > pitchThreshold) {
                pitchChanging = true;
            }
        }
        face.pitchChanging = pitchChanging;
        face.pitch = pitch;

        yawChanging = false;
        yawHistory.add(yaw);
        if (yawHistory.size() > historySize) {
            yawHistory.poll();
            yawRange = maxValue(yawHistory) - minValue(yawHistory);
            if (yawRange > yawThreshold) {
                yawChanging = true;
            }
        }
        face.yawChanging = yawChanging;
        face.yaw = yaw;

        // Opening 61-64 over height 51-57, capped at 0.9, times 1.8 times the opening over width
        // 48-54; the 1e-6 terms avoid dividing by zero. Example: opening 10, height 20, width 40
        // gives 0.5 * 0.45 = 0.225, closed; opening 18 gives 0.9 * 0.81 = 0.729, open.
        float yawRotation = GeometryUtils.distance(landmarks.get(61), landmarks.get(64));
        float yHeight = GeometryUtils.distance(landmarks.get(51), landmarks.get(57));
        float xWidth = GeometryUtils.distance(landmarks.get(48), landmarks.get(54));
        mouthRatio = (float) minDouble(yawRotation / (yHeight + 1e-6), 0.9f) * (float) (yawRotation * 1.8 / (xWidth + 1e-6));
        if (mouthRatio > mouthOpenThreshold) {
            mouthOpen = true;
        } else {
            mouthOpen = false;
        }
        face.mouthOpen = mouthOpen;
        face.mouthRatio = mouthRatio;

        leftEyeClosed = false;
        rightEyeClosed = false;
        // Lid distance over corner distance, unguarded: coincident corners give Infinity or NaN,
        // and NaN never compares below 0.15, so that eye reads open. Example: 3 over 25 is 0.12,
        // closed.
        float leftEye1 = GeometryUtils.distance(landmarks.get(38), landmarks.get(40));
        float leftEye0 = GeometryUtils.distance(landmarks.get(36), landmarks.get(39));
        leftEyeRatio = leftEye1 / leftEye0;
        float rightEye1 = GeometryUtils.distance(landmarks.get(43), landmarks.get(47));
        float rightEye0 = GeometryUtils.distance(landmarks.get(42), landmarks.get(45));
        rightEyeRatio = rightEye1 / rightEye0;
        if (leftEyeRatio < closeThreshold) {
            leftEyeClosed = true;
        }
        if (rightEyeRatio < closeThreshold) {
            rightEyeClosed = true;
        }

        // Distance from 21 to 39 over the window: min 50 and max 70 give 20 / 50 = 0.4, above 0.3,
        // so mouthChanging is true.
        float nose0 = GeometryUtils.distance(landmarks.get(21), landmarks.get(39));
        mouthChanging = false;
        mouthHistory.add(nose0);
        if (mouthHistory.size() > historySize) {
            mouthHistory.poll();
            float max = maxValue(mouthHistory);
            float min = minValue(mouthHistory);
            mouthRange = Math.abs(max - min) / min;
            if (mouthRange > mouthThreshold) {
                mouthChanging = true;
            }
        }
        face.mouthChanging = mouthChanging;

        face.leftEyeClosed = leftEyeClosed;
        face.leftEyeRatio = leftEyeRatio;

        face.rightEyeClosed = rightEyeClosed;
        face.rightEyeRatio = rightEyeRatio;

        // The scratch list is cleared before each group, or earlier points would enter the next
        // centroid and box; groups are eyes 36-41 and 42-47, brows 17-21 and 22-26, mouth 48-59.
        List<PointF> outerLips = new ArrayList<>();
        outerLips.add(landmarks.get(36));
        outerLips.add(landmarks.get(37));
        outerLips.add(landmarks.get(38));
        outerLips.add(landmarks.get(39));
        outerLips.add(landmarks.get(40));
        outerLips.add(landmarks.get(41));
        face.leftEyeCenter = GeometryUtils.centroid(outerLips);
        face.leftEyeBounds = GeometryUtils.boundingRect(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(42));
        outerLips.add(landmarks.get(43));
        outerLips.add(landmarks.get(44));
        outerLips.add(landmarks.get(45));
        outerLips.add(landmarks.get(46));
        outerLips.add(landmarks.get(47));
        face.rightEyeCenter = GeometryUtils.centroid(outerLips);
        face.rightEyeBounds = GeometryUtils.boundingRect(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(17));
        outerLips.add(landmarks.get(18));
        outerLips.add(landmarks.get(19));
        outerLips.add(landmarks.get(20));
        outerLips.add(landmarks.get(21));
        face.leftBrowCenter = GeometryUtils.centroid(outerLips);
        face.leftBrowBounds = GeometryUtils.boundingRect(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(22));
        outerLips.add(landmarks.get(23));
        outerLips.add(landmarks.get(24));
        outerLips.add(landmarks.get(25));
        outerLips.add(landmarks.get(26));
        face.rightBrowCenter = GeometryUtils.centroid(outerLips);
        face.rightBrowBounds = GeometryUtils.boundingRect(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(48));
        outerLips.add(landmarks.get(49));
        outerLips.add(landmarks.get(50));
        outerLips.add(landmarks.get(51));
        outerLips.add(landmarks.get(52));
        outerLips.add(landmarks.get(53));
        outerLips.add(landmarks.get(54));
        outerLips.add(landmarks.get(55));
        outerLips.add(landmarks.get(56));
        outerLips.add(landmarks.get(57));
        outerLips.add(landmarks.get(58));
        outerLips.add(landmarks.get(59));
        face.mouthCenter = GeometryUtils.centroid(outerLips);
        face.mouthBounds = GeometryUtils.boundingRect(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(51));
        outerLips.add(landmarks.get(33));
        face.lipTopCenter = GeometryUtils.centroid(outerLips);

        outerLips.clear();
        outerLips.add(landmarks.get(21));
        outerLips.add(landmarks.get(22));
        face.leftBrowInner = GeometryUtils.centroid(outerLips);

        // Single landmarks are copied into new PointF objects, so FaceData shares no instance with
        // the landmark list.
        face.chin = new PointF(landmarks.get(8).x, landmarks.get(8).y);
        face.browCenter = GeometryUtils.offsetPoint(landmarks.get(19), landmarks.get(24), 0.5f, 0.5f);
        face.noseTip = new PointF(landmarks.get(30).x, landmarks.get(30).y);
        face.leftCheek = new PointF(landmarks.get(1).x, landmarks.get(1).y);
        face.rightCheek = new PointF(landmarks.get(15).x, landmarks.get(15).y);
        // Both anchors use landmarks 36 and 45 and the second factor -0.6; only the first factor
        // differs, 0 versus 1.
        face.leftEyeAnchor = GeometryUtils.offsetPoint(landmarks.get(36), landmarks.get(45), -0.0f, -0.6f);
        face.rightEyeAnchor = GeometryUtils.offsetPoint(landmarks.get(36), landmarks.get(45), 1.0f, -0.6f);

        outerLips.clear();
        // The face box spans jaw landmarks 0, 3, 8, 13 and brow landmarks 26, 24, 19, 17.
        outerLips.add(landmarks.get(0));
        outerLips.add(landmarks.get(3));
        outerLips.add(landmarks.get(8));
        outerLips.add(landmarks.get(13));
        outerLips.add(landmarks.get(26));
        outerLips.add(landmarks.get(24));
        outerLips.add(landmarks.get(19));
        outerLips.add(landmarks.get(17));
        face.faceBounds = GeometryUtils.boundingRect(outerLips);

        // map the given point into [-1, 1] relative to the left eye bounds
        if (center != null && center.length == 2) {
            // Example: left 100 and width 40 map x 100, 120, 140 to -1, 0, 1; points outside the
            // box go past that range, and a zero-size box divides by zero.
            face.normalizedX = (center[0] - face.leftEyeBounds.left) * 2 / face.leftEyeBounds.width() - 1;
            face.normalizedY = (center[1] - face.leftEyeBounds.top) * 2 / face.leftEyeBounds.height() - 1;
        }
    }
}
