package jp.co.cyberagent.android.gpuimage.facetracker.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.uls.multifacetrackerlib.UlsMultiTracker;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Singleton face tracker wrapper.
 * This class provides face tracking functionality using UlsMultiTracker
 */
public class FaceTracker {

    /**
     * Upper bound on tracked faces; it sizes every per-face array and every per-face loop in this
     * class.
     */
    public static final int MAX_FACES = 4;
    /**
     * Points per face; LandmarkUtils expects arrays of 66 * 2 = 132 floats, x and y interleaved.
     */
    public static final int LANDMARK_COUNT = 66;
    private static final String TAG = "ULCFaceTracker";

    /**
     * Created lazily without locking, so first use from two threads at once can build two
     * instances.
     */
    private static FaceTracker instance;

    private final String licenseKey = "YOUR_ULSEE_LICENSE_KEY";
    private UlsMultiTracker tracker;
    private Context context = null;
    private float[][] landmarks;
    private float[][] expressions;
    private float[][] poses;
    private float[][] gazes;
    private float[][] extras;
    private float[] confidences;
    private boolean paused;
    private long lastFrameTime;
    private com.uls.multifacetrackerlib.TrackerMode trackMode = com.uls.multifacetrackerlib.TrackerMode.TRACK_COMBINED;
    private boolean initialized = false;
    private boolean combinedMode = false;
    private long lastDetectTime = 0;
    private boolean detecting = false;

    /**
     * Private so that getInstance() is the only way to obtain a tracker.
     */
    private FaceTracker() {
        paused = false;
        lastFrameTime = 0;
    }

    public static FaceTracker getInstance() {
        if (instance == null) {
            instance = new FaceTracker();
        }
        return instance;
    }

    /**
     * Setup FaceTracker with specific parameters
     * @param context Application context
     * @param width Frame width
     * @param height Frame height
     * @param fps Frames per second
     */
    public void setup(Context context, int width, int height, int fps) {
        // Any non-positive size or rate leaves the instance uninitialized rather than throwing.
        if (context == null || width <= 0 || height <= 0 || fps <= 0) {
            initialized = false;
            return;
        }

        // A new tracker is built on every call; one created earlier is replaced without release().
        tracker = new UlsMultiTracker(context, MAX_FACES);
        
        // Activation failure only clears the flag here, whereas initialize() throws in the same
        // case.
        if (!tracker.activate(licenseKey)) {
            initialized = false;
            return;
        }
        
        // The frame size and rate must be set after activation succeeds, then the stored mode is
        // reapplied.
        tracker.setup(width, height, fps);
        tracker.setTrackMode(trackMode);

        // Pre-allocate arrays
        landmarks = new float[MAX_FACES][];
        expressions = new float[MAX_FACES][];
        poses = new float[MAX_FACES][];
        gazes = new float[MAX_FACES][];
        extras = new float[MAX_FACES][];
        confidences = new float[MAX_FACES];
        
        // Set last, so the per-face arrays exist whenever this flag is true.
        initialized = true;
    }
    
    /**
     * Initialize tracker with default parameters
     * @param context Application context
     */
    public void initialize(Context context) {
        // Early return if already initialized
        if (initialized) {
            return;
        }

        // A null context returns quietly; only failed activation throws below.
        if (context == null) {
            initialized = false;
            return;
        }

        // Initialize tracker
        tracker = new UlsMultiTracker(context, MAX_FACES);

        // Unlike setup(), this path fails loudly with an unchecked exception.
        if (!tracker.activate(licenseKey)) {
            throw new RuntimeException("ULSee Multi-Face Tracker activation failed. Please check your key.");
        }

        // Initialize with default configuration
        tracker.initialize();
        // Reapplies the mode stored by setTrackMode(), which may have been called before any
        // tracker existed.
        tracker.setTrackMode(trackMode);

        // Pre-allocate arrays
        landmarks = new float[MAX_FACES][];
        expressions = new float[MAX_FACES][];
        poses = new float[MAX_FACES][];
        gazes = new float[MAX_FACES][];
        extras = new float[MAX_FACES][];
        confidences = new float[MAX_FACES];

        initialized = true;
    }

    /**
     * Enable or disable tracking on the underlying tracker
     * @param enabled flag passed to the tracker
     */
    public void setTrackingEnabled(boolean enabled) {
        // Calls made before setup or initialize are dropped and not remembered.
        if (tracker != null) {
            tracker.setTrackingEnabled(enabled);
        }
    }

    /**
     * Set track mode
     * @param mode Tracking mode
     */
    public void setTrackMode(com.uls.multifacetrackerlib.TrackerMode mode) {
        // Stored even without a tracker so that a later setup or initialize applies it.
        trackMode = mode;
        if (tracker != null) {
            tracker.setTrackMode(mode);
        }
    }
    
    /**
     * Enable or disable smoothing
     * @param enabled true to enable smoothing
     */
    public void setSmoothingEnabled(boolean enabled) {
        // Dropped when no tracker exists yet; unlike the track mode, it is not kept for later.
        if (tracker != null) {
            tracker.setSmoothingEnabled(enabled);
        }
    }

