/*
 * A GlFilter that draws a video composited with a given mask texture into its own framebuffer.
 * init(context) stores the context and compiles a 2D pass-through program, onInit builds the quad
 * buffers, and onInputSizeChanged sizes the framebuffer. setVideoPath opens a MovieDecoder on a
 * decode thread and rebuilds an ExternalOesRender and a VideoEffectRenderer when the video size
 * changes. Each draw(maskTextureId) takes the decoder's latest frame, converts it through the OES
 * renderer and hands it with the mask to the overlay renderer. It then draws the overlay output,
 * or the mask when no overlay exists, into the framebuffer.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.export.Rotation;
import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;
import jp.co.cyberagent.android.gpuimage.grafika.decoder.MovieDecoder;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/**
 * 视频作为贴纸
 * 1. 可以使用外部传入的图片(贴纸)
 * 2. 可以使用自己的视频(贴纸)
 */
public class VideoSourceFilter extends GlFilter {
    private static final String NAME = "f";
    private static final int FLOAT_BYTES = 4;
    private int width;
    private int height;
    private int cachedWidth;
    private int cachedHeight;

    /**
     * Positions and texture coordinates pass through unchanged; draw still uploads texMatrix to
     * uTexMatrix.
     */
    public static final String VERTEX_SHADER = "" +
            "uniform highp mat4 uTexMatrix; \n" +
            "attribute highp vec4 position;\n" +
            "attribute highp vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Plain 2D sampling, matching the GL_TEXTURE_2D textures from the mask or the overlay that
     * draw binds.
     */
    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    private final static String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require \n" +
            "varying highp vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture; \n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    public int positionHandle;
    public int textureCoordHandle;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    private Context context;
    /**
     * Starts as the shared identity array; setTextureMatrix stores the caller's array by
     * reference.
     */
    private float[] texMatrix = GlMatrices.IDENTITY_MATRIX;
    private CameraGLSurfaceView.RatioMode ratioType = CameraGLSurfaceView.RatioMode.Ratio_none;
    private Rotation outputRotation = Rotation.NORMAL;

    /**
     * Stays -1 until initProgram succeeds. draw skips values below 1, and onInit recompiles at 0
     * or less.
     */
    public int programHandle = -1;
    private FboHelper framebuffer = null;
    private MovieDecoder videoDecoder;
    private ExternalOesRender renderFilter = null;
    private VideoEffectRenderer overlayFilter;
    /**
     * Holds the last positive texture from the overlay renderer and is what getOutputTexture
     * returns; it is -1 until one is produced.
     */
    private int outputTextureId = -1;
    /**
     * Holds the video size the current renderers were built for; setVideoPath compares against it.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    /**
     * Returns a new array of texture coordinates cropped so the sampled area's height/width equals
     * ratio. For width 100, height 200 and ratio 1, the frame is taller than ratio, so m = (200 -
     * 100) / 400 = 0.25. The first two y values rise by m and the last two fall by m; otherwise m
     * trims the x values the same way.
     */
    private float[] calcCropVertices(int width, int height, float ratio) {
        float[] tmpArray = TextureCoordinates.TEXTURE_COORDINATES;
        if (height / (float)width > ratio) {
            float m = (height - ((int) (((float)width) * ratio))) / (float)(2 * height);
            return new float[] { tmpArray[0], tmpArray[1] + m, tmpArray[2], tmpArray[3] + m, tmpArray[4], tmpArray[5] - m, tmpArray[6], tmpArray[7] - m};
        }
        float m = (width - ((int) (((float)height) / ratio))) / (float)(2 * width);
        return new float[] { tmpArray[0] + m, tmpArray[1], tmpArray[2] - m, tmpArray[3], tmpArray[4] + m, tmpArray[5], tmpArray[6] - m, tmpArray[7]};
    }

