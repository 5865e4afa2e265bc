/*
 * Rename notification holding the old and the new group name, parceled as two strings after the
 * base group fields. Both writeToParcel and the Parcel constructor run the super step first, then
 * the old name, then the new name; describeContents is inherited and returns 0.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupNameEditNotify extends AbsGroupNotify implements Parcelable {
    private String mOldName;           //旧的群名
    private String mUpdateName;        //更新后的群名

    public String getOldName() {
        return mOldName;
    }

    public void setOldName(String oldName) {
        mOldName = oldName;
    }

    public String getUpdateName() {
        return mUpdateName;
    }

    public void setUpdateName(String updateName) {
        mUpdateName = updateName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The old name must be written before the new one; changing the order on only one side
        // would swap the two values on read.
        dest.writeString(this.mOldName);
        dest.writeString(this.mUpdateName);
    }

    /**
     * Reads the two names from the current parcel position, old then new; the base fields must
     * already have been consumed.
     */
    public void readFromParcel(Parcel source) {
        this.mOldName = source.readString();
        this.mUpdateName = source.readString();
    }

    public GroupNameEditNotify() {
    }

    protected GroupNameEditNotify(Parcel in) {
        super(in);
        this.mOldName = in.readString();
        this.mUpdateName = in.readString();
    }

    public static final Parcelable.Creator<GroupNameEditNotify> CREATOR = new Parcelable.Creator<GroupNameEditNotify>() {
        @Override
        public GroupNameEditNotify createFromParcel(Parcel source) {
            return new GroupNameEditNotify(source);
        }

        @Override
        public GroupNameEditNotify[] newArray(int size) {
            return new GroupNameEditNotify[size];
        }
    };

}
