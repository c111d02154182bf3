/*
 * Renders a bitmap overlay onto a camera texture into an offscreen framebuffer, using a screen
 * blend weighted by an opacity value. c() compiles the blend program. h() uploads the bitmap and
 * rebuilds a same-size rotation framebuffer and a pass-through program. g() creates the output
 * framebuffer at the target size. a() draws nothing until all three have run. Each a() call may
 * first redraw the bitmap through the rotation framebuffer, then blends the camera texture (unit
 * 0) with the bitmap result (unit 1); b() exposes the output texture, and d() releases the
 * framebuffers, programs and bitmap texture.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * blendFragmentShader computes a screen blend, 1 - (1 - overlay) * (1 - camera), and mixes it with
 * the untouched camera color by matAlpha; the overlay's alpha is also scaled by matAlpha before
 * the screen step. For camera and overlay rgb of 0.5 at opacity 1.0 the result is 1 - 0.5 * 0.5 =
 * 0.75. At opacity 0.5 it is mix(0.5, 0.75, 0.5) = 0.625, and at opacity 0 the camera color passes
 * through unchanged.
 */
public class AlphaBlendFilter extends a_2 {
    private static final String TAG = "f";

    //图像混合
    public static final String blendFragmentShader =
            "varying highp vec2 textureCoordinate; \n" +
                    "varying highp vec2 textureCoordinate2;  \n" +
                    "uniform sampler2D inputImageTexture;  \n" +
                    "uniform sampler2D inputImageTexture2;  \n" +
                    "uniform lowp float matAlpha;  \n" +
                    "void main()  \n" +
                    "{  \n" +
                    "lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);  \n" +
                    "lowp vec4 tempColor2 = texture2D(inputImageTexture2, textureCoordinate2);  \n" +
                    "lowp vec4 textureColor2 = vec4(tempColor2.rgb, tempColor2.a*matAlpha);  \n" +
                    "lowp vec4 whiteColor = vec4(1.0);  \n" +
                    "lowp vec4 blendColor = whiteColor - ((whiteColor - textureColor2) * (whiteColor - textureColor));  \n" +
                    "gl_FragColor = mix(textureColor, blendColor, matAlpha);\n" +
                    "}";

    /**
     * Four x,y pairs from TextureCoordinates.CUBE, filled once in initProgram() and used as
     * positions by both the rotation pass and the blend pass.
     */
    private FloatBuffer vertexBuffer;
    /**
     * Coordinates for the camera texture, chosen by the cameraTextureType value passed to a().
     */
    private FloatBuffer textureCoordBuffer;
    /**
     * Crop coordinates for the bitmap layer, built by updateTextureCoords(); null until both the
     * bitmap and output sizes are known.
     */
    private FloatBuffer textureCoord2Buffer;

    private int positionLocation;
    private int textureCoordLocation;
    private int textureCoord2Location;

    /**
     * Size of the output framebuffer and the blend viewport, set only by g(); 0 until then.
     */
    private int outputWidth;
    private int outputHeight;

    /**
     * Bitmap size as uploaded by h(); also the size of the rotation framebuffer and its viewport.
     */
    private int imageWidth;//不包含图片旋转变量
    private int imageHeight;

    protected FboHelper outputFramebuffer = null;//渲染结果FBO
    private int program = -1;//顶点纹理shader句柄
    private int inputTexture = -1;//待处理bitmap纹理id

    /**
     * Target of the pre-rotation pass, sized to the bitmap; null until h() loads an image.
     */
    private FboHelper rotationFramebuffer;
    private boolean rotationUpdated = false;//旋转更新
    private int lastRotation = -1;//上一次旋转角度
    private int rotation = 0;//旋转角度
    private int rotationProgram = -1;//图像旋转shader句柄
    /**
     * Sent to the shader as matAlpha; set by e().
     */
    private float opacity = 1.0f;
    //上下文
    protected Context context;

