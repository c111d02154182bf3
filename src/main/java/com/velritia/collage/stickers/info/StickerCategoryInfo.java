/*
 * Holds one sticker category: its id, parent type id, names, member stickers, recommended list
 * ids, icon and flags, filled in by the StickerHelper parsers. The isVip and needRate getters
 * combine the stored flags with the user's current state, so their results can change at runtime
 * while the fields stay fixed. toJSONObj writes a compact form holding the id, the English name
 * and the sticker ids.
 */
package com.velritia.collage.stickers.info;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

import org.json.JSONObject;

public class StickerCategoryInfo
{
    public int typeId;
    public int listId;
    public String listNameCN;
    public String listNameZH;
    public String listNameEN;

    public List<StickerInfo> listArray;
    public List<Integer> recommendListIds;

    public String listIcon;

    public boolean isVip;
    public boolean isHot;
    public boolean needReviewing;

    public String getDisplayName() {
        return listNameEN;
    }

    public String getListIcon() {
        return listIcon;
    }

    /**
     * Locked only while the stored flag is set, the user is not premium, and AdUnlockManager has
     * not unlocked this listId.
     */
    public boolean isVip() {
        return isVip && !NetworkUtils.isPremiumUser(App.getAppContext()) && !AdUnlockManager.getInstance().isStickerUnlocked(listId);
    }

    public boolean needRate() {
        return needReviewing && !NetworkUtils.RateHelper.hasRated(App.getAppContext());
    }

    /**
     * Sticker ids are written as strings, and listArray is left out when it is null. Returns null
     * if building the object throws.
     */
    public JSONObject toJSONObj() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("listId", listId);
            obj.put("listNameEN", listNameEN);

            if (listArray != null) {
                List<String> objArray = new ArrayList<>();
                for (StickerInfo sticker : listArray) {
                    objArray.add(String.valueOf(sticker.resId));
                }
                obj.put("listArray", objArray);
            }

            return obj;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
