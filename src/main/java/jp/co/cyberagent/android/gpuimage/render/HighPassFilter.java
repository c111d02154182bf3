/*
 * Sharpens detail using a source texture and its blurred copy. The fragment shader forms a
 * high-pass layer (source minus blur, centred on 0.5) and overlay-blends it onto the blurred
 * color. onInit() builds the program and the full-screen quad buffers, and onOutputSizeChanged()
 * records the viewport size. draw() renders into whatever framebuffer the caller has bound, and
 * onDestroy() deletes the program.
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

/**
 * With both alphas fixed at 1.0, alphaDivisor is 1 and the shader reduces to base * (base + 2 *
 * overlay * (1 - base)). Example: src 0.6 and blur 0.5 give a high-pass value of 0.6 and an output
 * of 0.5 * (0.5 + 0.6) = 0.55. Where src equals blur, the high-pass value is 0.5 and the output
 * equals the blurred color.
 */
public class HighPassFilter extends GlFilter {

    private static final String TAG = "e";

    public static final String highPassFragmentShader = "" +
            "precision highp float; \n" +
            "varying vec2 textureCoordinate; \n" +
            "uniform sampler2D srcTexture; \n" +
            "uniform sampler2D blurTexture; \n" +
            "void main() \n" +
            "{ \n" +
            "    vec3 srcColor = texture2D(srcTexture, textureCoordinate.st).rgb; \n" +
            "    vec3 blurColor = texture2D(blurTexture, textureCoordinate.st).rgb; \n" +
            "    vec3 highPassColor = srcColor.rgb - blurColor.rgb + vec3(0.5); \n" +
            "    vec4 base = vec4(blurColor, 1.0); \n" +
            "    vec4 overlay = vec4(highPassColor, 1.0); \n" +
            "    lowp float alphaDivisor = base.a + step(base.a, 0.0); \n" +
            "    gl_FragColor = base * (overlay.a * (base / alphaDivisor) + " +
            "(2.0 * overlay * (1.0 - (base / alphaDivisor)))) + " +
            "overlay * (1.0 - base.a) + base * (1.0 - overlay.a); \n" +
            "} \n";

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    /**
     * Viewport size from onOutputSizeChanged(); stays 0 until that is called.
     */
    private int width = 0;
    private int height = 0;

    //滤镜shader句柄
    public int program = -1;
    //顶点坐标
    public int positionLocation;
    //纹理坐标
    public int textureCoordLocation;

    private void initProgram() {
        //创建滤镜渲染shader程序
        program = OpenGlUtils.loadProgram("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                HighPassFilter.highPassFragmentShader);
        // A result of 0 or below means loading failed; the method returns before the lookups and
        // buffers, and draw() then stops at its program check.
        if (program <= 0) {
            return;
        }
        //取shader里的position变量位置
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        // A missing attribute throws instead of leaving -1, which draw() would otherwise pass to
        // glVertexAttribPointer.
        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        //取shader里的textureCoord变量位置
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        if (textureCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
        //设置显示顶点坐标
        vertexBuffer = ByteBuffer
                .allocateDirect(TextureCoordinates.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(TextureCoordinates.CUBE)).position(0);

        //设置纹理坐标
        textureBuffer = ByteBuffer
                .allocateDirect(TextureCoordinates.TEXTURE_COORDINATES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureBuffer.put(TextureCoordinates.TEXTURE_COORDINATES)).position(0);
    }

    /**
     * Both textures must be valid GL names. srcTexture is sampled on unit 1 and blurTexture on
     * unit 2, so unit 0 is never disturbed. The viewport uses the last size from onOutputSizeChanged. If
     * it was never called, it draws into a 0x0 viewport.
     */
    public void draw(int srcTexture, int blurTexture) {
        // Queued tasks run before the checks below, even when the filter is not yet initialized.
        runPendingOnDrawTasks();
        // Drawing stops here, before any GL state is changed, until init() has run.
        if(!isInitialized()){
            return;
        }
        //检查是否有必要的渲染参数
        if (program < 1 || srcTexture < 0 || blurTexture < 0) {
            return;
        }
        // A texture id of 0 passes the check above, while negative ids or a program below 1 skip
        // the draw. The clear uses whatever clear color is current, on the framebuffer the caller
        // bound.
        GLES20.glViewport(0, 0, width, height);
        //清空颜色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        //使用shader
        GLES20.glUseProgram(program);

        //设置顶点坐标
        ((Buffer) vertexBuffer).position(0);
        // Two floats per vertex, tightly packed. TextureCoordinates.CUBE and TextureCoordinates.TEXTURE_COORDINATES must each hold four x,y pairs
        // for the 4-vertex strip drawn below.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        //设置纹理坐标
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        //绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        // Each sampler uniform receives the unit number, not the texture id; its location is
        // looked up by name on every draw.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTexture);
        int srcTextureLocation = GLES20.glGetUniformLocation(program, "srcTexture");
        GLES20.glUniform1i(srcTextureLocation, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurTexture);
        int blurTextureLocation = GLES20.glGetUniformLocation(program, "blurTexture");
        GLES20.glUniform1i(blurTextureLocation, 2);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁用
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        // Only unit 2, the active unit, is unbound; srcTexture stays bound on unit 1, and
        // GL_TEXTURE2 is still the active unit on return.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        //解绑shader
        GLES20.glUseProgram(0);
    }

    @Override
    public void onInit() {
        // Needs a current GL context, since it compiles shaders.
        initProgram();
    }

    @Override
    public void onDestroy() {
        // Only the program is deleted; the coordinate buffers are Java-side and are kept.
        deleteProgram();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Only stores the size; draw() applies it as the viewport on each call.
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public void deleteProgram() {
        // Resetting to -1 makes repeat calls no-ops, and draw() then returns early at its program
        // check.
        if (program >= 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
