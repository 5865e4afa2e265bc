package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group common-app change, made by the operator. Adds no fields, so its parcel is exactly the
 * AbsGroupNotify layout.
 */
public class GroupCommonAppModifyNotify extends AbsGroupNotify implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Does nothing because this class has nothing of its own to read.
     */
    public void readFromParcel(Parcel source) {
    }

    public GroupCommonAppModifyNotify() {
    }

    protected GroupCommonAppModifyNotify(Parcel in) {
        super(in);
    }

    /**
     * Parcel unmarshalling finds this static CREATOR field by name.
     */
    public static final Parcelable.Creator<GroupCommonAppModifyNotify> CREATOR = new Parcelable.Creator<GroupCommonAppModifyNotify>() {
        @Override
        public GroupCommonAppModifyNotify createFromParcel(Parcel source) {
            return new GroupCommonAppModifyNotify(source);
        }

        @Override
        public GroupCommonAppModifyNotify[] newArray(int size) {
            return new GroupCommonAppModifyNotify[size];
        }
    };
}
