/*
 * Holds a radius together with its unit, made by one of two factories. SkinSmoothingFilter turns
 * the fraction unit into pixels by multiplying by the output width and rounding up, and uses the
 * pixel unit as given.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

public class HighPassRadius {
	public RadiusUnit unit;
	public float radius;

	public enum RadiusUnit {
		YUGPUImageHighPassSkinSmoothingRadiusUnitFractionOfImageWidth,
		YUGPUImageHighPassSkinSmoothingRadiusUnitPixel
	}

	public static HighPassRadius ofFractionOfWidth(float radius) {
		HighPassRadius radius2 = new HighPassRadius();
		radius2.radius = radius;
		radius2.unit = RadiusUnit.YUGPUImageHighPassSkinSmoothingRadiusUnitFractionOfImageWidth;
		return radius2;
	}

	public static HighPassRadius ofPixels(float radiusPixels) {
		HighPassRadius radius = new HighPassRadius();
		radius.radius = radiusPixels;
		radius.unit = RadiusUnit.YUGPUImageHighPassSkinSmoothingRadiusUnitPixel;
		return radius;
	}
}
