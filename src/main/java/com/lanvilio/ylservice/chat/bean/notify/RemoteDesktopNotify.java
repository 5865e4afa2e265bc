/*
 * Carries a source subject id and a target subject id, both strings, on top of the base
 * notification data. writeToParcel writes the base fields, then sourceSubjectId, then
 * targetSubjectId. The Parcel constructor reads them in that same order, so the two methods must
 * change together.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteDesktopNotify extends AbsGroupNotify {

    public RemoteDesktopNotify() {
    }

    /**
     * Both ids start empty. A null passed to a setter is written as null and comes back as null
     * after unparceling.
     */
    private String sourceSubjectId = "";
    private String targetSubjectId = "";

    protected RemoteDesktopNotify(Parcel in) {
        super(in);
        sourceSubjectId = in.readString();
        targetSubjectId = in.readString();
    }

    public String getSourceSubjectId() {
        return sourceSubjectId;
    }

    public void setSourceSubjectId(String sourceSubjectId) {
        this.sourceSubjectId = sourceSubjectId;
    }

    public String getTargetSubjectId() {
        return targetSubjectId;
    }

    public void setTargetSubjectId(String targetSubjectId) {
        this.targetSubjectId = targetSubjectId;
    }

    /**
     * Returns the same instance as the public CREATOR field.
     */
    public static Parcelable.Creator<RemoteDesktopNotify> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<RemoteDesktopNotify> CREATOR = new Parcelable.Creator<RemoteDesktopNotify>() {
        @Override
        public RemoteDesktopNotify createFromParcel(Parcel in) {
            return new RemoteDesktopNotify(in);
        }

        @Override
        public RemoteDesktopNotify[] newArray(int size) {
            return new RemoteDesktopNotify[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Source comes before target, and the constructor reads them in that order; swapping one
        // side would swap the two ids.
        dest.writeString(sourceSubjectId);
        dest.writeString(targetSubjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
