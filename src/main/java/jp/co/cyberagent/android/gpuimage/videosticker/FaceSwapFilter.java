/*
 * Draws the bound input texture over a full-screen quad with a fragment shader. Inside any of up
 * to four circles, each pixel is replaced by the colour sampled at the nearest point of a 26-pixel
 * grid; pixels outside every circle keep their own colour. initialize() compiles the program and
 * builds the direct attribute buffers, onInputSizeChanged() allocates an offscreen framebuffer and
 * RGBA texture at the input size (returned by getOutputTexture()), and setOutputSize() supplies
 * the viewport. drawFace() does nothing until the program, a positive texture id and a positive
 * output size all exist, so those calls must come first.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

// 人脸交换filter
public class FaceSwapFilter extends GlFilter {

    private static final String TAG = "FaceSwapImp";

    /**
     * Defaults to the shared identity matrix; setTextureMatrix() stores the caller's array itself,
     * so later changes to that array reach the next draw.
     */
    private float[] textureMatrix = jp.co.cyberagent.android.gpuimage.grafika.GlMatrices.IDENTITY_MATRIX;
    private int program = 0;
    /**
     * Single-element arrays so the static createFramebufferTexture() can write the new GL ids
     * back; -1 marks that no object exists.
     */
    private int[] frameBufferIds = {-1};
    private int[] textureIds = {-1};
    /**
     * Last non-zero input size; onInputSizeChanged() compares against it so that an unchanged size
     * does not rebuild the framebuffer.
     */
    private int inputWidth = 0;
    private int inputHeight = 0;
    /**
     * True only after initialize() has built the program; destroyFilter() clears it.
     */
    private boolean initialized = false;

    /**
     * Centres arrive as x,y pairs in center[2*i] and center[2*i+1] and are compared with
     * textureCoordinate, so centres and radii live in 0..1 texture space, while the grid snapping
     * works in pixels. Example with squareSize 26 (50 * 0.5 + 1): fragment x 40.5 gives
     * floor((40.5 + 13) / 26) * 26 = 52, so fragments 39.5 to 64.5 all sample pixel column 52,
     * divided by resolution. The first circle that contains the pixel ends the loop.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float center[8];\n" +
            "uniform lowp float radius[4];\n" +
            "uniform lowp vec2 resolution;\n" +
            "uniform lowp int faceCount;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "lowp float distFromEdges = 0.5;\n" +
            "lowp float squareSize = (50.0 * distFromEdges) + 1.0; \n" +
            " lowp vec2 p = (floor((gl_FragCoord.xy + squareSize * 0.5) / squareSize) * squareSize) / resolution.xy;\n" +
            "lowp vec4 fromColor = texture2D(inputImageTexture, p);\n" +
            "for(int i = 0;i<faceCount;i++)\n" +
            "{\n" +
            "lowp vec2 c;\n" +
            "c.x = center[2*i];\n" +
            "c.y = center[2*i+1];\n" +
            "lowp float dist = distance(c, textureCoordinate); \n" +
            "if(dist < radius[i])\n" +
            "{\n" +
            "gl_FragColor = fromColor;\n" +
            "return;\n" +
            "}\n" +
            "}\n" +
            "lowp vec4 dstColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "gl_FragColor = dstColor;\n" +
            "}";

    private FloatBuffer vertexBuffer, texCoordBuffer;
    /**
     * Full-screen quad in clip space, ordered bottom-left, bottom-right, top-left, top-right for a
     * GL_TRIANGLE_STRIP draw.
     */
    float[] vertexCoords = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Viewport size for drawFace(); while either value is 0, drawing is skipped.
     */
    private int outputWidth = 0;
    private int outputHeight = 0;

    /**
     * Replaces whatever framebuffer and texture the arrays hold with a new framebuffer whose
     * colour attachment is an empty RGBA texture of the given size, then rebinds the default
     * framebuffer. Deleting first keeps repeated calls from piling up GL objects. The new texture
     * is still bound to GL_TEXTURE_2D on the active unit when this returns.
     */
    static void createFramebufferTexture(int width, int height, int[] frameBufferIds, int[] textureIds) {
        if (textureIds[0] != -1) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = -1;
        }

        if (frameBufferIds[0] != -1) {
            GLES20.glDeleteFramebuffers(1, frameBufferIds, 0);
            frameBufferIds[0] = -1;
        }

        // 生成framebuffer
        GLES20.glGenFramebuffers(1, frameBufferIds, 0);
        // 绑定framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferIds[0]);
        // 生成textureId
        GLES20.glGenTextures(1, textureIds, 0);
        // 绑定textureId
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // 设置纹理采样参数
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Linear filtering without mipmaps is needed because only level 0 is allocated; a mipmap
        // minification filter would leave the texture incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 设置图片边缘拉伸绘制方式
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // Clamping stops samples at the border from wrapping around to the opposite edge.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 设置纹理生成格式
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0,  // mipmap级别
                GLES20.GL_RGBA,  // 输入格式为RGBA
                width, height,  // 设置宽和高
                0,  // 边框宽度
                GLES20.GL_RGBA,  // 纹理图片数据格式为RGBA
                GLES20.GL_UNSIGNED_BYTE,  // 数据类型
                null);
        // 将纹理附加到frame buffer
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,  // frame buffer的类型
                GLES20.GL_COLOR_ATTACHMENT0,  // 附加类型
                GLES20.GL_TEXTURE_2D,  // 2D纹理
                textureIds[0],  // 纹理id
                0);  // 0级别
        GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // 恢复现场
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws the full-screen quad with this filter's program, sampling textureId on unit 4 and
     * passing the centre, the output resolution in pixels and the radius as uniforms. Vertex
     * attributes are enabled only for this draw, and the texture and program are unbound
     * afterwards, so later passes start from a neutral state.
     */
    private void drawFace(int textureId, PointF mCenter, float radius) {

        // Returns silently when any prerequisite is missing: initialize() sets program, and
        // setOutputSize() sets the output size.
        if (textureId <= 0 || program <= 0 || outputWidth <= 0 || outputHeight <= 0) {
            return;
        }
        // 变更加载程序
        GLES20.glUseProgram(program);
        // The viewport follows the output size, not the input size used for the framebuffer
        // texture.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        // 激活纹理单元和绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler uniform takes the unit index 4 to match GL_TEXTURE4 above, not the texture
        // id.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 4);
        float[] mCenters = new float[2];
        mCenters[0] = mCenter.x;
        mCenters[1] = mCenter.y;

        // Pixel size of the output; the shader divides gl_FragCoord by it to turn snapped pixel
        // positions into texture coordinates.
        float[] resolution = new float[2];
        resolution[0] = outputWidth;
        resolution[1] = outputHeight;

        android.util.Log.d(TAG, "mCenter = " + mCenter.x + ", " + mCenter.y);
        android.util.Log.d(TAG, "radius = " + radius);
        // 将纹理矩阵传递给对应的参数
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program,
                "uTexMatrix"),  // 矩阵参数名
                1,  // 矩阵数量
                false,
                textureMatrix,  // 纹理矩阵
                0);
        // The shader reads the centre and radius in texture space, the same 0..1 range as
        // textureCoordinate.
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, "center"), 1, mCenters, 0);
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, "resolution"), 1, resolution, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "radius"), radius);

        // 起始位置：从头开始
        vertexBuffer.position(0);
        // Positions come from the unscaled full-screen quad, so the whole viewport is covered.
        GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation(program, "position"));
        // 顶点坐标属性赋值
        GLES20.glVertexAttribPointer(GLES20.glGetAttribLocation(program, "position"),
                // 顶点坐标由x和y组成，所以设置为2
                2,
                // 坐标类型
                GLES20.GL_FLOAT,
                // 不需要经过归一化处理
                false,
                // 顶点间隔0
                0, vertexBuffer);
        // 起始位置：从头开始
        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation(program, "inputTextureCoordinate"));
        GLES20.glVertexAttribPointer(GLES20.glGetAttribLocation(program, "inputTextureCoordinate"), 2,
                GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // 将四个顶点作为矩形，然后绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 恢复场景
        GLES20.glDisableVertexAttribArray(GLES20.glGetAttribLocation(program, "position"));
        GLES20.glDisableVertexAttribArray(GLES20.glGetAttribLocation(program, "inputTextureCoordinate"));
        // Unbinding the texture and program here keeps later passes from drawing with this
        // program's state.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Scales each corner of the full-screen quad by k and then shifts it by translateP, in clip
     * space. Example: k 0.5 and translateP (0.2, 0) turn the corner (-1, -1) into (-0.3, -0.5).
     * The result wraps a heap array and is rewound to position 0.
     */
    private FloatBuffer buildCubeBuffer(float k, PointF translateP) {
        // 按比例缩放顶点坐标并平移
        float[] buffer = new float[8];
        buffer[0] = vertexCoords[0] * k + translateP.x;
        buffer[1] = vertexCoords[1] * k + translateP.y;
        buffer[2] = vertexCoords[2] * k + translateP.x;
        buffer[3] = vertexCoords[3] * k + translateP.y;
        buffer[4] = vertexCoords[4] * k + translateP.x;
        buffer[5] = vertexCoords[5] * k + translateP.y;
        buffer[6] = vertexCoords[6] * k + translateP.x;
        buffer[7] = vertexCoords[7] * k + translateP.y;
        StringBuilder costLine = new StringBuilder();
        costLine.append("cube :").append(buffer[0]).append(", ").append(buffer[1]).append(", ").append(buffer[2])
                .append(", ").append(buffer[3]).append(", ").append(buffer[4]).append(", ").append(buffer[5]).append(", ")
                .append(buffer[6]).append(", ").append(buffer[7]).append(", ");

        FloatBuffer floatBuffer = FloatBuffer.wrap(buffer);
        floatBuffer.position(0);
        return floatBuffer;
    }

    /**
     * Compiles and links the program only when none exists, then rebuilds both attribute buffers
     * on every successful call. If loadProgram gives no positive handle, it returns false and
     * leaves the buffers as they were. The vertex shader passes the position and the xy of the
     * texture coordinate through unchanged.
     */
    private boolean initProgram() {
        if (this.program <= 0) {
            this.program = jp.co.cyberagent.android.gpuimage.OpenGlUtils.loadProgram(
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
                            "}",
                    FRAGMENT_SHADER);
        }
        if (this.program <= 0) {
            return false;
        }
        if (true) {
            // Direct, native-order buffers at 4 bytes per float (8 floats give 32 bytes) hold the
            // data that glVertexAttribPointer reads. put() advances the position, so it is rewound
            // to 0.
            this.vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.vertexBuffer.put(vertexCoords).position(0);

            float[] textureCoords = jp.co.cyberagent.android.gpuimage.TextureCoordinates.TEXTURE_COORDINATES;

            this.texCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.texCoordBuffer.put(textureCoords).position(0);
        }

        return true;
    }

    /**
     * Deletes the framebuffer and its texture if they exist and resets both ids to -1, after which
     * getOutputTexture() returns -1.
     */
    private void releaseFramebuffer() {
        if (frameBufferIds[0] >= 0) {
            GLES20.glDeleteFramebuffers(1, frameBufferIds, 0);
            frameBufferIds[0] = -1;
        }
        if (textureIds[0] != -1) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = -1;
        }
    }

    /**
     * The result of initProgram() decides the initialized flag; calling this again after a success
     * only rebuilds the buffers.
     */
    public void initialize() {
        if (this.initProgram()) {
            this.initialized = true;
        } else {
            this.initialized = false;
        }
    }

    /**
     * Setting the program to -1 fails the program <= 0 checks just as 0 does. A later initialize()
     * therefore compiles a new program, and drawFace() returns early until then.
     */
    public void destroyFilter() {
        if (this.program >= 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
        }

        this.releaseFramebuffer();
        this.initialized = false;
    }

    /**
     * Stored as given; zero or negative values keep drawFace() from drawing.
     */
    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setTextureMatrix(float[] matrix) {
        this.textureMatrix = matrix;
    }

    /**
     * This is the texture attached to the filter's framebuffer. It is -1 until onInputSizeChanged() has received a
     * non-zero size.
     */
    @Override
    public int getOutputTexture() {
        return textureIds[0];
    }

    /**
     * Rebuilds the offscreen target only when the input size changes; a zero width or height is
     * ignored and the previous framebuffer is kept. Example: 720x1280 twice in a row allocates
     * once, and a later 1080x1920 deletes and reallocates.
     */
    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        if (width == 0 || height == 0) {
            return;
        }

        if (this.inputWidth != width || this.inputHeight != height) {
            this.inputWidth = width;
            this.inputHeight = height;

            android.util.Log.d(TAG, "onInputImageWidthChanged releaseFBO");

            releaseFramebuffer();
            createFramebufferTexture(inputWidth, inputHeight, frameBufferIds, textureIds);
        }
    }
}
