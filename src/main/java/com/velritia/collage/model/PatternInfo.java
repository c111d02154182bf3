package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.util.BitmapLoader;

/**
 * One background or brush pattern: a plain colour (bgColor, no image), a gradient, the mosaic
 * (blur) marker, or an image that is tiled or stretched. ASSET images are asset paths; NETWORK
 * images and icons are file names inside folderName of the background cache.
 */
public class PatternInfo extends BaseResInfo {

    /** Image path of the mosaic marker, read by the mosaic view as its texture name. */
    public static final String MOSAIC_IMAGE = "maoboli";

    public int bgColor;

    public boolean isTiledImage;

    public String imagePath;

    public GradientInfo gradientInfo;

    public PatternInfo() {
    }

    public static PatternInfo ItemByInfo(String name, String icon, EResType type, String imagePath) {
        PatternInfo info = new PatternInfo();
        info.name = name;
        info.icon = icon;
        info.setResType(type);
        info.imagePath = imagePath;
        return info;
    }

    public static PatternInfo ItemByInfo(String name, String icon, EResType type, int color) {
        PatternInfo info = new PatternInfo();
        info.name = name;
        info.icon = icon;
        info.setResType(type);
        info.bgColor = color;
        return info;
    }

    public static PatternInfo mosaicInfo() {
        PatternInfo info = ItemByInfo("mosaic", null, EResType.RES, MOSAIC_IMAGE);
        info.resId = -1;
        return info;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isTiledImage() {
        return isTiledImage;
    }

    /** A colour has neither image nor gradient. */
    public boolean isColor() {
        return imagePath == null && gradientInfo == null;
    }

    public boolean isGradient() {
        return gradientInfo != null;
    }

    public boolean isMosaic() {
        return MOSAIC_IMAGE.equals(imagePath);
    }

    public GradientInfo getGradientInfo() {
        return gradientInfo;
    }

    /** The image path as the pattern views and brushes take it (asset path or cache file). */
    public String getImageURL() {
        if (getResType() == EResType.NETWORK && imagePath != null) {
            return networkPath(imagePath);
        }
        return imagePath;
    }

    public Bitmap getImageBitmap() {
        if (imagePath == null || isMosaic()) {
            return null;
        }
        if (getResType() == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(imagePath);
        }
        return BitmapLoader.decodeFilePath(getImageURL());
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getResType() == EResType.NETWORK && icon != null) {
            return BitmapLoader.decodeFilePath(networkPath(icon));
        }
        return super.getIconBitmap();
    }

    private String networkPath(String fileName) {
        return BackgroundGridsManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(bgColor);
        dest.writeByte(isTiledImage ? (byte) 1 : (byte) 0);
        dest.writeString(imagePath);
        dest.writeParcelable(gradientInfo, flags);
    }

    protected PatternInfo(Parcel in) {
        super(in);
        bgColor = in.readInt();
        isTiledImage = in.readByte() != 0;
        imagePath = in.readString();
        gradientInfo = in.readParcelable(GradientInfo.class.getClassLoader());
    }

    public static final Creator<PatternInfo> CREATOR = new Creator<PatternInfo>() {
        @Override
        public PatternInfo createFromParcel(Parcel source) {
            return new PatternInfo(source);
        }

        @Override
        public PatternInfo[] newArray(int size) {
            return new PatternInfo[size];
        }
    };
}
