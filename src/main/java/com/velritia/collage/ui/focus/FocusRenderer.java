/*
 * Renders an image through a focus shader read from an asset, and hands the base ImageSourceFilter
 * a downscaled, blurred copy of a source bitmap via setBitmap. Five uniforms steer the shader:
 * radius, centerPosition, aspectRatio, angle and filterType. onInit looks up their locations, and
 * onInitialized pushes the stored field values once the program exists. setSourceBitmap and
 * setBlurSize both rebuild the blurred copy, so a source bitmap has to be set before the blur size
 * changes. applyBokehStyle and applyCircleStyle set the type and, once a frame size is known, the
 * geometry; the size callbacks keep width, height and aspectRatio current.
 */
package com.velritia.collage.ui.focus;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.velritia.collage.App;
import com.velritia.collage.ui.smudge.BlurUtils;
import com.velritia.collage.util.io.FileUtils;

import jp.co.cyberagent.android.gpuimage.grafika.filter.ImageSourceFilter;

public class FocusRenderer extends ImageSourceFilter {
    private final String filterName;

    private final int radiusScale, radiusOffset;

    /**
     * Frame size in pixels; it stays -1 until setFrameSize runs, and the style methods skip the
     * geometry while either value is -1.
     */
    public int height;
    public int width;

    private float radius;
    /**
     * Values for filterType: the constructor starts with 1 and applyCircleStyle switches to 2.
     */
    public static final int TYPE_CIRCLE = 2, TYPE_BOKEH = 1;
    private int filterType;

    /**
     * Normalized focus centre, each coordinate in 0..1 when set through setCenterPosition.
     */
    private PointF centerPosition;

    /**
     * Blur strength, clamped to 0..1 by setBlurSize; at 0.05 or below the source is copied without
     * blurring.
     */
    private float blurSize;

    private float angle;
    private Bitmap sourceBitmap;
    private float aspectRatio;
    /**
     * Uniform locations filled in by onInit; the setters pass them to setFloat, setPoint and
     * setInteger.
     */
    private int radiusLocation;
    private int centerPositionLocation;
    private int aspectRatioLocation;
    private int angleLocation;
    private int filterTypeLocation;

    private int unusedLocation;

    private int bitmapTextureId;
    /**
     * Averages the pixel with the 2 * SHIFT_SIZE samples at the precomputed offsets, all weighted
     * equally: with SHIFT_SIZE 2 the sum of 5 colors is divided by 5, and the centre pixel's alpha
     * is kept.
     */
    private static final String FRAGMENT_SHADER_GAUSSIAN =
            " lowp vec4 gaussian(sampler2D srcTexture, lowp vec coordinate, lowp vec4 blurShiftCoords) {\n" +
                    "    // 计算当前坐标的颜色值\n" +
                    "    vec4 currentColor = texture2D(srcTexture, coordinate);\n" +
                    "    mediump vec3 sum = currentColor.rgb;\n" +
                    "    // 计算偏移坐标的颜色值总和\n" +
                    "    for (int i = 0; i < SHIFT_SIZE; i++) {\n" +
                    "        sum += texture2D(srcTexture, blurShiftCoords[i].xy).rgb;\n" +
                    "        sum += texture2D(srcTexture, blurShiftCoords[i].zw).rgb;\n" +
                    "    }\n" +
                    "    // 求出平均值\n" +
                    "    lowp vec4 newColor = vec4(sum * 1.0 / float(2 * SHIFT_SIZE + 1), currentColor.a);\n" +
                    "    return newColor;\n" +
                    "}\n";


    /**
     * For each i below SHIFT_SIZE, stores the coordinates i + 1 steps before (xy) and after (zw)
     * the pixel along the texel offset vector, so with SHIFT_SIZE 2 the samples lie at -2, -1, +1
     * and +2 steps.
     */
    private static final String VERTEX_SHADER_OPTIMIZED = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "// 优化后的高斯模糊\n" +
            "const int SHIFT_SIZE = 2;\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "varying vec4 blurShiftCoordinates[SHIFT_SIZE];\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    // 偏移步距\n" +
            "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "    // 记录偏移坐标\n" +
            "    for (int i = 0; i < SHIFT_SIZE; i++) {\n" +
            "        blurShiftCoordinates[i] = vec4(textureCoordinate.xy - float(i + 1) * singleStepOffset,\n" +
            "                                       textureCoordinate.xy + float(i + 1) * singleStepOffset);\n" +
            "    }\n" +
            "}\n";