    /**
     * Release tracker resources
     */
    public void release() {
        // Clearing the reference lets a later initialize() build a fresh tracker.
        if (tracker != null) {
            tracker.release();
            initialized = false;
            tracker = null;
        }
    }

    /**
     * Set custom frame callback
     */
    public interface FrameCallback {
        void onFrameProcessed(byte[] frameData);
    }

    /**
     * Check if face tracker is supported on current hardware
     * @return always false
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Load native library
     * @param context Application context
     * @return true if the native library is ready and the tracker is initialized
     */
    public boolean loadNativeLibrary(Context context) {
        // Any load failure, including UnsatisfiedLinkError, is caught so it never propagates.
        try {
            if (!UlsMultiTracker.nativeLibraryLoaded) {
                // Only a library file already copied into the app-private "libs" directory is
                // loaded.
                String libPath = context.getDir("libs", Context.MODE_PRIVATE) + "/libulsTracker_native.so";
                File libFile = new File(libPath);
                if (libFile.exists()) {
                    System.load(libPath);
                    UlsMultiTracker.nativeLibraryLoaded = true;
                }
            }
        } catch (Throwable t) {
            UlsMultiTracker.nativeLibraryLoaded = false;
        }
        
        // A loaded library alone is not enough; the tracker must also be initialized.
        return UlsMultiTracker.isNativeLibraryReady() && initialized;
    }

    /**
     * Set orientation for face tracking (currently does nothing)
     * @param degrees rotation degrees
     */
    public void setOrientation(int degrees) {
    }

