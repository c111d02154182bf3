/*
 * Turns a Bitmap into a filtered Bitmap offscreen. m() sets up an EGL display, a GLES 2 context
 * and a 1x1 pbuffer surface on the calling thread and makes them current. It then hands the work
 * to Renderer.renderToBitmap, which draws into a framebuffer of the bitmap's size and reads the
 * pixels back. The same Renderer also serves as a GLSurfaceView renderer: its setters queue GL
 * work on runOnDraw, and onDrawFrame drains that queue before drawing. The filter moves between
 * contexts, so m() destroys it both before and after rendering.
 */
package jp.co.cyberagent.android.gpuimage.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * Renders a Bitmap through a filter offscreen, on the calling thread, in an EGL context of its
 * own. Where the process has no EGL library or display (no GPU, as under a JVM test), the bitmap
 * comes back as an unfiltered copy.
 */
public class GPUImage {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /** Receives a rendered bitmap. */
    public interface d_2 {
        void e(Bitmap bitmap);
    }

    private final Context context;
    private GlFilter filter;

    public GPUImage(Context context) {
        this.context = context;
        // The base GlFilter is used until z() replaces it, so m() works even when no filter was
        // ever set.
        this.filter = new GlFilter();
    }

    /** Sets the filter m() renders through. */
    public void z(GlFilter filter) {
        // Not checked for null; m() calls destroy and init on whatever is stored here.
        this.filter = filter;
    }

    public GlFilter getFilter() {
        return filter;
    }

