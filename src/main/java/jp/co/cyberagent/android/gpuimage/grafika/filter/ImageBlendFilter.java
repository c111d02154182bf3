/*
 * Builds its fragment shader from a BlendMode's GLSL formula, so the program matches the mode
 * current when the filter is initialised. The base colour is the picture, or its lookup-table
 * colour when a table is set. The overlay is read from inputImageTexture3 and mixed in by alpha,
 * and a mask, when set, scales that alpha per pixel by its luminance. Flags and values are sent in
 * onInitialized, and the mask is uploaded on the GL thread and bound on unit 5. The filter level
 * then mixes the whole result with the untouched picture.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.BlendMode;

/**
 * Grades the picture through a lookup table (none: left as it is), then lays a blend image over it
 * in a BlendMode at an alpha. A mask's luminance (or its inverse) scales that alpha per pixel.
 */
public class ImageBlendFilter extends ThreeInputFilter {
    /**
     * The flags are lowp floats tested against 0.5, because true is sent as 1 and false as 0.
     */
    private static final String HEAD = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "varying highp vec2 textureCoordinate3;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform lowp float hasLookup;\n"
            + "uniform lowp float hasMask;\n"
            + "uniform lowp float maskInverted;\n"
            + "uniform lowp float alpha;\n"
            + "uniform lowp float intensity;\n"
            + LookupFilter.LOOKUP_FUNCTION;

    private BlendMode blendMode = BlendMode.BlendModeMultiply;
    private float alpha = 1f;
    private boolean maskInverted;
    private Bitmap mask;
    private int maskTexture = OpenGlUtils.NO_TEXTURE;
    /**
     * Locations in the order of the names in onInit: hasLookup, hasMask, maskInverted, alpha,
     * intensity, maskTexture.
     */
    private int[] locations = new int[6];

    public ImageBlendFilter(Bitmap lookupTable) {
        // The program itself is built from getFragmentShader, which follows blendMode.
        super(buildShader(BlendMode.BlendModeMultiply));
        setBitmap(lookupTable);
    }

    /** The fragment shader for a mode. */
    public static String buildShader(BlendMode mode) {
        return HEAD
                + "void main()\n"
                + "{\n"
                + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec4 color = hasLookup > 0.5 ? lookup(inputImageTexture2, textureColor) : textureColor;\n"
                + "    lowp vec3 base = color.rgb;\n"
                + "    lowp vec3 overlay = texture2D(inputImageTexture3, textureCoordinate3).rgb;\n"
                + "    lowp float weight = alpha;\n"
                + "    if (hasMask > 0.5) {\n"
                + "        lowp float m = dot(texture2D(maskTexture, textureCoordinate3).rgb, vec3(0.299, 0.587, 0.114));\n"
                + "        weight *= maskInverted > 0.5 ? 1.0 - m : m;\n"
                + "    }\n"
                + "    lowp vec3 blended = mix(base, " + mode.formula + ", weight);\n"
                + "    gl_FragColor = mix(textureColor, vec4(blended, textureColor.a), intensity);\n"
                + "}";
    }

    @Override
    public String getFragmentShader() {
        return buildShader(blendMode);
    }

    @Override
    public void onInit() {
        super.onInit();
        String[] names = {"hasLookup", "hasMask", "maskInverted", "alpha", "intensity", "maskTexture"};
        for (int i = 0; i < names.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), names[i]);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Every value is queued again here, so settings made before init reach the new program.
        setFloat(locations[0], getBitmap() != null ? 1f : 0f);
        setFloat(locations[1], mask != null ? 1f : 0f);
        setFloat(locations[2], maskInverted ? 1f : 0f);
        setFloat(locations[3], alpha);
        setFloat(locations[4], getFilterLevel());
        if (mask != null) {
            final Bitmap maskBitmap = mask;
            // The bitmap is captured and uploaded at the next draw, since the texture must be made
            // on the GL thread.
            runOnDraw(() -> maskTexture = OpenGlUtils.loadTexture(maskBitmap, OpenGlUtils.NO_TEXTURE, false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OpenGlUtils.deleteTexture(maskTexture);
        maskTexture = OpenGlUtils.NO_TEXTURE;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Unit 5 keeps the mask apart from unit 0 (the picture) and unit 3 (ImageSourceFilter's
        // second image).
        GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        GLES20.glUniform1i(locations[5], 5);
    }

    public void setBlendBitmap(Bitmap blendImage) {
        // The blend image is handed to setMaskBitmap; it is separate from the luminance mask set
        // by setMask.
        setMaskBitmap(blendImage);
    }

    /** Takes effect when the filter is next initialised. */
    public void setBlendMode(BlendMode mode) {
        this.blendMode = mode;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    /** The mask scales the blend by its luminance, or by 1 - luminance when inverted; maskRect, when set, is the part of the mask used. */
    public void setMask(boolean inverted, Rect maskRect, Bitmap mask) {
        this.maskInverted = inverted;
        // With a rect, only that part of the mask is kept: a rect from (10, 20) to (110, 220)
        // copies a 100×200 bitmap starting at x 10, y 20.
        this.mask = mask != null && maskRect != null
                ? Bitmap.createBitmap(mask, maskRect.left, maskRect.top, maskRect.width(), maskRect.height())
                : mask;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setFloat(locations[3], alpha);
    }

    @Override
    public void setFilterLevel(float level) {
        super.setFilterLevel(level);
        setFloat(locations[4], level);
    }
}
