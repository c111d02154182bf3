package com.velritia.collage.pip.helper;

import android.graphics.Rect;
import android.text.TextUtils;

import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.io.JsonUtils;
import com.velritia.collage.util.io.ZipUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * Unpacks a downloaded PIP frame zip into "pip_<resId>" of the PIP cache and reads its
 * config.json: {"frame": {"left", "top", "width", "height", "url"}, "mask", "icon"}. The frame url
 * is the foreground file; mask and icon default to mask.png and icon.jpg.
 */
public class PipZipParser {

    /** Returns the filled info, or null when the zip cannot be unpacked or has no usable frame. */
    public static PIPResInfo parse(byte[] zipBytes, PIPResInfo basic) {
        if (zipBytes == null || basic == null) {
            return null;
        }
        String cacheFolder = PipResourceManager.getInstance().getCache().getCacheDir2();
        String folderName = String.format(Locale.US, "pip_%d", basic.resId);
        String zipPath = cacheFolder + "/" + folderName + ".zip";
        File zipFile = new File(zipPath);
        try {
            if (!ZipUtil.writeBytesToFile(zipBytes, zipPath)) {
                return null;
            }
            ZipUtil.extractAll(zipFile, cacheFolder + "/" + folderName);
            zipFile.delete();

            String content = FileUtils.readUtf8Text(cacheFolder + "/" + folderName + "/config.json");
            JSONObject config = new JSONObject(content);
            JSONObject frame = JsonUtils.getJSONObject(config, "frame");
            if (frame == null || !frame.has("width") || !frame.has("height")) {
                return null;
            }
            int left = JsonUtils.getInt(frame, "left");
            int top = JsonUtils.getInt(frame, "top");
            Rect rect = new Rect(left, top, left + JsonUtils.getInt(frame, "width"), top + JsonUtils.getInt(frame, "height"));

            String mask = JsonUtils.optString(config, "mask", "mask.png");
            String icon = JsonUtils.optString(config, "icon", "icon.jpg");
            String name = TextUtils.isEmpty(basic.name) ? String.valueOf(basic.resId) : basic.name;
            PIPResInfo info = PIPResInfo.buildNetworkPIPResInfo(basic.resId, name, icon,
                    JsonUtils.getString(frame, "url"), mask, folderName, rect);
            info.isVip = basic.isVip;
            info.needReviewing = basic.needReviewing;
            info.zipUrl = basic.zipUrl;
            info.previewUrl = basic.previewUrl;
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
