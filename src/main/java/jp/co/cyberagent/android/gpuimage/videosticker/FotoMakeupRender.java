/*
 * Draws a face texture over the whole of its own offscreen framebuffer. With that framebuffer
 * still bound, it then calls seven sub-renderers with the stored face info and the landmark
 * arrays, and getTextureId() exposes the result. onSizeChanged() must run before renderFrame(): it
 * stores the size, creates the framebuffer, runs init() the first time (program, attribute
 * buffers, sub-renderers) and passes the size to every sub-renderer. setInputSource() supplies the
 * face info shared by all sub-renderer calls, and release() frees the framebuffer and program.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import face.FaceInfo;

public class FotoMakeupRender {

    private static final String TAG = "FotoMakeupRender";
    /**
     * Viewport size of the framebuffer, set only by onSizeChanged().
     */
    private int width;
    private int height;
    private Context context;
    /**
     * Null until createFramebuffer(); renderFrame() dereferences it without a check.
     */
    private jp.co.cyberagent.android.gpuimage.util.FboHelper frameBuffer = null;
    /**
     * 0 means no program; onSizeChanged() uses this to decide whether init() must run.
     */
    private int program;

    final float HALF = 0.5f;

    /**
     * Applies u_transform to each position and produces two texture coordinates, the second
     * shifted by 0.5 in y.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n" +
                    "attribute vec2 a_inputTextureCoordinate;\n" +
                    "uniform mat4 u_transform;\n" +
                    "varying mediump vec2 v_texCoord1;\n" +
                    "varying mediump vec2 v_texCoord2;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position =  u_transform * a_position;\n" +
                    "    v_texCoord1 = vec2(a_inputTextureCoordinate.x, a_inputTextureCoordinate.y);\n" +
                    "    v_texCoord2 = vec2(a_inputTextureCoordinate.x, 0.5 + a_inputTextureCoordinate.y);\n" +
                    "}";


    /**
     * Outputs the colour at v_texCoord1 with alpha forced to 1.
     */
    private static final String FRAGMENT_SHADER =
            "precision lowp float;\n" +
                    "uniform sampler2D u_inputImageTexture;\n" +
                    "varying vec2 v_texCoord1;\n" +
                    "varying vec2 v_texCoord2;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec4 c1 = texture2D(u_inputImageTexture, v_texCoord1);\n" +
                    "    lowp vec4 c2 = texture2D(u_inputImageTexture, v_texCoord2);\n" +
                    "    gl_FragColor =  vec4(c1.rgb, 1.0);\n" +
                    "}";


    /**
     * Set by setInputSource() and handed unchanged to every sub-renderer in renderFrame().
     */
    private FaceInfo inputSource;


    /**
     * Full-screen quad whose corner order matches texCoords for a GL_TRIANGLE_STRIP draw.
     */
    private float[] vertexCoords = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private float[] texCoords = new float[]{
            // 起始位置是左下角
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };


    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int texCoordHandle;
    private int positionHandle;
    /**
     * Both uniform locations are looked up again on every frame in renderFrame().
     */
    private int textureLocation;
    private int transformLocation;

    // 4x4单位矩阵，用于坐标系的变换
    private float[] transformMatrix = new float[]{
            1.0f, 0, 0.0f, 0,
            0.0f, 1.0f, 0.0f, 0,
            0.0f, 0.0f, 1.0f, 0,
            0.0f, 0.0f, 0.0f, 1.0f,
    };

    /**
     * 眉毛
     */
    FotoMakeupEyebrowRender eyebrowRender = null;

    d_2 blushRender = null;

    /**
     * 假睫毛
     */
    FotoMakeupEyelashRender eyelashRender = null;

    /**
     * 眼影
     */
    FotoMakeupEyeShadowRender eyeShadowRender = null;

    /**
     * 眼线
     */
    FotoMakeupEyelineRender eyelineRender = null;

    c_2 highlightRender = null;

    /**
     * 口红
     */
    FotoMakeupLipRender lipRender = null;


    /**
     * Keeps the context for the sub-renderers that init() builds; program 0 makes the first
     * onSizeChanged() run init().
     */
    public FotoMakeupRender(Context ct) {
        context = ct;
        program = 0;
    }

    /**
     * Clears the framebuffer and draws textureId over it through the identity transform. Then,
     * while the same framebuffer stays bound, it calls the sub-renderers in a fixed order and
     * finally rebinds the default framebuffer. Every sub-renderer must already exist, which holds
     * once onSizeChanged() has called init().
     */
    public void renderFrame(int textureId, float[][] landmarks, float[][] eyes) {

        // 将人脸纹理画在全屏
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFramebufferId());
        GLES20.glViewport(0, 0, this.width, this.height);
        // Opaque red clear. The quad covers the whole viewport and the shader writes alpha 1, so
        // with GL_ONE, GL_ONE_MINUS_SRC_ALPHA the result is src + dst * (1 - 1) = src, and no red
        // remains.
        GLES20.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);


        // 向量属性绑定
        GLES20.glEnableVertexAttribArray(0);
        // Index 0 works because createProgram() bound a_position to 0 before relinking;
        // a_inputTextureCoordinate is bound to 1 the same way.
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        // 纹理坐标绑定
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // 加载程序
        GLES20.glUseProgram(program);

        // 转换矩阵
        transformLocation = GLES20.glGetUniformLocation(program, "u_transform");
        GLES20.glUniformMatrix4fv(transformLocation, 1, false, transformMatrix, 0);

        // 纹理
        textureLocation = GLES20.glGetUniformLocation(program, "u_inputImageTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler takes the unit index 2 to match GL_TEXTURE2.
        GLES20.glUniform1i(textureLocation, 2);

        GLES20.glEnable(GLES20.GL_BLEND); // 启用alpha混合处理
        // alpha 混合处理
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND); // 禁用alpha混合处理

        // Attributes, texture and program are reset before the sub-renderers are called.
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // These calls run while this framebuffer is still bound, in the order written.
        eyebrowRender.a(inputSource, landmarks);
        blushRender.a(0, inputSource, landmarks, eyes);
        eyeShadowRender.a(inputSource, landmarks);
        eyelineRender.a(inputSource, landmarks);
        eyelashRender.a(inputSource, landmarks);
        lipRender.a(0, inputSource, landmarks);
        highlightRender.d(0, inputSource, landmarks);

        // Rebinding the default framebuffer last leaves the finished image in the framebuffer's
        // texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


    public void prepareDraw(float[] landmarks, FaceInfo faceInfo) {
        updateInput(landmarks, faceInfo);
    }


    private void updateInput(float[] landmarks, FaceInfo faceInfo) {
    }


    /**
     * Creates and compiles one shader and returns its handle; the caller attaches it to a program
     * and then deletes it.
     */
    static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Returns 0 while no framebuffer exists.
     */
    public int getTextureId() {
        return this.frameBuffer != null ? this.frameBuffer.getTextureId() : 0;
    }

    /**
     * Builds the program and buffers, then constructs each sub-renderer with the stored context;
     * every call replaces all of them with new instances.
     */
    public void init() {

        this.createProgram();
        this.createBuffers();

        eyebrowRender = new FotoMakeupEyebrowRender(this.context);
        blushRender = new d_2(this.context);
        eyelashRender = new FotoMakeupEyelashRender(this.context);
        eyeShadowRender = new FotoMakeupEyeShadowRender(this.context);
        eyelineRender = new FotoMakeupEyelineRender(this.context);
        highlightRender = new c_2(this.context);
        lipRender = new FotoMakeupLipRender(this.context);
    }

    /**
     * Allocates a new FboHelper of the given size on each call.
     */
    public void createFramebuffer(int width, int height) {
        this.frameBuffer = new jp.co.cyberagent.android.gpuimage.util.FboHelper(width, height);
        this.frameBuffer.create();
    }

    /**
     * Links twice because glBindAttribLocation takes effect only at the next link, so the second
     * glLinkProgram fixes a_position at 0 and a_inputTextureCoordinate at 1 for renderFrame(). GL
     * keeps a shader flagged for deletion while it is still attached, so the relink still has both
     * shaders.
     */
    public void createProgram() {
        this.program = GLES20.glCreateProgram();
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

        // 将顶点着色器和片段着色器附加到program
        GLES20.glAttachShader(this.program, vertexShader);
        GLES20.glAttachShader(this.program, fragmentShader);
        // 创建 OpenGLES 可执行的程序
        GLES20.glLinkProgram(this.program);

        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
        }

        GLES20.glUseProgram(this.program);

        GLES20.glBindAttribLocation(program, 0, "a_position");
        GLES20.glBindAttribLocation(program, 1, "a_inputTextureCoordinate");

        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(0);
    }

    /**
     * Float.SIZE / 8 is 4 bytes, so each 8-float array takes 32 bytes. put() advances the
     * position, which is reset to 0 so GL reads from the start.
     */
    public void createBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * Float.SIZE / 8)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexCoords);
        vertexBuffer.position(0);

        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * Float.SIZE / 8)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Order matters here: the size and framebuffer are set first, init() creates the sub-renderers
     * only when there is no program yet, and only then does each sub-renderer get the size.
     * Example: the first call finds program 0 and runs init(); later calls reuse the program and
     * sub-renderers but create a new framebuffer.
     */
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        this.createFramebuffer(width, height);

        if (this.program <= 0) {
            this.init();
        }

        eyebrowRender.t(width, height);
        blushRender.p(width, height);
        eyelashRender.x(width, height);
        eyeShadowRender.x(width, height);
        eyelineRender.x(width, height);
        highlightRender.l(width, height);
        lipRender.u(width, height);
    }

    /**
     * Frees the framebuffer and the program; resetting the program to 0 makes the next
     * onSizeChanged() run init() again.
     */
    public void release() {
        this.releaseFramebuffer();
        this.releaseProgram();
    }

    public void releaseFramebuffer() {
        if (this.frameBuffer != null) {
            this.frameBuffer.release();
            this.frameBuffer = null;
        }
    }

    public void releaseProgram() {
        if (this.program != 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
    }

    public void setInputSource(FaceInfo faceInfo) {
        this.inputSource = faceInfo;
    }
}
