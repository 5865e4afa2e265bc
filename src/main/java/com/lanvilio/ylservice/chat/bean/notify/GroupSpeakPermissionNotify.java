/*
 * Carries a group permission change with one flag, read through isOnlyAdminSpeak, that marks
 * whether only admins may speak. The flag is stored as a single byte after the base fields.
 * writeToParcel writes it there, and the Parcel constructor that CREATOR calls reads it back from
 * the same position.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限变更通知
 */
public class GroupSpeakPermissionNotify extends AbsGroupNotify implements Parcelable {


    private boolean isOnlyAdminSpeak;

    public boolean isOnlyAdminSpeak() {
        return isOnlyAdminSpeak;
    }

    public void setOnlyAdminSpeak(boolean onlyAdminSpeak) {
        isOnlyAdminSpeak = onlyAdminSpeak;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the boolean as 1 or 0, because the constructor and readFromParcel decode it with
        // a non-zero test.
        dest.writeByte(this.isOnlyAdminSpeak ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads only the flag byte, so the parcel must already be positioned right after the base
     * fields.
     */
    public void readFromParcel(Parcel in) {
        this.isOnlyAdminSpeak = in.readByte() != 0;
    }

    public GroupSpeakPermissionNotify() {
    }

    protected GroupSpeakPermissionNotify(Parcel in) {
        super(in);
        this.isOnlyAdminSpeak = in.readByte() != 0;
    }

    public static final Creator<GroupSpeakPermissionNotify> CREATOR = new Creator<GroupSpeakPermissionNotify>() {
        @Override
        public GroupSpeakPermissionNotify createFromParcel(Parcel source) {
            return new GroupSpeakPermissionNotify(source);
        }

        @Override
        public GroupSpeakPermissionNotify[] newArray(int size) {
            return new GroupSpeakPermissionNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