    /**
     * Passes two separate texture coordinate sets through unchanged, for shaders that sample two
     * inputs at different coordinates.
     */
    private static final String VERTEX_SHADER_TWO_COORDS = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            "}";

    /**
     * Builds the same ±1 and ±2 step offset coordinates as VERTEX_SHADER_OPTIMIZED.
     */
    private static final String VERTEX_SHADER_SHIFT = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "const int SHIFT_SIZE = 2;\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec4 blurShiftCoordinates[SHIFT_SIZE];\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    // 偏移步距\n" +
            "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "    // 记录偏移坐标\n" +
            "    for (int i = 0; i < SHIFT_SIZE; i++) {\n" +
            "        blurShiftCoordinates[i] = vec4(textureCoordinate.xy - float(i + 1) * singleStepOffset,\n" +
            "                                       textureCoordinate.xy + float(i + 1) * singleStepOffset);\n" +
            "    }\n" +
            "}\n";
    /**
     * Read from the app's assets when the class loads, which requires the App instance to exist
     * before FocusRenderer is first used.
     */
    static final String FRAGMENT_SHADER_CIRCLE_BLUR = FileUtils.readAssetText(App.getInstance().getApplicationContext(), "shader/frag_linear_circle_blur.glsl");


    /**
     * Defaults to radius 0.3 around the image centre.
     */
    public FocusRenderer() {
        this(0.3F, new PointF(0.5F, 0.5F));
    }

    /**
     * Starts with angle π/2 in radians, type 1 and blur size 0.5; width and height of -1 mark the
     * frame size as unknown.
     */
    public FocusRenderer(float radius, PointF centerPosition) {
        super(FRAGMENT_SHADER_CIRCLE_BLUR);
        this.filterName = "GPUImageBokehBlendingFilter";
        this.radiusScale = 60;
        this.radiusOffset = 5;
        this.height = -1;
        this.width = -1;
        this.blurSize = 0.5f;
        this.radius = radius;
        this.centerPosition = centerPosition;
        this.angle = 1.5707964F;
        this.filterType = 1;
    }

