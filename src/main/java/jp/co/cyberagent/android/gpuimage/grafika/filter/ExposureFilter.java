/*
 * A single-pass filter that multiplies RGB by 2 raised to the exposure and keeps alpha. The value
 * is stored and resent after initialisation.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

/** Exposure in stops, -10..10: each stop doubles (or halves) the colour. */
public class ExposureFilter extends GlFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float exposure;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb * pow(2.0, exposure), color.a);\n"
            + "}";

    /**
     * Defaults to 0, which leaves the picture unchanged.
     */
    private float exposure;
    private int exposureLocation;

    public ExposureFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Resends the stored value now that exposureLocation is valid, so a value set before init
        // takes effect.
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setFloat(exposureLocation, exposure);
    }
}
