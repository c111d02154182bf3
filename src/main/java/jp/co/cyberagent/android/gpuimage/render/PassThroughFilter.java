/*
 * Copies an input texture unchanged into its own framebuffer and lets a caller draw extra content
 * into that framebuffer before it is unbound. onOutputSizeChanged allocates the framebuffer at the
 * given size, loads the shader program if none exists yet and rebuilds the default quad and
 * texture-coordinate buffers; setDrawCallback also loads the program. draw renders only after that
 * setup and when isInitialized() holds, and getOutputTexture then returns the framebuffer's
 * texture.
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

public class PassThroughFilter extends GlFilter {
    private static final String TAG = "i";
    public int positionLocation;
    /**
     * -1 means no program; deleteProgram resets to it and draw requires a value of at least 1.
     */
    public int program = -1;
    public int texCoordLocation;
    private int inputWidth;
    private int inputHeight;
    private FloatBuffer textureBuffer;
    private FboHelper framebuffer = null;
    private DrawCallback drawCallback = null;
    private FloatBuffer vertexBuffer;

    public void draw(int i) {
        runPendingOnDrawTasks();
        // Rendering needs a loaded program, a framebuffer from onOutputSizeChanged and a
        // non-negative texture id; otherwise only the queued tasks run.
        if (isInitialized() && this.program >= 1 && this.framebuffer != null && i >= 0) {
            GLES20.glBindFramebuffer(36160, this.framebuffer.getFramebufferId());
            GLES20.glViewport(0, 0, this.inputWidth, this.inputHeight);
            GLES20.glClear(16384);
            GLES20.glUseProgram(this.program);
            this.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, (Buffer) this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.positionLocation);
            this.textureBuffer.position(0);
            GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, (Buffer) this.textureBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordLocation);
            if (i != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, i);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "inputImageTexture"), 0);
            }
            // The fragment shader samples inputImageTexture directly, so the framebuffer receives
            // a plain copy of the input at its own size.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionLocation);
            GLES20.glDisableVertexAttribArray(this.texCoordLocation);
            GLES20.glBindTexture(3553, 0);
            GLES20.glUseProgram(0);
            // Lets the caller draw more into the still-bound framebuffer
            DrawCallback drawCallback = this.drawCallback;
            if (drawCallback != null) {
                drawCallback.onDrawn();
            }
            GLES20.glBindFramebuffer(36160, 0);
        }
    }

    public void setDrawCallback(DrawCallback drawCallback) {
        this.drawCallback = drawCallback;
        // Also loads the program; onOutputSizeChanged then skips loading because program is
        // already positive.
        initProgram();
    }

    /**
     * Replaces the quad buffers that draw uses. The next onOutputSizeChanged with a new size
     * overwrites them with the defaults, so custom buffers last only until the size changes again.
     */
    public void setBuffers(FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        this.vertexBuffer = floatBuffer;
        this.textureBuffer = floatBuffer2;
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public int getOutputTexture() {
        FboHelper fboHelper = this.framebuffer;
        if (fboHelper != null) {
            return fboHelper.getTextureId();
        }
        // Returns 0, not -1, when no framebuffer exists.
        return 0;
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void onDestroy() {
        releaseFramebuffer();
        deleteProgram();
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void deleteProgram() {
        int i = this.program;
        if (i >= 0) {
            GLES20.glDeleteProgram(i);
            this.program = -1;
        }
    }

    @Override // jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter
    public void onOutputSizeChanged(int i, int i2) {
        // An unchanged size returns early, keeping the framebuffer, the program and any buffers
        // set through setBuffers.
        if (i == this.inputWidth && i2 == this.inputHeight) {
            return;
        }
        this.inputWidth = i;
        this.inputHeight = i2;
        createFramebuffer(i, i2);
        // program <= 0 covers both the -1 value and a failed load, so a failed load is retried on
        // the next size change.
        if (this.program <= 0) {
            initProgram();
        }
        // Default full-quad positions and coordinates, stored as direct native-order floats of 4
        // bytes each and rewound so GL reads them from the start.
        float[] fArr = TextureCoordinates.CUBE;
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(fArr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = asFloatBuffer;
        asFloatBuffer.put(fArr).position(0);
        float[] fArr2 = TextureCoordinates.TEXTURE_COORDINATES;
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(fArr2.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer = asFloatBuffer2;
        asFloatBuffer2.put(fArr2).position(0);
    }

    private void createFramebuffer(int i, int i2) {
        FboHelper fboHelper = new FboHelper(i, i2);
        this.framebuffer = fboHelper;
        fboHelper.create();
    }

    private void releaseFramebuffer() {
        FboHelper fboHelper = this.framebuffer;
        if (fboHelper != null) {
            fboHelper.release();
            this.framebuffer = null;
        }
    }

    private void initProgram() {
        // If loading yields 0 or less, the locations stay unset and draw's program >= 1 check
        // skips rendering.
        this.program = OpenGlUtils.loadProgram("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        int i = this.program;
        if (i <= 0) {
            return;
        }
        int glGetAttribLocation = GLES20.glGetAttribLocation(i, "position");
        this.positionLocation = glGetAttribLocation;
        if (glGetAttribLocation == -1) {
            throw new RuntimeException("Could not get attrib location for position");
        }
        int glGetAttribLocation2 = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.texCoordLocation = glGetAttribLocation2;
        if (glGetAttribLocation2 == -1) {
            throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
        }
    }

    /**
     * Called from draw while the output framebuffer is still bound.
     */
    public interface DrawCallback {
        void onDrawn();
    }
}
