package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/**
 * Live preview of an image through a filter: a GLSurfaceView that draws on demand, the image
 * fitted inside with its aspect kept.
 */
public class GPUImageView extends FrameLayout {
    private final GLSurfaceView surfaceView;
    private final GPUImage.Renderer renderer;
    private GlFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filter = new GlFilter();
        renderer = new GPUImage.Renderer(filter);
        surfaceView = new GLSurfaceView(context, attrs);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        renderer.setBackgroundColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    /** Shows the image through this filter; setting the same filter again re-applies its values. */
    public void setFilter(GlFilter filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        surfaceView.requestRender();
    }

    public GlFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        renderer.setImageBitmap(bitmap);
        surfaceView.requestRender();
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Renders the image at full size through the current filter on the GL thread and hands the
     * bitmap to the callback on the main thread.
     */
    public void b(final GPUImage.d_2 callback) {
        if (image == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        renderer.runOnDraw(() -> {
            Bitmap result = renderer.renderToBitmap(image);
            main.post(() -> callback.e(result));
        });
        surfaceView.requestRender();
    }

    public void onPause() {
        surfaceView.onPause();
    }

    public void onResume() {
        surfaceView.onResume();
    }
}
