/*
 * Defines a notification type with no fields beyond AbsGroupNotify, so its parcel data is exactly
 * the base class's data. It does not name Parcelable itself and relies on the base type for that
 * contract. writeToParcel delegates to super, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class ImPermissionOffNotify extends AbsGroupNotify{

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ImPermissionOffNotify(){}

    protected ImPermissionOffNotify(Parcel in){
        super(in);
    }

    /**
     * The platform finds this public static field by its name to unparcel the type, so the field
     * must keep the name CREATOR.
     */
    public static final Parcelable.Creator<ImPermissionOffNotify> CREATOR = new Parcelable.Creator<ImPermissionOffNotify>() {
        @Override
        public ImPermissionOffNotify createFromParcel(Parcel source) {
            return new ImPermissionOffNotify(source);
        }

        @Override
        public ImPermissionOffNotify[] newArray(int size) {
            return new ImPermissionOffNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source){
    }
}
