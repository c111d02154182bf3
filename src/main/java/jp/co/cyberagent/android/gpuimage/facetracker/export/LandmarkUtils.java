package jp.co.cyberagent.android.gpuimage.facetracker.export;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.util.GeometryUtils;

/**
 * Utility class for landmark processing and transformation
 */
public class LandmarkUtils {

    /**
     * Transform landmarks from tracker coordinates to screen coordinates
     * @param landmarks Raw landmark array from tracker
     * @param width Frame width
     * @param height Frame height
     * @param rotateScreen Whether screen is rotated
     * @param flipX Whether to flip X coordinate
     * @return Transformed landmarks
     */
    public static float[] transformLandmarks(float[] landmarks, int width, int height, 
                                             boolean rotateScreen, boolean flipX) {
        if (landmarks == null) {
            return null;
        }

        // Only 66 landmarks as interleaved x, y pairs are accepted; any other length returns null.
        if (landmarks.length != 66 * 2) {
            return null;
        }

        float[] transformed = new float[landmarks.length];

        for (int i = 0; i < landmarks.length; i += 2) {
            // Point (x, y) maps to (width - y, x), or (width - y, height - x) when rotated; for
            // example, width 480 and (100, 200) give (280, 100).
            transformed[i] = width - landmarks[i+1];
            if (rotateScreen) {
                transformed[i+1] = height - landmarks[i];
            } else {
                transformed[i+1] = landmarks[i];
            }

            // When rotated and flipped, this replaces the values above with a plain swap to (y,
            // x).
            if (rotateScreen && flipX) {
                transformed[i] = landmarks[i+1];
                transformed[i+1] = landmarks[i];
            }
        }

        // Swap landmarks 63 and 65
        float tmpX = transformed[63*2];
        float tmpY = transformed[63*2+1];
        transformed[63*2] = transformed[65*2];
        transformed[63*2+1] = transformed[65*2+1];
        transformed[65*2] = tmpX;
        transformed[65*2+1] = tmpY;

        // If rotated, return reordered landmarks
        if (rotateScreen) {
            // When rotated, reorderLandmarks() swaps 63 and 65 again, which restores their order
            // after the swap above.
            return reorderLandmarks(transformed);
        }

        return transformed;
    }

    /**
     * Rotate landmarks 90 degrees
     * @param landmarks Input landmarks
     * @param width Frame width
     * @param height Frame height
     * @return Rotated landmarks
     */
    public static float[] rotateLandmarks(float[] landmarks, int width, int height) {
        if (landmarks == null) {
            return null;
        }

        if (landmarks.length != 66 * 2) {
            return null;
        }

        float[] rotated = new float[landmarks.length];

        for (int i = 0; i < landmarks.length; i += 2) {
            // Maps (x, y) to (y, height - x); for example, height 640 and (100, 200) give (200,
            // 540).
            float x = landmarks[i+1];
            float y = height - landmarks[i];
            rotated[i] = x;
            rotated[i+1] = y;
        }

        // Swap landmarks 63 and 65
        float tmpX = rotated[63*2];
        float tmpY = rotated[63*2+1];
        rotated[63*2] = rotated[65*2];
        rotated[63*2+1] = rotated[65*2+1];
        rotated[65*2] = tmpX;
        rotated[65*2+1] = tmpY;

        return rotated;
    }

    /**
     * Convert head pose to OpenGL coordinates
     * @param pose Head pose angles
     * @param forShader Whether for shader use
     * @return Converted pose
     */
    public static float[] convertHeadPose(float[] pose, boolean forShader) {
        if (pose == null) {
            return null;
        }

        // Exactly three angles are required, not the six-value pose built in FaceTracker.
        if (pose.length != 3) {
            return null;
        }

        float[] converted = new float[3];

        converted[0] = pose[0]; // First angle stays the same
        converted[1] = pose[1]; // Second angle stays the same

        if (forShader) {
            // Both branches shift the third angle by pi/2 in radians; the non-shader result is
            // also negated.
            converted[2] = pose[2] - (float)(Math.PI / 2.0f); // Third angle adjusted
        } else {
            converted[2] = -(pose[2] + (float)(Math.PI / 2.0f)); // Third angle inverted and adjusted
        }

        return converted;
    }

