/*
 * Notification that records whether ordinary members may invite others, as one byte appended after
 * the base group fields. writeToParcel and the Parcel constructor handle the base part first and
 * then that byte, so both sides stay aligned.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInviteMemberEnableNotify extends AbsGroupNotify implements Parcelable {
    //开启或关闭普通用户邀请成员权限
    private boolean enableInvitePermission;

    public boolean isEnableInvitePermission() {
        return enableInvitePermission;
    }

    public void setEnableInvitePermission(boolean enableInvitePermission) {
        this.enableInvitePermission = enableInvitePermission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Encodes the flag as byte 1 for true and 0 for false.
        dest.writeByte(this.enableInvitePermission ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads just the flag byte at the current position; the base fields are not read here, so the
     * caller must already have consumed them.
     */
    public void readFromParcel(Parcel source) {
        this.enableInvitePermission = source.readByte() != 0;
    }

    public GroupInviteMemberEnableNotify() {
    }

    protected GroupInviteMemberEnableNotify(Parcel in) {
        super(in);
        // Any nonzero byte decodes as true, so a 1 written above comes back as true.
        this.enableInvitePermission = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupInviteMemberEnableNotify> CREATOR = new Parcelable.Creator<GroupInviteMemberEnableNotify>() {
        @Override
        public GroupInviteMemberEnableNotify createFromParcel(Parcel source) {
            return new GroupInviteMemberEnableNotify(source);
        }

        @Override
        public GroupInviteMemberEnableNotify[] newArray(int size) {
            return new GroupInviteMemberEnableNotify[size];
        }
    };
}
