/*
 * Carries one setting that says whether new members may read the group's earlier chat history. The
 * flag goes into the parcel after the base fields: writeToParcel writes super's data and then one
 * byte, and the Parcel constructor reads the base data and then that byte. Both sides must keep
 * this order.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupShowHistoryEnableNotify extends AbsGroupNotify implements Parcelable {

    // 新成员是否可以看群聊历史
    private boolean enableShowHistoryPermission;

    public boolean isEnableShowHistoryPermission() {
        return enableShowHistoryPermission;
    }

    public void setEnableShowHistoryPermission(boolean enableShowHistoryPermission) {
        this.enableShowHistoryPermission = enableShowHistoryPermission;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes true as 1 and false as 0; readers treat any non-zero byte as true.
        dest.writeByte(this.enableShowHistoryPermission ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads only the flag byte and none of the base fields, so the parcel's read position must
     * already be just past them.
     */
    public void readFromParcel(Parcel in) {
        this.enableShowHistoryPermission = in.readByte() != 0;
    }

    public GroupShowHistoryEnableNotify() {
    }

    protected GroupShowHistoryEnableNotify(Parcel in) {
        super(in);
        this.enableShowHistoryPermission = in.readByte() != 0;
    }

    public static final Creator<GroupShowHistoryEnableNotify> CREATOR = new Creator<GroupShowHistoryEnableNotify>() {
        @Override
        public GroupShowHistoryEnableNotify createFromParcel(Parcel source) {
            return new GroupShowHistoryEnableNotify(source);
        }

        @Override
        public GroupShowHistoryEnableNotify[] newArray(int size) {
            return new GroupShowHistoryEnableNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
