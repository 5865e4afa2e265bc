/*
 * Group-creation notification with no fields beyond the base ones; all parceling is delegated to
 * AbsGroupNotify.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupCreateNotify extends AbsGroupNotify implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * No own fields exist, so nothing is read here.
     */
    public void readFromParcel(Parcel source) {
    }

    public GroupCreateNotify() {
    }

    protected GroupCreateNotify(Parcel in) {
        super(in);
    }

    /**
     * Lets the framework rebuild instances through the protected Parcel constructor, which reads
     * only the base fields.
     */
    public static final Parcelable.Creator<GroupCreateNotify> CREATOR = new Parcelable.Creator<GroupCreateNotify>() {
        @Override
        public GroupCreateNotify createFromParcel(Parcel source) {
            return new GroupCreateNotify(source);
        }

        @Override
        public GroupCreateNotify[] newArray(int size) {
            return new GroupCreateNotify[size];
        }
    };
}
