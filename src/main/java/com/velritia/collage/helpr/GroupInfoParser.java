/*
 * Static helpers turn JSON text into lists of resource groups. BaseJson handles plain group lists,
 * and Gson with a TypeToken handles groups whose items are patterns, photo compositions or
 * stickers. Each helper returns null for empty input or a parse failure, which is printed and
 * swallowed. The pattern and sticker parsers also stamp a group type on each group and build image
 * urls for items from their ids and icon names.
 */
package com.velritia.collage.helpr;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritia.collage.model.BaseJson;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class GroupInfoParser {

    private static GroupInfoParser instance;

    public static GroupInfoParser getInstance() {
        if (instance == null) {
            synchronized (GroupInfoParser.class) {
                if (instance == null) {
                    instance = new GroupInfoParser();
                }
            }
        }

        return instance;
    }

    /**
     * Unlike the pattern and sticker parsers, this sets no group type.
     */
    public static List<GroupBaseInfo> parseGroupBaseList(String txt) {
        List<GroupBaseInfo> infos = null;

        try {
            if (!TextUtils.isEmpty(txt)) {
                infos = (List<GroupBaseInfo>) BaseJson.get().toList(txt, GroupBaseInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }

    public static List<GroupBaseInfo<? extends BaseResInfo>> parsePatternGroups(String txt) {
        List<GroupBaseInfo<? extends BaseResInfo>> infos = null;

        try {
            if (!TextUtils.isEmpty(txt)) {
                // The anonymous TypeToken subclass captures the full generic type, so Gson builds
                // PatternInfo items instead of untyped maps.
                Type baseType = new TypeToken<List<GroupBaseInfo<PatternInfo>>>() {
                }.getType();
                infos = (List<GroupBaseInfo<? extends BaseResInfo>>) new Gson().fromJson(txt, baseType);
                if (infos != null) {
                    // Every pattern group gets groupType 2; items without an icon keep whatever
                    // previewUrl they came with.
                    for (GroupBaseInfo groupInfo : infos) {
                        groupInfo.groupType = 2;
                        Iterator iterator = groupInfo.items.iterator();
                        while (iterator.hasNext()) {

                            BaseResInfo baseResInfo = (BaseResInfo) iterator.next();
                            if (!TextUtils.isEmpty(baseResInfo.icon)) {
                                // The doubled percent signs become a literal %2F, an encoded slash
                                // in the storage object path. The two %s slots take the group id
                                // and then the icon name, giving
                                // pattern%2Fsmall_icons%2F<groupId>%2F<icon>.
                                String url = String.format("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/pattern%%2Fsmall_icons%%2F%s%%2F%s?alt=media",
                                        groupInfo.groupId, baseResInfo.icon);
                                baseResInfo.previewUrl = url;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }

    public static List<GroupBaseInfo<? extends BaseResInfo>> parseComposeGroups(String txt) {
        List<GroupBaseInfo<? extends BaseResInfo>> infos = null;

        try {
            if (!TextUtils.isEmpty(txt)) {
                // Compose groups get no group type and no url post-processing, unlike patterns and
                // stickers.
                Type baseType = new TypeToken<List<GroupBaseInfo<TPhotoComposeInfo>>>() {}.getType();
                infos = (List<GroupBaseInfo<? extends BaseResInfo>>) new Gson().fromJson(txt, baseType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }

    public static List<GroupBaseInfo<? extends BaseResInfo>> parseStickerGroups(String txt) {
        List<GroupBaseInfo<? extends BaseResInfo>> infos = null;

        try {
            if (!TextUtils.isEmpty(txt)) {
                Type baseType = new TypeToken<List<GroupBaseInfo<StickerInfo>>>() {
                }.getType();
                infos = (List<GroupBaseInfo<? extends BaseResInfo>>) new Gson().fromJson(txt, baseType);
                if (infos != null) {
                    for (GroupBaseInfo groupInfo : infos) {
                        // Sticker groups get groupType 0, and only items without an icon get one
                        // built from their resId, so an icon supplied in the JSON is kept.
                        groupInfo.groupType = 0;
                        Iterator iterator = groupInfo.items.iterator();
                        while (iterator.hasNext()) {
                            BaseResInfo baseResInfo = (BaseResInfo) iterator.next();
                            if (TextUtils.isEmpty(baseResInfo.icon)) {
                                // Here %2F is passed as an argument instead of being escaped in
                                // the pattern; resId 15 produces stickers%2F15_icon.png in the
                                // object path.
                                baseResInfo.icon = String.format("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/stickers%s%d_icon.png?alt=media", "%2F", baseResInfo.resId);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }
}
