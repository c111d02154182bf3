/*
 * Holds one GL program built from a vertex shader and a fragment shader, and draws a texture
 * through it onto a four-vertex triangle strip. init builds the program once through onInit, then
 * calls onInitialized, where subclasses queue their first uniform values. onDraw makes the program
 * current and runs every queued task. It then binds the position and texture coordinates and the
 * input texture on unit 0, and calls onDrawArraysPre just before drawing. The uniform setters
 * never touch GL directly; they queue a task on the shared runOnDraw list, so they can be called
 * from any thread and take effect on the next draw. destroy clears the initialised flag, deletes
 * the program and calls onDestroy.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

/**
 * The base of every filter: one program drawing a texture over a quad. Without shaders it passes
 * the image through unchanged. GL work runs on the GL thread; setters made from other threads are
 * queued with runOnDraw and run before the next draw.
 */
public class GlFilter {
    /**
     * Passes each vertex position through unchanged and hands the xy of its texture coordinate to
     * the fragment shader.
     */
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * Tasks queued by runOnDraw are run first-in first-out on the GL thread. The list itself is
     * the lock both for adding tasks and for draining them.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;
    /**
     * The program and the locations below are only valid between onInit and destroy.
     */
    private int program;
    private int attribPosition;
    private int uniformTexture;
    private int attribTextureCoordinate;
    private int outputWidth;
    private int outputHeight;
    private boolean isInitialized;
    private float filterLevel = 1f;
    private float progress;

    public GlFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Builds the program once; later calls do nothing. */
    public void init() {
        if (isInitialized) {
            return;
        }
        // onInit runs before the flag is set and onInitialized runs after it, so uniform values
        // queued in onInitialized already have their locations.
        onInit();
        isInitialized = true;
        onInitialized();
    }

    public void onInit() {
        program = OpenGlUtils.loadProgram(getVertexShader(), getFragmentShader());
        attribPosition = GLES20.glGetAttribLocation(program, "position");
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture");
        attribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    }

    public void onInitialized() {
    }

    public void destroy() {
        // The flag is cleared first, so a draw after destroy stops before binding anything.
        isInitialized = false;
        deleteProgram();
        onDestroy();
    }

    public void onDestroy() {
    }

    public void deleteProgram() {
        GLES20.glDeleteProgram(program);
    }

    /** The size of the image fed in; filters with their own framebuffers size them here. */
    public void onInputSizeChanged(int width, int height) {
    }

    /** The size drawn into. */
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The program is made current before the queued tasks run, because glUniform calls act on
        // the current program.
        GLES20.glUseProgram(program);
        runPendingOnDrawTasks();
        // An uninitialised filter still drains its queue but draws nothing.
        if (!isInitialized) {
            return;
        }
        // Each buffer is rewound because glVertexAttribPointer reads from the buffer's current
        // position. Each vertex takes two floats.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        // When no texture is given, nothing is bound here and the sampler uniform is left as it
        // was.
        if (textureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformTexture, 0);
        }
        onDrawArraysPre();
        // Four vertices drawn as a triangle strip make the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture means the next filter drawn starts
        // without these arrays or this texture.
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Binds extra textures and uniforms right before the quad is drawn. */
    protected void onDrawArraysPre() {
    }

    protected void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            // The lock is re-entrant, so a task that calls runOnDraw adds to this same list, and
            // the new task is run in this same pass.
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /** The texture this filter rendered into itself, or -1 when it draws into the bound target. */
    public int getOutputTexture() {
        return OpenGlUtils.NO_TEXTURE;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getProgram() {
        return program;
    }

    public int getAttribPosition() {
        return attribPosition;
    }

    public int getAttribTextureCoordinate() {
        return attribTextureCoordinate;
    }

    public int getUniformTexture() {
        return uniformTexture;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    /** The strength of the filter, 0 (no effect) to 1 (full effect); filters that mix use it. */
    public void setFilterLevel(float level) {
        this.filterLevel = level;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    /** Animation position of time-driven filters. */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    protected void setInteger(final int location, final int intValue) {
        // All the set helpers capture their arguments and apply them at the next draw. Arrays and
        // the PointF are only read then, so changing them before that draw changes what is sent.
        runOnDraw(() -> GLES20.glUniform1i(location, intValue));
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> GLES20.glUniform1f(location, floatValue));
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(() -> GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue)));
    }

    protected void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(() -> GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue)));
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(() -> GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue)));
    }

    protected void setFloatArray(final int location, final float[] arrayValue) {
        // The count is the array length, so an array of 5 floats fills the first five elements of
        // a uniform float array.
        runOnDraw(() -> GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue)));
    }

    protected void setPoint(final int location, final PointF point) {
        runOnDraw(() -> GLES20.glUniform2fv(location, 1, new float[]{point.x, point.y}, 0));
    }

    protected void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(() -> GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0));
    }
}