    /** Returns a new bitmap of the source's size with the filter applied. */
    public Bitmap m(Bitmap bitmap) {
        EGL10 egl;
        try {
            egl = (EGL10) EGLContext.getEGL();
        } catch (LinkageError noGlLibrary) {
            // Both fallbacks return a new mutable ARGB_8888 copy, so callers get a new bitmap just
            // as on the GPU path.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the EGL major and minor version into the two-int array, which is
        // not read afterwards.
        if (display == null || display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Asks for 8 bits per channel including alpha, pbuffer support, and renderable type 4, the
        // OpenGL ES 2 bit.
        int[] configAttributes = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        // Only one matching config is requested; configs[0] is then used for both the context and
        // the surface.
        egl.eglChooseConfig(display, configAttributes, configs, 1, new int[1]);
        EGLContext eglContext = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        // The pbuffer is only 1x1 because it exists just to make the context current; the output
        // goes to a framebuffer of the bitmap's size.
        EGLSurface surface = egl.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        // This must come before any GL call, including the filter.destroy below.
        egl.eglMakeCurrent(display, surface, surface, eglContext);
        try {
            // A filter shown in a preview holds programs and textures of the preview's context;
            // it is rebuilt in this one.
            filter.destroy();
            Renderer renderer = new Renderer(filter);
            Bitmap result = renderer.renderToBitmap(bitmap);
            // This leaves the filter with no GL objects from this context, since the context is
            // destroyed in the finally block.
            filter.destroy();
            return result;
        } finally {
            // Runs even when rendering throws: it unbinds the context first, then destroys the
            // surface and context and terminates the display.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, eglContext);
            egl.eglTerminate(display);
        }
    }

    /**
     * Draws an image through a filter on a GLSurfaceView, fitted inside the view with its aspect
     * kept. All GL work runs on the GL thread; the setters queue it.
     */
    public static class Renderer implements GLSurfaceView.Renderer {
        /**
         * Tasks may be added from any thread under this list's lock; they run in FIFO order on the
         * GL thread at the start of the next frame.
         */
        private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
        private GlFilter filter;
        private int imageTexture = OpenGlUtils.NO_TEXTURE;
        private Bitmap image;
        /**
         * adjustImageScaling rewrites this buffer in place, while textureBuffer never changes.
         */
        private final FloatBuffer cubeBuffer = TextureCoordinates.toBuffer(TextureCoordinates.CUBE);
        private final FloatBuffer textureBuffer = TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_NO_ROTATION);
        private int outputWidth;
        private int outputHeight;
        private float backgroundRed, backgroundGreen, backgroundBlue;

        public Renderer(GlFilter filter) {
            this.filter = filter;
        }

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            // The clear colour is set only here, so setBackgroundColor must be called before the
            // surface is created for the colour to show.
            GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
            filter.init();
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            outputWidth = width;
            outputHeight = height;
            GLES20.glViewport(0, 0, width, height);
            filter.onOutputSizeChanged(width, height);
            // Runs after outputWidth and outputHeight are stored, because adjustImageScaling
            // returns early while either is 0.
            adjustImageScaling();
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            // Clearing first lets the background show in the margins that the shrunk quad leaves
            // uncovered.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Queued tasks run before the draw, so a filter or image set since the last frame is
            // already used in this frame.
            synchronized (runOnDraw) {
                while (!runOnDraw.isEmpty()) {
                    runOnDraw.removeFirst().run();
                }
            }
            filter.onDraw(imageTexture, cubeBuffer, textureBuffer);
        }

        public void setBackgroundColor(float red, float green, float blue) {
            backgroundRed = red;
            backgroundGreen = green;
            backgroundBlue = blue;
        }

        public void setFilter(final GlFilter newFilter) {
            runOnDraw(() -> {
                GlFilter old = filter;
                filter = newFilter;
                // Setting the same filter again skips destroy, so it is only re-initialised and
                // resized.
                if (old != null && old != newFilter) {
                    old.destroy();
                }
                filter.init();
                GLES20.glUseProgram(filter.getProgram());
                // The new filter missed earlier onSurfaceChanged and setImageBitmap calls, so it
                // is given the current output size and, if there is an image, its input size.
                filter.onOutputSizeChanged(outputWidth, outputHeight);
                if (image != null) {
                    filter.onInputSizeChanged(image.getWidth(), image.getHeight());
                }
            });
        }

        public GlFilter getFilter() {
            return filter;
        }

        public void setImageBitmap(final Bitmap bitmap) {
            // The image is stored at once so getImage and adjustImageScaling see it; the texture
            // upload waits for the GL thread.
            image = bitmap;
            runOnDraw(() -> {
                OpenGlUtils.deleteTexture(imageTexture);
                imageTexture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                filter.onInputSizeChanged(bitmap.getWidth(), bitmap.getHeight());
                adjustImageScaling();
            });
        }

        public Bitmap getImage() {
            return image;
        }

        public void runOnDraw(Runnable runnable) {
            synchronized (runOnDraw) {
                runOnDraw.add(runnable);
            }
        }

        /** Shrinks the quad so the image fits the output with its aspect ratio. */
        private void adjustImageScaling() {
            // Until both the image and the surface size are known, the quad keeps its full-screen
            // CUBE coordinates.
            if (image == null || outputWidth == 0 || outputHeight == 0) {
                return;
            }
            float[] cube = fitCube(image.getWidth(), image.getHeight(), outputWidth, outputHeight);
            cubeBuffer.clear();
            // position(0) makes the next draw read the vertices from the start.
            cubeBuffer.put(cube).position(0);
        }

        static float[] fitCube(int imageWidth, int imageHeight, int outputWidth, int outputHeight) {
            // The same scale is used on both axes. Example: a 1000x500 image on a 1080x1920 output
            // gives ratio min(1.08, 3.84) = 1.08, so x = 1000*1.08/1080 = 1.0 and y =
            // 500*1.08/1920 = 0.28125.
            float ratio = Math.min((float) outputWidth / imageWidth, (float) outputHeight / imageHeight);
            float x = imageWidth * ratio / outputWidth;
            float y = imageHeight * ratio / outputHeight;
            // Clip-space corners in the order bottom-left, bottom-right, top-left, top-right.
            return new float[]{-x, -y, x, -y, -x, y, x, y};
        }

        /**
         * Renders the source at its own size through the filter into a framebuffer of the current
         * GL context and reads it back. A group's last pass is pointed at that framebuffer.
         */
        public Bitmap renderToBitmap(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            // The framebuffer and viewport take the source's own size, so the result has the same
            // dimensions as the source.
            FboHelper target = new FboHelper(width, height);
            target.create();
            int framebuffer = target.getFramebufferId();
            GLES20.glViewport(0, 0, width, height);
            int sourceTexture = OpenGlUtils.loadTexture(source, OpenGlUtils.NO_TEXTURE, false);

            // The filter is initialised in the context that is current now; m() has already
            // destroyed any objects it held from another context.
            filter.init();
            // A group binds outputFramebuffer itself for its last pass, so it must point there
            // instead of framebuffer 0.
            if (filter instanceof jp.co.cyberagent.android.gpuimage.d_2) {
                ((jp.co.cyberagent.android.gpuimage.d_2) filter).setOutputFramebuffer(framebuffer);
            }
            filter.onInputSizeChanged(width, height);
            // For a group, this builds its intermediate framebuffers at the source size.
            filter.onOutputSizeChanged(width, height);
            // Single filters draw into whatever framebuffer is bound, so the target is bound here
            // as well.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Rows are read back bottom first, so the image is drawn upside down.
            filter.onDraw(sourceTexture, TextureCoordinates.toBuffer(TextureCoordinates.CUBE),
                    TextureCoordinates.toBuffer(TextureCoordinates.getRotation(Rotation.NORMAL, false, true)));
            // Four bytes per pixel for RGBA; for example, 100x50 pixels needs 20000 bytes.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels.position(0);
            // glReadPixels writes RGBA bytes, which is the byte layout an ARGB_8888 bitmap uses in
            // memory, so the bytes are copied unchanged.
            result.copyPixelsFromBuffer(pixels);

            if (filter instanceof jp.co.cyberagent.android.gpuimage.d_2) {
                ((jp.co.cyberagent.android.gpuimage.d_2) filter).setOutputFramebuffer(0);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            OpenGlUtils.deleteTexture(sourceTexture);
            target.release();
            // outputWidth is set only by onSurfaceChanged, so this restores the viewport and
            // filter size only when this renderer also drives a surface; the fresh Renderer in m()
            // skips it.
            if (outputWidth > 0) {
                GLES20.glViewport(0, 0, outputWidth, outputHeight);
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
            return result;
        }
    }
}
