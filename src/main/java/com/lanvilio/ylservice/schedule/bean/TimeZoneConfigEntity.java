/*
 * Describes one time zone: its id, a UTC offset, a display string for that offset, two localized
 * zone names and a list of rule entries. It is Parcelable so it can travel nested inside
 * SimpleEntity, which writes it with writeParcelable and reads it back using this class's class
 * loader. writeToParcel fixes the field order, and the Parcel constructor and readFromParcel must
 * read the same fields in the same order.
 */
package com.lanvilio.ylservice.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TimeZoneConfigEntity implements Parcelable {

    public static final Parcelable.Creator<TimeZoneConfigEntity> CREATOR = new Parcelable.Creator<TimeZoneConfigEntity>() {
        @Override
        public TimeZoneConfigEntity createFromParcel(Parcel source) {
            return new TimeZoneConfigEntity(source);
        }

        @Override
        public TimeZoneConfigEntity[] newArray(int size) {
            return new TimeZoneConfigEntity[size];
        }
    };

    private String mZoneId;
    private long mUtcOffset;
    private String mOffsetDisplayName;
    private String mCnZoneName;
    private String mUsZoneName;
    private ArrayList<RuleEntity> mRule;

    public String getZoneId() {
        return mZoneId;
    }

    public void setZoneId(String zoneId) {
        this.mZoneId = zoneId;
    }

    public long getUtcOffset() {
        return mUtcOffset;
    }

    public void setUtcOffset(long utcOffset) {
        this.mUtcOffset = utcOffset;
    }

    public String getOffsetDisplayName() {
        return mOffsetDisplayName;
    }

    public void setOffsetDisplayName(String offsetDisplayName) {
        this.mOffsetDisplayName = offsetDisplayName;
    }

    public String getCnZoneName() {
        return mCnZoneName;
    }

    public void setCnZoneName(String cnZoneName) {
        this.mCnZoneName = cnZoneName;
    }

    public String getUsZoneName() {
        return mUsZoneName;
    }

    public void setUsZoneName(String usZoneName) {
        this.mUsZoneName = usZoneName;
    }

    public ArrayList<RuleEntity> getRule() {
        return mRule;
    }

    public void setRule(ArrayList<RuleEntity> rule) {
        this.mRule = rule;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mZoneId);
        dest.writeLong(this.mUtcOffset);
        dest.writeString(this.mOffsetDisplayName);
        dest.writeString(this.mCnZoneName);
        dest.writeString(this.mUsZoneName);
        // writeList stores a type tag with each rule, and the readers pass RuleEntity's class
        // loader so those elements can be resolved when read back.
        dest.writeList(this.mRule);
    }

    public void readFromParcel(Parcel source) {
        this.mZoneId = source.readString();
        this.mUtcOffset = source.readLong();
        this.mOffsetDisplayName = source.readString();
        this.mCnZoneName = source.readString();
        this.mUsZoneName = source.readString();
        // A new list is created first because readList appends into the list it is given. As a
        // result, mRule is a non-null list after reading, and empty when the parcel held no rules.
        this.mRule = new ArrayList<RuleEntity>();
        source.readList(this.mRule, RuleEntity.class.getClassLoader());
    }

    /**
     * Leaves every field null or 0 until set.
     */
    public TimeZoneConfigEntity() {
    }

    /**
     * Reached through CREATOR, and mirrors readFromParcel step for step, so both must follow any
     * change to writeToParcel.
     */
    protected TimeZoneConfigEntity(Parcel in) {
        this.mZoneId = in.readString();
        this.mUtcOffset = in.readLong();
        this.mOffsetDisplayName = in.readString();
        this.mCnZoneName = in.readString();
        this.mUsZoneName = in.readString();
        this.mRule = new ArrayList<RuleEntity>();
        in.readList(this.mRule, RuleEntity.class.getClassLoader());
    }

}
