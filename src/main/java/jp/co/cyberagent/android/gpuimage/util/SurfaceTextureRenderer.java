/*
 * Renders frames arriving on a SurfaceTexture into an offscreen framebuffer. create() makes an
 * external OES texture, wraps it in a SurfaceTexture, and links the pass-through vertex shader
 * with the OES fragment shader. setFramebufferSize() then allocates the FboHelper target, and both
 * calls must precede drawFrame(). drawFrame() draws the external texture as a full-screen quad
 * into that target. release() frees the framebuffer, the program and the texture in that order;
 * each GL call needs a current context on the calling thread.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;

public class SurfaceTextureRenderer {
    private static final String TAG = "GLEnv TAG";

    /**
     * Passes clip-space positions through and forwards the xy of each texture coordinate. Its
     * varying name matches OES_FRAGMENT_SHADER, which setupProgram links it with.
     */
    public static final String VERTEX_SHADER = "" +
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

    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, vTextureCoord);\n" +
            "}";

    /**
     * The extension directive and samplerExternalOES are required to sample the
     * GL_TEXTURE_EXTERNAL_OES texture that the SurfaceTexture fills.
     */
    private final static String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require \n" +
            "varying highp vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture; \n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Holds four clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right. Drawn as a strip, they form two triangles covering the viewport.
     */
    private final float CUBE_VERTICES[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };


    private static final int BYTES_PER_FLOAT = 4;
    private static final int VERTEX_STRIDE = 5 * BYTES_PER_FLOAT;
    private static final int ZERO_OFFSET = 0;
    private static final int COMPONENT_COUNT = 3;

    public int positionHandle;
    public int textureCoordHandle;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int textureId;
    private SurfaceTexture surfaceTexture;
    private int width;
    private int height;
    private float[] transformMatrix = new float[16];
    /**
     * Starts at 0. setupProgram stores the loader's result and deleteProgram sets it to -1, while
     * drawFrame skips any value below 1.
     */
    public int programHandle = 0;
    private FboHelper framebuffer = null;
    int frameCount = 0;

    /**
     * Reads one pending GL error and throws with the operation name and code unless it is
     * GL_NO_ERROR.
     */
    private void checkGlError(String op) {
        int error = GLES20.glGetError();
        if(error != GLES20.GL_NO_ERROR) {
            new StringBuilder().append(op).append(": glError ").append(error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    private void setupProgram() {
        // Direct buffers in native byte order are used because glVertexAttribPointer reads client
        // memory. The position is reset to 0 after put so reads begin at the first float.
        vertexBuffer = ByteBuffer.allocateDirect(CUBE_VERTICES.length * BYTES_PER_FLOAT)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(CUBE_VERTICES).position(ZERO_OFFSET);
        float textureCoords[] = TextureCoordinates.TEXTURE_COORDINATES;
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * BYTES_PER_FLOAT)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords).position(ZERO_OFFSET);

        programHandle = OpenGlUtils.loadProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        // A failed compile leaves the handle non-positive and skips attribute lookup; drawFrame
        // then returns early.
        if (programHandle <= 0) {
            return;
        }
        // Both attributes must be active in the linked program, and a -1 location is treated as
        // fatal.
        positionHandle = GLES20.glGetAttribLocation(programHandle, "position");
        if (positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        if (textureCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void drawFrame() {
        // Copies the SurfaceTexture's current transform; this runs even when the program is
        // missing.
        surfaceTexture.getTransformMatrix(transformMatrix);

        if (programHandle < 1) {
            return;
        }

        // Dereferences framebuffer, so setFramebufferSize() must have run; the viewport matches
        // that target's size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(programHandle);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // A SurfaceTexture's texture must be bound to the external target, not GL_TEXTURE_2D. Unit
        // 0 is then given to the sampler uniform.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int textureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        GLES20.glUniform1i(textureHandle, 0);

        vertexBuffer.position(ZERO_OFFSET);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Two floats per vertex with stride 0 match the tightly packed x,y pairs. Buffer positions
        // are reset first so each draw reads from the start.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT,
                false, 0, vertexBuffer);

        textureBuffer.position(ZERO_OFFSET);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT,
                false, 0, textureBuffer);


        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attribute arrays and the program are unbound after drawing, so later passes on the same
        // context begin with neither enabled.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        frameCount++;
        if (frameCount % 10 == 1) {
            String path = String.format("videoSticker_%d.png", frameCount);
        }

        // Rebinding framebuffer 0 sends later rendering back to the default surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Replaces the target with a new FboHelper of this size; width and height also set the
     * viewport in drawFrame.
     */
    public void setFramebufferSize(int width, int height) {
        this.width = width;
        this.height = height;
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void create() {
        // Resets the transform, creates the external texture and the SurfaceTexture bound to it,
        // then builds the program. getTextureId() returns that same texture name.
        Matrix.setIdentityM(transformMatrix, 0);

        textureId = GlMatrices.createExternalTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        setupProgram();
    }

    public void release() {
        releaseFramebuffer();
        deleteProgram();
        deleteTexture();
    }

    /**
     * Deletes only non-negative handles and sets -1, so repeat calls do nothing and drawFrame
     * stops drawing.
     */
    public void deleteProgram() {
        if(programHandle >= 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = -1;
        }
    }

    /**
     * Deletes the external texture that backs the SurfaceTexture.
     */
    public void deleteTexture() {
        int textures[] = new int[]{textureId};
        GLES20.glDeleteTextures(1, IntBuffer.wrap(textures));
    }

    /**
     * The null check lets release() run before setFramebufferSize() or run twice.
     */
    private void releaseFramebuffer() {
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

}
