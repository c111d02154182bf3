/*
 * Renders a texture into an offscreen framebuffer with a pass-through shader, using texture
 * coordinates picked by rotation. onInputSizeChanged must run before draw, because it records the
 * size, builds the FboHelper and the vertex buffer, and compiles the program if prepare has not.
 * draw binds that framebuffer, fills it with one quad and leaves the result for getOutputTexture.
 * onDestroy frees the framebuffer and the program and resets the rotation cache.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * 此类用于将输入纹理按旋转角度绘制到离屏帧缓冲
 */
public class j_2 extends GlFilter {
    private static final String TAG = "j";

    private FloatBuffer vertexBuffer;

    private FloatBuffer textureBuffer;

    /**
     * -1 means no program; createProgram treats any value of 0 or less as a failed link, and draw
     * needs at least 1.
     */
    public int program = -1;

    /**
     * Size of both the framebuffer and the viewport; both start at 0 and change only in
     * onInputSizeChanged.
     */
    private int width, height;

    public int positionLocation;

    public int textureCoordLocation;

    private FboHelper framebuffer = null;

    /**
     * -1 marks that no texture coordinates have been built yet; it never equals one of the four
     * mapped angles.
     */
    private int lastRotation = -1;

    /**
     * Maps only 0, 90, 180 and 270 degrees to a coordinate table; any other value yields null.
     */
    private float[] getTextureCoordinates(int rotation) {
        switch (rotation) {
            case 0:
                return TextureCoordinates.TEXTURE_COORDINATES;
            case 90:
                return TextureCoordinates.TEXTURE_COORDINATES_ROTATED_90;
            case 180:
                return TextureCoordinates.TEXTURE_NO_ROTATION;
            case 270:
                return TextureCoordinates.TEXTURE_COORDINATES_ROTATED_270;
        }

        return null;
    }

    private void createFramebuffer(int width, int height) {
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

    /**
     * If shader loading fails, the method returns with program at 0 or less, so draw stays a
     * no-op; a linked program that lacks either attribute throws instead.
     */
    private void createProgram() {
        String vertexShader = "attribute highp vec4 position;\n" +
                "attribute highp vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}";

        String fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";


        program = OpenGlUtils.loadProgram(vertexShader, fragmentShader);

        if (program <= 0) {
            return;
        }

        positionLocation = GLES20.glGetAttribLocation(program, "position");

        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }

        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        if (textureCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }

    private void releaseFramebuffer() {
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

    public void draw(int textureId, int rotation, boolean unbindFramebuffer) {
        runPendingOnDrawTasks();

        // Drawing needs a linked program, a framebuffer from onInputSizeChanged() and a non-negative texture id.
        if (program < 1 || framebuffer == null || textureId < 0) {
            return;
        }

        // lastRotation is only reset in onDestroy(), so the coordinates are rebuilt on every draw
        if (lastRotation != rotation) {
            float[] gTextureCoordinates = getTextureCoordinates(rotation);
            // Four bytes per float, in native order because GL reads the raw memory; for example,
            // an 8-float table takes 32 bytes.
            textureBuffer = ByteBuffer.allocateDirect(gTextureCoordinates.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            ((Buffer) textureBuffer.put(gTextureCoordinates)).position(0);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        // The viewport matches the framebuffer size, so the full-screen quad covers every pixel.
        GLES20.glViewport(0, 0, width, height);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(program);

        ((Buffer) vertexBuffer).position(0);
        // Two floats per vertex, tightly packed with stride 0.
        GLES20.glVertexAttribPointer(positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);

        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // The sampler points at unit 0, the unit activated just above.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        }

        // Four vertices drawn as a triangle strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Restores neutral GL state so later passes do not inherit these attribute arrays, this
        // texture or this program.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // Passing false keeps this framebuffer bound so the caller can draw more into it.
        if (unbindFramebuffer) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /**
     * 在绘制前调用，用于初始化绘制要求的一些资源
     */
    public void prepare() {
        createProgram();
    }

    @Override
    public int getOutputTexture() {
        // Returns 0 until onInputSizeChanged has built a framebuffer, and again after onDestroy.
        return framebuffer == null ? 0 : framebuffer.getTextureId();
    }

    /**
     * Frees the framebuffer first and the program second, then restores the -1 rotation sentinel.
     */
    @Override
    public void onDestroy() {
        releaseFramebuffer();
        deleteProgram();
        lastRotation = -1;
    }

    @Override
    public void onInputSizeChanged(final int width, final int height) {
        // With the same size there is nothing to rebuild; because width and height start at 0, a
        // first call with 0 x 0 also returns here.
        if (width == this.width && height == this.height) {
            return;
        }

        this.width = width;
        this.height = height;

        createFramebuffer(width, height);

        // Builds the program lazily when prepare was not called or a previous link failed.
        if (program <= 0) {
            createProgram();
        }

        // Quad vertex positions; unlike the texture coordinates, they do not depend on rotation.
        float[] gVertexCoordinates = TextureCoordinates.CUBE;

        vertexBuffer = ByteBuffer.allocateDirect(gVertexCoordinates.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer.put(gVertexCoordinates)).position(0);
    }

    @Override
    public void deleteProgram() {
        // Resetting to -1 lets draw's guard and the lazy creation in onInputSizeChanged see that
        // no program exists.
        if (program >= 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
