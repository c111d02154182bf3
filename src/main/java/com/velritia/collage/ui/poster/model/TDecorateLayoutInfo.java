/*
 * Working state for one placed decoration, text or photo, with its content, its styling and six
 * transform matrices. The matrices split rotate, scale and pan each into a last part and a new
 * part. makeTransform combines all six into one matrix, and clone gives the copy its own matrices.
 */
package com.velritia.collage.ui.poster.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public class TDecorateLayoutInfo implements Cloneable{
	public boolean isText;
	public boolean movable;
	public boolean editable;
	public RectF bounds;
	
	// text
	public String textPreImgPath;
	public String text;
	public float roundRadius;
	public int backgroundColor;
	public Bitmap backgroundImage;
	public float backgroundAlpha;
	public String fontFamily;
	public TextFontInfo textFontInfo;
	public int fontSize;
	public boolean isBold;
	public boolean isItalic;
	public int textColor;
	public int lines;
	public RectF contentRect;

    public boolean isShadow;
    public boolean isOutline;
    public float borderWidth;
    public int borderColor;
    public int letterSpace;
    
	public int type;
	// text position
	public float scale;
	public float maxScale;
	public float minScale;
	/**
	 * Each transform kind has a last and a new matrix, and makeTransform multiplies both, so a
	 * pair contributes last followed by new.
	 */
	public Matrix newScaleTransform = new Matrix();
	public Matrix lastScaleTransform = new Matrix();
	public Matrix newPanTransform = new Matrix();
	public Matrix lastPanTransform = new Matrix();
	public Matrix newRotateTransform = new Matrix();
	public Matrix lastRotateTransform = new Matrix();
	
	public static int UITextAlignmentLeft = 0;
	public static int UITextAlignmentCenter = 1;
	public static int UITextAlignmentRight = 2;
	public int textAlignment;
	public int lastMaxInputCount;
	public int fontMaxCount;

	// photo
	public Bitmap image;

	/**
	 * super.clone copies fields shallowly. The six matrices are then replaced by copies, so
	 * transforming the clone leaves the original intact, while bounds, contentRect, the bitmaps
	 * and textFontInfo stay shared.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		TDecorateLayoutInfo obj = (TDecorateLayoutInfo) super.clone();
		obj.newScaleTransform = new Matrix(newScaleTransform);
		obj.lastScaleTransform = new Matrix(lastScaleTransform);
		obj.newPanTransform = new Matrix(newPanTransform);
		obj.lastPanTransform = new Matrix(lastPanTransform);
		obj.newRotateTransform = new Matrix(newRotateTransform);
		obj.lastRotateTransform = new Matrix(lastRotateTransform);
		return obj;
	}
	
    public boolean isLocation() {
        return (type == DecorateType.DECORATE_TYPE_PLACE
        		|| type == DecorateType.DECORATE_TYPE_PLACE_COUNTRY
        		|| type == DecorateType.DECORATE_TYPE_PLACE_CITY);
    }
    
    /**
     * True for the date codes, YEAR and MONTH included, but false for the place, weather, picture
     * and text codes.
     */
    public boolean isTime() {
        return (type == DecorateType.DECORATE_TYPE_DAY_ONLY
        		|| type == DecorateType.DECORATE_TYPE_MONTH
        		|| type == DecorateType.DECORATE_TYPE_MONTH_ONLY
        		|| type == DecorateType.DECORATE_TYPE_TIME
        		|| type == DecorateType.DECORATE_TYPE_YEAR
        		|| type == DecorateType.DECORATE_TYPE_YEAR_ONLY);
    }

	/**
	 * postConcat appends, so a point is rotated first, then scaled, then panned. Example: rotate
	 * 90, scale 2 and pan (10,0) map (1,0) to (0,1), then to (0,2), then to (10,2).
	 */
	public Matrix makeTransform() {
		Matrix matrix = new Matrix();
		matrix.postConcat(lastRotateTransform);
		matrix.postConcat(newRotateTransform);
		matrix.postConcat(lastScaleTransform);
		matrix.postConcat(newScaleTransform);
		matrix.postConcat(lastPanTransform);
		matrix.postConcat(newPanTransform);
		return matrix;
	}
}
