/*
 * Renders an external OES texture into an offscreen framebuffer of the input size, with texture
 * coordinates picked by a rotation in degrees. onInputSizeChanged must run before draw, because it
 * rebuilds the framebuffer, compiles the program if none exists yet and fills the quad's vertex
 * buffer. draw then renders one frame into that framebuffer, and getOutputTexture exposes the
 * framebuffer's texture to the next stage. destroy frees the framebuffer and the program. Every
 * method here issues GL calls, so each must run on the thread that holds the GL context.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.export.Rotation;
import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

public class ExternalOesRender extends GlFilter {
    private static final String EXTERNAL_RENDER_TAG = "CameraTextureRender";

    private static final int BYTES_PER_FLOAT = 4;
    private int viewWidth;
    private int viewHeight;

    public int positionHandle;
    public int texCoordHandle;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    private float[] textureMatrix = GlMatrices.IDENTITY_MATRIX;

    // Rotation is given in degrees, in the framebuffer's orientation; unsupported values yield null.
    private float[] getRotationCoords(int rotation) {
        switch(rotation) {
            case 0:
                return TextureCoordinates.getRotation(Rotation.NORMAL, false, true);
            case 90:
                return TextureCoordinates.getRotation(Rotation.ROTATION_90, false, true);
            case 180:
                return TextureCoordinates.getRotation(Rotation.ROTATION_180, false, true);
            case 270:
                return TextureCoordinates.getRotation(Rotation.ROTATION_270, false, true);
            default:
                return null;
        }
    }

    /**
     * This is the last angle used to build texCoordBuffer. -1 matches no valid angle, so the first
     * drawn frame builds the buffer.
     */
    int rotation = -1;

    /**
     * Holds the GL program id, where -1 means none. draw skips any value below 1.
     */
    public int program = -1;

    private FboHelper framebuffer = null;

    private void createFramebuffer(int width, int height) {
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

    /**
     * If loadProgram returns 0 or less, the value is kept and the method returns, so later calls
     * see no usable program. A missing attribute throws instead.
     */
    private void createProgram() {
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program <= 0) {
            return ;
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
    public void draw(int textureId, int rotation) {
        // Pending tasks run before the initialized check, so queued work executes even on frames
        // that draw nothing.
        super.runPendingOnDrawTasks();
        if (!isInitialized()) {
            return ;
        }

        if (this.program < 1) {
            return ;
        }

        // Texture coordinates are rebuilt only when the angle changes. For example, 0 then 90
        // builds the buffer twice, while repeated 90s reuse it.
        if (this.rotation != rotation) {
            this.rotation = rotation;
            float[] newcoords = getRotationCoords(this.rotation);
            texCoordBuffer = ByteBuffer.allocateDirect(newcoords.length
                    * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texCoordBuffer.put(newcoords).position(0);
        }

        // This relies on onInputSizeChanged having created the framebuffer at the same size as the
        // viewport set next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(this.program);


        if (textureId != -1) {
            // Uses texture unit 2, and the sampler uniform is pointed at that same unit. A
            // textureId of -1 skips both the bind and the sampler setup.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture"), 2);
        }

        // draw
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Each vertex has two floats. Four vertices drawn as a triangle strip form the quad, and
        // texture coordinates are paired with positions by index.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // Rebinding framebuffer 0 sends later drawing back to the default surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

    }

    /**
     * Compiles the program ahead of onInputSizeChanged, which then skips its own compile because
     * program is already positive.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initProgram() {
        createProgram();
    }

    public void setTextureMatrix(float[] matrix) {
        this.textureMatrix = matrix;
    }

    @Override
    public int getOutputTexture() {
        // Returns 0 when no framebuffer exists yet; FramebufferTextureRender returns -1 for the
        // same case.
        return framebuffer != null ? framebuffer.getTextureId() : 0;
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
        // The old framebuffer is freed before one of the new size is made, so repeated size
        // changes leave only one allocated.
        releaseFramebuffer();
        createFramebuffer(viewWidth, viewHeight);

        if (this.program <= 0) {
            createProgram();
        }


        // The vertex shader passes positions through unchanged, so these values serve directly as
        // clip-space corners.
        float[] VTX = TextureCoordinates.CUBE;

        vertexBuffer = ByteBuffer.allocateDirect(VTX.length
                * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VTX).position(0);
    }

    @Override
    public void deleteProgram() {
        // Resetting to -1 makes draw skip, and lets a later onInputSizeChanged compile the program
        // again.
        if (this.program >= 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
        }
    }

    private static final String VERTEX_SHADER = ""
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
     * samplerExternalOES requires the GL_OES_EGL_image_external extension, and texture2D samples
     * the external image directly.
     */
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require \n"
            + "varying highp vec2 textureCoordinate;\n"
            + " uniform samplerExternalOES inputImageTexture; \n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
}
