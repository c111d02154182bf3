/*
 * Builds StickerInfo, StickerCategoryInfo and StickerTypeInfo objects from three sources: sticker
 * folders on disk, JSON catalogues from a server, and downloaded zip bytes. Every on-disk sticker
 * lives in a folder named from folderPrefix and the resource id, so resId 42 gives sticker_res_42.
 * That folder sits under the cache directory from StickerInfoManager or under a path the caller
 * supplies. The byte path writes a zip, extracts it into that folder, reads conf.json and hands
 * the parsed object to parseLocalStickerInfo, which loadLocalSticker also uses for folders already
 * on disk. Catalogue parsing rewrites each item's icon, src and preview paths from its id and
 * marks it ONLINE.
 */
package com.velritia.collage.stickers.helpr;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.info.StickerTypeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.JsonUtils;
import com.velritia.collage.util.io.ResFileUtils;
import com.velritia.collage.util.io.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerHelper
{
    /**
     * Shared stem for every sticker folder and zip name. Each lookup rebuilds the name from it, so
     * changing it means folders extracted under the old name are no longer found.
     */
    static String folderPrefix = "sticker_res";

    /**
     * Builds a NETWORK descriptor without touching the disk: file names are fixed to src.png and
     * icon.png inside the sticker_res_<id> folder, and margin is zeroed. The object is created
     * before the try, so it is never null; a failure partway leaves the remaining fields at their
     * defaults.
     */
    public static StickerInfo createNetworkSticker(int resId)
    {
        StickerInfo info = new StickerInfo();
        try {
            // Locale.US keeps the id in ASCII digits on any device locale, so the name matches the
            // one extractStickerArchive builds.
            String folderName = String.format(Locale.US, "%s_%d", folderPrefix, resId);
            info.setResType(EResType.NETWORK);

            info.src = "src.png";
            info.icon = "icon.png";
            info.resId = resId;
            info.folderName = folderName;
            info.margin = 0;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Looks for one file inside a sticker's cache folder, resolved through ResFileUtils with the
     * given key. Any exception while building the path or checking the file is swallowed and
     * reported as false.
     */
    public static boolean hasResourceFile(byte[] encodeKey, int resId, String fileName) {
        try {
            String prefix = StickerInfoManager.getInstance().getCache().getCacheDir2();
            String folderName = String.format(Locale.US, "%s_%d", folderPrefix, resId);

            File file = ResFileUtils.getFile(encodeKey, prefix + "/" + folderName + "/" + fileName);
            if (file.exists()) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads a sticker already extracted under dirPath by reading
     * dirPath/sticker_res_<id>/conf.json and passing it to parseLocalStickerInfo. Returns null
     * when the file is missing, unreadable, empty, not a JSON object, or lacks iconUrl or src.
     */
    public static StickerInfo loadLocalSticker(String dirPath, int resId) {
        String folderName = String.format(Locale.US, "%s_%d", folderPrefix, resId);
        String confFilePath = dirPath + "/" + folderName + "/conf.json";
        File confFile = new File(confFilePath);
        if (confFile.exists()) {
            String info = null;
            try {
                info = readFileText(confFilePath);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            JSONObject jsonConf = null;
            // An empty string is skipped instead of being handed to JSONObject, which rejects it.
            if (info != null && info.length() > 0) {
                try {
                    jsonConf = new JSONObject(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jsonConf != null) {
                return parseLocalStickerInfo(jsonConf, resId);
            }
        }

        return null;
    }

    /**
     * Joins all lines with their terminators stripped, so a conf.json spread over several lines
     * becomes one string; JSON still parses because newlines between tokens are only whitespace.
     * I/O errors propagate to the caller.
     */
    public static String readFileText(String path) throws IOException {
        Reader reader = new FileReader(path);
        BufferedReader bufReader = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        String line = "";
        while ((line = bufReader.readLine()) != null) {
            sb.append(line);
        }
        bufReader.close();
        reader.close();
        return sb.toString();
    }

    /**
     * Returns the same NETWORK descriptor as createNetworkSticker, but only when ResFileUtils
     * resolves a File for src.png in the cached folder. A null File or any exception yields null.
     */
    public static StickerInfo findNetworkSticker(byte[] encodedKey, int resId)
    {
        StickerInfo info = null;
        try {
            String prefix = StickerInfoManager.getInstance().getCache().getCacheDir2();
            String folderName = String.format(Locale.US, "%s_%d", folderPrefix, resId);

            File file = ResFileUtils.getFile(encodedKey, prefix + "/" + folderName + "/src.png");
            if (file != null) {
                info = new StickerInfo();
                info.setResType(EResType.NETWORK);
                info.src = "src.png";
                info.icon = "icon.png";
                info.resId = resId;
                info.folderName = folderName;
                info.margin = 0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Maps one server catalogue item to a StickerInfo. The keys id, version, name, iconUrl,
     * previewUrl and dlurl are copied only when present, so absent keys keep the field defaults.
     * zipUrl, otherAppStoreId and needReviewing are read unconditionally. An exception midway is
     * logged and recorded to Crashlytics, and the partly filled object is still returned.
     */
    public static StickerInfo parseStickerInfo(JSONObject objItem) {
        if (objItem == null) {
            return null;
        }

        StickerInfo info = new StickerInfo();
        try {
            if (objItem.has("id")) {
                info.resId = JsonUtils.getInt(objItem, "id");
            }

            if (objItem.has("version")) {
                info.version = JsonUtils.getString(objItem, "version");
            }

            if (objItem.has("name"))
                info.name = JsonUtils.getString(objItem, "name");

            if (objItem.has("iconUrl"))
                info.icon = JsonUtils.getString(objItem, "iconUrl");

            if (objItem.has("previewUrl"))
                info.previewUrl = JsonUtils.getString(objItem, "previewUrl");

            if (objItem.has("dlurl"))
                info.dlUrl = JsonUtils.getString(objItem, "dlurl");

            info.zipUrl = JsonUtils.getString(objItem, "zipUrl");
            info.otherAppStoreId = JsonUtils.getString(objItem, "otherAppStoreId");
            info.needReviewing = JsonUtils.getBooleanFlag(objItem, "needReviewing");
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return info;
    }

    /**
     * Deserialises a JSON array of groups with Gson and copies each group into a
     * StickerCategoryInfo. Returns null for null or empty input, and an empty list when Gson
     * produces no groups.
     */
    public static ArrayList<StickerCategoryInfo> parseStickerCategories(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        ArrayList<StickerCategoryInfo> groupList = new ArrayList<>();
        Gson gson=new Gson();
        // The TypeToken keeps the generic element type at runtime, so Gson builds StickerInfo
        // items rather than untyped maps.
        Type stringStringMap = new TypeToken<List<GroupBaseInfo<StickerInfo>>>() {}.getType();
        List<GroupBaseInfo<StickerInfo>> groups = gson.fromJson(jsonString, stringStringMap);

        if (groups != null) {
            StickerCategoryInfo groupInfo;
            for (GroupBaseInfo<StickerInfo> group : groups) {
                groupInfo = new StickerCategoryInfo();
                groupInfo.listId = group.groupId;
                groupInfo.listNameEN = group.groupName;
                groupInfo.isVip = group.isVip;
                groupInfo.isHot = group.isHot;
                groupInfo.needReviewing = group.needReviewing;

                // The group's item list is adopted as-is and iterated directly, so every group
                // must carry an items array; the items are rewritten in place.
                groupInfo.listArray = group.items;
                for (StickerInfo stickerInfo : groupInfo.listArray) {
                    // Preview, icon and src are derived from resId alone and overwrite whatever
                    // the JSON held. For resId 7, icon becomes stickers/7_icon.png and src becomes
                    // stickers/7_src.png. The doubled percent sign emits a literal %2F, the
                    // encoded slash in the storage object path.
                    stickerInfo.previewUrl = String.format("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/stickers%%2F%d_icon.png?alt=media", stickerInfo.resId);
                    stickerInfo.icon = String.format(Locale.US, "stickers/%d_icon.png", stickerInfo.resId);
                    stickerInfo.src = String.format(Locale.US, "stickers/%d_src.png", stickerInfo.resId);

                    stickerInfo.setResType(EResType.ONLINE);

                    // The category icon is the first item's preview URL; later items leave it
                    // alone once it is set.
                    if (TextUtils.isEmpty(groupInfo.listIcon)) {
                        groupInfo.listIcon = stickerInfo.previewUrl;
                    }
                }

                groupList.add(groupInfo);
            }
        }

        return groupList;
    }

    /**
     * Builds a NETWORK sticker from a conf.json object. It needs both iconUrl and src and a
     * nonzero resId, otherwise it returns null. downloadTime is stamped when parsing runs, so each
     * reload of the same folder gets a new value.
     */
    public static StickerInfo parseLocalStickerInfo(JSONObject objItem, int resId) {
        if (objItem == null || resId == 0) {
            return null;
        }

        String iconUrl = null;
        if (objItem.has("iconUrl")) {
            iconUrl = JsonUtils.getString(objItem, "iconUrl");
        }

        String src = null;
        if (objItem.has("src")) {
            src = JsonUtils.getString(objItem, "src");
        }

        StickerInfo info = null;
        if (iconUrl != null && src != null) {
            info = new StickerInfo();
            info.folderName = String.format(Locale.US, "%s_%d", folderPrefix, resId);
            info.resId = resId;
            info.version = JsonUtils.getString(objItem, "version");

            info.setResType(EResType.NETWORK);
            info.icon = iconUrl;
            info.downloadTime = System.currentTimeMillis();
            info.expiredTime = JsonUtils.getInt(objItem, "expiredTime");
            info.src = JsonUtils.getString(objItem, "src");
            info.margin = JsonUtils.getFloat(objItem, "margin");
        }

        return info;
    }

    /**
     * Builds a category from the format where listArray holds bare sticker ids. Each id becomes an
     * ONLINE StickerInfo with paths derived as in parseStickerCategories. listArray is never null
     * and stays empty when the key is missing or empty. An entry that is not an int is logged and
     * skipped; if that happens at index 0, listIcon stays unset.
     */
    public static StickerCategoryInfo parseStickerCategory(JSONObject jsonObj) {
        StickerCategoryInfo group = new StickerCategoryInfo();
        group.listId = JsonUtils.getInt(jsonObj, "listId");
        group.listNameCN = JsonUtils.getString(jsonObj, "listNameCN");
        group.listNameZH = JsonUtils.getString(jsonObj, "listNameZH");
        group.listNameEN = JsonUtils.getString(jsonObj, "listNameEN");
        group.listArray = new ArrayList<>();

        JSONArray listArray = JsonUtils.optJSONArray(jsonObj, "listArray");
        if (listArray != null && listArray.length() > 0) {
            for (int j = 0; j < listArray.length(); j++) {
                try {
                    int sticker_id = listArray.getInt(j);
                    StickerInfo si = new StickerInfo();
                    si.resId = sticker_id;
                    // Here %s inserts the literal %2F, giving the same URL shape as the
                    // doubled-percent form in parseStickerCategories.
                    si.previewUrl = String.format("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/stickers%s%d_icon.png?alt=media", "%2F", sticker_id);
                    si.icon = String.format(Locale.US, "stickers/%d_icon.png", sticker_id);
                    si.src = String.format(Locale.US, "stickers/%d_src.png", sticker_id);
                    si.setResType(EResType.ONLINE);
                    group.listArray.add(si);

                    if (j == 0) {
                        group.listIcon = si.previewUrl;
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // recommendListIds stays null when the key is absent. A bad entry aborts the loop but
            // keeps the ids read before it, because the list is assigned before the loop starts.
            if (jsonObj.has("recommendIds")) {
                JSONArray recommendIds = JsonUtils.optJSONArray(jsonObj, "recommendIds");
                group.recommendListIds = new ArrayList<Integer>();
                for (int i = 0; i < recommendIds.length(); i++) {
                    group.recommendListIds.add(recommendIds.getInt(i));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return group;
    }

    /**
     * Builds a type and its nested categories, stamping each category with the parent typeId.
     * typeArray is never null. An entry that raises JSONException is logged and skipped.
     */
    public static StickerTypeInfo parseStickerType(JSONObject jsonObj) {
        StickerTypeInfo type = new StickerTypeInfo();
        type.typeId = JsonUtils.getInt(jsonObj, "typeId");
        type.typeNameCN = JsonUtils.getString(jsonObj, "typeNameCN");
        type.typeNameZH = JsonUtils.getString(jsonObj, "typeNameZH");
        type.typeNameEN = JsonUtils.getString(jsonObj, "typeNameEN");
        type.typeArray = new ArrayList<>();

        JSONArray array = JsonUtils.optJSONArray(jsonObj, "typeArray");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i ++ ) {
                try {
                    JSONObject groupObj = (JSONObject) array.get(i);
                    StickerCategoryInfo group = parseStickerCategory(groupObj);
                    if (group != null) {
                        group.typeId = type.typeId;
                        type.typeArray.add(group);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return type;
    }

    /**
     * Turns downloaded zip bytes into a sticker: it extracts them into the cache folder, then
     * reads conf.json there the same way loadLocalSticker does. Returns null for null bytes, a
     * non-positive id, a failed extraction, or a missing or unparseable conf.json. Extracted files
     * stay on disk even when parsing fails.
     */
    public static StickerInfo loadStickerFromBytes(byte[] fileBytes, int resId) {
        if (fileBytes == null || resId <= 0) {
            return null;
        }

        StickerInfo stickerInfo = null;
        if (extractStickerArchive(fileBytes, resId)) {
            String prefix = StickerInfoManager.getInstance().getCache().getCacheDir2();
            String folderName = String.format("%s_%d", folderPrefix, resId);
            String confFilePath = prefix + "/" + folderName + "/conf.json";
            File confFile = new File(confFilePath);

            if (confFile.exists()) {
                String info = null;
                try {
                    info = readFileText(confFilePath);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                JSONObject jsonConf = null;
                if (info != null && info.length() > 0) {
                    try {
                        jsonConf = new JSONObject(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (jsonConf != null) {
                    stickerInfo = parseLocalStickerInfo(jsonConf, resId);
                }
            }
        }

        return stickerInfo;
    }

    /**
     * Writes the bytes to sticker_res_<id>.zip in the cache directory and extracts its entries
     * through ZipUtil.extractAllDecoded into the sticker_res_<id> folder. The zip is deleted only
     * after a successful extraction. Returns false when the zip cannot be created, the bytes
     * cannot be written, or extraction throws; a failed extraction leaves the zip in place.
     */
    private static boolean extractStickerArchive(byte[] sourceBytes, int resId) {
        String basePath = StickerInfoManager.getInstance().getCache().getCacheDir2();
        String name = String.format(Locale.US, "%s_%d", folderPrefix, resId);
        String folder = basePath + "/" + name + ".zip";
        String decode_folder = basePath + "/" + name;

        DebugLog2.verbose("folder = " + folder);

        File zipFile = new File(folder);
        if (!zipFile.exists()) {
            try {
                // If the empty file cannot be created, the method gives up before ZipUtil is
                // called.
                zipFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        if (ZipUtil.writeBytesToFile(sourceBytes, folder)) {
            boolean isOK = false;
            try {
                ZipUtil.extractAllDecoded(zipFile, decode_folder);
                isOK = true;
            }
            catch (Exception e) {
                // extraction failure is reported through the return value
            }

            // 删除压缩包
            if (isOK && zipFile.exists()) {
                zipFile.delete();
            }

            return isOK;
        }

        return false;
    }
}