    /**
     * Transform point from tracker coordinates to screen coordinates
     * @param point [x, y] point
     * @param width Frame width
     * @param height Frame height
     * @param rotateScreen Whether screen is rotated
     * @param flipX Whether to flip X coordinate
     * @return Transformed point
     */
    public static float[] transformPoint(float[] point, int width, int height, 
                                        boolean rotateScreen, boolean flipX) {
        if (point == null) {
            return null;
        }

        if (point.length != 2) {
            return null;
        }

        float[] transformed = new float[2];

        // Uses the same mapping as transformLandmarks(), so points and landmarks stay aligned.
        transformed[0] = width - point[1];
        if (rotateScreen) {
            transformed[1] = height - point[0];
        } else {
            transformed[1] = point[0];
        }

        if (rotateScreen && flipX) {
            transformed[0] = point[1];
            transformed[1] = point[0];
        }

        return transformed;
    }

    /**
     * Reorder landmarks to their mirrored order
     * @param landmarks Input landmarks
     * @return Reordered landmarks
     */
    public static float[] reorderLandmarks(float[] landmarks) {
        if (landmarks == null) {
            return null;
        }

        if (landmarks.length != 66 * 2) {
            return null;
        }

        float[] finalpoints = new float[66 * 2];

        // Copies every point first so that indices not remapped below, such as 27 to 30, 33, 61
        // and 64, keep their place.
        for (int i = 0; i < landmarks.length; i++) {
            finalpoints[i] = landmarks[i];
        }

        // Mirror points 0-16
        for (int i = 0; i <= 16; i++) {
            // Pairs point i with point 16 - i; for example, i = 0 reads x and y from indices 32
            // and 33, which is point 16.
            int y = 33 - i*2;
            int x = y - 1;

            finalpoints[i*2] = landmarks[x];
            finalpoints[i*2+1] = landmarks[y];
        }

        // Mirror points 17-26
        for (int i = 17; i <= 26; i++) {
            // Pairs point i with point 43 - i; for example, i = 17 reads point 26.
            int y = 87 - i*2;
            int x = y - 1;

            finalpoints[i*2] = landmarks[x];
            finalpoints[i*2+1] = landmarks[y];
        }

        // Specific landmark swaps
        finalpoints[31*2] = landmarks[35*2];
        finalpoints[31*2+1] = landmarks[35*2+1];

        finalpoints[32*2] = landmarks[34*2];
        finalpoints[32*2+1] = landmarks[34*2+1];

        finalpoints[34*2] = landmarks[32*2];
        finalpoints[34*2+1] = landmarks[32*2+1];

        finalpoints[35*2] = landmarks[31*2];
        finalpoints[35*2+1] = landmarks[31*2+1];

        finalpoints[36*2] = landmarks[45*2];
        finalpoints[36*2+1] = landmarks[45*2+1];

        finalpoints[37*2] = landmarks[44*2];
        finalpoints[37*2+1] = landmarks[44*2+1];

        finalpoints[38*2] = landmarks[43*2];
        finalpoints[38*2+1] = landmarks[43*2+1];

        finalpoints[39*2] = landmarks[42*2];
        finalpoints[39*2+1] = landmarks[42*2+1];

        finalpoints[40*2] = landmarks[47*2];
        finalpoints[40*2+1] = landmarks[47*2+1];

        finalpoints[41*2] = landmarks[46*2];
        finalpoints[41*2+1] = landmarks[46*2+1];

        finalpoints[42*2] = landmarks[39*2];
        finalpoints[42*2+1] = landmarks[39*2+1];

        finalpoints[43*2] = landmarks[38*2];
        finalpoints[43*2+1] = landmarks[38*2+1];

        finalpoints[44*2] = landmarks[37*2];
        finalpoints[44*2+1] = landmarks[37*2+1];

        finalpoints[45*2] = landmarks[36*2];
        finalpoints[45*2+1] = landmarks[36*2+1];

        finalpoints[46*2] = landmarks[41*2];
        finalpoints[46*2+1] = landmarks[41*2+1];

        finalpoints[47*2] = landmarks[40*2];
        finalpoints[47*2+1] = landmarks[40*2+1];

        // Mirror points 48-54
        for (int i = 48; i <= 54; i++) {
            // Pairs point i with point 102 - i; for example, i = 48 reads point 54.
            int y = 205 - i*2;
            int x = y - 1;

            finalpoints[i*2] = landmarks[x];
            finalpoints[i*2+1] = landmarks[y];
        }

        // Mirror points 55-59
        for (int i = 55; i <= 59; i++) {
            // Pairs point i with point 114 - i; for example, i = 55 reads point 59.
            int y = 229 - i*2;
            int x = y - 1;

            finalpoints[i*2] = landmarks[x];
            finalpoints[i*2+1] = landmarks[y];
        }

        // Swap specific landmarks
        finalpoints[60*2] = landmarks[62*2];
        finalpoints[60*2+1] = landmarks[62*2+1];

        finalpoints[62*2] = landmarks[60*2];
        finalpoints[62*2+1] = landmarks[60*2+1];

        finalpoints[63*2] = landmarks[65*2];
        finalpoints[63*2+1] = landmarks[65*2+1];

        finalpoints[65*2] = landmarks[63*2];
        finalpoints[65*2+1] = landmarks[63*2+1];

        return finalpoints;
    }