    /**
     * Process video frame
     * @param data Frame data
     * @param width Frame width
     * @param height Frame height
     * @param rotation Rotation angle
     * @param format Image format of the frame data
     * @param callback Frame callback
     */
    public void processFrame(final byte[] data, final int width, final int height,
                            final int rotation, final UlsMultiTracker.ImageDataType format, FrameCallback callback) {
        // Frames that arrive before setup or after release are ignored.
        if (!initialized || tracker == null) return;

        long currentTime = System.currentTimeMillis();
        lastFrameTime = currentTime;

        // Track faces using the tracker
        int currentLandmarks = tracker.update(data, width, height, format);

        // Call the callback if provided
        if (callback != null) {
            callback.onFrameProcessed(data);
        }

        // Check if we need to detect faces again
        if (currentLandmarks < MAX_FACES) {
            // Detect faces periodically or when we have no faces
            if ((currentTime - lastDetectTime >= 100) || currentLandmarks == 0) {
                // At most one detection thread runs at a time; the flag is not volatile, so
                // visibility across threads is not guaranteed.
                if (!detecting) {
                    detecting = true;
                    // The background thread reads the same data array, so the caller must not
                    // reuse it before detection finishes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (tracker != null) {
                                // Detection always assumes NV21, whatever format the frame was
                                // passed to update() in.
                                tracker.findFacesAndAdd(data, width, height, rotation, UlsMultiTracker.ImageDataType.NV21);
                            }
                            // Cleared after detection, and the timestamp starts the next 100 ms
                            // window.
                            detecting = false;
                            lastDetectTime = System.currentTimeMillis();
                        }
                    }).start();
                }
            }
        }

        // Extract face data if we have any faces
        if (currentLandmarks > 0) {
            // All MAX_FACES slots are refreshed whenever at least one face is tracked, not only
            // the first currentLandmarks.
            for (int i = 0; i < MAX_FACES; i++) {
                // Get landmarks
                landmarks[i] = tracker.getFaceLandmarks(i);
                
                // Get expressions
                expressions[i] = tracker.getFaceExpressions(i);
                
                // Get pose if available
                float[] translation = tracker.getFaceTranslation(i);
                // Pose slots hold six values: three from getFaceExtras, two from translation, and
                // the scale.
                if (translation != null) {
                    // Pose: three angles, two translation values and the scale
                    poses[i] = new float[6];
                    float[] eulerAngles = tracker.getFaceExtras(i);
                    poses[i][0] = eulerAngles[0];
                    poses[i][1] = eulerAngles[1];
                    poses[i][2] = eulerAngles[2];
                    poses[i][3] = translation[0];
                    poses[i][4] = translation[1];
                    poses[i][5] = tracker.getFaceScale(i);
                } else {
                    poses[i] = null;
                }
                
                // Get confidence
                confidences[i] = tracker.getFaceConfidence(i);
                
                extras[i] = tracker.getFaceExtras(i);
                
                // Get gaze if available
                gazes[i] = tracker.getFaceGaze(i);
            }
        } else {
            // Clear data, starting at the value returned by the tracker
            for (int i = currentLandmarks; i < MAX_FACES; i++) {
                landmarks[i] = null;
                expressions[i] = null;
                poses[i] = null;
                confidences[i] = 0;
                extras[i] = null;
                gazes[i] = null;
            }
        }

        if (gazes != null && gazes[0] != null) {
        }
    }

    /**
     * Process image frame
     * @param bitmap Input bitmap, rotated by 90 degrees before tracking
     * @return Result of the tracker update, or 0
     */
    public int processImage(Bitmap bitmap) {
        // Stays 0 when the tracker is not ready or the bitmap is null.
        int trackedFaces = 0;
        if (initialized && tracker != null && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // The rotation swaps the dimensions, so width and height are read back from the
            // rotated bitmap.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = rotated.getWidth();
            int height = rotated.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            rotated.getPixels(pixels, 0, width, 0, 0, width, height);
            // Each int pixel becomes 4 bytes in big-endian order; for example, 640x480 needs
            // 1,228,800 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(pixelCount * 4);
            buffer.asIntBuffer().put(pixels);
            byte[] data = buffer.array();
            // Clears every slot so this still image is detected from scratch, not tracked from
            // earlier frames.
            for (int i = 0; i < MAX_FACES; i++) {
                tracker.resetTracker(i);
            }
            if (initialized) {
                System.currentTimeMillis();
                boolean found = tracker.findFacesAndAdd(data, width, height, 90, UlsMultiTracker.ImageDataType.ARGB);
                new StringBuilder().append("UlsMultiTracker.findFacesAndAdd() returns ").append(String.valueOf(found));
            }
            if (initialized) {
                trackedFaces = tracker.update(data, width, height, UlsMultiTracker.ImageDataType.ARGB);
            }
        }
        return trackedFaces;
    }

    /**
     * Set combined tracking mode
     * @param enabled true for combined mode
     */
    public void setCombinedTracking(boolean enabled) {
        // Ignored before initialization, so combinedMode and the tracker mode cannot disagree.
        if (!initialized) return;

        combinedMode = enabled;

        // When disabled, track face and pose only
        // When enabled, use combined tracking
        if (!enabled) {
             tracker.setTrackMode(
                com.uls.multifacetrackerlib.TrackerMode.TRACK_FACE_AND_POSE
            );
        } else {
            tracker.setTrackMode(com.uls.multifacetrackerlib.TrackerMode.TRACK_COMBINED);
        }
    }

    /**
     * Check if combined tracking is enabled
     * @return true if combined mode
     */
    public boolean isCombinedMode() {
        return combinedMode;
    }

    public boolean isFaceDetected() {
        return tracker != null && tracker.isFaceDetected();
    }

    /**
     * Get face landmarks for specified face index
     * @param faceIndex Face index (0-3)
     * @return Landmark array or null
     */
    public float[] getFaceLandmarks(int faceIndex) {
        if (!initialized || tracker == null) return null;
        return tracker.getFaceLandmarks(faceIndex);
    }
    
    /**
     * Get face count (number of faces with valid landmarks)
     * @return Number of faces detected
     */
    public int getFaceCount() {
        // Counts slots filled by the last processFrame(), not a live query to the tracker.
        if (tracker == null || landmarks == null) {
            return 0;
        }
        
        int count = 0;
        for (int i = 0; i < MAX_FACES; i++) {
            if (landmarks[i] != null) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Get face expressions
     * @param faceIndex Face index
     * @return Expression array or null
     */
    public float[] getFaceExpressions(int faceIndex) {
        if (!initialized || tracker == null) return null;
        return tracker.getFaceExpressions(faceIndex);
    }
    
    /**
     * Get face confidence
     * @param faceIndex Face index
     * @return Confidence value or 0
     */
    public float getFaceConfidence(int faceIndex) {
        if (!initialized || tracker == null) return 0.0f;
        return tracker.getFaceConfidence(faceIndex);
    }
    
    /**
     * Get face gaze
     * @param faceIndex Face index
     * @return Gaze array or null
     */
    public float[] getFaceGaze(int faceIndex) {
        if (!initialized || tracker == null) return null;
        return tracker.getFaceGaze(faceIndex);
    }
    
    /**
     * Get face extras
     * @param faceIndex Face index
     * @return Extra values array or null
     */
    public float[] getFaceExtras(int faceIndex) {
        if (!initialized || tracker == null) return null;
        return tracker.getFaceExtras(faceIndex);
    }
    
    /**
     * Get face scale
     * @param faceIndex Face index
     * @return Scale value
     */
    public float getFaceScale(int faceIndex) {
        if (!initialized || tracker == null) return 0.0f;
        return tracker.getFaceScale(faceIndex);
    }
    
    /**
     * Get face box
     * @param faceIndex Face index
     * @return Array or null
     */
    public float[] getFaceBox(int faceIndex) {
        if (!initialized || tracker == null) return null;
        return tracker.getFaceBox(faceIndex);
    }
    
    /**
     * Check if tracker is ready
     * @return true if ready
     */
    public boolean isReady() {
        return tracker != null && tracker.isReady();
    }
    
    /**
     * Get current track mode
     * @return Current track mode
     */
    public com.uls.multifacetrackerlib.TrackerMode getTrackMode() {
        return trackMode;
    }

}
