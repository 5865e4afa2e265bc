/*
 * Carries a phone id, camera and mic states, a title and a share flag as a Parcelable. Every field
 * is a primitive or a String, so there is no null encoding: the booleans are written as 1 or 0
 * bytes and read back as true for any nonzero byte. The Parcel constructor must read in the order
 * writeToParcel writes, with the share flag last.
 */
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeMeetingParam implements Parcelable {

    private int phoneId;
    private boolean cameraOn;
    private boolean micOn;
    private String title;
    /**
     * The explicit false equals the primitive default; as the last field in the stream, any new
     * field goes after it in both methods.
     */
    private boolean isOpenShare = false;

    public UpgradeMeetingParam() {

    }

    /**
     * Reads in the writer's order: phone id, camera, mic, title, share flag; changing one method
     * without the other shifts every later field.
     */
    protected UpgradeMeetingParam(Parcel in) {
        phoneId = in.readInt();
        cameraOn = in.readByte() != 0;
        micOn = in.readByte() != 0;
        title = in.readString();
        isOpenShare = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(phoneId);
        dest.writeByte((byte) (cameraOn ? 1 : 0));
        dest.writeByte((byte) (micOn ? 1 : 0));
        // writeString accepts a null title and readString returns it as null, so the title is the
        // only field that can come back null.
        dest.writeString(title);
        dest.writeByte((byte) (isOpenShare ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpgradeMeetingParam> CREATOR = new Creator<UpgradeMeetingParam>() {
        @Override
        public UpgradeMeetingParam createFromParcel(Parcel in) {
            return new UpgradeMeetingParam(in);
        }

        @Override
        public UpgradeMeetingParam[] newArray(int size) {
            return new UpgradeMeetingParam[size];
        }
    };

    public boolean isOpenShare() {
        return isOpenShare;
    }

    public void setOpenShare(boolean openShare) {
        isOpenShare = openShare;
    }

    public int getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public boolean getCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean getMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "UpgradeMeetingParam{" +
                "phoneId=" + phoneId +
                ", cameraOn=" + cameraOn +
                ", micOn=" + micOn +
                ", title='" + title + '\'' +
                ", isOpenShare=" + isOpenShare +
                '}';
    }
}
