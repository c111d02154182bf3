/*
 * Turns downloaded drip and drip-background data into model objects: JSON text becomes lists of
 * DripListInfo or DripBgListInfo, and zip bytes are written under the matching DripInfoManager
 * cache directory and extracted into a folder for that resource. Both byte-parsing methods share
 * writeZipDatatoFile, which writes a .zip beside the target folder, extracts it and deletes the
 * zip only after extraction succeeds. On success the info object is marked NETWORK and given its
 * folder name and the full path of its image inside that folder; otherwise the same object comes
 * back unchanged.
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
import java.util.List;
import java.util.Locale;

public class ParseDripInfoHelpr {

    @Nullable
    public static List<DripListInfo> parseDripListInfo(String dripListoData) {
        List<DripListInfo> spriteListInfos = null;
        if (!TextUtils.isEmpty(dripListoData)) {
            try {
                if (!TextUtils.isEmpty(dripListoData)) {
                    GsonImplHelp mGsonHelp = new GsonImplHelp();
                    spriteListInfos = mGsonHelp.toList(dripListoData, DripListInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spriteListInfos;
    }

    @Nullable
    public static DripInfo parseDripInfoByData(byte[] zipDatas, DripInfo dripInfo) {
        if (zipDatas == null || dripInfo == null) {
            return null;
        }
        ResourceFileCache fileCache = DripInfoManager.getInstance().getDripFileCache();
        String dirPath = fileCache.getCacheDir2();
        // Locale.US keeps the digits ASCII; for example resId 42 gives the folder drip_42, the zip
        // drip_42.zip and the image path <cacheDir>/drip_42/drip.webp.
        String folderName = String.format(Locale.US, "drip_%d", dripInfo.resId);

        boolean result = writeZipDatatoFile(zipDatas, dirPath, folderName);

        if (result) {
            dripInfo.setResType(EResType.NETWORK);
            dripInfo.folderName = folderName;
            // The image path expects drip.webp at the top level of the extracted folder.
            String folderPath = dirPath + "/" + folderName + "/" + "drip.webp";
            dripInfo.setDripPath(folderPath);
        }

        return dripInfo;
    }


    @Nullable
    public static List<DripBgListInfo> parseDripBgListInfo(String dripBgListoData) {
        List<DripBgListInfo> spriteListInfos = null;
        if (!TextUtils.isEmpty(dripBgListoData)) {
            try {
                if (!TextUtils.isEmpty(dripBgListoData)) {
                    GsonImplHelp mGsonHelp = new GsonImplHelp();
                    spriteListInfos = mGsonHelp.toList(dripBgListoData, DripBgListInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spriteListInfos;
    }

    @Nullable
    public static DripBgInfo parseDripBgInfoByData(byte[] zipDatas, DripBgInfo spriteInfo) {
        if (zipDatas == null || spriteInfo == null) {
            return null;
        }
        ResourceFileCache fileCache = DripInfoManager.getInstance().getDripBgFileCache();
        String dirPath = fileCache.getCacheDir2();
        // Backgrounds use their own cache from getDripBgFileCache and a drip_bg_ prefix; for
        // example resId 7 gives <cacheDir>/drip_bg_7/drip_bg.webp.
        String folderName = String.format(Locale.US, "drip_bg_%d", spriteInfo.resId);

        boolean result = writeZipDatatoFile(zipDatas, dirPath, folderName);

        if (result) {
            spriteInfo.setResType(EResType.NETWORK);
            spriteInfo.folderName = folderName;
            String folderPath = dirPath + "/" + folderName + "/" + "drip_bg.webp";
            spriteInfo.setDripBgPath(folderPath);
        }

        return spriteInfo;
    }


    /**
     * Writes zipDatas to dirPath/folderName.zip and extracts it into dirPath/folderName. Returns
     * true only when both the write and the extraction succeed.
     */
    private static boolean writeZipDatatoFile(byte[] zipDatas, String dirPath, String folderName) {
        String folder = dirPath + "/" + folderName + ".zip";
        String zipFolder = dirPath + "/" + folderName;

        DebugLog2.verbose("folder = " + folder);
        final File file = new File(folder);
        if (!file.exists()) {
            try {
                // createNewFile throws IOException when dirPath does not exist, and the method
                // then ends with false.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        boolean writeResult = ZipUtil.writeBytesToFile(zipDatas, folder);

        if (writeResult) {
            boolean unZip = false;
            try {
                // Any exception during extraction is swallowed and turned into false, and the zip
                // file then stays on disk.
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
        // Reached only when writing the bytes failed, so this always returns false.
        return writeResult;
    }
}
