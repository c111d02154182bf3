/*
 * Implements GLSurfaceView.Renderer with empty surface-created, surface-changed and draw
 * callbacks, so a view using it gets no drawing from this class; the constructor only stores the
 * Context.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoProcessRender implements GLSurfaceView.Renderer {
    private static final String TAG = "VideoProcessRender";


    private int width;
    private int height;

    public jp.co.cyberagent.android.gpuimage.grafika.encoder.d_2 d;
    private Context context;



    public VideoProcessRender(Context context) {
        this.context = context;
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    /**
     * Runs once per frame on the GL thread; the body is empty, so no GL calls are issued here.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

}
