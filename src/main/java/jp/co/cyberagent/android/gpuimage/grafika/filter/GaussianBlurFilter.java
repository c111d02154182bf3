/*
 * A two-direction blur that renders into framebuffers it owns rather than into the bound target.
 * renderTexture runs the horizontal pass and, if enabled, the vertical pass. The two framebuffers
 * are written in turn, chosen by comparing the input texture with the first one's. The result is
 * read back with getOutputTexture. onInputSizeChanged must run before rendering, since it creates
 * the framebuffers and sets each pass's step size.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * A blur rendered into framebuffers of its own: a horizontal pass and (with both directions set
 * up) a vertical one. Two framebuffers are used in turn, so the output of one call can be fed to
 * the next call for a stronger blur.
 */
public class GaussianBlurFilter extends GlFilter {
    /**
     * Nine taps from -4 to 4 steps along step, each weighted 1/9, and the output alpha is always
     * 1.
     */
    public static final String BLUR_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 step;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec3 sum = vec3(0.0);\n"
            + "    for (int i = -4; i <= 4; i++) {\n"
            + "        sum += texture2D(inputImageTexture, textureCoordinate + step * float(i)).rgb;\n"
            + "    }\n"
            + "    gl_FragColor = vec4(sum / 9.0, 1.0);\n"
            + "}";

    private final DirectionalBlur horizontal = new DirectionalBlur(true);
    private final DirectionalBlur vertical = new DirectionalBlur(false);
    private final FloatBuffer cubeBuffer = TextureCoordinates.toBuffer(TextureCoordinates.CUBE);
    private final FloatBuffer textureBuffer = TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_COORDINATES);
    private boolean bothDirections = true;
    private FboHelper first;
    private FboHelper second;
    private FboHelper output;
    private int width;
    private int height;

    public GaussianBlurFilter() {
        super(NO_FILTER_VERTEX_SHADER, BLUR_SHADER);
    }

    /** Builds the passes (on the GL thread); false blurs horizontally only. */
    public void setupFilter(boolean bothDirections) {
        this.bothDirections = bothDirections;
        init();
    }

    /**
     * Only the two passes get programs; super.onInit is not called, so this filter's own shader is
     * never built.
     */
    @Override
    public void onInit() {
        horizontal.init();
        vertical.init();
    }

    @Override
    public void deleteProgram() {
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        // An unchanged size keeps the framebuffers; onDestroy resets the sizes to 0 so the next
        // call rebuilds them.
        if (width == this.width && height == this.height) {
            return;
        }
        this.width = width;
        this.height = height;
        releaseFramebuffers();
        first = new FboHelper(width, height);
        first.create();
        second = new FboHelper(width, height);
        second.create();
        // The passes take the blur size as their output size, which sets each pass's step in
        // texels.
        horizontal.onOutputSizeChanged(width, height);
        vertical.onOutputSizeChanged(width, height);
    }

    /** Blurs the texture into this filter's output texture; clear empties the target first. */
    public void renderTexture(int textureId, boolean clear) {
        // Returns without drawing until both init and onInputSizeChanged have run.
        runPendingOnDrawTasks();
        if (!isInitialized() || first == null) {
            return;
        }
        // The viewport is left at the blur size after return, so callers drawing elsewhere must
        // set their own.
        GLES20.glViewport(0, 0, width, height);
        // Picks the framebuffer that is not the input's. Example with both directions: the first
        // call writes first then second; feeding second's texture back makes the next call write
        // first then second again, so a pass never reads the texture it writes.
        FboHelper target = textureId == first.getTextureId() ? second : first;
        pass(horizontal, textureId, target, clear);
        if (bothDirections) {
            FboHelper next = target == first ? second : first;
            pass(vertical, target.getTextureId(), next, clear);
            target = next;
        }
        output = target;
    }

    private void pass(GlFilter filter, int textureId, FboHelper target, boolean clear) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.getFramebufferId());
        if (clear) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
        // This binds framebuffer 0 rather than restoring whatever framebuffer was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public int getOutputTexture() {
        // Returns NO_TEXTURE before the first renderTexture and after the framebuffers are
        // released.
        return output == null ? OpenGlUtils.NO_TEXTURE : output.getTextureId();
    }

    @Override
    public void onDestroy() {
        releaseFramebuffers();
        horizontal.destroy();
        vertical.destroy();
        width = 0;
        height = 0;
    }

    private void releaseFramebuffers() {
        // second is always created together with first, so checking first covers both.
        if (first != null) {
            first.release();
            second.release();
        }
        first = null;
        second = null;
        output = null;
    }

    /** One direction of the blur: nine texels spread over the radius (pixels). */
    static class DirectionalBlur extends GlFilter {
        private final boolean horizontal;
        /**
         * The default radius of 4 gives radius/4 = 1 texel per step, so the taps span 4 pixels on
         * each side.
         */
        private float radius = 4f;
        private int stepLocation;

        DirectionalBlur(boolean horizontal) {
            super(NO_FILTER_VERTEX_SHADER, BLUR_SHADER);
            this.horizontal = horizontal;
        }

        @Override
        public void onInit() {
            super.onInit();
            stepLocation = GLES20.glGetUniformLocation(getProgram(), "step");
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            setRadius(radius);
        }

        void setRadius(float radius) {
            this.radius = radius;
            // Before an output size is known the radius is only stored; onOutputSizeChanged
            // applies it later. Example: radius 8 on a 1080-wide output gives a horizontal step of
            // 2/1080.
            if (getOutputWidth() > 0 && getOutputHeight() > 0) {
                float texels = radius / 4f;
                setFloatVec2(stepLocation, horizontal ? new float[]{texels / getOutputWidth(), 0f}
                        : new float[]{0f, texels / getOutputHeight()});
            }
        }
    }
}
