package com.velritia.collage.ui.poster.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.velritia.collage.model.EResType;

/**
 * One decoration of a poster (a picture or a text), as read from config.json; PosterComposeView
 * turns it into a TDecorateLayoutInfo for drawing.
 */
public class TDecorateInfo {
    public String folderName;
    public EResType resType = EResType.ASSET;
    public RectF frame;
    public String imagePath;
    public int type = DecorateType.DECORATE_TYPE_TEXT;
    public boolean movable;
    public boolean editable;
    public String fontFamily;
    public float rotation;
    public boolean isBold;
    public boolean isItalic;
    public boolean isShadow;
    public boolean isOutline;
    public int textAlignment = TDecorateLayoutInfo.UITextAlignmentCenter;
    public String backgroundColor;
    public float backgroundAlpha;
    public int textColor = Color.WHITE;
    public String text;
    public int fontSize = 24;
    public int fontMaxCount;
    public int lines = 1;
    public int letterSpace;
    public String textPreImgPath;

    /** A movable, editable text placed where the user adds one to a poster. */
    public static TDecorateInfo getDefaultTextRender() {
        TDecorateInfo info = new TDecorateInfo();
        info.frame = new RectF(90, 440, 990, 640);
        info.type = DecorateType.DECORATE_TYPE_TEXT;
        info.movable = true;
        info.editable = true;
        info.fontSize = 72;
        info.text = "";
        return info;
    }

    public boolean isText() {
        return type != DecorateType.DECORATE_TYPE_PIC;
    }

    /** Same rule as TPhotoMaskInfo.getBitmapByPath. */
    public Bitmap getBitmapByPath(String path) {
        TPhotoMaskInfo resolver = new TPhotoMaskInfo();
        resolver.resType = resType;
        resolver.folderName = folderName;
        return resolver.getBitmapByPath(path);
    }
}
