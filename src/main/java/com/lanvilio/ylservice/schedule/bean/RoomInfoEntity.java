/*
 * Describes one room attached to a schedule: an id, a name, a number, a list of locations and
 * three int codes. It is Parcelable. writeToParcel, the Parcel constructor and readFromParcel
 * handle the seven fields in the same order, so they must be changed together.
 * PlanInfoEntity.addRoomId builds instances from just an id.
 */
package com.lanvilio.ylservice.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomInfoEntity implements Parcelable {

    private String mRoomId;

    /**
     * mName and mNumber start as empty strings rather than null, but a setter or a parcel holding
     * null can still make them null.
     */
    private String mName = "";

    private String mNumber = "";

    private int mType;

    /**
     * Null by default. writeStringList and createStringArrayList bring a null list back as null
     * and an empty list back as empty.
     */
    private ArrayList<String> mLocations;

    private int mConferenceRoomType;

    private int mConferenceCheckinStatus;

    public RoomInfoEntity() {
    }

    /**
     * Leaves the name and number at empty strings, the int codes at 0 and the locations at null.
     */
    public RoomInfoEntity(String roomId) {
        this.mRoomId = roomId;
    }

    /**
     * Reads in the order writeToParcel writes: three strings, one int, the string list, then two
     * ints. A mismatch on either side misaligns every later field.
     */
    protected RoomInfoEntity(Parcel in) {
        mRoomId = in.readString();
        mName = in.readString();
        mNumber = in.readString();
        mType = in.readInt();
        mLocations = in.createStringArrayList();
        mConferenceRoomType = in.readInt();
        mConferenceCheckinStatus = in.readInt();
    }

    public static final Creator<RoomInfoEntity> CREATOR = new Creator<RoomInfoEntity>() {
        @Override
        public RoomInfoEntity createFromParcel(Parcel in) {
            return new RoomInfoEntity(in);
        }

        @Override
        public RoomInfoEntity[] newArray(int size) {
            return new RoomInfoEntity[size];
        }
    };

    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String roomId) {
        this.mRoomId = roomId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this room.
     */
    public ArrayList<String> getLocations() {
        return mLocations;
    }

    public void setLocations(ArrayList<String> locations) {
        this.mLocations = locations;
    }

    public int getConferenceRoomType() {
        return mConferenceRoomType;
    }

    public void setConferenceRoomType(int conferenceRoomType) {
        this.mConferenceRoomType = conferenceRoomType;
    }

    public int getConferenceCheckinStatus() {
        return mConferenceCheckinStatus;
    }

    public void setConferenceCheckinStatus(int conferenceCheckinStatus) {
        this.mConferenceCheckinStatus = conferenceCheckinStatus;
    }

    @Override
    public String toString() {
        return "RoomInfoEntity{" +
                "mRoomId='" + mRoomId + '\'' +
                ", mName='" + mName + '\'' +
                ", mNumber='" + mNumber + '\'' +
                ", mType=" + mType +
                ", mLocations=" + mLocations +
                ", mConferenceRoomType=" + mConferenceRoomType +
                ", mConferenceCheckinStatus=" + mConferenceCheckinStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRoomId);
        dest.writeString(mName);
        dest.writeString(mNumber);
        dest.writeInt(mType);
        dest.writeStringList(mLocations);
        dest.writeInt(mConferenceRoomType);
        dest.writeInt(mConferenceCheckinStatus);
    }

    /**
     * Overwrites every field of this object in place from the parcel, in the same order as
     * writeToParcel, and replaces mLocations with a newly created list.
     */
    public void readFromParcel(Parcel source) {
        this.mRoomId = source.readString();
        this.mName = source.readString();
        this.mNumber = source.readString();
        this.mType = source.readInt();
        this.mLocations = source.createStringArrayList();
        this.mConferenceRoomType = source.readInt();
        this.mConferenceCheckinStatus = source.readInt();
    }
}
