package com.velritia.collage.ui.custom.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.BitmapLoader;

/**
 * Mutable layout state for one sticker. All fields are public and are read or written directly.
 */
public class StickerLayoutInfo {

	public PatternInfo pattern;
	public Rect bounds;
	public float strokeWidth = 3;

	public String text;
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
	 * must already be available.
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

	public StickerLayoutInfo(){

	}

	public void setPattern(PatternInfo pattern) {
		this.pattern = pattern;
	}

	public Bitmap getPatternBitmap(){
		// Throws NullPointerException while pattern is still null, which it is until setPattern
		// gets a non-null value.
		return pattern.getImageBitmap();
	}

	public Bitmap getImageBitmap(){
		return BitmapLoader.loadAssetBitmap(imagePath);
	}

}
