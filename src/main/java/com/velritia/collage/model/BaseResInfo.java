/*
 * Common model for bundled and downloadable resources, filled by Gson and passed between
 * components as a Parcelable. resType decides how icon is read: as an asset name for ASSET, as a
 * file path for NETWORK. Subclasses layer premium and ad-unlock checks over the plain isVip flag,
 * and extend parceling by appending their own fields after the ones written here.
 */
package com.velritia.collage.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velritia.collage.App;
import com.velritia.collage.util.BitmapLoader;

import java.io.IOException;
import java.io.InputStream;

import network.NetworkUtils;

public class BaseResInfo implements Parcelable {
    public int resId;
    public String name;

    /**
     * Gson fills icon from "icon" or "groupSmallIcon"; needReviewing and folderName below likewise
     * accept two key spellings each.
     */
    @SerializedName(alternate = {"groupSmallIcon"}, value = "icon")
    public String icon;
    public String previewUrl;
    public int useCount;

    //download on demand
    public boolean isDownloading = false;
    public String dlUrl;
    public String otherAppStoreId;
    public long downloadTime;
    /**
     * Held in seconds; isShouldFirst multiplies it by 1000 before comparing it with the
     * millisecond clock.
     */
    public long expiredTime;
    public boolean bRetainFirst;


    /**
     * May be null, which survives parceling as -1; getIconBitmap returns null for RES, ONLINE and
     * null.
     */
    protected EResType resType;
    public boolean isVip;
    @SerializedName(alternate = {"needRate"}, value = "needReviewing")
    public boolean needReviewing;
    public boolean needSharing;
    public String zipUrl;
    public String version;
    @SerializedName(alternate = {"folderName"},value = "folderName2")
    public String folderName;   // 文件夹名字
    public boolean isHot;

    public BaseResInfo(){

    }

    /**
     * Copies field by field; isDownloading is not carried over, so the copy starts with false.
     */
    public BaseResInfo(BaseResInfo info) {
        this.resId = info.resId;
        this.icon = info.icon;
        this.name = info.name;

        this.resType = info.resType;
        this.zipUrl = info.zipUrl;
        this.previewUrl = info.previewUrl;
        this.useCount = info.useCount;

        this.dlUrl = info.dlUrl;
        this.otherAppStoreId = info.otherAppStoreId;
        this.downloadTime = info.downloadTime;

        this.expiredTime = info.expiredTime;
        this.bRetainFirst = info.bRetainFirst;
        this.isVip = info.isVip;
        this.needReviewing = info.needReviewing;
        this.needSharing = info.needSharing;
        this.version = info.version;
        this.folderName = info.folderName;
        this.isHot = info.isHot;
    }

    public String getIcon() {
        return icon;
    }

    public Bitmap getIconBitmap() {
        Bitmap bitmap = null;

        // Any exception while decoding is printed and swallowed, so callers see either a bitmap or
        // null.
        try {
            if (resType == EResType.ASSET) {
                bitmap = BitmapLoader.loadAssetBitmap(icon);
            } else if (resType == EResType.NETWORK) {
                bitmap = BitmapLoader.decodeFilePath(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {

        // An icon containing "http" anywhere is treated as a remote image and preferred; otherwise
        // previewUrl is returned, which may be null.
        if (!TextUtils.isEmpty(icon) && icon.contains("http"))
            return icon;

        return previewUrl;
    }

    public EResType getResType() {
        return resType;
    }

    /**
     * True for the two types whose icon getIconBitmap can load on the device.
     */
    public boolean isLocal() {
        return getResType() == EResType.ASSET || getResType() == EResType.NETWORK;
    }

    public boolean isShouldFirst() {
        // All three must hold: with bRetainFirst true and expiredTime 2000, the limit is 2,000,000
        // ms, and the item stays first only while the clock is at or below it; expiredTime 0
        // always gives false.
        return bRetainFirst && expiredTime > 0 && expiredTime * 1000 >= System.currentTimeMillis();
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * True only when the resource requires a rating and the rate helper reports none yet.
     */
    public boolean needRate() {

        boolean result =
                needReviewing &&
                !NetworkUtils.RateHelper.hasRated(App.getAppContext());

        return result;
    }

    /**
     * An IOException is printed and null returned; data that does not decode also gives null.
     */
    protected Bitmap readFromAssert(Context context, String src) {

        Bitmap bmp = null;

        try {
            InputStream stream = context.getAssets().open(src);
            bmp = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: the Parcel constructor reads these fields in the same
        // order and subclasses append after folderName, so any change must be mirrored on both
        // sides.
        dest.writeInt(this.resId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.previewUrl);
        dest.writeInt(this.useCount);
        dest.writeByte(this.isDownloading ? (byte) 1 : (byte) 0);
        dest.writeString(this.dlUrl);
        dest.writeString(this.otherAppStoreId);
        dest.writeLong(this.downloadTime);
        dest.writeLong(this.expiredTime);
        dest.writeByte(this.bRetainFirst ? (byte) 1 : (byte) 0);
        // Travels as the ordinal, -1 meaning null; the reader indexes values() with it, so
        // reordering EResType constants changes what is read back.
        dest.writeInt(this.resType == null ? -1 : this.resType.ordinal());
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needSharing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needReviewing ? (byte) 1 : (byte) 0);
        dest.writeString(this.zipUrl);
        dest.writeString(this.version);
        dest.writeString(this.folderName);
    }

    protected BaseResInfo(Parcel in) {
        this.resId = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.previewUrl = in.readString();
        this.useCount = in.readInt();
        this.isDownloading = in.readByte() != 0;
        this.dlUrl = in.readString();
        this.otherAppStoreId = in.readString();
        this.downloadTime = in.readLong();
        this.expiredTime = in.readLong();
        this.bRetainFirst = in.readByte() != 0;
        int tmpResType = in.readInt();
        this.resType = tmpResType == -1 ? null : EResType.values()[tmpResType];
        this.isVip = in.readByte() != 0;
        this.needSharing = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.needReviewing = in.readByte() != 0;
        this.zipUrl = in.readString();
        this.version = in.readString();
        this.folderName = in.readString();
    }

    /**
     * Always builds a plain BaseResInfo, so subclasses that must keep their own type and fields
     * through parceling declare their own CREATOR.
     */
    public static final Creator<BaseResInfo> CREATOR = new Creator<BaseResInfo>() {
        @Override
        public BaseResInfo createFromParcel(Parcel source) {
            return new BaseResInfo(source);
        }

        @Override
        public BaseResInfo[] newArray(int size) {
            return new BaseResInfo[size];
        }
    };
}
