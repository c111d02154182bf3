package jp.co.cyberagent.android.gpuimage.camera.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.ExternalOesRender;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * Live camera preview through a filter (Camera1 API). The camera fills an external OES texture;
 * each frame is copied into a framebuffer (ExternalOesRender, rotated to the display), drawn
 * through the filter into a framebuffer of the preview area, and shown in the area that the
 * preview ratio leaves. A picture is taken by the camera (JPEG to the capture callback) or, in the
 * continuous state, read back from the filtered frame.
 */
public class CameraGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "CameraGLSurfaceView";

    /** Capture state: a still picture, a burst of preview frames, or video. */
    public enum o_2 {
        STATE_TAKE_PHOTO, STATE_CONTINUOUS_PHOTO, STATE_RECORD_VIDEO
    }

    /** Preview ratio of the camera screen. */
    public enum q_2 {
        Ratio_fullscreen, Ratio_four2three, Ratio_one2one
    }

    /** Ratio of the video renderers (FramebufferTextureRender, VideoSourceFilter, VideoStickerFilter). */
    public enum RatioMode {
        Ratio_none, Ratio_one2one, Ratio_four2three, Ratio_fullscreen
    }

    /** Capture callbacks. */
    public interface r_2 {
        /** A picture was taken: the camera's JPEG bytes. */
        void d0(byte[] jpegData);

        void i0(boolean isTakingPhoto);

        /** A filtered preview frame read back in the continuous state. */
        void n(Bitmap exportBmp);

        void i(boolean exportResult);
    }

    /** Camera operation callbacks. */
    public interface s_2 {
        /** The camera with this id is open. */
        void p(int cameraId);

        void G(String errorMsg, Exception err);

        /** A camera switch finished. */
        void a0();

        /** The flash mode changed. */
        void z();
    }

    /** A frame source handed to the effect renderers (render.export.a_2). */
    public interface n_2 {
        int getInputTexture();

        int getInputWidth();

        int getInputHeight();
    }

    private Camera camera;
    private int cameraId = -1;
    private boolean front;
    private int camDisplayOrientation;
    private int previewWidth = 640;
    private int previewHeight = 960;
    private int captureWidth;
    private int captureHeight;
    private q_2 captureRatio = q_2.Ratio_four2three;
    private q_2 previewRatio = q_2.Ratio_fullscreen;
    private o_2 captureState = o_2.STATE_TAKE_PHOTO;
    private boolean isTakingPhoto;
    private boolean isSwitchCamera;
    private boolean softVirtualOpen;
    private boolean useAutoFocus;
    private boolean needTestFPS;
    private boolean soundOn = true;
    private final float[] backgroundColor = {0f, 0f, 0f};
    private r_2 captureCallBack;
    private s_2 operateCallBack;

    // GL thread state.
    private GlFilter filter = new GlFilter();
    private final GlFilter screenFilter = new GlFilter();
    private ExternalOesRender oesRender;
    private SurfaceTexture surfaceTexture;
    private int oesTexture = -1;
    private FboHelper areaFramebuffer;
    private int surfaceWidth;
    private int surfaceHeight;
    private int frameWidth;
    private int frameHeight;
    private int[] area = {0, 0, 0, 0};
    private final FloatBuffer cubeBuffer = TextureCoordinates.toBuffer(TextureCoordinates.CUBE);
    private final FloatBuffer screenBuffer = TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_COORDINATES);
    private FloatBuffer cropBuffer = TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_COORDINATES);
    private volatile boolean exportRequested;
    private long fpsStart;
    private int fpsFrames;

    public CameraGLSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setCameraCaptureCallBack(r_2 callBack) {
        this.captureCallBack = callBack;
    }

    public void setCameraOperateCallBack(s_2 callBack) {
        this.operateCallBack = callBack;
    }

    /** True while the front camera is the one in use. */
    public boolean h() {
        return front;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setCaptureSize(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    /** The picture size is chosen with this ratio when the camera opens. */
    public void setCaptureRatio(q_2 ratio) {
        captureRatio = ratio;
    }

    public void setPreviewRatio(q_2 ratio) {
        previewRatio = ratio;
        queueEvent(this::updateArea);
        requestRender();
    }

    public q_2 getPreviewRatio() {
        return previewRatio;
    }

    public o_2 getCaptureState() {
        return captureState;
    }

    public void setCaptureState(o_2 state) {
        captureState = state;
    }

    public void setCamDisplayOrientation(int degrees) {
        camDisplayOrientation = degrees;
        if (camera != null) {
            camera.setDisplayOrientation(degrees);
        }
    }

    public void setIsTakingPhoto(boolean taking) {
        isTakingPhoto = taking;
        if (captureCallBack != null) {
            captureCallBack.i0(taking);
        }
    }

    public void setIsSwitchCamera(boolean switching) {
        isSwitchCamera = switching;
    }

    public boolean isSwitchCamera() {
        return isSwitchCamera;
    }

    /** The soft light of the screen used in place of a flash on the front camera. */
    public void setSoftVirtualOpen(boolean open) {
        softVirtualOpen = open;
    }

    public boolean isSoftVirtualOpen() {
        return softVirtualOpen;
    }

    public void setUseAutoFocus(boolean use) {
        useAutoFocus = use;
    }

    public void setNeedTestFPS(boolean need) {
        needTestFPS = need;
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
    }

    /** Colour (0..1 each) of the area the preview ratio leaves empty. */
    public void setBackgroundColor(float red, float green, float blue) {
        backgroundColor[0] = red;
        backgroundColor[1] = green;
        backgroundColor[2] = blue;
        requestRender();
    }

    /** The preview filter; the previous one is destroyed on the GL thread. */
    public void setFilter(final GlFilter newFilter) {
        queueEvent(() -> {
            GlFilter old = filter;
            filter = newFilter;
            if (old != null && old != newFilter) {
                old.destroy();
            }
            filter.init();
            if (area[2] > 0) {
                filter.onInputSizeChanged(area[2], area[3]);
                filter.onOutputSizeChanged(area[2], area[3]);
            }
        });
        requestRender();
    }

    public GlFilter getFilter() {
        return filter;
    }

    /** The flash modes of the camera in use that the flash button cycles through. */
    public ArrayList<String> getFlashLightList() {
        ArrayList<String> modes = new ArrayList<>();
        if (camera == null) {
            return modes;
        }
        List<String> supported = camera.getParameters().getSupportedFlashModes();
        if (supported == null) {
            return modes;
        }
        for (String mode : new String[]{Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH}) {
            if (supported.contains(mode)) {
                modes.add(mode);
            }
        }
        return modes;
    }

    public void setCameraFlashlight(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "flash mode " + mode, e);
        }
        if (operateCallBack != null) {
            operateCallBack.z();
        }
    }

    /**
     * Opens a camera: with reopen the one of {@code isFront} again (after a pause), else the other
     * one (a switch, reported through a0()).
     */
    public void y(boolean isFront, boolean reopen) {
        boolean target = reopen ? isFront : !isFront;
        releaseCamera();
        if (!reopen) {
            isSwitchCamera = true;
        }
        openCamera(target);
        if (!reopen && operateCallBack != null) {
            operateCallBack.a0();
        }
    }

    private static int findCameraId(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void openCamera(boolean useFront) {
        int id = findCameraId(useFront);
        if (id < 0) {
            if (operateCallBack != null) {
                operateCallBack.G("No " + (useFront ? "front" : "back") + " camera", null);
            }
            return;
        }
        try {
            camera = Camera.open(id);
            cameraId = id;
            front = useFront;
            configureCamera();
            camera.setDisplayOrientation(camDisplayOrientation);
            startPreview();
            if (operateCallBack != null) {
                operateCallBack.p(id);
            }
        } catch (RuntimeException e) {
            camera = null;
            if (operateCallBack != null) {
                operateCallBack.G("Camera " + id + " could not be opened", e);
            }
        }
    }

    private void configureCamera() {
        Camera.Parameters parameters = camera.getParameters();
        // The sensor is landscape: the wanted portrait size is compared with its sides swapped.
        Camera.Size preview = closestSize(parameters.getSupportedPreviewSizes(), Math.max(previewWidth, previewHeight),
                Math.min(previewWidth, previewHeight));
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        float ratio = captureRatio == q_2.Ratio_fullscreen && previewWidth > 0
                ? (float) Math.max(previewWidth, previewHeight) / Math.min(previewWidth, previewHeight) : 4f / 3f;
        int longSide = Math.max(captureWidth, captureHeight);
        Camera.Size picture = closestSize(parameters.getSupportedPictureSizes(), longSide > 0 ? longSide : 4000,
                longSide > 0 ? Math.round(longSide / ratio) : 3000);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (useAutoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera parameters", e);
        }
        try {
            camera.enableShutterSound(soundOn);
        } catch (RuntimeException e) {
            Log.w(TAG, "shutter sound", e);
        }
    }

    /** The size whose aspect is nearest to width/height, then the nearest in area. */
    static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float aspect = (float) width / height;
        Camera.Size best = null;
        float bestAspect = Float.MAX_VALUE;
        long bestArea = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - aspect);
            long areaDiff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestAspect - 0.01f || (Math.abs(diff - bestAspect) <= 0.01f && areaDiff < bestArea)) {
                best = size;
                bestAspect = diff;
                bestArea = areaDiff;
            }
        }
        return best;
    }

    /** Starts the preview once both the camera and the GL surface texture exist. */
    private void startPreview() {
        if (camera == null || surfaceTexture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                // The frame is drawn upright: the sides swap for 90 and 270 degrees.
                boolean swap = camDisplayOrientation % 180 != 0;
                final int w = swap ? size.height : size.width;
                final int h = swap ? size.width : size.height;
                queueEvent(() -> onFrameSizeChanged(w, h));
            }
            camera.startPreview();
        } catch (Exception e) {
            if (operateCallBack != null) {
                operateCallBack.G("Preview could not start", e);
            }
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes a picture: in the continuous state the filtered preview frame is read back (n, i);
     * otherwise the camera shoots, after an auto focus when that is on, and its JPEG goes to d0.
     */
    public void takePicture() {
        if (camera == null || isTakingPhoto) {
            return;
        }
        setIsTakingPhoto(true);
        if (captureState == o_2.STATE_CONTINUOUS_PHOTO) {
            exportRequested = true;
            requestRender();
            return;
        }
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        if (useAutoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            camera.autoFocus((success, cam) -> shoot());
        } else {
            shoot();
        }
    }

    private void shoot() {
        if (camera == null) {
            return;
        }
        Camera.ShutterCallback shutter = soundOn ? () -> { } : null;
        camera.takePicture(shutter, null, (data, cam) -> {
            if (captureCallBack != null) {
                captureCallBack.d0(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    // ---- GL thread ----

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        oesTexture = GlMatrices.createExternalTexture();
        surfaceTexture = new SurfaceTexture(oesTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        oesRender = new ExternalOesRender();
        oesRender.init();
        filter.init();
        screenFilter.init();
        post(this::startPreview);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        updateArea();
    }

    private void onFrameSizeChanged(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        if (oesRender != null) {
            oesRender.onInputSizeChanged(width, height);
        }
        updateArea();
    }

    /**
     * The preview area: the whole surface in fullscreen, a 3:4 box from the top for four2three, and
     * the square centred in that box for one2one (x, y from the bottom left, width, height).
     */
    private void updateArea() {
        if (surfaceWidth == 0) {
            return;
        }
        int width = surfaceWidth;
        int height = surfaceHeight;
        int top = 0;
        if (previewRatio == q_2.Ratio_four2three) {
            height = Math.min(surfaceHeight, width * 4 / 3);
        } else if (previewRatio == q_2.Ratio_one2one) {
            height = width;
            top = width / 6;
        }
        area = new int[]{0, surfaceHeight - top - height, width, height};
        cropBuffer = TextureCoordinates.toBuffer(cropCoordinates(frameWidth, frameHeight, width, height));
        if (areaFramebuffer != null) {
            areaFramebuffer.release();
        }
        areaFramebuffer = new FboHelper(width, height);
        areaFramebuffer.create();
        filter.onInputSizeChanged(width, height);
        filter.onOutputSizeChanged(width, height);
        screenFilter.onOutputSizeChanged(width, height);
    }

    /** Framebuffer-oriented coordinates that crop the frame's centre to the area's aspect. */
    static float[] cropCoordinates(int frameWidth, int frameHeight, int areaWidth, int areaHeight) {
        float[] coords = TextureCoordinates.TEXTURE_COORDINATES.clone();
        if (frameWidth <= 0 || frameHeight <= 0 || areaWidth <= 0 || areaHeight <= 0) {
            return coords;
        }
        float frameAspect = (float) frameWidth / frameHeight;
        float areaAspect = (float) areaWidth / areaHeight;
        if (frameAspect > areaAspect) {
            float dx = (1f - areaAspect / frameAspect) / 2f;
            for (int i = 0; i < coords.length; i += 2) {
                coords[i] = coords[i] == 0f ? dx : 1f - dx;
            }
        } else {
            float dy = (1f - frameAspect / areaAspect) / 2f;
            for (int i = 1; i < coords.length; i += 2) {
                coords[i] = coords[i] == 0f ? dy : 1f - dy;
            }
        }
        return coords;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null || areaFramebuffer == null || frameWidth == 0) {
            return;
        }
        surfaceTexture.updateTexImage();
        // SurfaceTexture frames come in the sensor orientation: turned here by the display orientation.
        oesRender.draw(oesTexture, camDisplayOrientation);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, areaFramebuffer.getFramebufferId());
        GLES20.glViewport(0, 0, area[2], area[3]);
        if (filter instanceof d_2) {
            ((d_2) filter).setOutputFramebuffer(areaFramebuffer.getFramebufferId());
        }
        filter.onDraw(oesRender.getOutputTexture(), cubeBuffer, cropBuffer);
        if (exportRequested) {
            exportRequested = false;
            exportFrame();
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(area[0], area[1], area[2], area[3]);
        screenFilter.onDraw(areaFramebuffer.getTextureId(), cubeBuffer, screenBuffer);
        countFrame();
    }

    /** Reads the filtered frame back (rows flipped to top-down) for the capture callback. */
    private void exportFrame() {
        int w = area[2];
        int h = area[3];
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = null;
        if (GLES20.glGetError() == GLES20.GL_NO_ERROR) {
            Bitmap raw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            raw.copyPixelsFromBuffer(pixels);
            android.graphics.Matrix flip = new android.graphics.Matrix();
            flip.postScale(1f, -1f);
            bitmap = Bitmap.createBitmap(raw, 0, 0, w, h, flip, false);
        }
        final Bitmap result = bitmap;
        post(() -> {
            if (captureCallBack != null) {
                if (result != null) {
                    captureCallBack.n(result);
                }
                captureCallBack.i(result != null);
            }
        });
    }

    private void countFrame() {
        if (!needTestFPS) {
            return;
        }
        long now = System.currentTimeMillis();
        if (fpsStart == 0) {
            fpsStart = now;
        }
        fpsFrames++;
        if (now - fpsStart >= 1000) {
            Log.d(TAG, "fps = " + fpsFrames * 1000f / (now - fpsStart));
            fpsStart = now;
            fpsFrames = 0;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        requestRender();
    }
}
