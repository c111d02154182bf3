/*
 * Describes a group of filters: the FilterInfo items held by GroupBaseInfo plus a title,
 * description, order index and color. It drops a leading original entry from the item list, loads
 * the group icon from the FilterManager cache for downloaded groups or from assets otherwise, and
 * decides VIP locking from the group flag, premium status and ad unlocks. Parcel writing and
 * reading add its four fields after the superclass data in one fixed order.
 */
package com.velritia.collage.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velritia.collage.App;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.photoselector.util.DeviceUtils2;

import loader.BitmapDecoder;
import network.NetworkUtils;

import java.util.ArrayList;

public class FilterGroupInfo extends GroupBaseInfo<FilterInfo> implements Parcelable {
    public int orderIndex = -1;

    public String groupTitle;
    public String groupDes;
    public String hexColor = "#000000";


    public FilterGroupInfo() {
        this.groupType = 3;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * With items [origin, A, B] the result is a new list [A, B]; with [A, B] it is the items list
     * itself; null or a single item gives a new empty list, even when that item is not the
     * original.
     */
    public ArrayList<FilterInfo> getFiltersWithoutOR() {
        if (items != null && items.size() > 1) {
            if (!items.get(0).isOrigin()) {
                return items;
            } else {
                return new ArrayList<>(items.subList(1, items.size()));
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns index 1, not 0, and throws when the group has fewer than two items.
     */
    public FilterInfo getFirstInfo() {
        return items.get(1);
    }


    @Override
    public Bitmap getIconBitmap() {
        if ((resType == EResType.NETWORK && TextUtils.isEmpty(folderName)) || TextUtils.isEmpty(groupIcon) || groupIcon.contains("http")) {
            //下载的服务器图片不应该在这里加载
            return null;
        }


        Bitmap iconImage = null;
        try {
            if (resType == EResType.NETWORK) {
                // The cache key is folder/icon, the same form FilterInfo.getIconImage uses.
                String key = folderName + "/" + groupIcon;
                iconImage = (Bitmap) FilterManager.getInstance().getCache().get(key, new BitmapDecoder());
            } else {
                iconImage = DeviceUtils2.loadAssetBitmap(App.getInstance().getApplicationContext(), groupIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconImage;
    }


    public boolean isGlitch() {
        // These are the two group ids FilterInfo.getGlitchProgram builds programs for.
        return groupId == 109 || groupId == 110;
    }

    @Override
    public boolean isVip() {
        // Reports VIP when the group is flagged, the user is not a VIP user and the group is not
        // ad-unlocked.
        if (isVip && !NetworkUtils.isPremiumUser(App.getAppContext())) {
            return !AdUnlockManager.getInstance().isFilterUnlocked(groupId);
        } else {
            return false;
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data comes first; the Parcel constructor must read these four fields back
        // in this exact order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupDes);
        dest.writeInt(this.orderIndex);
        dest.writeString(this.hexColor);
    }

    protected FilterGroupInfo(Parcel in) {
        super(in);
        this.groupTitle = in.readString();
        this.groupDes = in.readString();
        this.orderIndex = in.readInt();
        this.hexColor = in.readString();
    }

    public static final Creator<FilterGroupInfo> CREATOR = new Creator<FilterGroupInfo>() {
        @Override
        public FilterGroupInfo createFromParcel(Parcel source) {
            return new FilterGroupInfo(source);
        }

        @Override
        public FilterGroupInfo[] newArray(int size) {
            return new FilterGroupInfo[size];
        }
    };
}
