/*
 * Describes a picture-in-picture frame: a foreground image, a mask, the mask's rectangle and the
 * overall design size. Bitmaps and paths resolve as asset names for ASSET items and otherwise as
 * files under the resource cache directory in folderName. When maskFrame or infoSize is missing,
 * the getters log a PIPError event and fall back, maskFrame first trying config.json in the
 * resource folder.
 */
package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.pip.helper.PipResourceManager;
import com.velritia.collage.util.BitmapLoader;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.io.JsonUtils;

import analytics.Analytics;
import network.NetworkUtils;

import org.json.JSONObject;

public class PIPResInfo extends BaseResInfo {
    public Point infoSize;

    public Rect maskFrame;
    public String maskPath;
    public String fgPath;

    public static PIPResInfo buildAssetPIPResInfo(int resId, String name, String icon, String fgPath, String maskPath, Rect frame) {
        return buildPIPResInfo(resId, name, icon, fgPath, maskPath, "pipres", frame, EResType.ASSET);
    }

    public static PIPResInfo buildNetworkPIPResInfo(int resId, String name, String icon, String fgPath, String maskPath, String folderName, Rect frame) {
        return buildPIPResInfo(resId, name, icon, fgPath, maskPath, folderName, frame, EResType.NETWORK);
    }

    public static PIPResInfo buildPIPResInfo(int resId, String name, String icon, String fgPath, String maskPath, String folderName, Rect frame, EResType type) {
        PIPResInfo res = new PIPResInfo();
        res.resId = resId;
        res.setName(name);
        res.setIcon(icon);
        res.fgPath = fgPath;
        res.maskPath = maskPath;
        res.maskFrame = frame;
        res.folderName = folderName;
        // Every built item gets this 612 by 612 design size; getInfoSize and getMaskFrame fall
        // back to the same value.
        res.infoSize = new Point(612, 612);
        res.setResType(type);

        return res;
    }

    /**
     * Reloads maskFrame and possibly fgPath from the folder's config.json; it does nothing for
     * resId 0 or below or when folderName is empty.
     */
    private void repairMaskFrame() {
        if (this.resId <= 0 || TextUtils.isEmpty(this.folderName)) {
            return;
        }

        String jsonFilePath = PipResourceManager.getInstance().getCache().getCacheDir2() + "/" + this.folderName + "/config.json";
        String content = FileUtils.readUtf8Text(jsonFilePath);

        DebugLog2.verbose("PIPResInfo folderName = " + this.folderName );

        // Content that JSONObject cannot parse makes it throw; the error is printed and both
        // fields keep their values.
        try {
            JSONObject object = new JSONObject(content);

            if (object.has("frame")) {
                JSONObject frame = JsonUtils.getJSONObject(object, "frame");

                // All four keys are needed; left 10, top 20, width 100 and height 50 become
                // Rect(10, 20, 110, 70).
                if (frame.has("left") && frame.has("top") && frame.has("width") && frame.has("height")) {
                    int left = JsonUtils.getInt(frame, "left");
                    int top = JsonUtils.getInt(frame, "top");
                    int width = JsonUtils.getInt(frame, "width");
                    int height = JsonUtils.getInt(frame, "height");

                    this.maskFrame = new Rect(left, top, left + width, top + height);
                }

                // A url inside frame replaces fgPath, so getFgBitmap then loads that file from the
                // folder.
                if (frame.has("url")) {
                    this.fgPath = JsonUtils.getString(frame, "url");
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ASSET loads fgPath from assets; every other type, RES and ONLINE included, reads a file at
     * cacheDir2/folderName/fgPath when folderName is set, otherwise fgPath as given.
     */
    public Bitmap getFgBitmap() {
        if (resType == EResType.ASSET ) {
            return BitmapLoader.loadAssetBitmap(this.fgPath);
        } else {
            return BitmapLoader.decodeFilePath(
                    !TextUtils.isEmpty(folderName) ?
                             PipResourceManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + this.fgPath :
                             this.fgPath
            );
        }
    }

    /**
     * Overrides the base lookup so the icon follows the same folder rule as the foreground instead
     * of being read as a plain path.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (resType == EResType.ASSET) {
            return BitmapLoader.loadAssetBitmap(this.icon);
        } else {
            return BitmapLoader.decodeFilePath(
                    !TextUtils.isEmpty(folderName) ?
                            PipResourceManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + this.icon :
                            this.icon
            );
        }
    }

    public String getIconPath() {
        if (resType == EResType.ASSET) {
            return this.icon;
        } else {
            String result = this.icon;

            if (!TextUtils.isEmpty(folderName)) {
                result = PipResourceManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + this.icon;
            }

            return result;
        }
    }

    public Point getInfoSize() {
        // A missing size is logged with the resId and replaced by 612 by 612, so later calls
        // return the stored point without logging again.
        if (this.infoSize == null) {
            Analytics.logEvent("PIPError", "size_res_id", String.valueOf(this.resId));
            this.infoSize = new Point(612,612);
        }

        return this.infoSize;
    }

    public Bitmap getMaskBitmap() {
        Bitmap bitmap = null;

        if (this.resType == EResType.ASSET) {
            bitmap = BitmapLoader.loadAssetBitmap(this.maskPath);
        } else {
            // A non-asset item needs both folderName and maskPath; without either, the fallback
            // mask below is used.
            if (!TextUtils.isEmpty(folderName) && !TextUtils.isEmpty(maskPath)) {
                bitmap = BitmapLoader.decodeFilePath(
                        PipResourceManager.getInstance().getCache().getCacheDir2() + "/" + folderName + "/" + maskPath
                );
            }
        }

        // no mask available: fall back to a plain white mask of the frame size
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getMaskFrame().width(),
                    getMaskFrame().height(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(0xFFFFFFFF);
        }

        return bitmap;
    }

    public Rect getMaskFrame() {

        // Order is log, try config.json, then default; the default reads the infoSize field
        // directly, skipping the log getInfoSize would add, and a null size gives a 612 by 612
        // frame at the origin.
        if (this.maskFrame == null) {
            Analytics.logEvent("PIPError", "frame_res_id", String.valueOf(this.resId));
            repairMaskFrame();

            if (this.maskFrame == null) {
                this.maskFrame = new Rect(0,0,infoSize == null ? 612 : infoSize.x, infoSize == null ? 612 : infoSize.y);
            }
        }

        return this.maskFrame;
    }

    /**
     * Locked only while flagged VIP for a user who is not premium and has no picture-in-picture
     * unlock for this resId.
     */
    @Override
    public boolean isVip() {
        return isVip &&
                !NetworkUtils.isPremiumUser(App.getAppContext()) &&
                !AdUnlockManager.getInstance().isPipResUnlocked(resId);
    }
}
