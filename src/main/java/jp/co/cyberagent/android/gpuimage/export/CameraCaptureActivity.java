package jp.co.cyberagent.android.gpuimage.export;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import jp.co.cyberagent.android.gpuimage.camera.export.BeautyCameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;

/**
 * Base of a camera screen: owns the camera view {@link #d}, asks for the camera permission, opens
 * the camera while the screen is resumed and releases it when paused.
 */
public abstract class CameraCaptureActivity extends Activity {
    private static final int REQUEST_CAMERA = 1201;

    protected BeautyCameraGLSurfaceView d;
    private Activity host;
    private boolean checkPermission;

    /**
     * Takes the camera view; with checkPermission the camera permission is asked of the user
     * (through host) when it is not granted yet.
     */
    protected void f(BeautyCameraGLSurfaceView view, Activity host, boolean checkPermission) {
        this.d = view;
        this.host = host;
        this.checkPermission = checkPermission;
        if (checkPermission && !hasCameraPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            host.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** The wanted preview size (the screen) and the capture state. */
    protected void e(int previewWidth, int previewHeight, CameraGLSurfaceView.o_2 state) {
        d.setPreviewSize(previewWidth, previewHeight);
        d.setCaptureState(state);
    }

    /** Releases the camera before a switch to the other one. */
    protected void t() {
        d.releaseCamera();
    }

    /** A frame overlay for a capture at this scale (null for none). */
    protected abstract Bitmap g(float scale);

    /** Called when the camera has been opened. */
    protected abstract void h();

    private boolean hasCameraPermission() {
        return !checkPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || host.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        if (d != null && hasCameraPermission()) {
            d.y(d.h(), true);
            if (d.getCamera() != null) {
                h();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (d != null) {
            d.onResume();
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        if (d != null) {
            d.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }
}
