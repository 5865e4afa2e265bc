/*
 * Holds a countdown value and a prompt string on top of the base notification data. writeToParcel
 * writes the base fields, then time as an int, then displayInfo as a string. The Parcel
 * constructor reads them back in that exact order, so reordering either side would shift every
 * later read.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindReceptionistReplyNotify extends AbsGroupNotify {

    // 提醒倒计时
    private int time = 0;
    private String displayInfo = "";// 显示的提示语

    protected RemindReceptionistReplyNotify(Parcel in) {
        super(in);
        time = in.readInt();
        // readString gives back null when null was written, so displayInfo can arrive as null even
        // though it starts as an empty string.
        displayInfo = in.readString();
    }

    public RemindReceptionistReplyNotify() {
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public static final Parcelable.Creator<RemindReceptionistReplyNotify> CREATOR = new Parcelable.Creator<RemindReceptionistReplyNotify>() {
        @Override
        public RemindReceptionistReplyNotify createFromParcel(Parcel in) {
            return new RemindReceptionistReplyNotify(in);
        }

        @Override
        public RemindReceptionistReplyNotify[] newArray(int size) {
            return new RemindReceptionistReplyNotify[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay between the base data and the string, matching the read order in the Parcel
        // constructor.
        dest.writeInt(time);
        dest.writeString(displayInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
    }
}