    /**
     * Maps a rotation in degrees to a coordinate table; only 0, 90, 180 and 270 have a case, and
     * any other value yields null.
     */
    private float[] getRotationCoords(int rotation) {
        float[] result = null;
        switch (rotation) {
            case 0:
                result = TextureCoordinates.TEXTURE_COORDINATES;
                break;
            case 90:
                result = TextureCoordinates.TEXTURE_COORDINATES_ROTATED_90;
                break;
            case 180:
                result = TextureCoordinates.TEXTURE_NO_ROTATION;
                break;
            case 270:
                result = TextureCoordinates.TEXTURE_COORDINATES_ROTATED_270;
                break;
        }
        return result;
    }

    //创建渲染FBO
    private void initOutputFramebuffer(int width, int height) {
        // g() releases the previous framebuffer before calling this, so only one output
        // framebuffer is held at a time.
        outputFramebuffer = new FboHelper(width, height);
        outputFramebuffer.create();
    }

    private void initProgram() {
        // The vertex shader passes both coordinate sets through unchanged, so all cropping and
        // rotation come from the buffers bound in a().
        program = OpenGlUtils.loadProgram("attribute vec4 position;  \nattribute vec4 inputTextureCoordinate;  \nattribute vec4 inputTextureCoordinate2;  \n \nvarying vec2 textureCoordinate;  \nvarying vec2 textureCoordinate2;  \n \nvoid main()  \n{  \ngl_Position = position;  \ntextureCoordinate = inputTextureCoordinate.xy;  \n textureCoordinate2 = inputTextureCoordinate2.xy;  \n}",
                blendFragmentShader);
        // A result of 0 or below means loading failed; the method returns before any lookup,
        // leaving the locations and vertexBuffer unset.
        if (program <= 0) {
            return;
        }
        //取shader里的position变量位置
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        // Each lookup throws instead of continuing, because a -1 location cannot be used with
        // glVertexAttribPointer in a().
        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        //取shader里的textureCoord变量位置
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        if (textureCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }

        //取shader里的textureCoord2变量位置
        textureCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        if (textureCoord2Location == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate2");
        }

        //设置显示顶点坐标
        vertexBuffer = ByteBuffer
                .allocateDirect(TextureCoordinates.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(TextureCoordinates.CUBE)).position(0);
    }

    //创建图像旋转FBO
    private void initRotationFramebuffer(int width, int height) {
        // Sized to the unrotated bitmap; the rotation pass draws into it with an imageWidth x
        // imageHeight viewport.
        rotationFramebuffer = new FboHelper(width, height);
        rotationFramebuffer.create();
    }

