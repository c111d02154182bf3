/*
 * Subclass of a_2 built from a CameraGLSurfaceView.n_2 input: it declares a three-value mode enum,
 * holds a public d_2 encoder field, and gives a(float, float) and h() empty bodies.
 */
package jp.co.cyberagent.android.gpuimage.render.export;

import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.grafika.encoder.d_2;

public class b_2 extends jp.co.cyberagent.android.gpuimage.render.export.a_2 {

    public enum a_2 {
        Mode_Sticker, Mode_Swap, Mode_Liquify
    }

    public b_2(CameraGLSurfaceView.n_2 input) {
        super(input);
    }

    public d_2 encoder;

    @Override
    public void a(float deltaTimeSec, float totalTimeSec) {

    }

    @Override
    public void h() {

    }
}
