package jp.co.cyberagent.android.gpuimage.render.export;

import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;

/**
 * An animated effect renderer over a camera frame source: a(delta, total) advances its animation
 * by the seconds given, h() releases it.
 */
public abstract class a_2 {
    protected final CameraGLSurfaceView.n_2 input;

    public a_2(CameraGLSurfaceView.n_2 input) {
        this.input = input;
    }

    public abstract void a(float deltaTimeSec, float totalTimeSec);

    public abstract void h();
}
