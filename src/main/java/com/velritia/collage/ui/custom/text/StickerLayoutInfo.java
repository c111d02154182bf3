/*
 * Holds the editable settings of one text sticker as public mutable fields, each starting from the
 * default written beside it. The bitmap getters resolve images on demand. The pattern, text
 * texture and background go through their PatternInfo, and the image path is loaded from assets
 * through BitmapLoader. No bitmap is stored in this object.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.BitmapLoader;

public class StickerLayoutInfo {

	public PatternInfo pattern;
	public Rect bounds;
	public float strokeWidth = 3;

	public String text = "";
	public float shadowRadius = 0;
	public float shadowDistance = 0;
	public boolean shadowEnabled = false;
	public float rotation = 0;
	public int alignment = 0;
	public String imagePath = "";
	public int blendMode = -1;
	public int alpha = 255;
	public int backgroundAlpha = 255;
	/**
	 * Read from the app's string resources each time an instance is created, so App.getInstance()
	 * must already be set up before any StickerLayoutInfo is constructed.
	 */
	public String placeholderText = App.getInstance().getResources().getText(R.string.taptoinput).toString();
	public boolean bold = false;
	public boolean italic = false;
	public float textSize = 12;
	public int textColor = 0xFF000000;
	public boolean locked = false;
	public int spacing = 30;
	public int id = -1;
	public int flipState = 0;

	public int fontSize = 0;
	public int lineSpacing = 0;
	public int textAlpha = 255;
	public int strokeSize = 0;
	public int strokeColor = 0;
	public int shadowSize = 0;
	public int shadowColor = 0;
	public boolean needGuass = false;
	public float blurRadius = 0;
	public PatternInfo bgPattern;
	public int bgAlpha = 255;
	/** Texture drawn into the glyphs, stretched per line or tiled. */
	public boolean useTextImage = false;
	public boolean stretchTextImage = false;
	public PatternInfo textImageInfo;

	public StickerLayoutInfo(){

	}

	public void setPattern(PatternInfo pattern) {
		this.pattern = pattern;
	}

	public Bitmap getPatternBitmap(){
		// Unlike the getters below, this has no null check, so pattern must be assigned, through
		// setPattern or the field, before it is called.
		return pattern.getImageBitmap();
	}

	public Bitmap getTextImage() {
		// Returns null while no texture pattern has been assigned; getBgBitmap below follows the
		// same rule for bgPattern.
		return textImageInfo == null ? null : textImageInfo.getImageBitmap();
	}

	public Bitmap getBgBitmap() {
		return bgPattern == null ? null : bgPattern.getImageBitmap();
	}

	public Bitmap getImageBitmap(){
		return BitmapLoader.loadAssetBitmap(imagePath);
	}

}
