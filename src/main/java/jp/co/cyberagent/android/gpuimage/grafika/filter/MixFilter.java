/*
 * Adds a mixturePercent uniform, 0.5 unless given, to an image-source filter built from the
 * caller's fragment shader.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

public class MixFilter extends ImageSourceFilter {

	private float mixturePercent;
	private int mixtureLocation;

	public MixFilter(String fragmentShader) {
		this(fragmentShader, 0.5f);
	}

	public MixFilter(String fragmentShader, float mixturePercent) {
		super(fragmentShader);
		this.mixturePercent = mixturePercent;
	}

	public void setMixturePercent(float mixturePercent) {
		this.mixturePercent = mixturePercent;
		setFloat(mixtureLocation, mixturePercent);
	}

	@Override
	public void onInit() {
		super.onInit();
		mixtureLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
	}

	/**
	 * onInit only looks up the location; the stored percent is sent here, after initialization,
	 * and setMixturePercent updates it later.
	 */
	@Override
	public void onInitialized() {
		super.onInitialized();
		setMixturePercent(mixturePercent);
	}
}
