/*
 * Draws one texture, either 2D or external OES, as a full-screen quad into the default
 * framebuffer. It can turn the texture by 0, 90, 180 or 270 degrees and can blend a second 2D
 * overlay texture on top. A shared singleton holds two shader programs that share one vertex
 * shader, their attribute locations, the quad buffers, the viewport and the overlay texture id.
 * Call init(), then setViewPort(), then draw() for each frame, and release() to delete the GL
 * objects. Every call needs a current GL context on the calling thread, and init() must run again
 * after release() before draw() will draw.
 */
package app.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.grafika.video.export.a_2;

public class GpuFrameRenderer {
    private final String TAG = GpuFrameRenderer.class.getSimpleName();
    /**
     * draw binds the id held here, which is 0 and is never changed in this class, so it renders to
     * the default framebuffer of the current surface.
     */
    private int[] framebufferId = {0};
    //视窗大小
    private int[] viewport = {0, 0, 0, 0};
    /**
     * A value of -1 means there is no program. initPrograms stores the ids that
     * OpenGlUtils.loadProgram returns, and release deletes them and sets -1 again.
     */
    private int oesProgram = -1;
    private int program = -1;
    private int oesPositionLocation;
    private int positionLocation;
    private int oesTexCoordLocation;
    private int texCoordLocation;

    /**
     * These are direct buffers in native byte order so that glVertexAttribPointer can read them
     * from native memory. vertexBuffer holds the quad positions from CUBE, and textureBuffer holds
     * the fixed, unrotated coordinates used for the overlay.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    //旋转视图所用
    private FloatBuffer rotationBuffer;

    private boolean initialized = false;
    /**
     * It starts at -1, which matches no supported angle, so the first draw always builds
     * rotationBuffer.
     */
    private int lastRotation = -1;

    /**
     * The position is passed through unchanged and only the xy of the texture coordinate is
     * forwarded. Both programs link against this shader.
     */
    public static final String VERTEX_SHADER =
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


    public static final String FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";
    /**
     * The external-image extension and samplerExternalOES are needed to sample an OES texture,
     * because a sampler2D cannot read one. That is why a second program exists.
     */
    private static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require \n"
            + "varying highp vec2 textureCoordinate;\n"
            + " uniform samplerExternalOES inputImageTexture; \n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    /**
     * Maps exactly 0, 90, 180 or 270 to a GPUImage texture-coordinate table. Any other value, for
     * example 45, returns null.
     */
    private float[] getRotationCoords(int rot) {
        float[] CoordVertices = null;
        switch (rot) {
            case 0:
                CoordVertices = TextureCoordinates.TEXTURE_NO_ROTATION;
                break;
            case 90:
                CoordVertices = TextureCoordinates.TEXTURE_ROTATED_90;
                break;
            case 180:
                CoordVertices = TextureCoordinates.TEXTURE_ROTATED_180;
                break;
            case 270:
                CoordVertices = TextureCoordinates.TEXTURE_ROTATED_270;
                break;
            default:
                break;
        }
        return CoordVertices;
    }


    /**
     * Created on the first getInstance call and shared by every caller after that, so all callers
     * share one set of GL objects and settings.
     */
    private static GpuFrameRenderer instance;

    /**
     * 获取单例
     */
    public static GpuFrameRenderer getInstance() {
        if (instance == null ) {
            instance = new GpuFrameRenderer();
        }
        return instance;
    }

    private GpuFrameRenderer() {
    }

    private a_2 overlay = null;
    private int overlayTexture = -1;

    /**
     * If either program id comes back as 0 or less, it returns before any attribute lookup. If an
     * attribute is missing from a program that did link, it throws a RuntimeException.
     */
    private void initPrograms() {

        oesProgram = OpenGlUtils.loadProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);

        if (oesProgram <= 0 || program <= 0) {
            return;
        }

