/*
 * Maps each colour channel through a lookup row built from control-point curves: the channel's own
 * curve is applied first, then the composite curve, and the result is stored in a 256×1 RGBA
 * texture that the shader samples at x = channel value. Curves arrive as point arrays through f0
 * or from an .acv stream, become a byte table in buildCurveTable, and are uploaded to texture unit
 * 3 through runOnDraw. The table is built when the object is made, so onInitialized uploads it
 * once the texture exists, and each later change queues another upload.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.GeometryUtils;

/**
 * Tone curve: a composite (rgb) curve and one curve per channel, control points in 0..1, spline
 * interpolated into a 256x1 table texture. Each channel goes through its own curve, then through
 * the composite one. A missing curve is the identity.
 */
public class l0_2 extends GlFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float red = texture2D(toneCurveTexture, vec2(textureColor.r, 0.0)).r;\n"
            + "    lowp float green = texture2D(toneCurveTexture, vec2(textureColor.g, 0.0)).g;\n"
            + "    lowp float blue = texture2D(toneCurveTexture, vec2(textureColor.b, 0.0)).b;\n"
            + "    gl_FragColor = vec4(red, green, blue, textureColor.a);\n"
            + "}";

    private int toneCurveTexture = OpenGlUtils.NO_TEXTURE;
    private int toneCurveLocation;
    /**
     * Starts as the identity table: with no curves, every offset is 0.
     */
    private byte[] curveTable = buildCurveTable(null, null, null, null);

    public l0_2() {
        this(FRAGMENT_SHADER);
    }

    /** A shader of its own that reads the table as toneCurveTexture. */
    protected l0_2(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        toneCurveLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        toneCurveTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
        // Linear filtering interpolates between neighbouring entries, and clamping stops values 0
        // and 1 from wrapping to the other end of the row.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        uploadCurveTable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{toneCurveTexture}, 0);
        toneCurveTexture = OpenGlUtils.NO_TEXTURE;
    }

    @Override
    protected void onDrawArraysPre() {
        // Unit 3 here and the sampler value 3 must agree.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
        GLES20.glUniform1i(toneCurveLocation, 3);
    }

    /** Sets the four curves: composite, red, green, blue. */
    public void f0(PointF[] rgb, PointF[] red, PointF[] green, PointF[] blue) {
        setCurveTable(buildCurveTable(rgb, red, green, blue));
    }

    protected void setCurveTable(byte[] table) {
        curveTable = table;
        uploadCurveTable();
    }

    /** Reads a Photoshop .acv curve file: composite, red, green, blue. */
    public void setFromCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream data = new DataInputStream(input);
        // The first short is read and ignored; the second gives the number of curves.
        data.readShort();
        int count = data.readShort();
        PointF[][] curves = new PointF[4][];
        for (int i = 0; i < count; i++) {
            int points = data.readShort();
            PointF[] curve = new PointF[points];
            for (int j = 0; j < points; j++) {
                // Each point is stored output first, then input, as 0..255, so y is read before x.
                float y = data.readShort() / 255f;
                float x = data.readShort() / 255f;
                curve[j] = new PointF(x, y);
            }
            // Curves past the fourth are still read to keep the stream in step, but they are
            // dropped; missing ones stay null and become the identity. Example: a count of 1 sets
            // only the composite.
            if (i < 4) {
                curves[i] = curve;
            }
        }
        f0(curves[0], curves[1], curves[2], curves[3]);
    }

    /** The 256x1 RGBA table the shader reads. */
    public byte[] getCurveTable() {
        return curveTable;
    }

    private void uploadCurveTable() {
        // Captures the table now, so the queued upload sends this version even if another is set
        // before it runs.
        final byte[] table = curveTable;
        runOnDraw(() -> {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(table));
        });
    }

    /** Row of 256 RGBA entries: channel curve first, then the composite curve, clamped to 0..255. */
    public static byte[] buildCurveTable(PointF[] rgb, PointF[] red, PointF[] green, PointF[] blue) {
        ArrayList<Float> composite = offsets(rgb);
        ArrayList<Float>[] channels = new ArrayList[]{offsets(red), offsets(green), offsets(blue)};
        byte[] table = new byte[256 * 4];
        for (int i = 0; i < 256; i++) {
            for (int c = 0; c < 3; c++) {
                // Example: i = 100 with a red offset of +20 gives 120; a composite offset of −10
                // at 120 then stores 110 in the red byte. Clamping first keeps the composite
                // lookup index within 0..255.
                int value = clamp(Math.round(i + channels[c].get(i)));
                // Values above 127 become negative Java bytes but keep their bits, which GL reads
                // as unsigned.
                table[i * 4 + c] = (byte) clamp(Math.round(value + composite.get(value)));
            }
            // Alpha is fixed at 255; the shader reads only the r, g and b entries.
            table[i * 4 + 3] = (byte) 255;
        }
        return table;
    }

    private static ArrayList<Float> offsets(PointF[] points) {
        ArrayList<Float> table = GeometryUtils.buildCurveTable(points);
        // A null result or a short table is replaced by 256 zero offsets, which is the identity.
        if (table == null || table.size() < 256) {
            table = new ArrayList<>(256);
            for (int i = 0; i < 256; i++) {
                table.add(0f);
            }
        }
        return table;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
