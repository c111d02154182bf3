package app.facedetect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tracker result (66 landmarks and a pose per face) turned into the FaceData its users read. */
@RunWith(RobolectricTestRunner.class)
public class FaceTrackerTest {

    @Test
    public void landmarksAndPoseBecomeFaceData() {
        float[] landmarks = new float[66 * 2];
        for (int i = 0; i < 66; i++) {
            landmarks[2 * i] = 10 * i;
            landmarks[2 * i + 1] = 1000 - 5 * i;
        }
        FaceTracker tracker = new FaceTracker();
        tracker.updateFaces(new float[][]{landmarks}, new float[][]{{(float) Math.PI / 2, 0f, (float) -Math.PI / 4}}, null, 1, false);

        assertEquals(1, tracker.getFaces().size());
        FaceData face = tracker.getFaces().get(0);
        assertEquals(80f, face.chin.x, 0.001f);
        assertEquals(1000 - 5 * 30, face.noseTip.y, 0.001f);
        // The mouth is the centre of points 48..59, the face bounds span points 0..26 of its outline.
        assertEquals(535f, face.mouthCenter.x, 0.001f);
        assertEquals(0f, face.faceBounds.left, 0.001f);
        assertEquals(260f, face.faceBounds.right, 0.001f);
        assertEquals(870f, face.faceBounds.top, 0.001f);
        assertEquals(1000f, face.faceBounds.bottom, 0.001f);
        assertEquals(90f, face.yaw, 0.01f);
        assertEquals(-45f, face.roll, 0.01f);
    }
}
