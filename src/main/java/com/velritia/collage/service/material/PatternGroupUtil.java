/*
 * Turns remote JSON and downloaded pattern zips into PatternGroupInfo objects. parseGroups maps
 * the JSON group list onto groups that carry zip URLs and item lists. After a zip is fetched,
 * applyFolderInfo writes and unpacks it under the BackgroundGridsManager cache and points the
 * group and its items at the extracted folder.
 */
package com.velritia.collage.service.material;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PatternGroupUtil {

    public static PatternGroupInfo applyFolderInfo(byte[] zipFileBytes, PatternGroupInfo group) {
        if (zipFileBytes == null || group == null) {
            return null;
        }
        boolean succeed = extractPatternZip(zipFileBytes, group.resId);
        if (succeed) {
            // Locale.US keeps the number in ASCII digits: resId 7 gives folder "pattern_7" and
            // icon "7_icon.jpg", matching the directory that extractPatternZip unpacked into.
            String folder = String.format(Locale.US, "pattern_%d", group.resId);
            group.setResType(EResType.NETWORK);
            group.setIcon(""+group.resId+"_icon.jpg");
            group.folderName = folder;
            if (group.getBgInfos() != null) {
                for (PatternInfo pattern: group.getBgInfos()) {
                    pattern.setResType(EResType.NETWORK);
                    pattern.folderName = folder;
                }
            }
        }
        // Returned whether or not extraction succeeded; on failure its type, icon and folder are
        // left as they were.
        return group;
    }

    public static List<PatternGroupInfo> parseGroups(String groupsJson) {
        if (TextUtils.isEmpty(groupsJson)) {
            return null;
        }

        List<PatternGroupInfo> groups = new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GroupBaseInfo<PatternInfo> entries rather than untyped maps.
        Type type = new TypeToken<List<GroupBaseInfo<PatternInfo>>>(){}.getType();
        List<GroupBaseInfo<PatternInfo>> zips =
                gson.fromJson(groupsJson, type);

        for (GroupBaseInfo<PatternInfo> zip: zips) {
            PatternGroupInfo group = new PatternGroupInfo();

            group.zipUrl = zip.zipUrl;
            group.isVip = zip.isVip;
            group.icon = zip.icon;
            group.name = zip.groupName;
            // groupId becomes resId, which later names the pattern_<id> zip and folder on disk.
            group.resId = zip.groupId;
            group.previewUrl = zip.groupIcon;
            group.setBgInfos(zip.items);

            groups.add(group);
        }

        return groups;
    }

    private static boolean extractPatternZip(byte[] zipFileBytes, int resId) {
        final String folder = BackgroundGridsManager.getInstance().getCache().getCacheDir2();
        // For resId 7 the zip is written to <cache>/pattern_7.zip and unpacked into
        // <cache>/pattern_7.
        String zipName =  String.format(Locale.US, "pattern_%d", resId) + ".zip";
        String zipPath = folder + "/" + zipName;
        String destDir = folder + "/" + String.format(Locale.US, "pattern_%d", resId);

        DebugLog2.verbose("folder = " + zipPath);

        boolean succeed;
        File file;
        file = new File(zipPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // The assignment records the write result; extraction runs only if the write succeeded,
        // and an extraction exception turns the result false.
        if (succeed = ZipUtil.writeBytesToFile(zipFileBytes, zipPath)) {
            try {
                ZipUtil.extractAllDecoded(file, destDir);
            } catch (Exception e) {
                succeed = false;
            }
        }

        // The zip is deleted only after a full success, so a failed write or extraction leaves it
        // on disk.
        if (succeed && file.exists()) {
            file.delete();
        }
        return succeed;
    }
}
