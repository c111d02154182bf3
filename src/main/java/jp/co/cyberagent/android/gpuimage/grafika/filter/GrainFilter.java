/*
 * Grades the picture through one lookup table with LookupFilter's intensity mix, then adds
 * per-pixel noise from a hash of the texture coordinate and clamps the result to 0..1. The level
 * is kept as an int and sent as level × 0.01; level 5 gives a grain of 0.05, so each channel
 * shifts by up to ±0.05.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/** Colour through a (skin tone) lookup table, then film grain: level 1..9, 1% noise per level. */
public class GrainFilter extends LookupFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float intensity;\n"
            + "uniform highp float grain;\n"
            + LOOKUP_FUNCTION
            + "highp float rand(highp vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 color = mix(textureColor, lookup(inputImageTexture2, textureColor), intensity);\n"
            + "    color.rgb += (rand(textureCoordinate) - 0.5) * 2.0 * grain;\n"
            + "    gl_FragColor = vec4(clamp(color.rgb, 0.0, 1.0), color.a);\n"
            + "}";

    private int grainLevel;
    private int grainLocation;

    public GrainFilter(Bitmap skinToneTable) {
        // The table given here goes in as the lookup table, sampled as inputImageTexture2, and no
        // skin-tone table is set.
        super(FRAGMENT_SHADER, skinToneTable, null);
    }

    @Override
    public void onInit() {
        super.onInit();
        grainLocation = GLES20.glGetUniformLocation(getProgram(), "grain");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored level once the grain location is known.
        setGrainLevel(grainLevel);
    }

    public void setGrainLevel(int level) {
        this.grainLevel = level;
        setFloat(grainLocation, level * 0.01f);
    }

    public int getGrainLevel() {
        return grainLevel;
    }
}
