/*
 * Adds one int countdown to the base notification data. The int is written after the base fields
 * in writeToParcel and read back at the same point in the Parcel constructor, which CREATOR uses
 * to rebuild instances.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindVisitorSoonEndNotify extends AbsGroupNotify{

    // 提醒倒计时
    private int time = 0;

    public RemindVisitorSoonEndNotify(){}

    protected RemindVisitorSoonEndNotify(Parcel in){
        super(in);
        // Must come after super(in), so that the int is read from the position where writeToParcel
        // placed it.
        time = in.readInt();
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static final Parcelable.Creator<RemindVisitorSoonEndNotify> CREATOR = new Parcelable.Creator<RemindVisitorSoonEndNotify>() {
        @Override
        public RemindVisitorSoonEndNotify createFromParcel(Parcel source) {
            return new RemindVisitorSoonEndNotify(source);
        }

        @Override
        public RemindVisitorSoonEndNotify[] newArray(int size) {
            return new RemindVisitorSoonEndNotify[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so any new field must be added after it here and after the readInt in the
        // constructor.
        dest.writeInt(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source){
    }
}
