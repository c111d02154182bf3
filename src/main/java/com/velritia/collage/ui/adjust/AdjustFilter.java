/*
 * Applies every photo adjustment in one fragment shader with one float uniform each. The values
 * array mirrors those uniforms by index, in the order of UNIFORMS, and each setter stores its
 * value there and uploads it. onInit looks up the uniform locations once the program exists, and
 * onInitialized uploads all stored values, so values set before the filter is initialised still
 * take effect.
 */
package com.velritia.collage.ui.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;

/**
 * All the photo adjustments in one pass: brightness -1..1 (0 neutral), contrast 0.7..1.3 (1),
 * temperature -1..1 (0), saturation 0..2.05 (1), fade 0..1 (0), highlights 0.25..1.75 (1),
 * shadows 0.45..1.55 (1), hue -10..10 (0, each unit turns the hue 18 degrees), vignette 0..1 (0)
 * and grain 0..0.06 (0).
 */
public class AdjustFilter extends GlFilter {
    /**
     * The steps run in this order: brightness adds 0.25 per unit, contrast stretches around 0.5,
     * and temperature moves red up and blue down by 0.1 per unit. Luminance from the clamped
     * colour then drives saturation, and shadows and highlights weight pixels darker and lighter
     * than 0.5. Hue rotates the two chroma components of a YIQ conversion. Fade blends toward
     * rgb×0.7+0.2, vignette darkens between distance 0.3 and 0.75 from the centre, and grain adds
     * noise. Alpha passes through unchanged.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float brightness;\n"
            + "uniform float contrast;\n"
            + "uniform float temperature;\n"
            + "uniform float saturation;\n"
            + "uniform float fade;\n"
            + "uniform float highlights;\n"
            + "uniform float shadows;\n"
            + "uniform float hue;\n"
            + "uniform float vignette;\n"
            + "uniform float grain;\n"
            + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "float rand(vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = color.rgb + brightness * 0.25;\n"
            + "    rgb = (rgb - 0.5) * contrast + 0.5;\n"
            + "    rgb.r += temperature * 0.1;\n"
            + "    rgb.b -= temperature * 0.1;\n"
            + "    float lum = dot(clamp(rgb, 0.0, 1.0), W);\n"
            + "    rgb = mix(vec3(lum), rgb, saturation);\n"
            + "    rgb *= 1.0 + (shadows - 1.0) * (1.0 - smoothstep(0.0, 0.5, lum));\n"
            + "    rgb *= 1.0 + (highlights - 1.0) * smoothstep(0.5, 1.0, lum);\n"
            + "    float angle = radians(hue * 18.0);\n"
            + "    vec3 yiq = mat3(0.299, 0.596, 0.212, 0.587, -0.274, -0.523, 0.114, -0.322, 0.311) * rgb;\n"
            + "    yiq.yz = mat2(cos(angle), sin(angle), -sin(angle), cos(angle)) * yiq.yz;\n"
            + "    rgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703) * yiq;\n"
            + "    rgb = mix(rgb, rgb * 0.7 + 0.2, fade);\n"
            + "    float d = distance(textureCoordinate, vec2(0.5));\n"
            + "    rgb *= 1.0 - vignette * smoothstep(0.3, 0.75, d);\n"
            + "    rgb += (rand(textureCoordinate) - 0.5) * 2.0 * grain;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    /**
     * The position of each name is the index used by values, locations and the setters: brightness
     * is 0 and grain is 9.
     */
    static final String[] UNIFORMS = {"brightness", "contrast", "temperature", "saturation", "fade",
            "highlights", "shadows", "hue", "vignette", "grain"};
    /**
     * Every default is neutral: multiplying terms (contrast, saturation, highlights, shadows)
     * start at 1, and the rest start at 0.
     */
    private final float[] values = {0f, 1f, 0f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    private final int[] locations = new int[UNIFORMS.length];

    public AdjustFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < UNIFORMS.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), UNIFORMS[i]);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends every stored value, including any set before the program existed.
        for (int i = 0; i < UNIFORMS.length; i++) {
            set(i, values[i]);
        }
    }

    /**
     * The index must follow the order of UNIFORMS; the value is kept even if uploading it has no
     * effect yet.
     */
    private void set(int index, float value) {
        values[index] = value;
        setFloat(locations[index], value);
    }

    /** The value of a uniform by its name in the shader. */
    public float getValue(String uniform) {
        // Searches the names in order; an unknown name throws rather than returning a default.
        for (int i = 0; i < UNIFORMS.length; i++) {
            if (UNIFORMS[i].equals(uniform)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(uniform);
    }

    public void setBrightness(float brightness) {
        set(0, brightness);
    }

    /**
     * At contrast 1.3, a channel value of 0.8 becomes (0.8−0.5)×1.3+0.5 = 0.89.
     */
    public void setContrast(float contrast) {
        set(1, contrast);
    }

    public void setTemperature(float temperature) {
        set(2, temperature);
    }

    public void setSaturation(float saturation) {
        set(3, saturation);
    }

    /**
     * At fade 1, black becomes 0.2 and white becomes 0.9, which flattens the image toward grey.
     */
    public void setFade(float fade) {
        set(4, fade);
    }

    public void setHighlights(float highlights) {
        set(5, highlights);
    }

    /**
     * With shadows 1.55, a pixel of luminance 0 is multiplied by 1.55. The effect drops to nothing
     * at luminance 0.5 and above.
     */
    public void setShadows(float shadows) {
        set(6, shadows);
    }

    /**
     * Hue 5 turns the chroma by 90 degrees; ±10 turns it half a circle.
     */
    public void setHue(float hue) {
        set(7, hue);
    }

    /**
     * At vignette 1, pixels 0.75 or more from the centre in texture coordinates become black.
     * Pixels within 0.3 of the centre are never darkened.
     */
    public void setVignette(float vignette) {
        set(8, vignette);
    }

    /**
     * Each pixel gets noise within ±grain, seeded only by its texture coordinate, so the pattern
     * is the same on every render.
     */
    public void setGrain(float grain) {
        set(9, grain);
    }
}
