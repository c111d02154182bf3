package com.velritia.collage.ui.poster.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.EResType;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.util.BitmapLoader;

import java.util.ArrayList;

import network.NetworkUtils;

/**
 * A poster template: canvas size, background and foreground art, the photo masks and the
 * decorations, as read from a poster's config.json (bundled under assets/posters/NAME or unpacked
 * from a download into the poster cache as poster_ID).
 */
public class TPhotoComposeInfo extends BaseResInfo {
    /** Canvas pixels per poster unit; set by PosterComposeView when a poster is laid out. */
    public static float scale = 1.0f;

    public float width;
    public float height;
    public int imageCount;
    public String backgroundColor;
    public String backgroundImagePath;
    public String foregroundImagePath;
    public int foregroundColor;
    public boolean isPip;
    public ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<>();
    public ArrayList<TDecorateInfo> decorateInfoArray = new ArrayList<>();

    public TPhotoComposeInfo() {
    }

    public TPhotoComposeInfo(BaseResInfo info) {
        super(info);
    }

    public static RectF getScaledRect(RectF rect) {
        return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }

    public static int getScaledValue(float value) {
        return Math.round(value * scale);
    }

    public Bitmap getBackgroundBitmap() {
        return getBitmapByPath(backgroundImagePath);
    }

    public Bitmap getForegroundBitmap() {
        return getBitmapByPath(foregroundImagePath);
    }

    /** A downloaded poster's icon is a file of its folder in the poster cache. */
    @Override
    public Bitmap getIconBitmap() {
        if (getResType() == EResType.NETWORK && icon != null && !icon.contains("http")) {
            return BitmapLoader.decodeFilePath(localFolder() + "/" + icon.substring(icon.lastIndexOf('/') + 1));
        }
        if (getResType() == EResType.ASSET && icon != null) {
            return BitmapLoader.loadAssetBitmap(folderName + "/" + icon);
        }
        return super.getIconBitmap();
    }

    @Override
    public boolean isVip() {
        return isVip && !NetworkUtils.isPremiumUser(App.getAppContext())
                && !AdUnlockManager.getInstance().isPosterUnlocked(resId);
    }

    private String localFolder() {
        return PosterInfoManager.getInstance().getCache().getCacheDir2() + "/" + folderName;
    }

    /** Same rule as TPhotoMaskInfo.getBitmapByPath. */
    private Bitmap getBitmapByPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        TPhotoMaskInfo resolver = new TPhotoMaskInfo();
        resolver.resType = getResType();
        resolver.folderName = folderName;
        return resolver.getBitmapByPath(path);
    }
}
