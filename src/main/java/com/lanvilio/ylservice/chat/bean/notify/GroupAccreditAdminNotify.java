/*
 * Admin-grant notification with no fields of its own; its payload is exactly the base group
 * fields, and its CREATOR rebuilds it through the base Parcel constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupAccreditAdminNotify extends AbsGroupNotify implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * There are no subclass fields, so the parcel is left untouched.
     */
    public void readFromParcel(Parcel source) {
    }

    public GroupAccreditAdminNotify() {
    }

    protected GroupAccreditAdminNotify(Parcel in) {
        super(in);
    }

    /**
     * Parcelable unmarshalling hook; newArray returns an array of the given size holding only
     * nulls.
     */
    public static final Parcelable.Creator<GroupAccreditAdminNotify> CREATOR = new Parcelable.Creator<GroupAccreditAdminNotify>() {
        @Override
        public GroupAccreditAdminNotify createFromParcel(Parcel source) {
            return new GroupAccreditAdminNotify(source);
        }

        @Override
        public GroupAccreditAdminNotify[] newArray(int size) {
            return new GroupAccreditAdminNotify[size];
        }
    };
}
