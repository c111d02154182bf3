/*
 * Blurs and optionally darkens the picture according to a vignette image. The darker the
 * vignette's luminance at a pixel, the more that pixel is mixed toward the mean of a 7×7 grid of
 * samples spaced three pixels apart. Strength scales both the blur and the darkening, and both
 * settings are kept in fields so onInitialized can send them once the uniform locations exist.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Blurs the picture where the vignette image is dark (its edges), by strength 0..1; with the
 * vignette enabled those parts are darkened by it as well.
 */
public class VignetteBlurFilter extends ImageSourceFilter {
    /**
     * Example: vignette luminance 0.5 and strength 0.6 give edge 0.5 and a blur weight of 0.3;
     * with the vignette enabled, a grey 0.5 mask gives a colour factor of mix(1, 0.5, 0.6) = 0.7.
     * A white vignette leaves pixels unblurred.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform vec2 texelStep;\n"
            + "uniform float strength;\n"
            + "uniform float vignetteEnabled;\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 mask = texture2D(inputImageTexture2, textureCoordinate2).rgb;\n"
            + "    float edge = 1.0 - dot(mask, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 sum = vec3(0.0);\n"
            + "    for (int x = -3; x <= 3; x++) {\n"
            + "        for (int y = -3; y <= 3; y++) {\n"
            + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelStep * 3.0).rgb;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 rgb = mix(color.rgb, sum / 49.0, edge * strength);\n"
            + "    if (vignetteEnabled > 0.5) {\n"
            + "        rgb *= mix(vec3(1.0), mask, strength);\n"
            + "    }\n"
            + "    gl_FragColor = vec4(rgb, color.a);\n"
            + "}";

    /**
     * Both default to off and 0, so the filter changes nothing until they are set.
     */
    private boolean vignetteEnabled;
    private float strength;
    private int texelStepLocation;
    private int strengthLocation;
    private int vignetteEnabledLocation;

    public VignetteBlurFilter(Bitmap vignette) {
        super(FRAGMENT_SHADER);
        setBitmap(vignette);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelStepLocation = GLES20.glGetUniformLocation(getProgram(), "texelStep");
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
        vignetteEnabledLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnabled");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setStrength(strength);
        setVignetteEnabled(vignetteEnabled);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One pixel in texture units; the shader triples it, so the 7×7 grid spans 19 pixels each
        // way.
        setFloatVec2(texelStepLocation, new float[]{1f / width, 1f / height});
    }

    public void setVignetteEnabled(boolean enabled) {
        this.vignetteEnabled = enabled;
        setFloat(vignetteEnabledLocation, enabled ? 1f : 0f);
    }

    public void setStrength(float strength) {
        this.strength = strength;
        setFloat(strengthLocation, strength);
    }
}
