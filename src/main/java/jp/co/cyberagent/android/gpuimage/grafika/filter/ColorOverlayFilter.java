/*
 * A single-pass filter that blends every pixel's RGB toward one colour by that colour's alpha and
 * keeps the pixel's own alpha. The colour is held on the Java side and sent to the shader again
 * once the program exists.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

/** Lays a flat colour over the picture; the colour's alpha is how much of it shows. */
public class ColorOverlayFilter extends GlFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec4 overlayColor;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, overlayColor.rgb, overlayColor.a), color.a);\n"
            + "}";

    /**
     * With alpha 0 the mix leaves the picture unchanged, so this default shows no overlay.
     */
    private float[] color = {0f, 0f, 0f, 0f};
    private int colorLocation;

    public ColorOverlayFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "overlayColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Resends the stored colour now that colorLocation is valid, so a colour set before init
        // reaches the shader.
        setColor(color);
    }

    /** Red, green, blue, alpha, each 0..1. */
    public void setColor(float[] rgba) {
        // The caller's array is kept, not copied; changing it later alters getColor but not the
        // shader until setColor is called again.
        this.color = rgba;
        setFloatVec4(colorLocation, rgba);
    }

    public float[] getColor() {
        return color;
    }
}
