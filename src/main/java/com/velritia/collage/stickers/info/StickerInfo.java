package com.velritia.collage.stickers.info;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.util.BitmapLoader;

/**
 * One sticker. ASSET stickers name asset paths in icon and src; NETWORK stickers name files
 * inside folderName of the sticker cache; ONLINE stickers name their storage paths.
 */
public class StickerInfo extends BaseResInfo {

    public static final int kTZRecommendTypeID = 1000;
    public static final int kTZDecorationTypeID = 1001;
    public static final int kTZLocalTypeID = 1002;

    /** The sticker image (file name or path, like icon). */
    public String src;

    /** Margin around the image when placed, as a fraction of its size. */
    public float margin;

    public StickerInfo() {
    }

    /** A sticker listed from its group's entry before it is downloaded. */
    public StickerInfo(BaseResInfo info) {
        super(info);
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getResType() == EResType.NETWORK && icon != null && folderName != null) {
            return BitmapLoader.decodeFilePath(StickerInfoManager.getInstance().getCache().getCacheDir2()
                    + "/" + folderName + "/" + icon);
        }
        return super.getIconBitmap();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(src);
        dest.writeFloat(margin);
    }

    protected StickerInfo(Parcel in) {
        super(in);
        src = in.readString();
        margin = in.readFloat();
    }

    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel source) {
            return new StickerInfo(source);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
}