    private void initRotationProgram() {
        // A pass-through program that only samples inputImageTexture at the given coordinates, so
        // the rotation comes entirely from the coordinate table bound in a().
        rotationProgram = OpenGlUtils.loadProgram("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    private void destroyOutputFramebuffer() {
        // The null check and the reset to null make repeated destroy calls no-ops; the other
        // destroy helpers follow the same pattern with -1.
        if (outputFramebuffer != null) {
            outputFramebuffer.release();
            outputFramebuffer = null;
        }
    }

    private void destroyInputTexture() {
        if (inputTexture != -1) {
            OpenGlUtils.deleteTexture(inputTexture);
            inputTexture = -1;
        }
    }

    private void destroyRotationFramebuffer() {
        if (rotationFramebuffer != null) {
            rotationFramebuffer.release();
            rotationFramebuffer = null;
        }
    }

    private void destroyRotationProgram() {
        if (rotationProgram >= 0) {
            GLES20.glDeleteProgram(rotationProgram);
            rotationProgram = -1;
        }
    }

    /**
     * 按照短边填充、长边裁剪的规则设置纹理坐标
     */
    private void updateTextureCoords(int width, int height) {
        // Returns without touching textureCoord2Buffer while either size is still 0; g() and h()
        // both call this, so the crop is built once the second size arrives.
        if (outputWidth == 0 || outputHeight == 0 || imageWidth == 0 || imageHeight == 0) {
            return;
        }
        float imageRatio = (float) width / height;
        float targetRatio = (float) outputWidth / outputHeight;
        float tx = 0;
        float ty = 0;
        // Example: a 1920x1080 bitmap (ratio 1.778) into a 1080x1920 output (ratio 0.5625) takes
        // this branch, giving tx = (1 - 0.5625 / 1.778) / 2 ≈ 0.342, so only u from 0.342 to 0.658
        // is sampled and the full height is kept.
        if (imageRatio > targetRatio) {
            tx = (1.0f - targetRatio / imageRatio) / 2.0f;
        } else {
            // Here the bitmap is relatively taller, so top and bottom are trimmed equally; equal
            // ratios give tx = ty = 0 and the whole bitmap is used.
            ty = (1.0f - imageRatio / targetRatio) / 2.0f;
        }
        // The v coordinates are flipped (1 - ty first) to match the vertex order used in TextureCoordinates.CUBE.
        float[] t_coord = {
                tx, 1.0f - ty,
                1.0f - tx, 1.0f - ty,
                tx, ty,
                1.0f - tx, ty,
        };
        // Client-side arrays for glVertexAttribPointer must be direct and in native byte order, at
        // 4 bytes per float. Casting to Buffer before position(0) keeps the call bound to
        // Buffer.position(int), which runtimes without FloatBuffer's covariant override also
        // provide.
        textureCoord2Buffer = ByteBuffer
                .allocateDirect(t_coord.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureCoord2Buffer.put(t_coord)).position(0);
    }

    @Override
    public void a(int cameraTextureId, int cameraTextureType) {
        // The frame is skipped without touching GL state unless there is an output framebuffer
        // from g(), a camera texture id above 0 and a bitmap texture from h().
        if (outputFramebuffer == null || cameraTextureId <= 0 || inputTexture <= 0) {
            return;
        }
        // lastRotation is only ever -1 in this class, so every call takes this branch and rebuilds
        // the camera coordinate buffer. cameraTextureType must be 0, 90, 180 or 270, since any
        // other value gives a null table.
        if (lastRotation != cameraTextureType) {
            float[] rotationCoord = getRotationCoords(cameraTextureType);
            textureCoordBuffer = ByteBuffer
                    .allocateDirect(rotationCoord.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            ((Buffer) textureCoordBuffer.put(rotationCoord)).position(0);
        }
        //旋转90或270度时先将输入图像旋转渲染到FBO
        int finalTextureId;
        // The rotation pass runs only for 90 and 270; for other values the bitmap texture is
        // blended directly, and the rotation value never changes textureCoord2Buffer.
        if (rotationFramebuffer != null && (rotation == 90 || rotation == 270)) {
            //绑定旋转FBO
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, rotationFramebuffer.getFramebufferId());
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // 使用着色器程序rotationProgram绘制
            GLES20.glUseProgram(rotationProgram);

            // 绑定输入图像纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(rotationProgram, "inputImageTexture"), 0);

            // The bitmap is sampled with the table for this.rotation (set by f()), while the
            // positions reuse the same full-screen CUBE quad as the blend pass.
            float[] vertices = getRotationCoords(this.rotation);
            FloatBuffer textureVerticesBuffer = ByteBuffer
                    .allocateDirect(vertices.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            ((Buffer) textureVerticesBuffer.put(vertices)).position(0);

            ((Buffer) vertexBuffer).position(0);
            GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation(rotationProgram, "position"));
            GLES20.glVertexAttribPointer(GLES20.glGetAttribLocation(rotationProgram, "position"), 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

            ((Buffer) textureVerticesBuffer).position(0);
            GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation(rotationProgram, "inputTextureCoordinate"));
            GLES20.glVertexAttribPointer(GLES20.glGetAttribLocation(rotationProgram, "inputTextureCoordinate"), 2, GLES20.GL_FLOAT, false, 0, textureVerticesBuffer);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            // GL state is unbound before the blend pass, and the framebuffer's color texture then
            // becomes the overlay source.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            finalTextureId = rotationFramebuffer.getTextureId();
        } else {
            finalTextureId = inputTexture;
        }
        //绑定输出FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFramebuffer.getFramebufferId());
        // The viewport switches to the output size, which can differ from the bitmap size;
        // textureCoord2Buffer's crop accounts for that difference.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // 使用着色器程序绘制
        GLES20.glUseProgram(program);
        //绑定相机纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraTextureId);
        //为着色器中的"inputImageTexture"Sampler设置纹理单元索引0
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);

        // The overlay goes on unit 1 so the camera texture on unit 0 stays bound for
        // inputImageTexture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, finalTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture2"), 1);

        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "matAlpha"), opacity);

        ((Buffer) vertexBuffer).position(0);//Vertex
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        ((Buffer) textureCoordBuffer).position(0);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);

        // Until both sizes are known this buffer is null and the attribute array stays disabled.
        // In that case GL feeds the shader the attribute's current constant value for every
        // vertex.
        if (textureCoord2Buffer != null) {
            ((Buffer) textureCoord2Buffer).position(0);
            GLES20.glEnableVertexAttribArray(textureCoord2Location);
            GLES20.glVertexAttribPointer(textureCoord2Location, 2, GLES20.GL_FLOAT, false, 0, textureCoord2Buffer);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glDisableVertexAttribArray(textureCoord2Location);
        // Only unit 1, the active unit, is unbound here; unit 0 keeps the camera texture bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        //解绑FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public int b() {
        // Returns -1 until g() has created the output framebuffer, and again after d() releases
        // it.
        return outputFramebuffer != null ? outputFramebuffer.getTextureId() : -1;
    }


    @Override
    void e(float opacity) {
        // Takes effect on the next a() call; the value is not range-checked, and values outside
        // 0..1 reach the shader as-is.
        this.opacity = opacity;
    }

    @Override
    void f(int rotation) {
        // Takes effect on the next a() call; the value is not checked here.
        this.rotation = rotation;
    }

    @Override
    public void c(Context context) {
        // Must run on the thread that owns the GL context, since initProgram() compiles shaders.
        this.context = context;
        initProgram();
    }

    @Override
    public void d() {
        // Releases the GL objects in the order listed; outputWidth, outputHeight and the bitmap
        // sizes keep their values.
        destroyOutputFramebuffer();
        deleteProgram();
        destroyInputTexture();
        destroyRotationFramebuffer();
        destroyRotationProgram();

        // Resetting lastRotation to -1 makes the next a() call rebuild the camera coordinates.
        rotationUpdated = false;
        lastRotation = -1;
    }

    @Override
    public void g(int width, int height) {
        // A repeated size is ignored, so the framebuffer is recreated only when the size actually
        // changes.
        if (width == outputWidth && height == outputHeight) {
            return;
        }
        this.outputWidth = width;
        this.outputHeight = height;
        destroyOutputFramebuffer();
        initOutputFramebuffer(this.outputWidth, this.outputHeight);
        // Recomputing the crop here covers the case where h() ran before the output size was
        // known.
        updateTextureCoords(imageWidth, imageHeight);
    }

    @Override
    public void h(Bitmap image) {
        destroyInputTexture();
        // With a null bitmap there is no input texture left, so a() skips drawing until another
        // image is loaded; the old sizes and rotation framebuffer remain.
        if (image == null) {
            return;
        }
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        // The old texture was deleted above, so loadTexture() receives -1 as the texture to reuse.
        inputTexture = OpenGlUtils.loadTexture(image, inputTexture, false);
        updateTextureCoords(image.getWidth(), image.getHeight());

        // The rotation framebuffer is rebuilt at the new bitmap size on each upload.
        destroyRotationFramebuffer();
        initRotationFramebuffer(imageWidth, imageHeight);
        initRotationProgram();
    }

    public void deleteProgram() {
        // Resetting to -1 turns a second call into a no-op.
        if (program >= 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
