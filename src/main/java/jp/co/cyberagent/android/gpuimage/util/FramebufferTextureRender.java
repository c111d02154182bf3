/*
 * Draws an ordinary 2D texture into an offscreen framebuffer and crops the source to a centered
 * square by adjusting texture coordinates. The program is compiled by setListener, or by
 * onInputSizeChanged if none exists yet. onInputSizeChanged creates the framebuffer at the given
 * size and fills the quad's vertex buffer. draw then renders each frame and calls the listener
 * while the framebuffer is still bound; the crop is recomputed only when the incoming image size
 * differs from the previous call. getOutputTexture hands the framebuffer's texture to the next
 * stage, and destroy frees the framebuffer and the program.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.annotation.TargetApi;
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
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

public class FramebufferTextureRender extends GlFilter {
    /**
     * Called from draw on the GL thread, after the quad is drawn and before the framebuffer is
     * unbound.
     */
    public interface FrameDrawnListener {
        void onFrameDrawn();
    }

    private static final String FRAMEBUFFER_RENDER_TAG = "g";
    private static final int BYTES_PER_FLOAT = 4;
    private int viewWidth;
    private int viewHeight;

    /**
     * Size of the last image passed to draw. Both start at 0, so the first draw with a nonzero
     * size computes the crop.
     */
    private int imageWidth;
    private int imageHeight;

    public int positionHandle;
    public int texCoordHandle;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    private float[] textureMatrix = GlMatrices.IDENTITY_MATRIX;

    // Crops the texture coordinates evenly on both sides so the image matches the given height/width ratio.
    private float[] calculateCropCoords(int width, int height, float w2hRatio) {
        // The shared coordinate array is only read; the results go into a new eight-float array.
        float[] coords = TextureCoordinates.TEXTURE_COORDINATES;
        float[] newTransformedVertices;

        // The ratio is compared against height/width. Example, ratio 1.0 and a 720x1280 image:
        // 1280/720 is about 1.78, which is above 1, so fixedH = 720 and hh = (1280 - 720) / 2560 =
        // 0.21875. The y values of the first two vertices rise by hh and those of the last two
        // fall by hh. If they spanned 0..1, sampling now covers 0.21875..0.78125, which is
        // 720/1280 of the height.
        if ((float) height / (float) width > w2hRatio) {
            // Truncation to whole pixels can make hh slightly larger than the exact value when
            // width * ratio is not an integer.
            int fixedH = (int) (width * w2hRatio);
            float hh = (float) (height - fixedH) / (height * 2);
            newTransformedVertices = new float[8];
            newTransformedVertices[0] = coords[0];
            newTransformedVertices[1] = coords[1] + hh;
            newTransformedVertices[2] = coords[2];
            newTransformedVertices[3] = coords[3] + hh;
            newTransformedVertices[4] = coords[4];
            newTransformedVertices[5] = coords[5] - hh;
            newTransformedVertices[6] = coords[6];
            newTransformedVertices[7] = coords[7] - hh;
        } else {
            // Wide case, e.g. 1280x720 at ratio 1.0: fixedW = 720 and ww = 0.21875. The x values
            // at indices 0 and 4 rise by ww and those at indices 2 and 6 fall by ww.
            int fixedW = (int) (height / w2hRatio);
            float ww = (float) (width - fixedW) / (width * 2);
            newTransformedVertices = new float[8];
            newTransformedVertices[0] = coords[0] + ww;
            newTransformedVertices[1] = coords[1];
            newTransformedVertices[2] = coords[2] - ww;
            newTransformedVertices[3] = coords[3];
            newTransformedVertices[4] = coords[4] + ww;
            newTransformedVertices[5] = coords[5];
            newTransformedVertices[6] = coords[6] - ww;
            newTransformedVertices[7] = coords[7];
        }
        return newTransformedVertices;
    }

    private CameraGLSurfaceView.RatioMode ratioMode = CameraGLSurfaceView.RatioMode.Ratio_none;
    private Rotation rotation = Rotation.NORMAL;


    public FramebufferTextureRender() {

    }

    public int program = -1;

    private FboHelper framebuffer = null;

    private void createFramebuffer(int width, int height) {
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

    private void createProgram() {
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program <= 0) {
            return;
        }

        positionHandle = GLES20.glGetAttribLocation(program, "position");
        if (positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        texCoordHandle =  GLES20.glGetAttribLocation(program,
                "inputTextureCoordinate");
        if (texCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }

    private void releaseFramebuffer() {
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void draw(int textureId, int width, int height) {
        super.runPendingOnDrawTasks();
        if (!isInitialized()) {
            return;
        }

        if (this.program < 1) {
            return ;
        }
        // Comparing against the last size keeps the direct-buffer allocation off the per-frame
        // path; only a size change reallocates.
        if(width != imageWidth || height != imageHeight){
            imageWidth = width;
            imageHeight = height;
            float[] newcoords = calculateCropCoords(imageWidth, imageHeight, 1.0f);
            texCoordBuffer = ByteBuffer.allocateDirect(newcoords.length
                    * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texCoordBuffer.put(newcoords).position(0);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        // No clear color is set here, so the clear uses whatever color is current in the context.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(this.program);

        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, "uTexMatrix"), 1, false,
                textureMatrix, 0);

        // Binds to unit 0 with the GL_TEXTURE_2D target, so textureId must be a regular 2D
        // texture, not an external one.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture"), 0);

        // draw
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // The listener runs with this framebuffer still bound, so calls such as glReadPixels made
        // there read the frame just drawn.
        if (listener != null)
            listener.onFrameDrawn();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private FrameDrawnListener listener;

    /**
     * Also compiles the program, so it needs a current GL context. onInputSizeChanged then keeps
     * this program because program is already positive.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setListener(FrameDrawnListener listener) {
        this.listener = listener;
        createProgram();
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }



    public void setTextureMatrix(float[] matrix) {
        this.textureMatrix = matrix;
    }

    @Override
    public int getOutputTexture() {
        // Returns -1 when no framebuffer exists yet.
        return framebuffer != null ? framebuffer.getTextureId() : -1;
    }

    @Override
    public void destroy() {
        this.releaseFramebuffer();
        this.deleteProgram();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Each call makes a framebuffer of the new size. The program is compiled here only if
        // setListener has not already produced one.
        createFramebuffer(viewWidth, viewHeight);

        if (this.program <= 0) {
            createProgram();
        }


        // The vertex shader passes positions through unchanged, so these values act directly as
        // clip-space corners.
        float[] VTX = TextureCoordinates.CUBE;

        vertexBuffer = ByteBuffer.allocateDirect(VTX.length
                * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VTX).position(0);
    }

    @Override
    public void deleteProgram() {
        // Resetting to -1 makes draw skip, and lets a later setListener or onInputSizeChanged
        // compile again.
        if (this.program >= 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
        }
    }

    public static final String VERTEX_SHADER = "" +
            "uniform highp mat4 uTexMatrix; \n"
            + "attribute highp vec4 position;\n"
            + "attribute highp vec4 inputTextureCoordinate;\n"
            + " \n"
            + "varying highp vec2 textureCoordinate;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    /**
     * The precision line is required because GLSL ES fragment shaders have no default float
     * precision.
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

    private static final String FRAGMENT_SHADER_EXTERNAL = ""
            + "#extension GL_OES_EGL_image_external : require \n"
            + "varying highp vec2 textureCoordinate;\n"
            + " uniform samplerExternalOES inputImageTexture; \n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
}