    private void initFramebuffer(int width, int height) {
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

    /**
     * Creates a decoder only when none exists and a context is set, and setVideoPath clears the
     * old one first. Returns true only when open succeeds; an exception is printed and yields
     * false.
     */
    private boolean loadVideo(String path) {
        boolean result = false;

        if (videoDecoder == null && context != null) {
            videoDecoder = new MovieDecoder();
            try {
                boolean opened = videoDecoder.open(context, path, 24, true, null);
                if (opened) {
                    videoDecoder.startDecodeThread();
                }
                result = opened;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Built once per decoder size and sized to the video frames, so videoDecoder must be set.
     */
    private void initRenderFilter() {
        if (renderFilter == null) {
            renderFilter = new ExternalOesRender();
            renderFilter.init();
            renderFilter.initProgram();
            renderFilter.onInputSizeChanged(videoDecoder.getWidth(), videoDecoder.getHeight());
        }
    }

    private void initProgram() {
        programHandle = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (programHandle <= 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(programHandle, "position");
        if (positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        if (textureCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }

    /**
     * The scene uses the video size and the input size uses this filter's width and height, which
     * are 0 until onInputSizeChanged runs.
     */
    private void initOverlayFilter() {
        if (overlayFilter == null) {
            overlayFilter = new VideoEffectRenderer();
            overlayFilter.init();
            overlayFilter.initScene(videoDecoder.getWidth(), videoDecoder.getHeight(), 1f);
            overlayFilter.onInputSizeChanged(width, height);
        }
    }

    /**
     * Each release helper null-checks and then clears its field, so destroy can run repeatedly and
     * setVideoPath can rebuild pieces.
     */
    private void releaseFramebuffer() {
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

    private void releaseDecoder() {
        if (videoDecoder != null) {
            videoDecoder.releaseSafe();
            videoDecoder = null;
        }
    }

    private void releaseRenderFilter() {
        if (renderFilter != null) {
            renderFilter.destroy();
            renderFilter = null;
        }
    }

    private void releaseOverlayFilter() {
        if (overlayFilter != null) {
            overlayFilter.destroy();
            overlayFilter = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void draw(int maskTextureId) {
        // Queued tasks run before the checks, so they execute even when the filter is
        // uninitialised or the program is missing.
        super.runPendingOnDrawTasks();

        if (!isInitialized()) {
            return;
        }

        if (programHandle < 1) {
            return;
        }

        // Defaults to the mask itself. The overlay result replaces it only when video and overlay
        // exist and the overlay yields a positive texture id.
        int renderId = maskTextureId;

        if (videoDecoder != null && overlayFilter != null) {
            // Latches the newest decoded frame, converts it from the external texture through
            // renderFilter, then feeds the mask and the converted frame to the overlay.
            videoDecoder.updateTexturesToLatest();
            renderFilter.draw(videoDecoder.getTextureId(), videoDecoder.getFrameCount());
            overlayFilter.draw(maskTextureId, renderFilter.getOutputTexture());
            if (overlayFilter.getOutputTexture() > 0) {
                outputTextureId = overlayFilter.getOutputTexture();
                renderId = overlayFilter.getOutputTexture();
            }
        }

        // Needs the framebuffer from onInputSizeChanged; the viewport matches its size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        GLES20.glViewport(0, 0, width, height);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);


        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uTexMatrix"), 1, false, texMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bound as GL_TEXTURE_2D on unit 0 to match the sampler2D in FRAGMENT_SHADER.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderId);
        int glGetUniformLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        GLES20.glUniform1i(glGetUniformLocation, 0);

        // Positions are reset so each attribute read starts at the first float, with two tightly
        // packed floats per vertex.
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        textureBuffer.position(0);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Unbinding the program and framebuffer leaves the next pass drawing to the default
        // surface with no program.
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void init(Context context) {
        // Keeps the context for later video loading; the GL buffers come from onInit.
        this.context = context;
        initProgram();
    }

    public void setVideoPath(String path) {
        // Releasing first lets loadVideo build a fresh decoder, since it only creates one when the
        // field is null.
        releaseDecoder();
        if (loadVideo(path)) {
            // Renderers are rebuilt only when the new size differs, so switching between two
            // 720x1280 clips keeps the existing ones.
            if (videoDecoder.getWidth() != lastWidth || videoDecoder.getHeight() != lastHeight) {
                lastWidth = videoDecoder.getWidth();
                lastHeight = videoDecoder.getHeight();
                releaseRenderFilter();
                releaseOverlayFilter();
                initRenderFilter();
                initOverlayFilter();
            }
        }
    }

    public void setOutputRotation(Rotation rotation) {
        outputRotation = rotation;
    }

    public void setTextureMatrix(float[] textureTransform) {
        this.texMatrix = textureTransform;
    }

    @Override
    public int getOutputTexture() {
        return outputTextureId;
    }

    @Override
    public void destroy() {
        // Frees the framebuffer and program first, then the decoder and both renderers; a second
        // call finds nothing left to free.
        releaseFramebuffer();
        deleteProgram();

        releaseDecoder();
        releaseRenderFilter();
        releaseOverlayFilter();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Recompiles when no valid program exists, for example after destroy set it to -1.
        if (programHandle <= 0) {
            initProgram();
        }

        // Quad vertices from TextureCoordinates.CUBE go into direct native-order buffers because
        // draw passes them to GL as client memory.
        float[] cube = TextureCoordinates.CUBE;
        vertexBuffer = ByteBuffer.allocateDirect(cube.length * FLOAT_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(cube).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.TEXTURE_COORDINATES.length * FLOAT_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TextureCoordinates.TEXTURE_COORDINATES).position(0);
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        new StringBuilder().append("onInputImageWidthChanged , width = ").append(width).append(", height = ").append(height);
        // Each call allocates a new framebuffer at this size and forwards the size to the overlay
        // if one exists.
        this.width = width;
        this.height = height;
        initFramebuffer(width, height);

        if (overlayFilter != null) {
            overlayFilter.onInputSizeChanged(this.width, this.height);
        }
    }

    @Override
    public void deleteProgram() {
        // Deletes only non-negative handles and then sets -1, so draw stops drawing and onInit
        // will recompile.
        if(programHandle >= 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = -1;
        }
    }
}