    /**
     * Builds the bitmap handed to setBitmap. At blurSize 0.05 or less it is a plain ARGB_8888
     * copy; otherwise the source is halved and blurred with radius (int)(5 + blurSize * 60), so
     * 0.5 gives 35 and 1.0 gives 65. sourceBitmap is read in every case, so it must be set first.
     */
    private void updateBlurredBitmap() {
        Bitmap blurBg;
        if (blurSize <= 0.05f){
            blurBg = sourceBitmap.copy(Bitmap.Config.ARGB_8888,true);

        }else {
            try {
                blurBg = BlurUtils.blur(Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() /2,
                        sourceBitmap.getHeight() /2, true), (int) (5 + blurSize * 60));
            }
            catch (OutOfMemoryError e){
                // When the half-size pass runs out of memory, the work is redone at a quarter of
                // each dimension with the same radius, e.g. 1000x800 becomes 250x200.
                blurBg = BlurUtils.blur(Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() /4,
                        sourceBitmap.getHeight() /4, true), (int) (5 + blurSize * 60));
            }
        }
        setBitmap(blurBg);
    }

    private void updateAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.setFloat(this.aspectRatioLocation, aspectRatio);
    }

    public float getAngle() {
        return this.angle;
    }

    /**
     * Returns a copy, so callers cannot move the centre without going through a setter.
     */
    public PointF getCenterPosition() {
        return new PointF(this.centerPosition.x, this.centerPosition.y);
    }

    public float getRadius() {
        return this.radius;
    }

    protected void onFilterReady() {
    }

    /**
     * Wraps the angle into -π..π with a single shift of 2π, e.g. 4.0 becomes about -2.283; an
     * input of 10 becomes about 3.717 and stays outside the range.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        if (angle < -Math.PI) {
            this.angle = (float) (angle + 2 * Math.PI);
        } else if (angle > Math.PI) {
            this.angle = (float) (angle - 2 * Math.PI);
        }

        this.setFloat(this.angleLocation, this.angle);
    }

    public void setSourceBitmap(Bitmap sourceBitmap){
        this.sourceBitmap = sourceBitmap;
        updateBlurredBitmap();
    }

    /**
     * Clamps to 0..1 and then rebuilds the blurred bitmap, so sourceBitmap must already be set.
     */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;

        if (blurSize > 1.0f) {
            this.blurSize = 1.0f;
        } else if (blurSize < 0.0f) {
            this.blurSize = 0.0f;
        }
        updateBlurredBitmap();
    }

    /**
     * Clamps each coordinate to 0..1 and stores a new PointF.
     */
    public void setCenterPosition(float x, float y) {
        x = Math.min(Math.max(x, 0.0F), 1.0F);
        y = Math.min(Math.max(y, 0.0F), 1.0F);
        this.centerPosition = new PointF(x, y);
        this.setPoint(this.centerPositionLocation, this.centerPosition);
    }

    /**
     * Unlike setCenterPosition, keeps the caller's PointF object itself and does no clamping.
     */
    public void setCenterPoint(PointF centerPosition) {
        this.centerPosition = centerPosition;
        this.setPoint(this.centerPositionLocation, this.centerPosition);
    }


    /**
     * Switches to type 1 even while the frame size is unknown; radius and centre change only after
     * setFrameSize. y is flipped with 1 - y, e.g. 0.2 becomes 0.8.
     */
    public void applyBokehStyle(float minSize, float x, float y) {
        this.setFilterType(1);
        if (this.width != -1 && this.height != -1) {
            this.setRadius(minSize);
            this.setCenterPoint(new PointF(x, 1.0F - y));
        }

    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        this.setInteger(this.filterTypeLocation, this.filterType);
    }

    /**
     * The angle arrives in degrees. It is offset by -90 and converted with 3.14/180, so 180 gives
     * 90 * 3.14 / 180 = 1.57, which setAngle then wraps. Type 2 is set even before the frame size
     * is known.
     */
    public void applyCircleStyle(float minSize, float x, float y, float angle) {
        this.setFilterType(2);
        if (this.width != -1 && this.height != -1) {
            float degree = angle - 90.0F;
            degree *= 3.14F;
            degree /= 180.0F;
            this.setRadius(minSize);
            this.setAngle(degree);
            this.setCenterPoint(new PointF(x, 1.0F - y));
        }

    }

    /**
     * Stores the size and pushes width/height as the aspect ratio, e.g. 1080x1920 gives 0.5625; a
     * height of 0 gives an infinite or NaN ratio.
     */
    public void setFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.aspectRatio = (float)width * 1.0F / (float)height;
        this.updateAspectRatio(this.aspectRatio);
    }

    /**
     * Clamps to 0.1..0.9 before writing the uniform, e.g. 1.2 becomes 0.9.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        if (radius < 0.1F)
            this.radius = 0.1F;
        else if (this.radius > 0.9F){
            this.radius = 0.9F;
        }
        this.setFloat(this.radiusLocation, this.radius);
    }

    @Override
    public void onDestroy() {
        // Deletes the GL texture held in bitmapTextureId and sets the field to -1.
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{this.bitmapTextureId}, 0);
        this.bitmapTextureId = -1;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations come from the program returned by getProgram(). A name the shader lacks yields -1.
        this.radiusLocation = GLES20.glGetUniformLocation(this.getProgram(), "radius");
        this.centerPositionLocation = GLES20.glGetUniformLocation(this.getProgram(), "centerPosition");
        this.aspectRatioLocation = GLES20.glGetUniformLocation(this.getProgram(), "aspectRatio");
        this.angleLocation = GLES20.glGetUniformLocation(this.getProgram(), "angle");
        this.filterTypeLocation = GLES20.glGetUniformLocation(this.getProgram(), "filterType");
    }

    @Override
    public void onInitialized() {
        // Replays the stored radius, centre, type and angle now that onInit has found their
        // uniform locations; the aspect ratio is pushed by the size callbacks instead.
        super.onInitialized();
        this.setRadius(this.radius);
        this.setCenterPoint(this.centerPosition);
        this.setFilterType(this.filterType);
        this.setAngle(this.angle);
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        // Only a real size change reaches setFrameSize, so repeated calls with the same size do
        // not rewrite the aspect uniform.
        if (this.width == width && this.height == height) {
        } else {
            this.setFrameSize(width, height);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        if (this.width <= 0 && this.height <= 0) {
            // No frame size yet: the size is passed on with width and height swapped
            this.aspectRatio = (float)width * 1.0F / (float)height;
            this.updateAspectRatio(this.aspectRatio);
            super.onOutputSizeChanged(height, width);

        } else {
            // With a known frame size, the aspect ratio comes from that size rather than from the
            // output size passed in.
            this.aspectRatio = (float)this.width * 1.0F / (float)this.height;
            this.updateAspectRatio(this.aspectRatio);
            super.onOutputSizeChanged(width, height);
        }
    }

}