    /**
     * Add contour points to landmarks
     * @param landmarks Input landmarks (132 elements)
     * @param flip Whether to flip the contour
     * @return Extended landmarks (146 elements with 7 additional contour points)
     */
    public static float[] addContourPoints(float[] landmarks, boolean flip) {
        if (landmarks == null) {
            return null;
        }

        if (landmarks.length != 132) {
            return null;
        }

        // The 132 inputs are followed by 5 forehead points and then 2 side points.
        float[] PointsArray = new float[146]; // 132 + 7*2

        // Copy original landmarks
        for (int i = 0; i < 132; i++) {
            PointsArray[i] = landmarks[i];
        }

        // h flips the sign of every perpendicular offset below, placing the points on the opposite
        // side.
        int h = 1;
        if(flip) h = -1;

        // Reference points 36 and 45
        PointF NoseLeftTop = new PointF(landmarks[72], landmarks[73]); // 36
        PointF NoseRightTop = new PointF(landmarks[90], landmarks[91]); // 45

        // New forehead points
        PointF ForeTopLeft = GeometryUtils.offsetPoint(NoseLeftTop, NoseRightTop, 0, 0.55f * h);
        PointF[] pListTop = new PointF[5];
        pListTop[0] = ForeTopLeft;
        pListTop[1] = GeometryUtils.offsetPoint(NoseLeftTop, NoseRightTop, 0.15f, 0.7f * h);
        pListTop[2] = GeometryUtils.offsetPoint(NoseLeftTop, NoseRightTop, 0.5f, 0.78f * h);
        pListTop[3] = GeometryUtils.offsetPoint(NoseLeftTop, NoseRightTop, 0.85f, 0.7f * h);
        pListTop[4] = GeometryUtils.offsetPoint(NoseLeftTop, NoseRightTop, 1f, 0.55f * h);

        for (int i = 0; i < pListTop.length; i++) {
            PointsArray[132 + i*2] = pListTop[i].x;
            PointsArray[132 + i*2 + 1] = pListTop[i].y;
        }

        // Outer contour points 0 and 16
        PointF LeftEyebrowLeft = new PointF(landmarks[0*2], landmarks[0*2+1]); // 0
        PointF LeftEyebrowRight = new PointF(landmarks[16*2], landmarks[16*2+1]);// 16
        PointF lListLeft = GeometryUtils.offsetPoint(LeftEyebrowLeft, LeftEyebrowRight, 0, 0.2f * h);
        PointF lListRight = GeometryUtils.offsetPoint(LeftEyebrowLeft, LeftEyebrowRight, 1, 0.2f * h);

        // The point at fraction 1 (near point 16) is stored before the one at 0 (near point 0).
        PointsArray[142] = lListRight.x;
        PointsArray[143] = lListRight.y;

        PointsArray[144] = lListLeft.x;
        PointsArray[145] = lListLeft.y;

        return PointsArray;
    }
}
