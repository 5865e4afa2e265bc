/*
 * Holds one IP dial-in entry, a call address and an ip string, and parcels it so MeetingInfo can
 * carry a list of them. The Parcel constructor reads location then ip, the same order
 * writeToParcel writes them.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingIpCallInfo implements Parcelable {
    /**
     * 呼叫地址
     */
    private String location;

    /**
     * ip
     */
    private String ip;

    public MeetingIpCallInfo() {
    }

    /**
     * This constructor is public, unlike the protected Parcel constructors of MeetingInfo and
     * MeetingInviteModel, so any code can build an instance straight from a parcel.
     */
    public MeetingIpCallInfo(Parcel in) {
        location = in.readString();
        ip = in.readString();
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(ip);
    }

    public static final Creator<MeetingIpCallInfo> CREATOR = new Creator<MeetingIpCallInfo>() {
        @Override
        public MeetingIpCallInfo createFromParcel(Parcel in) {
            return new MeetingIpCallInfo(in);
        }

        @Override
        public MeetingIpCallInfo[] newArray(int size) {
            return new MeetingIpCallInfo[size];
        }
    };
}
