/*
 * Describes one drip background image, loaded from app assets or from a file according to the
 * inherited resource type, plus an optional colour string. Callers check needForceColor before
 * reading that string as a colour int, and a Parcel carries the base fields followed by the path.
 */
package com.velritia.collage.segment.info;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.BitmapLoader;

public class DripBgInfo extends BaseResInfo {

    /**
     * Only needForceColor and getForceColor read this, and it is not written to the Parcel, so a
     * copy rebuilt from a Parcel starts with it null.
     */
    private String forceColor;
    private String dripBgPath;

    public DripBgInfo() {
        super();
    }

    protected DripBgInfo(Parcel in) {
        super(in);
        dripBgPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dripBgPath);
    }

    public static final Creator<DripBgInfo> CREATOR = new Creator<DripBgInfo>() {
        @Override
        public DripBgInfo createFromParcel(Parcel in) {
            return new DripBgInfo(in);
        }

        @Override
        public DripBgInfo[] newArray(int size) {
            return new DripBgInfo[size];
        }
    };

    public void setDripBgPath(String dripBgPath) {
        this.dripBgPath = dripBgPath;
    }

    public String getDripBgPath() {
        return dripBgPath;
    }

    public int getForceColor() {

        // Call only after needForceColor returns true; Color.parseColor throws
        // IllegalArgumentException for text it cannot read as a colour.
        return Color.parseColor(forceColor);
    }

    public boolean needForceColor() {
        return !TextUtils.isEmpty(forceColor);
    }

    public Bitmap getDripBgBitmap() {
        if (resType == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(dripBgPath);
        }else {
            return BitmapLoader.decodeFilePath(dripBgPath);
        }
    }

}
