/*
 * Holds a numbered, named list of DripInfo entries on top of the BaseResInfo fields, and carries
 * it through Android parcels. writeToParcel writes the parent fields, then the id, the name and
 * the typed list, and the Parcel constructor reads them back in that same order, so both sides
 * must change together.
 */
package com.velritia.collage.segment.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.velritia.collage.model.BaseResInfo;

import java.util.ArrayList;

public class DripListInfo extends BaseResInfo implements Parcelable {

    private int listId;

    private String listName;

    private ArrayList<DripInfo> listArray;

    public ArrayList<DripInfo> getListArray() {
        return listArray;
    }

    public int getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public void setListArray(ArrayList<DripInfo> listArray) {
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

    public DripListInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.listId);
        dest.writeString(this.listName);
        // writeTypedList accepts a null list and writes a null marker, so createTypedArrayList
        // then rebuilds listArray as null rather than an empty list.
        dest.writeTypedList(this.listArray);
    }

    protected DripListInfo(Parcel in) {
        super(in);
        this.listId = in.readInt();
        this.listName = in.readString();
        this.listArray = in.createTypedArrayList(DripInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays; it hands each Parcel to
     * the protected constructor.
     */
    public static final Creator<DripListInfo> CREATOR = new Creator<DripListInfo>() {
        @Override
        public DripListInfo createFromParcel(Parcel source) {
            return new DripListInfo(source);
        }

        @Override
        public DripListInfo[] newArray(int size) {
            return new DripListInfo[size];
        }
    };
}
