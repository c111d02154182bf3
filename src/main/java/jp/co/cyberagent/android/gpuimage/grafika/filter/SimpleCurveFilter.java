/*
 * Applies the inherited tone-curve table, mixes the curved colour back with the original at
 * strength values.y, then multiplies by a corner factor that moves from 1 toward values.x as the
 * distance from the centre grows from 0.3 to 0.75. Curves go through the parent's table; the
 * values go to one vec3 uniform.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Tone curves mixed into the picture at a strength, with an optional darkening of the corners.
 * values: [corner brightness (1 = none), strength 0..1, vignette amount as set].
 */
public class SimpleCurveFilter extends l0_2 {
    /**
     * Example: values.x 0.5 at a corner, where d ≈ 0.707 and smoothstep ≈ 0.97, scales the pixel
     * by about 0.51; at the centre the factor is 1.
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform highp vec3 values;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 curved = vec3(texture2D(toneCurveTexture, vec2(color.r, 0.0)).r,\n"
            + "            texture2D(toneCurveTexture, vec2(color.g, 0.0)).g,\n"
            + "            texture2D(toneCurveTexture, vec2(color.b, 0.0)).b);\n"
            + "    lowp vec3 rgb = mix(color.rgb, curved, values.y);\n"
            + "    highp float d = distance(textureCoordinate, vec2(0.5));\n"
            + "    rgb *= mix(1.0, values.x, smoothstep(0.3, 0.75, d));\n"
            + "    gl_FragColor = vec4(rgb, color.a);\n"
            + "}";

    /**
     * The defaults leave brightness unchanged and apply the curve at full strength.
     */
    private float[] values = {1f, 1f, 0f};
    private int valuesLocation;

    public SimpleCurveFilter() {
        super(FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        valuesLocation = GLES20.glGetUniformLocation(getProgram(), "values");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setValues(values);
    }

    /** Curves in the order red, green, blue, luminance (the composite). */
    public void setCurves(PointF[] red, PointF[] green, PointF[] blue, PointF[] luminance) {
        // The luminance curve is the composite that f0 applies after the channel curves.
        f0(luminance, red, green, blue);
    }

    public void setValues(float[] values) {
        // The caller's array itself is kept, so later changes to it show through getValues.
        this.values = values;
        setFloatVec3(valuesLocation, values);
    }

    public float[] getValues() {
        return values;
    }
}
