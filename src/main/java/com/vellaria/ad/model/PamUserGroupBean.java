/*
 * Carries one ROAS user group between components as a Parcelable, with its JSON field names taken
 * from the Gson annotations.
 */
package com.vellaria.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A PAM user group: users whose ROAS falls in the half-open range [range[0], range[1]). */
public class PamUserGroupBean implements Parcelable {
    @SerializedName("range")
    private float[] range;
    @SerializedName("group_name")
    private String groupName;

    /**
     * Reads in the same order writeToParcel writes, float array first and then the name; changing
     * one order without the other mixes the fields up.
     */
    protected PamUserGroupBean(Parcel in) {
        range = in.createFloatArray();
        groupName = in.readString();
    }

    /**
     * Returns the array as held, so a caller that edits it edits the group; reading range[1]
     * relies on the source having supplied two values.
     */
    public float[] getRange() {
        return range;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(range);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PamUserGroupBean> CREATOR = new Creator<PamUserGroupBean>() {
        @Override
        public PamUserGroupBean createFromParcel(Parcel in) {
            return new PamUserGroupBean(in);
        }

        @Override
        public PamUserGroupBean[] newArray(int size) {
            return new PamUserGroupBean[size];
        }
    };
}
