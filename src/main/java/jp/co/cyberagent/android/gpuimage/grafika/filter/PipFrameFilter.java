package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;

/**
 * Picture in picture: the picture, blurred, fills the frame's canvas; the sharp picture, scaled
 * to the mask's rectangle, shows inside it where the mask is opaque; the frame image lies on top.
 * Rectangles are in the frame canvas's pixels (for example 612x612).
 */
public class PipFrameFilter extends ThreeInputFilter {
    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform vec4 maskRect;\n"
            + "uniform float scale;\n"
            + "void main()\n"
            + "{\n"
            + "    vec2 uv = textureCoordinate;\n"
            + "    vec3 sum = vec3(0.0);\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            sum += texture2D(inputImageTexture, uv + vec2(float(x), float(y)) * 0.01).rgb;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 color = sum / 25.0;\n"
            + "    vec2 local = (uv - maskRect.xy) / maskRect.zw;\n"
            + "    if (all(greaterThanEqual(local, vec2(0.0))) && all(lessThanEqual(local, vec2(1.0)))) {\n"
            + "        vec2 photo = (local - 0.5) / scale + 0.5;\n"
            + "        float m = texture2D(inputImageTexture3, local).a;\n"
            + "        color = mix(color, texture2D(inputImageTexture, photo).rgb, m);\n"
            + "    }\n"
            + "    vec4 frame = texture2D(inputImageTexture2, uv);\n"
            + "    gl_FragColor = vec4(mix(color, frame.rgb, frame.a), 1.0);\n"
            + "}";

    private final float scale;
    private Bitmap frame;
    private Rect frameRect;
    private Bitmap mask;
    private Rect maskRect;
    private float[] normalizedMaskRect = {0f, 0f, 1f, 1f};
    private int maskRectLocation;
    private int scaleLocation;

    /** scale: the size of the sharp picture inside the mask rectangle (1 fills it). */
    public PipFrameFilter(float scale) {
        super(FRAGMENT_SHADER);
        this.scale = scale;
    }

    public void setFrames(Bitmap frame, Rect frameRect, Bitmap mask, Rect maskRect) {
        this.frame = frame;
        this.frameRect = frameRect;
        this.mask = mask;
        this.maskRect = maskRect;
    }

    /** Takes the frames set: the mask rectangle as fractions of the frame canvas, and the images. */
    public void prepare() {
        if (frameRect != null && maskRect != null) {
            float width = frameRect.width();
            float height = frameRect.height();
            normalizedMaskRect = new float[]{(maskRect.left - frameRect.left) / width,
                    (maskRect.top - frameRect.top) / height, maskRect.width() / width, maskRect.height() / height};
        }
        setBitmap(frame);
        setMaskBitmap(mask);
    }

    public float[] getMaskRect() {
        return normalizedMaskRect;
    }

    @Override
    public void onInit() {
        super.onInit();
        maskRectLocation = GLES20.glGetUniformLocation(getProgram(), "maskRect");
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec4(maskRectLocation, normalizedMaskRect);
        setFloat(scaleLocation, scale);
    }
}
