package jp.co.cyberagent.android.gpuimage.grafika.filter;

/**
 * Mixes the second image into the picture by the mixture percent, only where the second image's
 * blue channel is low (its mask), so bright-blue parts keep the picture.
 */
public class MaskedMixFilter extends MixFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float mixturePercent;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 second = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, second.rgb, mixturePercent * (1.0 - second.b)), color.a);\n"
            + "}";

    public MaskedMixFilter() {
        super(FRAGMENT_SHADER);
    }
}
