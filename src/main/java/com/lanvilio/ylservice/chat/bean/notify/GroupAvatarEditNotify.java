/*
 * Avatar-change notification with no extra fields; the parcel holds only the base group fields,
 * read back through the base Parcel constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupAvatarEditNotify extends AbsGroupNotify implements Parcelable {

    /**
     * Static accessor returning the same CREATOR instance the Parcelable framework uses.
     */
    public static Creator<GroupAvatarEditNotify> getCREATOR() {
        return CREATOR;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GroupAvatarEditNotify() {
    }

    protected GroupAvatarEditNotify(Parcel in) {
        super(in);
    }

    /**
     * createFromParcel delegates to the protected constructor, which reads the base fields in the
     * order writeToParcel wrote them.
     */
    public static final Creator<GroupAvatarEditNotify> CREATOR = new Creator<GroupAvatarEditNotify>() {
        @Override
        public GroupAvatarEditNotify createFromParcel(Parcel source) {
            return new GroupAvatarEditNotify(source);
        }

        @Override
        public GroupAvatarEditNotify[] newArray(int size) {
            return new GroupAvatarEditNotify[size];
        }
    };
}
