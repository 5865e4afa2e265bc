/*
 * Defines a notification type that stores nothing beyond AbsGroupNotify. writeToParcel writes only
 * the base fields. CREATOR calls the protected Parcel constructor, which passes the parcel to the
 * base constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindReceptionistEndNotify extends AbsGroupNotify{

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public RemindReceptionistEndNotify(){}

    protected RemindReceptionistEndNotify(Parcel in){
        super(in);
    }

    public static final Parcelable.Creator<RemindReceptionistEndNotify> CREATOR = new Parcelable.Creator<RemindReceptionistEndNotify>() {
        @Override
        public RemindReceptionistEndNotify createFromParcel(Parcel source) {
            return new RemindReceptionistEndNotify(source);
        }

        @Override
        public RemindReceptionistEndNotify[] newArray(int size) {
            return new RemindReceptionistEndNotify[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor or other special object.
        return 0;
    }

    public void readFromParcel(Parcel source){
    }
}
