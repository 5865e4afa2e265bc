/*
 * Quit notification consisting only of the shared base group fields, which AbsGroupNotify writes
 * and restores.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupQuitNotify extends AbsGroupNotify implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * This type has no own fields, so nothing is read.
     */
    public void readFromParcel(Parcel source) {
    }

    public GroupQuitNotify() {
    }

    protected GroupQuitNotify(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds instances via the protected constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<GroupQuitNotify> CREATOR = new Parcelable.Creator<GroupQuitNotify>() {
        @Override
        public GroupQuitNotify createFromParcel(Parcel source) {
            return new GroupQuitNotify(source);
        }

        @Override
        public GroupQuitNotify[] newArray(int size) {
            return new GroupQuitNotify[size];
        }
    };
}
