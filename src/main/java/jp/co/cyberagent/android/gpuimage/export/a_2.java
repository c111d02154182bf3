package jp.co.cyberagent.android.gpuimage.export;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/** Camera helper: the display orientation that shows a camera's frames upright. */
public class a_2 {

    /**
     * Degrees for Camera.setDisplayOrientation, from the sensor orientation of the front or back
     * camera and the rotation of the display (the front camera mirrors); 0 with no such camera.
     */
    public static int c(Context context, boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        int id = 0;
        while (id < count) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                break;
            }
            id++;
        }
        if (id == count) {
            return 0;
        }
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (front) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
