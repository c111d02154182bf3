/*
 * Groups drip backgrounds under a numeric id and a name. The whole group travels through a Parcel
 * as the base fields, then the id, the name and each DripBgInfo through its own CREATOR.
 */
package com.velritia.collage.segment.info;

import android.os.Parcel;

import com.velritia.collage.model.BaseResInfo;

import java.util.ArrayList;

public class DripBgListInfo extends BaseResInfo {
    private int listId;
    private String listName;
    private ArrayList<DripBgInfo> listArray;

    public DripBgListInfo() {
        super();
    }

    protected DripBgListInfo(Parcel in) {
        super(in);
        // These reads must follow the exact order of writeToParcel, or every later value is read
        // from the wrong position.
        listId = in.readInt();
        listName = in.readString();
        // A list that was written as null is read back as null, so callers of getListArray must
        // allow for it.
        listArray = in.createTypedArrayList(DripBgInfo.CREATOR);
    }

    public static final Creator<DripBgListInfo> CREATOR = new Creator<DripBgListInfo>() {
        @Override
        public DripBgListInfo createFromParcel(Parcel in) {
            return new DripBgListInfo(in);
        }

        @Override
        public DripBgListInfo[] newArray(int size) {
            return new DripBgListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(listId);
        dest.writeString(listName);
        dest.writeTypedList(listArray);
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getListId() {
        return listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListName() {
        return listName;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it also change this object.
     */
    public ArrayList<DripBgInfo> getListArray() {
        return listArray;
    }

    public void setListArray(ArrayList<DripBgInfo> listArray) {
        this.listArray = listArray;
    }
}
