/*
 * Composites a scene drawn by VideoSceneRender over a video frame inside one offscreen
 * framebuffer. initScene compiles the program and, the first time only, creates the scene render
 * with the video texture size and foreground ratio. onInputSizeChanged creates the framebuffer,
 * passes the container size to the scene and fills the quad buffers. draw copies the input 2D
 * texture over the whole framebuffer, then narrows the viewport to a vertically centered square
 * and lets the scene draw on top for the given time. destroy frees the framebuffer, the program
 * and the scene render.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.os.Build;

import com.orcs.videoeffect.VideoSceneRender;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.export.Rotation;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

public class VideoEffectRenderer extends GlFilter {
    private static final String VIDEO_RENDER_TAG = "k";
    private static final int BYTES_PER_FLOAT = 4;

    /**
     * Created by initScene and released by destroy; draw does nothing while it is null.
     */
    private VideoSceneRender sceneRender;

    private int viewWidth;
    private int viewHeight;

    public int positionHandle;
    public int texCoordHandle;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;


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


    public int program = -1;

    private FboHelper framebuffer = null;

    private boolean enabled = true;
    private void createFramebuffer(int width, int height) {
        framebuffer = new FboHelper(width, height);
        framebuffer.create();
    }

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
    public void draw(int textureId, int time) {
        super.runPendingOnDrawTasks();
        if (!isInitialized()) {
            return ;
        }

        // A frame is produced only when the program, the scene and the framebuffer all exist.
        if (this.program < 1 || sceneRender == null) {
            return ;
        }

        if(framebuffer == null) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(this.program);


        // Texture unit 2 holds the video texture. A textureId of -1 skips both the bind and the
        // sampler setup.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture"), 2);
        }

        // draw
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // This full-frame quad is drawn first, so the scene drawn after it lies on top of the
        // video.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);


        // the scene is drawn into a square area centered vertically
        int dh = viewHeight- viewWidth;
        // Example: for a 720x1280 view dh is 560, so the viewport becomes 720x720 starting at y =
        // 280, centered vertically. When the view is wider than tall, dh is negative and the
        // square begins below the framebuffer's bottom edge.
        GLES20.glViewport(0, dh / 2, viewWidth, viewWidth);

        // Runs with this framebuffer still bound and the square viewport set, so the scene draws
        // into the same output texture.
        sceneRender.onDraw(time);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initScene(int textureWidth, int textureHeight, float ratio) {
        createProgram();

        // Only the first call creates the scene and applies the size and ratio. Later calls
        // recompile the program but keep the existing scene and its settings.
        if(sceneRender == null) {
            sceneRender = new VideoSceneRender();
            sceneRender.setVideoTexSize(textureWidth, textureHeight);
            sceneRender.setForegroundW2hRatio(ratio);
        }
    }

    @Override
    public int getOutputTexture() {
        // Returns 0 when no framebuffer exists yet.
        return framebuffer != null ? framebuffer.getTextureId() : 0;
    }

    @Override
    public void destroy() {
        this.releaseFramebuffer();
        this.deleteProgram();

        // Setting it to null lets a later initScene create a fresh scene.
        if (sceneRender != null) {
            sceneRender.release();
            sceneRender = null;
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        createFramebuffer(viewWidth, viewHeight);
        // A scene created later by initScene gets no container size until the next size change, so
        // initScene should run before this method.
        if(sceneRender != null) {
            sceneRender.setContainerSize(width, height);
        }

        if (this.program <= 0) {
            createProgram();
        }


        float[] VTX = TextureCoordinates.CUBE;

        vertexBuffer = ByteBuffer.allocateDirect(VTX.length
                * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VTX).position(0);

        // The video quad uses the default texture coordinates, with no rotation or crop.
        float[] GLTC = TextureCoordinates.TEXTURE_COORDINATES;
        texCoordBuffer = ByteBuffer.allocateDirect(GLTC.length
                * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(GLTC).position(0);
    }

    @Override
    public void deleteProgram() {
        // Resetting to -1 makes draw skip until initScene or onInputSizeChanged compiles the
        // program again.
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
     * Samples through a regular sampler2D, so the input must be a 2D texture rather than an
     * external one.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n \n"
            + "uniform sampler2D inputImageTexture;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
}
