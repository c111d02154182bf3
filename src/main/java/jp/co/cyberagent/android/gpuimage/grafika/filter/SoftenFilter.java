/*
 * Softens smooth areas: each pixel is mixed toward the mean of a 5×5 grid of samples spaced two
 * pixels apart, by the soften level scaled down wherever the pixel differs strongly from that
 * mean. The result is then multiplied by the second image when one was set at init. The soften
 * level is the inherited progress, and the pixel step follows the output size.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Skin softening: a blur of the neighbourhood mixed into the picture where it is smooth (edges
 * keep their detail), by the soften level (setProgress, 0..1), under a light vignette image
 * multiplied over it.
 */
public class SoftenFilter extends ImageSourceFilter {
    /**
     * Example: soften 0.8 and a distance of 0.1 from the mean give detail 0.4 and a mix weight of
     * 0.8 × 0.6 = 0.48; a distance of 0.25 or more gives detail 1 and leaves the pixel as it was.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform vec2 texelStep;\n"
            + "uniform float soften;\n"
            + "uniform float hasVignette;\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 sum = vec3(0.0);\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelStep * 2.0).rgb;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 blur = sum / 25.0;\n"
            + "    float detail = clamp(length(color.rgb - blur) * 4.0, 0.0, 1.0);\n"
            + "    vec3 rgb = mix(color.rgb, blur, soften * (1.0 - detail));\n"
            + "    if (hasVignette > 0.5) {\n"
            + "        rgb *= texture2D(inputImageTexture2, textureCoordinate2).rgb;\n"
            + "    }\n"
            + "    gl_FragColor = vec4(rgb, color.a);\n"
            + "}";

    private int texelStepLocation;
    private int softenLocation;
    private int hasVignetteLocation;

    public SoftenFilter(Bitmap vignette) {
        super(FRAGMENT_SHADER);
        setBitmap(vignette);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelStepLocation = GLES20.glGetUniformLocation(getProgram(), "texelStep");
        softenLocation = GLES20.glGetUniformLocation(getProgram(), "soften");
        hasVignetteLocation = GLES20.glGetUniformLocation(getProgram(), "hasVignette");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the level stored by the parent now that softenLocation is known.
        setProgress(getProgress());
        // Read once here, so the flag reflects the bitmap present at initialisation.
        setFloat(hasVignetteLocation, getBitmap() != null ? 1f : 0f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // texelStep is one pixel in texture units; the shader doubles it, so the grid spans nine
        // pixels each way.
        setFloatVec2(texelStepLocation, new float[]{1f / width, 1f / height});
    }

    /** The soften level, 0..1. */
    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        setFloat(softenLocation, progress);
    }
}
