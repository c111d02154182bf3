/*
 * Sprite resource model that holds the file names of a front and a back image plus a segment type,
 * and loads those images as bitmaps. For ASSET resources the stored names are used directly as
 * asset paths. For any other type they are joined with the SpriteInfoManager cache directory and
 * folderName, which ParseSpriteInfoHelpr sets after extraction. Parceling carries the BaseResInfo
 * fields and both names.
 */
package com.velritia.collage.segment.info;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.cache.ResourceFileCache;

public class SpriteInfo extends BaseResInfo implements Parcelable {

    private String frontPath;

    private String backPath;

    /**
     * Stored in the JSON archive by SpriteInfoManager, whose one-time repair sets it to 1 for some
     * resource ids.
     */
    private int segmentType;

    public String getFrontPath() {
        return frontPath;
    }

    public String getBackPath() {
        return backPath;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public int getSegmentType() {
        return segmentType;
    }

    /**
     * For non-asset resources the path is <cacheDir>/<folderName>/<frontPath>, for example
     * .../sprite_100437/37_b.png; if folderName is unset, string concatenation puts "null" into
     * the path.
     */
    public Bitmap getFrontBitmap() {
        if (resType == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(frontPath);
        } else {
            ResourceFileCache fileCache = SpriteInfoManager.getInstance().getFileCache();
            String dirPath = fileCache.getCacheDir2();
            String folderPath = dirPath + "/" + folderName + "/" + frontPath;

            return BitmapLoader.decodeFilePath(folderPath);
        }
    }

    /**
     * Mirrors getFrontBitmap but uses backPath, for example .../sprite_100437/37_a.png.
     */
    public Bitmap getBackBitmap() {
        if (resType == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(backPath);
        } else {
            ResourceFileCache fileCache = SpriteInfoManager.getInstance().getFileCache();
            String dirPath = fileCache.getCacheDir2();
            String folderPath = dirPath + "/" + folderName + "/" + backPath;

            return BitmapLoader.decodeFilePath(folderPath);
        }
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SpriteInfo() {
    }

    /**
     * Writes the parent fields, then frontPath, then backPath; the Parcel constructor must read
     * them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.frontPath);
        dest.writeString(this.backPath);
    }

    protected SpriteInfo(Parcel in) {
        super(in);
        this.frontPath = in.readString();
        this.backPath = in.readString();
    }

    /**
     * Android rebuilds instances through this creator, including the elements of SpriteListInfo's
     * typed list.
     */
    public static final Creator<SpriteInfo> CREATOR = new Creator<SpriteInfo>() {
        @Override
        public SpriteInfo createFromParcel(Parcel source) {
            return new SpriteInfo(source);
        }

        @Override
        public SpriteInfo[] newArray(int size) {
            return new SpriteInfo[size];
        }
    };
}
