/*
 * Sharpens a picture on the GPU with a five-point kernel: the centre pixel weighted by 1 +
 * 4·sharpness, minus each of its four neighbours weighted by sharpness. The vertex shader works
 * out the neighbour coordinates and both weights once per vertex, and the fragment shader samples
 * and combines them. The Java side keeps the sharpness and the one-pixel step in uniforms,
 * fetching their locations in onInit and refreshing them after init and on each size change.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

/**
 * Sharpens by subtracting the four neighbours from the centre pixel. Sharpness 0 leaves the
 * image as it is; 4 is the strongest.
 */
public class SharpenFilter extends GlFilter {
    /**
     * Neighbour offsets come from imageWidthFactor and imageHeightFactor, which hold one pixel in
     * texture units; the multipliers are the same over the whole quad, so they are computed per
     * vertex and passed on as varyings.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "uniform float sharpness;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 leftTextureCoordinate;\n"
            + "varying vec2 rightTextureCoordinate;\n"
            + "varying vec2 topTextureCoordinate;\n"
            + "varying vec2 bottomTextureCoordinate;\n"
            + "varying float centerMultiplier;\n"
            + "varying float edgeMultiplier;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    vec2 widthStep = vec2(imageWidthFactor, 0.0);\n"
            + "    vec2 heightStep = vec2(0.0, imageHeightFactor);\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n"
            + "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n"
            + "    topTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n"
            + "    bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n"
            + "    centerMultiplier = 1.0 + 4.0 * sharpness;\n"
            + "    edgeMultiplier = sharpness;\n"
            + "}";
    /**
     * Worked case, sharpness 1: output = 5·centre − (left + right + top + bottom); on a flat area
     * all five are equal, so 5c − 4c = c and only edges change. Sharpness 0 gives multipliers 1
     * and 0, the identity; alpha is always the centre's.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 leftTextureCoordinate;\n"
            + "varying highp vec2 rightTextureCoordinate;\n"
            + "varying highp vec2 topTextureCoordinate;\n"
            + "varying highp vec2 bottomTextureCoordinate;\n"
            + "varying highp float centerMultiplier;\n"
            + "varying highp float edgeMultiplier;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    mediump vec4 center = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump vec3 left = texture2D(inputImageTexture, leftTextureCoordinate).rgb;\n"
            + "    mediump vec3 right = texture2D(inputImageTexture, rightTextureCoordinate).rgb;\n"
            + "    mediump vec3 top = texture2D(inputImageTexture, topTextureCoordinate).rgb;\n"
            + "    mediump vec3 bottom = texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(center.rgb * centerMultiplier"
            + " - (left + right + top + bottom) * edgeMultiplier, center.a);\n"
            + "}";

    private float sharpness;
    private int sharpnessLocation;
    private int imageWidthFactorLocation;
    private int imageHeightFactorLocation;

    public SharpenFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
        imageWidthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        imageHeightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored value again now that the uniform location is known, so a sharpness set
        // before initialisation reaches the program.
        setSharpness(sharpness);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One pixel in texture coordinates, e.g. width 1080 gives about 0.000926; a zero size
        // gives float infinity rather than an exception.
        setFloat(imageWidthFactorLocation, 1f / width);
        setFloat(imageHeightFactorLocation, 1f / height);
    }

    public void setSharpness(float sharpness) {
        // Kept so that getSharpness and onInitialized can return or re-send it.
        this.sharpness = sharpness;
        setFloat(sharpnessLocation, sharpness);
    }

    public float getSharpness() {
        return sharpness;
    }
}
