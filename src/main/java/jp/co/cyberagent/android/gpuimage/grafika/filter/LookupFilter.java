/*
 * Samples the input and, when a skin-tone table is set, runs it through that table read from
 * inputImageTexture3. It then runs the colour through the lookup table on inputImageTexture2 and
 * mixes the result with the input by intensity. The table is given to setBitmap and the skin table
 * to setMaskBitmap. onInitialized sends the filter level and a skinTone flag that is 1 only when a
 * skin table was set.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Colour grading through a 512x512 lookup table (8x8 tiles of 64x64, blue picks the tile). An
 * optional skin-tone table is looked up first. The filter level mixes the graded colour with the
 * original.
 */
public class LookupFilter extends ThreeInputFilter {
    /** GLSL: the colour of c in the table t. */
    public static final String LOOKUP_FUNCTION = ""
            + "lowp vec4 lookup(sampler2D t, lowp vec4 c)\n"
            + "{\n"
            + "    highp float blueColor = c.b * 63.0;\n"
            + "    highp vec2 quad1;\n"
            + "    quad1.y = floor(floor(blueColor) / 8.0);\n"
            + "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n"
            + "    highp vec2 quad2;\n"
            + "    quad2.y = floor(ceil(blueColor) / 8.0);\n"
            + "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n"
            + "    highp vec2 p1 = quad1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    highp vec2 p2 = quad2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    lowp vec4 n = mix(texture2D(t, p1), texture2D(t, p2), fract(blueColor));\n"
            + "    return vec4(n.rgb, c.a);\n"
            + "}\n";

    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform lowp float intensity;\n"
            + "uniform lowp float skinTone;\n"
            + LOOKUP_FUNCTION
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 color = textureColor;\n"
            + "    if (skinTone > 0.5) {\n"
            + "        color = lookup(inputImageTexture3, color);\n"
            + "    }\n"
            + "    color = lookup(inputImageTexture2, color);\n"
            + "    gl_FragColor = mix(textureColor, color, intensity);\n"
            + "}";

    private int intensityLocation;
    private int skinToneLocation;

    public LookupFilter() {
        this(null, null);
    }

    public LookupFilter(Bitmap lookupTable, Bitmap skinToneTable) {
        this(FRAGMENT_SHADER, lookupTable, skinToneTable);
    }

    protected LookupFilter(String fragmentShader, Bitmap lookupTable, Bitmap skinToneTable) {
        super(fragmentShader);
        setBitmap(lookupTable);
        setMaskBitmap(skinToneTable);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        skinToneLocation = GLES20.glGetUniformLocation(getProgram(), "skinTone");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored level now that intensityLocation is known.
        setFilterLevel(getFilterLevel());
        setFloat(skinToneLocation, getMaskBitmap() != null ? 1f : 0f);
    }

    @Override
    public void setFilterLevel(float level) {
        super.setFilterLevel(level);
        // Level 0 leaves the picture as it was; level 1 gives the full lookup colour.
        setFloat(intensityLocation, level);
    }
}
