/*
 * Prepares sprite resources: it parses JSON into SpriteListInfo lists and unpacks downloaded
 * sprite zip bytes into the SpriteInfoManager file cache. parseSpriteInfoByData writes and
 * extracts the bytes through writeZipDatatoFile into a sprite_<resId> folder. On success it marks
 * the SpriteInfo as NETWORK and sets the folder and the front and back image names, which
 * SpriteInfo later resolves against the same cache directory.
 */
package com.velritia.collage.segment.info;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velritia.collage.model.EResType;
import com.velritia.collage.model.GsonImplHelp;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.cache.ResourceFileCache;
import com.velritia.collage.util.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParseSpriteInfoHelpr {

    public static ArrayList<SpriteInfo> parseSpriteInfo(String configData) {
        TextUtils.isEmpty(configData);
        return null;
    }

    @Nullable
    public static SpriteInfo parseSpriteInfoByData(byte[] zipDatas, SpriteInfo spriteInfo) {
        if (zipDatas == null || spriteInfo == null) {
            return null;
        }
        boolean result = writeZipDatatoFile(zipDatas, spriteInfo.resId);

        if (result) {
            ResourceFileCache fileCache = SpriteInfoManager.getInstance().getFileCache();
            String dirPath = fileCache.getCacheDir2();
            String folderName = String.format(Locale.US, "sprite_%d", spriteInfo.resId);

            spriteInfo.setResType(EResType.NETWORK);

            // The image names use the last two decimal digits of resId; for example resId 100437
            // gives front 37_b.png and back 37_a.png. Both names are relative to the extracted
            // folder.
            String frontPath = String.format("%d_b.png", spriteInfo.resId % 100);
            DebugLog2.verbose("frontPath = " + frontPath);

            spriteInfo.setFrontPath(frontPath);
            spriteInfo.setBackPath(String.format("%d_a.png", spriteInfo.resId % 100));

            // This must match the folder writeZipDatatoFile extracted into, because getFrontBitmap
            // and getBackBitmap join the cache directory, folderName and the image names.
            spriteInfo.folderName = folderName;
        }

        return spriteInfo;
    }


    @Nullable
    public static List<SpriteListInfo> parseSpriteListInfo(String spriteListInfoData) {
        List<SpriteListInfo> spriteListInfos = null;
        if (!TextUtils.isEmpty(spriteListInfoData)) {
            try {
                if (!TextUtils.isEmpty(spriteListInfoData)) {
                    GsonImplHelp mGsonHelp = new GsonImplHelp();
                    spriteListInfos = mGsonHelp.toList(spriteListInfoData, SpriteListInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spriteListInfos;
    }

    /**
     * Follows the same write-then-extract steps as the drip helper but works out the cache
     * directory and the sprite_<resId> folder itself; returns true only if both steps succeed, and
     * removes the zip only after success.
     */
    private static boolean writeZipDatatoFile(byte[] zipDatas, int resId) {

        ResourceFileCache fileCache = SpriteInfoManager.getInstance().getFileCache();
        String dirPath = fileCache.getCacheDir2();
        String folderName = String.format(Locale.US, "sprite_%d", resId);

        String folder = dirPath + "/" + folderName + ".zip";
        String zipFolder = dirPath + "/" + folderName;

        DebugLog2.verbose("folder = " + folder);
        final File file = new File(folder);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        boolean writeResult =  ZipUtil.writeBytesToFile(zipDatas, folder);

        if (writeResult) {
            boolean unZip = false;
            try {
                ZipUtil.extractAllDecoded(file, zipFolder);
                unZip = true;
            } catch (Exception e) {
                // extraction failed, unZip stays false
            }

            if (unZip) {
                if (file.exists()) {
                    file.delete();
                }
            }
            return unZip;
        }

        // Always false here, because the success branch has already returned.
        return writeResult;
    }
}
