/*
 * Holds two maps from string keys to lists of PamUserGroupBean, one for interstitial and one for
 * banner groups; Gson fills them from the serialized names, and Android passes them between
 * components as a Parcelable. writeToParcel writes each map as a count followed by key and list
 * pairs, interstitial first, and the Parcel constructor reads them back in that same order into
 * new HashMaps, so the two must change together. The no-arg constructor leaves both maps null.
 */
package com.vellaria.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PamUserGroup implements Parcelable {

    @SerializedName("inters_group_map")
    private Map<String, List<PamUserGroupBean>> intersGroup;
    @SerializedName("banner_group_map")
    private Map<String, List<PamUserGroupBean>> bannerGroup;

    public PamUserGroup() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, List<PamUserGroupBean>> getBannerGroup() {
        return bannerGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersGroup() {
        return intersGroup;
    }

    public void setBannerGroup(Map<String, List<PamUserGroupBean>> bannerGroup) {
        this.bannerGroup = bannerGroup;
    }

    public void setIntersGroup(Map<String, List<PamUserGroupBean>> intersGroup) {
        this.intersGroup = intersGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Precondition: both maps must be set before writing, because size() is called on each
        // with no null check.
        dest.writeInt(this.intersGroup.size());
        for (Map.Entry<String, List<PamUserGroupBean>> entry : this.intersGroup.entrySet()) {
            dest.writeString(entry.getKey());
            // writeTypedList stores the list length and then each bean, which createTypedArrayList
            // reads back with the bean's CREATOR.
            dest.writeTypedList(entry.getValue());
        }
        dest.writeInt(this.bannerGroup.size());
        for (Map.Entry<String, List<PamUserGroupBean>> entry : this.bannerGroup.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    protected PamUserGroup(Parcel in) {
        int intersGroupSize = in.readInt();
        // The count written first sizes the map and the loop; a count of 3 means three key and
        // list reads follow.
        this.intersGroup = new HashMap<String, List<PamUserGroupBean>>(intersGroupSize);
        for (int i = 0; i < intersGroupSize; i++) {
            String key = in.readString();
            ArrayList<PamUserGroupBean> value = in.createTypedArrayList(PamUserGroupBean.CREATOR);
            this.intersGroup.put(key, value);
        }
        // The banner map is read only after every interstitial entry has been consumed, matching
        // the write order.
        int bannerGroupSize = in.readInt();
        this.bannerGroup = new HashMap<String, List<PamUserGroupBean>>(bannerGroupSize);
        for (int i = 0; i < bannerGroupSize; i++) {
            String key = in.readString();
            ArrayList<PamUserGroupBean> value = in.createTypedArrayList(PamUserGroupBean.CREATOR);
            this.bannerGroup.put(key, value);
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PamUserGroup> CREATOR = new Creator<PamUserGroup>() {
        @Override
        public PamUserGroup createFromParcel(Parcel source) {
            return new PamUserGroup(source);
        }

        @Override
        public PamUserGroup[] newArray(int size) {
            return new PamUserGroup[size];
        }
    };
}
