/*
 * Keeps two sets of curves and three tint colours. Each curve change rebuilds one composed
 * 256-entry RGBA table from both sets and passes it on through setCurveTable, so the shader does a
 * single table read per channel. The shader then takes the luminance of the curved colour and
 * blends over it a tint interpolated between shadows, midtones and highlights. Colour levels are
 * stored and queued as vec4 uniforms, and onInitialized sends them again once their locations are
 * found.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Two sets of tone curves (red, green, blue, luminance), the second applied to the result of the
 * first, then a three-colour gradient map by luminance: highlights, midtones, shadows. Each colour's
 * fourth value is how strongly it tints its tones (0 none). Without curves or levels the picture
 * passes unchanged.
 */
public class SaturnRingsFilter extends l0_2 {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp vec4 highlights;\n"
            + "uniform lowp vec4 midtones;\n"
            + "uniform lowp vec4 shadows;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = vec3(texture2D(toneCurveTexture, vec2(color.r, 0.0)).r,\n"
            + "            texture2D(toneCurveTexture, vec2(color.g, 0.0)).g,\n"
            + "            texture2D(toneCurveTexture, vec2(color.b, 0.0)).b);\n"
            + "    lowp float lum = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec4 tint = lum < 0.5 ? mix(shadows, midtones, lum * 2.0)\n"
            + "            : mix(midtones, highlights, (lum - 0.5) * 2.0);\n"
            + "    gl_FragColor = vec4(mix(rgb, tint.rgb * lum * 2.0, tint.a * 0.3), color.a);\n"
            + "}";

    /**
     * Curves in the order red, green, blue, luminance; unset entries stay null.
     */
    private PointF[][] firstCurves = new PointF[4][];
    private PointF[][] secondCurves = new PointF[4][];
    /**
     * Defaults are white highlights, grey midtones and black shadows, each with strength 0, so
     * there is no tint.
     */
    private float[][] levels = {{1f, 1f, 1f, 0f}, {0.5f, 0.5f, 0.5f, 0f}, {0f, 0f, 0f, 0f}};
    /**
     * Locations in the order highlights, midtones, shadows, matching the rows of levels.
     */
    private final int[] levelLocations = new int[3];

    public SaturnRingsFilter() {
        super(FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        levelLocations[0] = GLES20.glGetUniformLocation(getProgram(), "highlights");
        levelLocations[1] = GLES20.glGetUniformLocation(getProgram(), "midtones");
        levelLocations[2] = GLES20.glGetUniformLocation(getProgram(), "shadows");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setColorLevels(levels[0], levels[1], levels[2]);
    }

    public void setFirstCurves(PointF[] red, PointF[] green, PointF[] blue, PointF[] luminance) {
        firstCurves = new PointF[][]{red, green, blue, luminance};
        updateTable();
    }

    public void setSecondCurves(PointF[] red, PointF[] green, PointF[] blue, PointF[] luminance) {
        secondCurves = new PointF[][]{red, green, blue, luminance};
        updateTable();
    }

    public void setColorLevels(float[] highlights, float[] midtones, float[] shadows) {
        // The arrays are kept as given and read at the next draw, and each needs four values.
        levels = new float[][]{highlights, midtones, shadows};
        for (int i = 0; i < 3; i++) {
            setFloatVec4(levelLocations[i], levels[i]);
        }
    }

    /** Composes the two curve tables: entry i of the second is read at the first's output. */
    private void updateTable() {
        byte[] first = buildCurveTable(firstCurves[3], firstCurves[0], firstCurves[1], firstCurves[2]);
        byte[] second = buildCurveTable(secondCurves[3], secondCurves[0], secondCurves[1], secondCurves[2]);
        // Each entry takes four bytes, and the loop assumes 256 entries.
        byte[] table = new byte[first.length];
        for (int i = 0; i < 256; i++) {
            for (int c = 0; c < 3; c++) {
                // The & 0xff turns the signed byte into 0..255 to index the second table. If the
                // first table maps red 100 to 120 and the second maps 120 to 140, entry 100 gets
                // 140.
                table[i * 4 + c] = second[(first[i * 4 + c] & 0xff) * 4 + c];
            }
            // Alpha is fixed at 255 for every entry.
            table[i * 4 + 3] = (byte) 255;
        }
        setCurveTable(table);
    }
}
