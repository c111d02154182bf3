/*
 * Drives the app from the home screen's camera button into the live camera, then feeds it a
 * picture and waits for the art editor to open. A fake back camera is registered before any
 * activity starts, because the camera screen opens it during setup. Each started activity is built
 * from the intent the previous screen fired. The final check reads the image path the camera
 * screen put into the editor's intent.
 */
package com.velritia.collage.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.artlab.ArtLabEditActivity;
import com.velritia.collage.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.co.cyberagent.android.gpuimage.camera.export.BeautyCameraGLSurfaceView;

/** Home's camera entry opens the live camera; a picture it takes is saved and opens in the art-style editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeCameraActivityTest {

    @Test
    public void homeOpensCameraAndCaptureOpensArtLab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted permission the camera screen would not open the camera, and the
        // preview assertions below would fail.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registers camera id 0 as a back camera with a 90-degree sensor orientation. The check at
        // the end of setup expects that 90 degrees to reach the preview's display orientation.
        ShadowCamera.addCameraInfo(0, back);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_camera).performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RealTimeCameraActivity.class.getName(), started.getComponent().getClassName());

        RealTimeCameraActivity camera = Robolectric.buildActivity(RealTimeCameraActivity.class, started).setup().get();
        BeautyCameraGLSurfaceView view = camera.findViewById(R.id.camera_surfaceView);
        assertNotNull(view.getCamera());
        assertTrue(Shadows.shadowOf(view.getCamera()).isPreviewing());
        assertEquals(90, Shadows.shadowOf(view.getCamera()).getDisplayOrientation());

        // The shutter: the camera hands its JPEG to the screen's picture callback.
        camera.findViewById(R.id.lsq_captureButton).performClick();
        // An 80x60 solid-colour frame, JPEG-encoded at quality 95, gives real image bytes for the
        // screen to save.
        Bitmap frame = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(30, 160, 220));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        camera.d0(jpeg.toByteArray());

        Intent artLab = null;
        // getNextStartedActivity removes the intent it returns. The loop therefore stops on the
        // first launch and keeps it, trying for up to 250 rounds of 20 ms.
        for (int i = 0; i < 250 && artLab == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            artLab = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertNotNull(artLab);
        assertEquals(ArtLabEditActivity.class.getName(), artLab.getComponent().getClassName());
        File saved = new File(artLab.getStringExtra(ArtLabEditActivity.EXTRA_IMAGE_PATH));
        // A non-empty file at the passed path shows the JPEG was written before the editor was
        // started.
        assertTrue(saved.length() > 0);
    }
}
