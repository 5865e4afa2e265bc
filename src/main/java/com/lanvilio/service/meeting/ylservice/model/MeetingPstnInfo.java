/*
 * Holds one PSTN dial-in entry, a region and an access number, and parcels it so MeetingInfo can
 * carry a list of them. Reads in the Parcel constructor follow the order of writeToParcel,
 * location then number. Changing the order on one side only would swap the two strings.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingPstnInfo implements Parcelable {

    /**
     * 地区
     */
    private String location;
    /**
     * 接入号码
     */
    private String number;

    public MeetingPstnInfo() {
    }

    public MeetingPstnInfo(Parcel in) {
        location = in.readString();
        number = in.readString();
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(number);
    }

    /**
     * createTypedArrayList in MeetingInfo uses this CREATOR to rebuild each element of its PSTN
     * list.
     */
    public static final Creator<MeetingPstnInfo> CREATOR = new Creator<MeetingPstnInfo>() {
        @Override
        public MeetingPstnInfo createFromParcel(Parcel in) {
            return new MeetingPstnInfo(in);
        }

        @Override
        public MeetingPstnInfo[] newArray(int size) {
            return new MeetingPstnInfo[size];
        }
    };
}
