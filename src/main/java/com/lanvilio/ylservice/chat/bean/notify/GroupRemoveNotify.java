/*
 * Represents a group notification that adds no fields of its own to AbsGroupNotify, so all of its
 * parcel data belongs to the base class. writeToParcel only delegates to super, and CREATOR
 * rebuilds an instance through the protected Parcel constructor, which hands the whole parcel to
 * the base constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupRemoveNotify extends AbsGroupNotify implements Parcelable{

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GroupRemoveNotify(){}

    protected GroupRemoveNotify(Parcel in){
        super(in);
    }

    public static final Creator<GroupRemoveNotify> CREATOR = new Creator<GroupRemoveNotify>() {
        @Override
        public GroupRemoveNotify createFromParcel(Parcel source) {
            return new GroupRemoveNotify(source);
        }

        @Override
        public GroupRemoveNotify[] newArray(int size) {
            return new GroupRemoveNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source){
    }
}
