/*
 * Smooths skin through a chain of passes. onDraw runs the entries of O in index order, each into
 * its own J framebuffer, feeding K entries from earlier passes into later ones. The setters reach
 * the six filters built here by fixed list position. onInit applies intensity, strength and the
 * tone curve and picks a default radius, which onOutputSizeChanged converts to pixels once the
 * size is known.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.export.Rotation;

public class SkinSmoothingFilter extends d_2 {


	PointF[] curvePoints;
	/**
	 * Sharpen strength is strength * intensity; intensity alone is the masked-mix percent.
	 */
	float intensity = 1.0f;
	float strength;
	HighPassRadius highPassRadius;
	int width;
	int height;
	float sharpness = 1.0f;
	/**
	 * Keeps the original image where the mask's blue is 1 and takes the tone-curved image where it
	 * is 0; mask.b = 0.25 gives 75% tone-curved. Alpha is always 1.
	 */
	public static final String FRAGMENT_SHADER = "precision lowp float;\n\n" +
					"varying highp vec2 textureCoordinate;\n" +
					"varying highp vec2 textureCoordinate2;\n" +
					"varying highp vec2 textureCoordinate3;\n\n" +
					"uniform sampler2D inputImageTexture;\n" +
					"uniform sampler2D inputImageTexture2;\n" +
					"uniform sampler2D inputImageTexture3;\n\n" +
					"void main()\n" +
					"{\n" +
					"    vec4 image = texture2D(inputImageTexture, textureCoordinate);\n" +
					"    vec4 toneCurvedImage = texture2D(inputImageTexture2, textureCoordinate2);\n" +
					"    vec4 mask = texture2D(inputImageTexture3, textureCoordinate3);\n" +
					"    gl_FragColor = vec4(mix(image.rgb,toneCurvedImage.rgb,1.0 - mask.b),1.0);\n\n" +
					"}\n";

	/**
	 * Order matters: positions 1, 2, 3 and 5 are cast back to their types by the setters and
	 * applyHighPassRadius.
	 */
	private static List<GlFilter> buildFilters() {
		List<GlFilter> filters = new ArrayList<>();
		ExposureFilter exposure = new ExposureFilter();
		exposure.setExposure(-1.0f);
		HighPassFilter highPass = new HighPassFilter();
		SelectiveColorFilter selectiveColor = new SelectiveColorFilter();
		MaskedMixFilter maskMix = new MaskedMixFilter();
		ThreeInputFilter threeInput = new ThreeInputFilter(FRAGMENT_SHADER);
		SharpenFilter sharpness = new SharpenFilter();
		filters.add(exposure);
		filters.add(highPass);
		filters.add(selectiveColor);
		filters.add(maskMix);
		filters.add(threeInput);
		filters.add(sharpness);
		return filters;
	}

	public SkinSmoothingFilter() {
		super(buildFilters());
	}

	public SkinSmoothingFilter(float intensity) {
		this();
		this.intensity = intensity;
	}

	/**
	 * The sharpness argument is folded into intensity, so (0.8, 0.5) stores 0.4.
	 */
	public SkinSmoothingFilter(float intensity, float sharpness) {
		this();
		this.intensity = intensity * sharpness;
	}

	private void applyHighPassRadius() {
		// Width and height stay 0 until onOutputSizeChanged, so nothing is applied before a size
		// is known.
		if (this.width * this.height <= 0) {
			return;
		}
		HighPassFilter filter = (HighPassFilter) getFilters().get(1);
		float highPassRadius;
		if (this.highPassRadius.unit == HighPassRadius.RadiusUnit.YUGPUImageHighPassSkinSmoothingRadiusUnitFractionOfImageWidth) {
			// Fraction of width becomes whole pixels by rounding up: width 720 at 0.006 gives
			// 4.32, so radius 5.
			highPassRadius = (float) Math.ceil(this.width * this.highPassRadius.radius);
		} else {
			highPassRadius = this.highPassRadius.radius;
		}
		if (highPassRadius != filter.getRadius()) {
			filter.setRadius(highPassRadius);
		}
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
		MixFilter maskedMixFilter = (MaskedMixFilter) getFilters().get(3);
		SharpenFilter sharpenFilter = (SharpenFilter) getFilters().get(5);
		maskedMixFilter.setMixturePercent(intensity);
		// Before setStrength runs, strength is 0, so sharpness is 0 here.
		sharpenFilter.setSharpness(this.strength * intensity);
	}

	public void setCurvePoints(PointF[] curvePoints) {
		this.curvePoints = curvePoints;
		SelectiveColorFilter curveFilter = (SelectiveColorFilter) getFilters().get(2);
		curveFilter.setMasterCurve(curvePoints);
	}

	@Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		runPendingOnDrawTasks();
		if (!isInitialized() || J == null || K == null) {
			return;
		}
		if (O != null) {
			// Each pass binds J[i], clears it to transparent and draws O.get(i). Passes 1 to 3
			// chain, each reading the previous pass's K entry with L and M.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[0]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(0).onDraw(textureId, cubeBuffer, textureBuffer);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[1]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(1).onDraw(K[0], L, M);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[2]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(2).onDraw(K[1], L, M);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[3]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(3).onDraw(K[2], L, M);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[4]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			// Pass 4 draws K[1] with K[3] as second source, joining the outputs of passes 1 and 3.
			GlFilter filter = O.get(4);
			((ImageSourceFilter)filter).setBitmapTexture(K[3]);
			((ImageSourceFilter)filter).setRotation(Rotation.NORMAL, false, false);
			filter.onDraw(K[1], L, M);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[5]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(5).onDraw(K[4], L, M);



			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[6]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			// Pass 6 starts again from the input, separate from passes 0 to 5.
			O.get(6).onDraw(textureId, cubeBuffer, textureBuffer);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[7]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			filter =  O.get(7);
			((ImageSourceFilter)filter).setBitmapTexture(K[6]);
			((ImageSourceFilter)filter).setRotation(Rotation.NORMAL, false, true);
			filter.onDraw(textureId, cubeBuffer, textureBuffer);



			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, J[8]);
			GLES20.glClearColor(0, 0, 0, 0);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			// Pass 8 draws the input with K[7] as mask and K[5] as bitmap, joining both branches.
			filter = O.get(8);
			((ThreeInputFilter)filter).setMaskTexture(K[7]);
			((ThreeInputFilter)filter).setMaskRotation(Rotation.NORMAL, false, true);
			((ThreeInputFilter)filter).setBitmapTexture(K[5]);
			((ThreeInputFilter)filter).setRotation(Rotation.NORMAL, false, false);
			filter.onDraw(textureId, cubeBuffer, textureBuffer);


			// last pass renders into the filter's output framebuffer
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFramebuffer);
			// Cleared to opaque grey, not transparent; pass 9 draws K[8] with N in place of M.
			GLES20.glClearColor(0.153f, 0.153f, 0.153f, 1);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			O.get(9).onDraw(K[8], L, N);

		}

	}

	public void setHighPassRadius(HighPassRadius highPassRadius) {
		this.highPassRadius = highPassRadius;
		applyHighPassRadius();
	}

	public void setStrength(float strength) {
		this.strength = strength;
		SharpenFilter sharpenFilter = (SharpenFilter) getFilters().get(5);
		sharpenFilter.setSharpness(this.strength * this.intensity);
	}

	@Override
	public void onInit() {
		// setIntensity runs first with strength still 0, then setStrength(0.4) recomputes
		// sharpness as 0.4 * intensity. Strength is reset to 0.4 on every init.
		super.onInit();
		setIntensity(this.intensity);
		if (highPassRadius == null) {
			highPassRadius = HighPassRadius.ofFractionOfWidth(0.006f);
		}
		setStrength(0.4f);
		// A curve through the corners that maps input 0.47 to about 0.57, lifting mid-tones.
		PointF[] points = new PointF[3];
		points[0] = new PointF(0, 0);
		points[1] = new PointF(0.47058823529411764f, 0.5725490196078431f);
		points[2] = new PointF(1, 1);
		setCurvePoints(points);
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		this.width = width;
		this.height = height;

		// The size is stored first because applyHighPassRadius reads it and returns early while it
		// is 0.
		applyHighPassRadius();

		super.onOutputSizeChanged(width, height);
	}

}
