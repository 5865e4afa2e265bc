/*
 * Holds five yes/no permission flags, covering check, send, forward, download and opening in a
 * third-party app, and moves them through a Parcel as one byte per flag. The no-argument
 * constructor grants every flag, while the five-argument constructor takes them in field order.
 * equals and hashCode both use all five flags, so two beans with the same flags are
 * interchangeable as map keys or set members. The parcel writer and both readers keep the same
 * field order.
 */
package com.lanvilio.ylservice.permission;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionItemBean implements Parcelable {

    private boolean isAllowCheck;

    private boolean isAllowSend;

    private boolean isAllowForward;

    private boolean isAllowDownload;

    private boolean isAllowThirdOpen;

    public boolean isAllowCheck() {
        return isAllowCheck;
    }

    public void setAllowCheck(boolean allowCheck) {
        isAllowCheck = allowCheck;
    }

    public boolean isAllowSend() {
        return isAllowSend;
    }

    public void setAllowSend(boolean allowSend) {
        isAllowSend = allowSend;
    }

    public boolean isAllowForward() {
        return isAllowForward;
    }

    public void setAllowForward(boolean allowForward) {
        isAllowForward = allowForward;
    }

    public boolean isAllowDownload() {
        return isAllowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        isAllowDownload = allowDownload;
    }

    public boolean isAllowThirdOpen() {
        return isAllowThirdOpen;
    }

    public void setAllowThirdOpen(boolean allowThirdOpen) {
        isAllowThirdOpen = allowThirdOpen;
    }

    /**
     * Arguments follow field order: check, send, forward, download, third-party open.
     */
    public PermissionItemBean(boolean isAllowCheck, boolean isAllowSend, boolean isAllowForward, boolean isAllowDownload, boolean isAllowThirdOpen) {
        this.isAllowCheck = isAllowCheck;
        this.isAllowSend = isAllowSend;
        this.isAllowForward = isAllowForward;
        this.isAllowDownload = isAllowDownload;
        this.isAllowThirdOpen = isAllowThirdOpen;
    }

    /**
     * Defaults every permission to granted, so a bean created without arguments, and never changed
     * through a setter, permits everything.
     */
    public PermissionItemBean() {
        this.isAllowCheck = true;
        this.isAllowSend = true;
        this.isAllowForward = true;
        this.isAllowDownload = true;
        this.isAllowThirdOpen = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain PermissionItemBean.
        if (o == null || getClass() != o.getClass())
            return false;

        PermissionItemBean item = (PermissionItemBean) o;
        if (isAllowCheck != item.isAllowCheck) {
            return false;
        }
        if (isAllowSend != item.isAllowSend) {
            return false;
        }
        if (isAllowForward != item.isAllowForward) {
            return false;
        }
        if (isAllowDownload != item.isAllowDownload) {
            return false;
        }
        return isAllowThirdOpen == item.isAllowThirdOpen;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1 and acts as a base-31 digit, so all 32 flag combinations get
        // distinct hashes without overflow. All false gives 0; all true steps through 1, 32, 993
        // and 30784 to finish at 954305.
        int result = (isAllowCheck ? 1 : 0);
        result = 31 * result + (isAllowSend ? 1 : 0);
        result = 31 * result + (isAllowForward ? 1 : 0);
        result = 31 * result + (isAllowDownload ? 1 : 0);
        result = 31 * result + (isAllowThirdOpen ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PermissionItemBean{" +
                "isAllowCheck=" + isAllowCheck +
                ", isAllowSend=" + isAllowSend +
                ", isAllowForward=" + isAllowForward +
                ", isAllowDownload=" + isAllowDownload +
                ", isAllowThirdOpen=" + isAllowThirdOpen +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one byte per flag, 1 for true and 0 for false, in field order.
        dest.writeByte(this.isAllowCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowSend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowForward ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowThirdOpen ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // Any nonzero byte counts as true, so only an exact 0 reads back as false.
        this.isAllowCheck = source.readByte() != 0;
        this.isAllowSend = source.readByte() != 0;
        this.isAllowForward = source.readByte() != 0;
        this.isAllowDownload = source.readByte() != 0;
        this.isAllowThirdOpen = source.readByte() != 0;
    }

    /**
     * Performs the same reads as readFromParcel; CREATOR uses this constructor.
     */
    protected PermissionItemBean(Parcel in) {
        this.isAllowCheck = in.readByte() != 0;
        this.isAllowSend = in.readByte() != 0;
        this.isAllowForward = in.readByte() != 0;
        this.isAllowDownload = in.readByte() != 0;
        this.isAllowThirdOpen = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PermissionItemBean> CREATOR = new Parcelable.Creator<PermissionItemBean>() {
        @Override
        public PermissionItemBean createFromParcel(Parcel source) {
            return new PermissionItemBean(source);
        }

        @Override
        public PermissionItemBean[] newArray(int size) {
            return new PermissionItemBean[size];
        }
    };
}