        // Get attribute locations
        oesPositionLocation = GLES20.glGetAttribLocation(oesProgram, "position");
        if (oesPositionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        oesTexCoordLocation = GLES20.glGetAttribLocation(oesProgram, "inputTextureCoordinate");
        if (oesTexCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        if (texCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }



    /**
     * Returns without drawing before init, while oesProgram is below 1, or when textureId is not
     * positive. textureIsOES selects both the program and the texture target.
     */
    public void draw(int textureId, boolean textureIsOES, int rotation) {
        if (!initialized) {
            return;
        }
        if (oesProgram < 1 || textureId <= 0) {
            return;
        }
        // The buffer is rebuilt only when the angle changes. For example, moving from 0 to 90
        // copies TEXTURE_ROTATED_90 into a new buffer, while a later 90 reuses it.
        if (rotation != lastRotation) {
            lastRotation = rotation;
            float[] coords = getRotationCoords(rotation);
            rotationBuffer = ByteBuffer.allocateDirect(coords.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            rotationBuffer.put(coords).position(0);
        }

        // The OES program samples an external texture, the plain one a 2D texture.
        int baseProgram = textureIsOES ? oesProgram : program;
        int basePositionLocation = textureIsOES ? oesPositionLocation : positionLocation;
        int baseTexCoordLocation = textureIsOES ? oesTexCoordLocation : texCoordLocation;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
        {
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(baseProgram);

            // The buffer position is the start offset GL reads from, so it is reset to 0 before
            // each pointer call.
            vertexBuffer.position(0);
            GLES20.glEnableVertexAttribArray(basePositionLocation);
            GLES20.glVertexAttribPointer(basePositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

            rotationBuffer.position(0);
            GLES20.glEnableVertexAttribArray(baseTexCoordLocation);
            GLES20.glVertexAttribPointer(baseTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, rotationBuffer);

            if (textureId != -1) {
                // The base texture uses unit 2 and the sampler uniform is set to that same index.
                // The overlay uses unit 3, so the two bindings do not overwrite each other.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                if (!textureIsOES) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                } else {
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
                }
                GLES20.glUniform1i(GLES20.glGetUniformLocation(baseProgram, "inputImageTexture"), 2);
            }

            // A triangle strip of four vertices covers the quad, with each vertex taking two
            // floats from the position buffer and two from the coordinate buffer.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(basePositionLocation);
            GLES20.glDisableVertexAttribArray(baseTexCoordLocation);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // This runs only after setOverlay has loaded a texture. It always uses the 2D program.
            if (overlayTexture > 0) {
                GLES20.glUseProgram(program);
                vertexBuffer.position(0);
                GLES20.glEnableVertexAttribArray(positionLocation);
                GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

                // The overlay uses the fixed textureBuffer and does not follow rotation. At
                // rotation 0 both draws use the same TextureCoordinates.TEXTURE_NO_ROTATION table.
                textureBuffer.position(0);
                GLES20.glEnableVertexAttribArray(texCoordLocation);
                GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 3);

                GLES20.glEnable(GLES20.GL_BLEND);
                // This blend assumes premultiplied alpha. For example, an overlay texel with alpha
                // 0.25 gives its own color plus 0.75 times the base pixel beneath it.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisable(GLES20.GL_BLEND);

                GLES20.glDisableVertexAttribArray(positionLocation);
                GLES20.glDisableVertexAttribArray(texCoordLocation);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glUseProgram(0);
            }

        }
    }

    /**
     * Repeated calls do nothing while initialized is true. Programs are compiled only when no OES
     * program exists. initialized becomes true even if loading failed, but draw still skips while
     * oesProgram stays below 1.
     */
    public void init() {
        if (initialized) {
            return;
        }
        if (oesProgram <= 0) {
            initPrograms();
        }

        // A float takes four bytes, so the buffer is allocated at length times 4 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(TextureCoordinates.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(TextureCoordinates.CUBE).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureCoordinates.TEXTURE_NO_ROTATION).position(0);

        initialized = true;
    }

    /**
     * Deletes both programs and the overlay texture and resets their ids to -1. Clearing
     * initialized makes the next init compile the programs again. The quad buffers and
     * lastRotation are kept.
     */
    public void release() {

        if (!initialized) {
            return;
        }

        if (oesProgram >= 0) {
            GLES20.glDeleteProgram(oesProgram);
            oesProgram = -1;
        }
        if (program >= 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
        if (overlayTexture > 0) {
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = -1;
        }

        overlay = null;
        initialized = false;
    }

    /**
     * The texture is loaded only when overlay and its a field are both non-null. Otherwise only
     * the field changes, and overlayTexture keeps its earlier value, which draw goes on blending
     * until release.
     */
    public void setOverlay(a_2 overlay) {
        this.overlay = overlay;
        if (overlay != null && overlay.a != null) {
            overlayTexture = OpenGlUtils.loadTexture(overlay.a, -1);
        }
    }




    /**
     * The viewport is updated only when the size changes, and its origin is always 0,0. For
     * example, 1080 by 1920 stores {0, 0, 1080, 1920}, which draw applies on every frame.
     */
    public void setViewPort(int width, int height) {
        // Update viewport if needed
        if (viewport[2] != width || viewport[3] != height) {
            viewport[0] = 0;
            viewport[1] = 0;
            viewport[2] = width;
            viewport[3] = height;
            String log = String.format("setViewPort, fbo, width=%d, height=%d", width, height);
        }
    }


}
