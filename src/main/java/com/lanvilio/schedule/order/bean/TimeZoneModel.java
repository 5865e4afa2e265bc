/*
 * Holds a time-zone entry (an id, zone text and a mutable checked flag) and carries it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * field order: id, zone, then checked as one byte.
 */
package com.lanvilio.schedule.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.model.IModel;

public class TimeZoneModel implements IModel, Parcelable {
    private String id;
    private String zone;
    private boolean checked;

    public  TimeZoneModel(String id, String zone,boolean checked) {
        this.id = id;
        this.zone = zone;
        this.checked = checked;
    }

    protected TimeZoneModel(Parcel in) {
        id = in.readString();
        zone = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        checked = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getZone() {
        return zone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(zone);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this factory. It rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<TimeZoneModel> CREATOR = new Creator<TimeZoneModel>() {
        @Override
        public TimeZoneModel createFromParcel(Parcel in) {
            return new TimeZoneModel(in);
        }

        @Override
        public TimeZoneModel[] newArray(int size) {
            return new TimeZoneModel[size];
        }
    };
}
