/*
 * Groups SpriteInfo entries under a list id and name on top of BaseResInfo;
 * ParseSpriteInfoHelpr.parseSpriteListInfo fills it from JSON, or it is rebuilt from a Parcel.
 * Fields go out in the order parent, id, name, list and are read back in that same order.
 */
package com.velritia.collage.segment.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.velritia.collage.model.BaseResInfo;

import java.util.ArrayList;

public class SpriteListInfo extends BaseResInfo implements Parcelable {

    private int listId;

    private String listName;

    private ArrayList<SpriteInfo> listArray;

    public ArrayList<SpriteInfo> getListArray() {
        return listArray;
    }

    public int getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public void setListArray(ArrayList<SpriteInfo> listArray) {
        this.listArray = listArray;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SpriteListInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.listId);
        dest.writeString(this.listName);
        // A null listArray is written as a null marker and read back as null; each element goes
        // through SpriteInfo's own writeToParcel, so it carries only the fields SpriteInfo
        // parcels.
        dest.writeTypedList(this.listArray);
    }

    protected SpriteListInfo(Parcel in) {
        super(in);
        this.listId = in.readInt();
        this.listName = in.readString();
        this.listArray = in.createTypedArrayList(SpriteInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from parcels.
     */
    public static final Creator<SpriteListInfo> CREATOR = new Creator<SpriteListInfo>() {
        @Override
        public SpriteListInfo createFromParcel(Parcel source) {
            return new SpriteListInfo(source);
        }

        @Override
        public SpriteListInfo[] newArray(int size) {
            return new SpriteListInfo[size];
        }
    };
}
