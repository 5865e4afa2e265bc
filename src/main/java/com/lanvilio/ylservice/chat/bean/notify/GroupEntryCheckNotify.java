/*
 * Entry-check notification that adds one flag, isNeedCheck, stored as a single byte after the base
 * group fields and read back in the same position.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupEntryCheckNotify extends AbsGroupNotify implements Parcelable {

    private boolean isNeedCheck;

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as byte 1 for true and 0 for false.
        dest.writeByte(this.isNeedCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads only the flag byte, so the parcel must already be past the base fields; for example,
     * byte 1 gives true and byte 0 gives false.
     */
    public void readFromParcel(Parcel source) {
        this.isNeedCheck = source.readByte() != 0;
    }

    public GroupEntryCheckNotify() {
    }

    /**
     * super consumes the seven base fields first, and only then is the trailing flag byte read;
     * any nonzero byte decodes as true.
     */
    protected GroupEntryCheckNotify(Parcel in) {
        super(in);
        this.isNeedCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupEntryCheckNotify> CREATOR = new Parcelable.Creator<GroupEntryCheckNotify>() {
        @Override
        public GroupEntryCheckNotify createFromParcel(Parcel source) {
            return new GroupEntryCheckNotify(source);
        }

        @Override
        public GroupEntryCheckNotify[] newArray(int size) {
            return new GroupEntryCheckNotify[size];
        }
    };

}
