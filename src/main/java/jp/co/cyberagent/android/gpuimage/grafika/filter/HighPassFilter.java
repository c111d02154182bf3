package jp.co.cyberagent.android.gpuimage.grafika.filter;


import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.d_2;

/**
 * The skin mask of SkinSmoothingFilter, five passes: the green channel as grey, a horizontal
 * and a vertical blur of it over the radius (pixels), the high pass (grey - blur + 0.5, the blur
 * coming in as the second image), then three hard-light passes that push the result apart.
 */
public class HighPassFilter extends d_2 {
    private static final String GREEN_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(vec3(color.g), 1.0);\n"
            + "}";
    private static final String HIGH_PASS_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 image = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 blur = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    gl_FragColor = vec4(clamp(image.rgb - blur.rgb + 0.5, 0.0, 1.0), 1.0);\n"
            + "}";
    private static final String HARD_LIGHT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "lowp float hardLight(lowp float c)\n"
            + "{\n"
            + "    return c <= 0.5 ? c * c * 2.0 : 1.0 - (1.0 - c) * (1.0 - c) * 2.0;\n"
            + "}\n"
            + "void main()\n"
            + "{\n"
            + "    lowp float c = texture2D(inputImageTexture, textureCoordinate).b;\n"
            + "    c = hardLight(hardLight(hardLight(c)));\n"
            + "    gl_FragColor = vec4(vec3(c), 1.0);\n"
            + "}";

    private float radius = 4f;

    public HighPassFilter() {
        super(Arrays.asList(new GlFilter(NO_FILTER_VERTEX_SHADER, GREEN_SHADER),
                new GaussianBlurFilter.DirectionalBlur(true), new GaussianBlurFilter.DirectionalBlur(false),
                new ImageSourceFilter(HIGH_PASS_SHADER),
                new GlFilter(NO_FILTER_VERTEX_SHADER, HARD_LIGHT_SHADER)));
    }

    public float getRadius() {
        return radius;
    }

    /** Blur radius in pixels; each blur pass samples 9 texels spread over it. */
    public void setRadius(float radius) {
        this.radius = radius;
        ((GaussianBlurFilter.DirectionalBlur) getFilters().get(1)).setRadius(radius);
        ((GaussianBlurFilter.DirectionalBlur) getFilters().get(2)).setRadius(radius);
    }
}
