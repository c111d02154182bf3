/*
 * Describes one drip shape image whose path is loaded from assets or from a file according to the
 * inherited resource type. It travels through a Parcel as the base fields followed by the path,
 * and its identity is its resId.
 */
package com.velritia.collage.segment.info;

import android.graphics.Bitmap;
import android.os.Parcel;

import androidx.annotation.Nullable;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.BitmapLoader;

public class DripInfo extends BaseResInfo {

    private String dripPath;

    public DripInfo() {
        super();
    }

    protected DripInfo(Parcel in) {
        super(in);
        dripPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dripPath);
    }

    public static final Creator<DripInfo> CREATOR = new Creator<DripInfo>() {
        @Override
        public DripInfo createFromParcel(Parcel in) {
            return new DripInfo(in);
        }

        @Override
        public DripInfo[] newArray(int size) {
            return new DripInfo[size];
        }
    };

    public void setDripPath(String dripPath) {
        this.dripPath = dripPath;
    }

    public String getDripPath() {
        return dripPath;
    }

    /**
     * ASSET paths go to the asset loader; every other resource type is treated as a file path.
     */
    public Bitmap getDripBitmap() {
        if (resType == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(dripPath);
        }else {
            return BitmapLoader.decodeFilePath(dripPath);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof DripInfo)) {
            return false;
        }
        DripInfo di = (DripInfo)obj;
        // Identity is the resource id alone: two entries with the same resId but different paths
        // or types compare equal, and null or any other class gives false.
        return this.resId == di.resId;
    }
}
