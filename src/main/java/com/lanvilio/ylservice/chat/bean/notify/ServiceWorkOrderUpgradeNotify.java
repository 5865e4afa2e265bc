/*
 * Represents a notification type that adds no state to AbsGroupNotify. writeToParcel writes only
 * the base fields, and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceWorkOrderUpgradeNotify extends AbsGroupNotify implements Parcelable {


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ServiceWorkOrderUpgradeNotify() {
    }

    /**
     * Hands the whole parcel to the base constructor, which must read exactly what
     * super.writeToParcel wrote.
     */
    protected ServiceWorkOrderUpgradeNotify(Parcel in) {
        super(in);
    }

    public static final Creator<ServiceWorkOrderUpgradeNotify> CREATOR = new Creator<ServiceWorkOrderUpgradeNotify>() {
        @Override
        public ServiceWorkOrderUpgradeNotify createFromParcel(Parcel source) {
            return new ServiceWorkOrderUpgradeNotify(source);
        }

        @Override
        public ServiceWorkOrderUpgradeNotify[] newArray(int size) {
            return new ServiceWorkOrderUpgradeNotify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
