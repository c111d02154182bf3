/*
 * Turns filter JSON into FilterGroupInfo and FilterInfo objects, and installs downloaded filter
 * group archives into the filter cache. parseGroupList maps a "data" array through
 * parseFilterGroupInfo, which builds each filter entry with parseFilterInfo. loadNetworkGroup
 * first writes and extracts the archive via saveAndUnzipGroup, then reads the extracted
 * config.json, parses it, and overlays display fields from the caller's basic info. Errors are
 * printed and become null or partially filled results rather than being thrown. The unzip step and
 * the config lookup each build their paths from FilterManager's cache directory and the same
 * prefix, so both must keep the same naming.
 */
package com.velritia.collage.filter;

import com.velritia.collage.model.EResType;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterConfigLoader {
    public static final String LOCAL_CONFIG_FILE = "localFilterConfig.json";
    /**
     * Names both the archive and its extraction folder; for group 7 the zip is
     * "FilterGroupRes_7.zip" and its config is read from "FilterGroupRes_7/7/config.json" under
     * the cache directory.
     */
    private static final String GROUP_FOLDER_PREFIX = "FilterGroupRes";

    /**
     * Lines are joined with no separator, which JSON parsing tolerates because line breaks can
     * only be whitespace between tokens.
     */
    private static String readFileContent(String fileName) throws IOException {
        Reader reader = new FileReader(fileName);
        BufferedReader in = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        String line = null;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        in.close();
        reader.close();
        return sb.toString();
    }

    /**
     * Every key is optional, and absent keys leave the FilterInfo defaults. A value of the wrong
     * type throws inside the try, so the caller gets a partly filled object rather than null. The
     * JSON key "lookupPath" fills lutPath.
     */
    public static FilterInfo parseFilterInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FilterInfo info = null;
        try {
            info = new FilterInfo();
            if (jsonObject.has("resid")) {
                info.filterId = jsonObject.getInt("resid");
            }
            if (jsonObject.has("name")) {
                info.name = jsonObject.getString("name");
            }
            if (jsonObject.has("icon")) {
                info.icon = jsonObject.getString("icon");
            }
            if (jsonObject.has("curvePath")) {
                info.curvePath = jsonObject.getString("curvePath");
            }
            if (jsonObject.has("lookupPath")) {
                info.lutPath = jsonObject.getString("lookupPath");
            }
            if (jsonObject.has("blendPath")) {
                info.blendPath = jsonObject.getString("blendPath");
            }
            if (jsonObject.has("blendType")) {
                info.blendType = jsonObject.getInt("blendType");
            }
            if (jsonObject.has("glitchPath")) {
                info.glitchPath = jsonObject.getString("glitchPath");
            }
            if (jsonObject.has("filterLevel")) {
                // The JSON number is read as a double and narrowed to float.
                info.filterLevel = (float) jsonObject.getDouble("filterLevel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Returns null when either argument is null, when saving or extraction fails, or when
     * config.json is missing, unreadable, empty or not valid JSON.
     */
    public static FilterGroupInfo loadNetworkGroup(byte[] data, FilterGroupInfo basicInfo) {
        if (data == null || basicInfo == null) {
            return null;
        }

        FilterGroupInfo groupInfo = null;
        if (saveAndUnzipGroup(data, basicInfo.groupId)) {
            String cacheFolder = FilterManager.getInstance().getCache().getCacheDir2();
            // The extra "/<id>" level means the archive is expected to contain a top-level folder
            // named after the group id.
            String groupFolderName = String.format("%s_%d/%d", GROUP_FOLDER_PREFIX, basicInfo.groupId, basicInfo.groupId);
            String configFileName = cacheFolder + "/" + groupFolderName + "/config.json";
            File configFile = new File(configFileName);
            if (configFile.exists()) {
                String content = null;
                try {
                    content = readFileContent(configFileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                JSONObject configJson = null;
                if (content != null && content.length() > 0) {
                    try {
                        configJson = new JSONObject(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (configJson != null) {
                    // Passing true marks each parsed filter as NETWORK. The assignments that
                    // follow let the caller's basic info override the same fields read from
                    // config.json, and the resource type set to ONLINE inside the parser is
                    // replaced with NETWORK.
                    groupInfo = parseFilterGroupInfo(configJson, basicInfo.groupId, true);
                    groupInfo.groupId = basicInfo.groupId;
                    groupInfo.groupIcon = basicInfo.groupIcon;
                    groupInfo.groupName = basicInfo.groupName;
                    groupInfo.groupTitle = basicInfo.groupTitle;
                    groupInfo.groupDes = basicInfo.groupDes;
                    groupInfo.needReviewing = basicInfo.needReviewing;
                    groupInfo.hexColor = basicInfo.hexColor;
                    groupInfo.folderName = groupFolderName;
                    groupInfo.setResType(EResType.NETWORK);
                }
            }
        }
        return groupInfo;
    }

    /**
     * The groupId argument is used only when the JSON has no "groupId" and the argument is
     * positive, so parseGroupList's -1 leaves the default. parseIcon chooses the resource type of
     * the items: NETWORK when true, ONLINE when false.
     */
    public static FilterGroupInfo parseFilterGroupInfo(JSONObject jsonObject, int groupId, boolean parseIcon) {
        if (jsonObject == null) {
            return null;
        }

        FilterGroupInfo groupInfo = null;
        try {
            groupInfo = new FilterGroupInfo();
            groupInfo.groupType = 3;

            if (jsonObject.has("groupId")) {
                groupInfo.groupId = jsonObject.getInt("groupId");
            } else if (groupId > 0) {
                groupInfo.groupId = groupId;
            }
            if (jsonObject.has("groupTitle")) {
                groupInfo.groupTitle = jsonObject.getString("groupTitle");
            }
            if (jsonObject.has("groupName")) {
                groupInfo.groupName = jsonObject.getString("groupName");
            }
            if (jsonObject.has("groupDes")) {
                groupInfo.groupDes = jsonObject.getString("groupDes");
            }
            if (jsonObject.has("groupSmallIcon")) {
                groupInfo.icon = jsonObject.getString("groupSmallIcon");
            }
            if (jsonObject.has("bannerIcon")) {
                groupInfo.groupIcon = jsonObject.getString("bannerIcon");
            }
            if (jsonObject.has("needRate")) {
                groupInfo.needReviewing = jsonObject.getBoolean("needRate");
            }
            if (jsonObject.has("isVip")) {
                groupInfo.isVip = jsonObject.getBoolean("isVip");
            }
            if (jsonObject.has("zipUrl")) {
                groupInfo.zipUrl = jsonObject.getString("zipUrl");
            }
            if (jsonObject.has("orderIndex")) {
                groupInfo.orderIndex = jsonObject.getInt("orderIndex");
            }
            if (jsonObject.has("hexColor")) {
                groupInfo.hexColor = jsonObject.getString("hexColor");
            }
            groupInfo.setResType(EResType.ONLINE);

            groupInfo.items = new ArrayList<>();
            if (jsonObject.has("infos")) {
                JSONArray filterArray = jsonObject.getJSONArray("infos");
                // Built after the group id is settled, so it uses the JSON id when present and the
                // fallback argument otherwise.
                String folderName = String.format("%s_%d/%d", GROUP_FOLDER_PREFIX, groupInfo.groupId, groupInfo.groupId);
                if (filterArray != null) {
                    for (int i = 0; i < filterArray.length(); i++) {
                        FilterInfo filterInfo = parseFilterInfo(filterArray.getJSONObject(i));
                        // Only the first entry is the origin filter; with three infos, index 0 is
                        // true and indices 1 and 2 are false.
                        filterInfo.isOrigin = (i == 0);
                        filterInfo.groupId = groupInfo.groupId;
                        filterInfo.folderName = folderName;
                        filterInfo.setResType(parseIcon ? EResType.NETWORK : EResType.ONLINE);
                        groupInfo.items.add(filterInfo);
                    }
                }
            }

        } catch (Exception e) {
            // An exception partway through "infos" still returns the group with the filters added
            // before the failure.
            e.printStackTrace();
        }

        return groupInfo;
    }

    /**
     * Returns an empty list when there is no "data" key, and on an exception returns the groups
     * parsed so far.
     */
    public static ArrayList<FilterGroupInfo> parseGroupList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ArrayList<FilterGroupInfo> result = new ArrayList<FilterGroupInfo>();
        try {
            if (jsonObject.has("data")) {
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    FilterGroupInfo groupInfo = parseFilterGroupInfo(array.getJSONObject(i), -1, false);
                    groupInfo.groupType = 3;
                    result.add(groupInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns true only when both the write and the extraction succeed; the archive lands at
     * "<cache>/FilterGroupRes_<id>.zip" and is unpacked into "<cache>/FilterGroupRes_<id>".
     */
    private static boolean saveAndUnzipGroup(byte[] data, int groupId) {
        boolean success = false;
        String cacheFolder = FilterManager.getInstance().getCache().getCacheDir2();
        String groupFolderName = String.format("%s_%d", GROUP_FOLDER_PREFIX, groupId);
        String zipFileName = cacheFolder + "/" + groupFolderName + ".zip";
        String configFolder = cacheFolder + "/" + groupFolderName;
        DebugLog2.verbose("folder = " + zipFileName);

        File zipFile = new File(zipFileName);
        // If the empty file cannot be created, the method returns false before any bytes are
        // written.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        success = ZipUtil.writeBytesToFile(data, zipFileName);
        if (success) {
            try {
                // Any exception from extraction, not only an IOException, counts as failure.
                ZipUtil.extractAllDecoded(zipFile, configFolder);
            } catch (Exception e) {
                success = false;
            }
            if (success && zipFile.exists()) {
                // The archive is deleted only after a successful extraction; after a failed one it
                // stays in the cache.
                zipFile.delete();
            }
        }
        return success;
    }
}
