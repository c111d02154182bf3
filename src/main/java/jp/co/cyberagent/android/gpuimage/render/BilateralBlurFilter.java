/*
 * Blurs an input texture with an edge-preserving filter in two separable passes, then hands the
 * original and the blurred result to a HighPassFilter. draw renders the input along x into
 * horizontalPassBuffer and renders that texture along y into verticalPassBuffer. outputFilter then
 * draws both the original and the blurred texture into resultBuffer, whose texture
 * getOutputTexture exposes. onInit must run to build the program and outputFilter, and
 * onOutputSizeChanged must run with a new size to allocate the three framebuffers; until both have
 * happened draw returns without rendering. rate is uploaded on every draw, so setRate takes effect
 * on the next frame.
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

public class BilateralBlurFilter extends GlFilter {
    private static final String TAG = "g";
    public static final String VERTEX_SHADER = "attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 coord;\n \nvoid main()\n{\n    gl_Position = position;\n    coord = inputTextureCoordinate.xy;\n}";
    /**
     * For each pixel the shader samples 21 taps (r = 10) along direction, one texel apart, and
     * weights each channel by 1 - |neighbour - centre| / (2.5 * threshhold), clamped at 0, so
     * neighbours whose colour differs too much contribute nothing. Example: rate = 1 gives
     * threshhold = 1.01 * 15 / 255 ≈ 0.0594, a cut-off of ≈ 0.149, and a neighbour 0.05 away
     * weighs ≈ 0.66; rate = 0 narrows the cut-off to ≈ 0.0015. The centre tap (j = 0) always
     * weighs 1, so each weight sum is at least 1 and the divisions never divide by zero.
     */
    public static final String FRAGMENT_SHADER = " precision highp float; \n varying highp vec2 coord; \n uniform sampler2D texture; \n  uniform lowp vec2 direction; \n  uniform lowp float imageWidth; \n  uniform lowp float imageHeight; \n  uniform lowp float rate; \n      void main() \n{ \n float threshhold = (0.01 + rate) * 15.0 / 255.0; \n int r = 10;\n float weightSum_R = 0.0; \n float weightSum_G = 0.0; \n float weightSum_B = 0.0; \n vec4 finalColor = vec4(0.0, 0.0, 0.0, 1.0);\n vec4 color = texture2D(texture, coord.st);\n for(int j = -r; j <= r; ++j)\n {\n vec2 offset = vec2(float(j) / imageWidth, float(j) / imageHeight);\n offset = offset * direction;\n vec4 offsetColor = texture2D(texture, coord.st + offset);\n float weightR = 1.0 - abs(offsetColor.r - color.r) / (2.5 * threshhold);\n weightR = max(0.0, weightR);\n finalColor.r += weightR * offsetColor.r;\n float weightG = 1.0 - abs(offsetColor.g - color.g) / (2.5 * threshhold); \n weightG = max(0.0, weightG); \n finalColor.g += weightG * offsetColor.g; \n float weightB = 1.0 - abs(offsetColor.b - color.b) / (2.5 * threshhold);\n weightB = max(0.0, weightB); \n finalColor.b += weightB * offsetColor.b; \nweightSum_R += weightR; \n weightSum_G += weightG;\n weightSum_B += weightB; \n } \n finalColor.r /= weightSum_R; \n finalColor.g /= weightSum_G; \n finalColor.b /= weightSum_B; \n finalColor.a = 1.0; \n gl_FragColor = finalColor; \n } \n";
    private int frameCounter = 0;
    private int inputHeight = 0;
    private int inputWidth = 0;
    /**
     * Draws the final combine step; created in onInit, resized together with the framebuffers and
     * destroyed in onDestroy.
     */
    private HighPassFilter outputFilter;
    public int positionLocation;
    /**
     * Feeds the shader threshold: larger values let neighbours with bigger colour differences keep
     * weight, which smooths more.
     */
    private float rate;
    private FloatBuffer textureBuffer;
    public int textureCoordLocation;
    /**
     * Target of the combine step and source of getOutputTexture; null until onOutputSizeChanged
     * allocates it and again after onDestroy.
     */
    private FboHelper resultBuffer = null;
    private FboHelper horizontalPassBuffer = null;
    private FboHelper verticalPassBuffer = null;
    /**
     * -1 means no program is loaded; deleteProgram restores this value.
     */
    public int program = -1;
    private FloatBuffer vertexBuffer;

    /**
     * Runs queued tasks first, then renders only when onInit and onOutputSizeChanged have both
     * succeeded and i is non-negative.
     */
    public void draw(int i, int i2) {
        runPendingOnDrawTasks();
        if (!isInitialized() || this.program < 1 || this.resultBuffer == null || i < 0) {
            return;
        }
        FboHelper fboHelper = this.resultBuffer;
        if (fboHelper == null) {
            return;
        }
        // Horizontal pass into horizontalPassBuffer
        GLES20.glBindFramebuffer(36160, this.horizontalPassBuffer.getFramebufferId());
        // Each pass covers the whole framebuffer at the input size, so one fragment maps to one
        // texel of the source.
        GLES20.glViewport(0, 0, this.inputWidth, this.inputHeight);
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.program);
        // Rewinds the buffer because glVertexAttribPointer reads from the buffer's current
        // position.
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, (Buffer) this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        this.textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, 5126, false, 0, (Buffer) this.textureBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        // Texture unit 0 holds the source. Uniform locations are looked up again on every draw.
        if (i != -1) {
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, i);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "texture"), 0);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "rate"), this.rate);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "imageWidth"), this.inputWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "imageHeight"), this.inputHeight);
        // direction (1, 0) zeroes the y part of each offset, so this pass steps only along x, by
        // 1/imageWidth per tap.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(this.program, "direction"), 1.0f, 0.0f);
        // Four vertices drawn as a triangle strip cover the full quad from
        // TextureCoordinates.CUBE.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glBindFramebuffer(36160, 0);
        // Vertical pass over the horizontal result into verticalPassBuffer
        GLES20.glBindFramebuffer(36160, this.verticalPassBuffer.getFramebufferId());
        GLES20.glViewport(0, 0, this.inputWidth, this.inputHeight);
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.program);
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, (Buffer) this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        this.textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, 5126, false, 0, (Buffer) this.textureBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        if (i != -1) {
            GLES20.glActiveTexture(33984);
            // Samples the horizontal result rather than the input, so this pass smooths the
            // already x-smoothed image along y.
            GLES20.glBindTexture(3553, this.horizontalPassBuffer.getTextureId());
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "texture"), 0);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "rate"), this.rate);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "imageWidth"), this.inputWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "imageHeight"), this.inputHeight);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(this.program, "direction"), 0.0f, 1.0f);
        GLES20.glDrawArrays(5, 0, 4);
        // Attributes, texture and program are unbound before outputFilter draws with its own
        // state.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordLocation);
        GLES20.glBindTexture(3553, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(36160, 0);
        // Combine the original and the blurred texture into resultBuffer
        GLES20.glBindFramebuffer(36160, this.resultBuffer.getFramebufferId());
        // outputFilter receives the original input and the two-pass blur while resultBuffer is
        // bound, so its output lands in resultBuffer's texture.
        this.outputFilter.draw(i, this.verticalPassBuffer.getTextureId());
        GLES20.glBindFramebuffer(36160, 0);
    }

    @Override
    public void onInit() {
        initProgram();
        initOutputFilter();
    }

    public void setRate(float f) {
        this.rate = f;
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public int getOutputTexture() {
        // Returns -1 before the first size change or after onDestroy, when no result framebuffer
        // exists.
        FboHelper fboHelper = this.resultBuffer;
        if (fboHelper != null) {
            return fboHelper.getTextureId();
        }
        return -1;
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void onDestroy() {
        // Framebuffers go first, then the program, then outputFilter with its own GL resources.
        releaseFramebuffers();
        deleteProgram();
        releaseOutputFilter();
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void deleteProgram() {
        int i = this.program;
        // A program of -1 means none is loaded, so a repeated call deletes nothing.
        if (i >= 0) {
            GLES20.glDeleteProgram(i);
            this.program = -1;
        }
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void onOutputSizeChanged(int i, int i2) {
        // An unchanged size keeps the existing framebuffers. Both fields start at 0, so a first
        // call with 0 × 0 allocates nothing and draw stays a no-op.
        if (this.inputWidth == i && this.inputHeight == i2) {
            return;
        }
        // Old framebuffers are freed before the fields change, so all three are rebuilt at the new
        // size.
        releaseFramebuffers();
        this.inputWidth = i;
        this.inputHeight = i2;
        new StringBuilder().append("mInputImageWidth  = ").append(this.inputWidth).append(", mInputImageHeight = ").append(this.inputHeight);
        createFramebuffers(i, i2);
        if (this.outputFilter != null) {
            // Keeps outputFilter's size in step with the framebuffers it draws into.
            this.outputFilter.onOutputSizeChanged(i, i2);
        }
    }

    /**
     * All three buffers share the input size because each pass reads and writes texel for texel.
     */
    private void createFramebuffers(int i, int i2) {
        FboHelper fboHelper = new FboHelper(i, i2);
        this.resultBuffer = fboHelper;
        fboHelper.create();
        FboHelper fboHelper2 = new FboHelper(i, i2);
        this.horizontalPassBuffer = fboHelper2;
        fboHelper2.create();
        FboHelper fboHelper3 = new FboHelper(i, i2);
        this.verticalPassBuffer = fboHelper3;
        fboHelper3.create();
    }

    private void releaseFramebuffers() {
        FboHelper fboHelper = this.resultBuffer;
        if (fboHelper != null) {
            fboHelper.release();
            this.resultBuffer = null;
        }
        FboHelper fboHelper2 = this.horizontalPassBuffer;
        if (fboHelper2 != null) {
            fboHelper2.release();
            this.horizontalPassBuffer = null;
        }
        FboHelper fboHelper3 = this.verticalPassBuffer;
        if (fboHelper3 != null) {
            fboHelper3.release();
            this.verticalPassBuffer = null;
        }
    }

    private void initOutputFilter() {
        HighPassFilter highPassFilter = new HighPassFilter();
        this.outputFilter = highPassFilter;
        // Runs during onInit, so it needs the same current GL context as this filter.
        this.outputFilter.init();
    }

    private void releaseOutputFilter() {
        GlFilter glFilter = this.outputFilter;
        if (glFilter != null) {
            glFilter.destroy();
            this.outputFilter = null;
        }
    }

    private void initProgram() {
        // A result of 0 or less leaves attribute locations and buffers unset; draw's program < 1
        // check then skips rendering.
        this.program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        int i = this.program;
        if (i <= 0) {
            return;
        }
        int glGetAttribLocation = GLES20.glGetAttribLocation(i, "position");
        this.positionLocation = glGetAttribLocation;
        // A missing shader attribute throws here instead of drawing with location -1.
        if (glGetAttribLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        int glGetAttribLocation2 = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.textureCoordLocation = glGetAttribLocation2;
        if (glGetAttribLocation2 == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
        float[] fArr = TextureCoordinates.CUBE;
        // Direct, native-order storage of 4 bytes per float lets GL read the array; position(0)
        // rewinds it after the put.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(fArr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = asFloatBuffer;
        asFloatBuffer.put(fArr).position(0);
        float[] fArr2 = TextureCoordinates.TEXTURE_COORDINATES;
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(fArr2.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer = asFloatBuffer2;
        asFloatBuffer2.put(fArr2).position(0);
    }
}
