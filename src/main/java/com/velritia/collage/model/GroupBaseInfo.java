/*
 * Groups resources of one item type under a group id, name and icon, and decides locking per group
 * kind. groupType selects which ad-unlock check isVip applies, keyed by groupId rather than resId.
 * Parceling writes the base fields, then the group fields, then the items preceded by their count
 * and the class of the first item, so the reader can find a class loader.
 */
package com.velritia.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;

import java.util.ArrayList;

import network.NetworkUtils;

public class GroupBaseInfo<T extends BaseResInfo> extends BaseResInfo implements Parcelable {
    /**
     * Lets unparceling rebuild a GroupBaseInfo with its group fields and items rather than a bare
     * BaseResInfo.
     */
    public static final Creator<GroupBaseInfo> CREATOR = new Creator<GroupBaseInfo>() {
        @Override
        public GroupBaseInfo createFromParcel(Parcel source) {
            return new GroupBaseInfo(source);
        }

        @Override
        public GroupBaseInfo[] newArray(int size) {
            return new GroupBaseInfo[size];
        }
    };
    public int groupId;
    public String groupName;
    @SerializedName(alternate = {"bannerIcon"}, value = "groupIcon")
    public String groupIcon;
    @SerializedName(alternate = {"infos"},value = "items")
    public ArrayList<T> items;
    /**
     * Read by isSticker, isBackground and isFilterGroup as 0, 2 and 3; other values get no
     * ad-unlock check in isVip.
     */
    public int groupType;


    public GroupBaseInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public boolean isBackground() {
        return groupType == 2;
    }

    public boolean isFilterGroup() {
        return groupType == 3;
    }

    public boolean isSticker() {
        return groupType == 0;
    }

    /**
     * Sticker, background and filter groups stay locked only when flagged VIP, the user is not
     * premium and the group has no ad unlock; any other group type returns the raw flag.
     */
    @Override
    public boolean isVip() {

        if (isSticker()) {
            return isVip &&
                    !NetworkUtils.isPremiumUser(App.getAppContext()) &&
                    !AdUnlockManager.getInstance().isStickerUnlocked(groupId);
        }

        if (isBackground()) {
            return isVip &&
                    !NetworkUtils.isPremiumUser(App.getAppContext()) &&
                    !AdUnlockManager.getInstance().isPatternUnlocked(groupId);
        }

        if (isFilterGroup()) {
            return isVip &&
                    !NetworkUtils.isPremiumUser(App.getAppContext()) &&
                    !AdUnlockManager.getInstance().isFilterUnlocked(groupId);
        }

        return isVip;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupIcon);

        // Null and empty lists are both written as a bare 0, so after a round trip a null list
        // becomes an empty one.
        if (items == null || items.size() == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(items.size());
            // The first item's class is sent so the reader can take its class loader; every item
            // is read with that one loader.
            dest.writeSerializable(items.get(0).getClass());
            dest.writeList(this.items);
        }

        dest.writeInt(this.groupType);
    }

    protected GroupBaseInfo(Parcel in) {
        super(in);
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.groupIcon = in.readString();
        int size = in.readInt();

        if (size == 0) {
            items = new ArrayList<>();
        } else {
            try {
                // If reading the class or the list throws, the error is printed and reading goes
                // on with groupType; items stays null when the failure came before the list was
                // created.
                Class cls = (Class)in.readSerializable();

                items = new ArrayList<>(size);

                if (cls != null) {
                    in.readList(items, cls.getClassLoader());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        this.groupType = in.readInt();
    }
}
