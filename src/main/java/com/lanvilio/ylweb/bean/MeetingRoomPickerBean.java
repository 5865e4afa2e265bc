/*
 * Carries a meeting-room selection: an event string, an int type, a MeetingTime window with
 * recurrence settings, and a list of CheckedRooms. Gson fills the fields from the JSON keys named
 * in each SerializedName. Every class here also implements Parcelable so instances can be passed
 * between Android components. Each class writes its fields in one fixed order and reads them back
 * in that same order, in both its Parcel constructor and readFromParcel; changing one side without
 * the other shifts every later field. The outer writeToParcel hands meetingTime and each checked
 * room to the nested classes' own writeToParcel.
 */
package com.lanvilio.ylweb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvilio.base.utils.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MeetingRoomPickerBean implements Parcelable {

    @SerializedName("event")
    private String event;
    /**
     * Plain int code. When the JSON has no type key it stays at the Java default of 0, because the
     * no-arg constructor leaves it unset.
     */
    @SerializedName("type")
    private int type;

    /**
     * Int constants INVALID -1, VMR 0 and PHYSICAL 1. With SOURCE retention the annotation is
     * dropped at compile time and only the inlined values remain; nothing in this class applies it
     * to a field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomType {
        int INVALID = -1;
        int VMR = 0;
        int PHYSICAL = 1;
    }

    @SerializedName("meetingTime")
    private MeetingTime meetingTime;

    @SerializedName("checkedRooms")
    private List<CheckedRooms> checkedRooms;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MeetingTime getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(MeetingTime meetingTime) {
        this.meetingTime = meetingTime;
    }

    public List<CheckedRooms> getCheckedRooms() {
        return checkedRooms;
    }

    public void setCheckedRooms(List<CheckedRooms> checkedRooms) {
        this.checkedRooms = checkedRooms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, event, meetingTime, checkedRooms; the Parcel constructor and
        // readFromParcel must read in exactly this order.
        dest.writeInt(this.type);
        dest.writeString(this.event);
        dest.writeParcelable(this.meetingTime, flags);
        // writeTypedList writes the element count and then each CheckedRooms through its own
        // writeToParcel. A null list is written as count -1 and createTypedArrayList restores it
        // as null, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.checkedRooms);
    }

    /**
     * Refills an existing instance from the parcel's current position, overwriting all four
     * fields, so the parcel must hold the layout writeToParcel produced.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.event = source.readString();
        // readParcelable uses the class loader to resolve MeetingTime's CREATOR from the class
        // name stored at write time; a null written by writeParcelable comes back as null.
        this.meetingTime = source.readParcelable(MeetingTime.class.getClassLoader());
        this.checkedRooms = source.createTypedArrayList(CheckedRooms.CREATOR);
    }

    public MeetingRoomPickerBean() {
    }

    protected MeetingRoomPickerBean(Parcel in) {
        this.type = in.readInt();
        this.event = in.readString();
        this.meetingTime = in.readParcelable(MeetingTime.class.getClassLoader());
        this.checkedRooms = in.createTypedArrayList(CheckedRooms.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling; newArray
     * backs typed-array reads.
     */
    public static final Parcelable.Creator<MeetingRoomPickerBean> CREATOR = new Parcelable.Creator<MeetingRoomPickerBean>() {
        @Override
        public MeetingRoomPickerBean createFromParcel(Parcel source) {
            return new MeetingRoomPickerBean(source);
        }

        @Override
        public MeetingRoomPickerBean[] newArray(int size) {
            return new MeetingRoomPickerBean[size];
        }
    };


    /**
     * One selected room with an id, a name, a number, location strings and two separate int codes,
     * type and roomType; the parcel form carries all six.
     */
    public static class CheckedRooms implements Parcelable {

        @SerializedName("roomType")
        private int roomType;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        @SerializedName("number")
        private String number;
        @SerializedName("locations")
        private List<String> locations;

        /**
         * Factory that sets all six fields directly, with no checks. The locations list is kept as
         * the given reference, so later edits to that list show through this object and its parcel
         * output.
         */
        public static CheckedRooms buildForSubmit(String id, String name, int type, String number, int roomType, List<String> locations) {
            CheckedRooms checkedRooms = new CheckedRooms();
            checkedRooms.id = id;
            checkedRooms.name = name;
            checkedRooms.type = type;
            checkedRooms.number = number;
            checkedRooms.roomType = roomType;
            checkedRooms.locations = locations;
            return checkedRooms;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<String> getLocations() {
            return locations;
        }

        public void setLocations(List<String> locations) {
            this.locations = locations;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is id, name, type, number, roomType, locations, which is not the
            // declaration order; both readers below follow this sequence.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.number);
            dest.writeInt(this.roomType);
            // A null locations list is written as length -1 and createStringArrayList returns null
            // for it, so null survives the round trip.
            dest.writeStringList(this.locations);
        }

        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.name = source.readString();
            this.type = source.readInt();
            this.number = source.readString();
            this.roomType = source.readInt();
            this.locations = source.createStringArrayList();
        }

        public CheckedRooms() {
        }

        protected CheckedRooms(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readInt();
            this.number = in.readString();
            this.roomType = in.readInt();
            this.locations = in.createStringArrayList();
        }

        public static final Parcelable.Creator<CheckedRooms> CREATOR = new Parcelable.Creator<CheckedRooms>() {
            @Override
            public CheckedRooms createFromParcel(Parcel source) {
                return new CheckedRooms(source);
            }

            @Override
            public CheckedRooms[] newArray(int size) {
                return new CheckedRooms[size];
            }
        };
    }

    /**
     * Meeting window in which each end is kept three ways (a date string, a time-of-day string and
     * a long timestamp), plus recurrence type, interval, days of the week, a range end date and a
     * zone id.
     */
    public static class MeetingTime implements Parcelable {
        @SerializedName("startDate")
        private String startDate;

        @SerializedName("startTime")
        private String startTime;

        @SerializedName("startTimestamp")
        private long startTimestamp;

        @SerializedName("endDate")
        private String endDate;

        @SerializedName("endTime")
        private String endTime;

        @SerializedName("endTimestamp")
        private long endTimestamp;

        @SerializedName("recurrenceType")
        private int recurrenceType;

        @SerializedName("interval")
        private int interval;

        @SerializedName("dayOfWeeks")
        private List<Integer> dayOfWeeks;

        @SerializedName("rangeEndDate")
        private String rangeEndDate;

        /**
         * Default zone id set at construction. Gson keeps it when the JSON has no zoneId key,
         * since the no-arg constructor runs first. The Parcel constructor replaces it with
         * whatever was written, including null.
         */
        @SerializedName("zoneId")
        private String zoneId = "China_Standard_Time";

        /**
         * Stores both timestamps and derives the matching date (yyyy-MM-dd) and time (HH:mm)
         * strings from each through TimeUtils.format, so all six start and end fields stay in
         * step. The individual setters below change one field at a time and can leave them
         * disagreeing.
         */
        public void setStartEndData(long startTime, long endTime) {
            this.startTimestamp = startTime;
            this.startDate = TimeUtils.format(startTime, "yyyy-MM-dd");
            this.startTime = TimeUtils.format(startTime, "HH:mm");

            this.endTimestamp = endTime;
            this.endDate = TimeUtils.format(endTime, "yyyy-MM-dd");
            this.endTime = TimeUtils.format(endTime, "HH:mm");
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        /**
         * Boxes the primitive field, so the result is never null.
         */
        public Integer getRecurrenceType() {
            return recurrenceType;
        }

        /**
         * The Integer argument is unboxed into an int field; passing null throws
         * NullPointerException.
         */
        public void setRecurrenceType(Integer recurrenceType) {
            this.recurrenceType = recurrenceType;
        }

        public Integer getInterval() {
            return interval;
        }

        /**
         * Same unboxing as setRecurrenceType: a null argument throws NullPointerException.
         */
        public void setInterval(Integer interval) {
            this.interval = interval;
        }

        public List<Integer> getDayOfWeeks() {
            return dayOfWeeks;
        }

        public void setDayOfWeeks(List<Integer> dayOfWeeks) {
            this.dayOfWeeks = dayOfWeeks;
        }

        public String getRangeEndDate() {
            return rangeEndDate;
        }

        public void setRangeEndDate(String rangeEndDate) {
            this.rangeEndDate = rangeEndDate;
        }

        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public MeetingTime() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.startDate);
            dest.writeString(this.startTime);
            dest.writeLong(this.startTimestamp);
            dest.writeString(this.endDate);
            dest.writeString(this.endTime);
            dest.writeLong(this.endTimestamp);
            dest.writeInt(this.recurrenceType);
            dest.writeInt(this.interval);
            // writeList tags each element with its type. A null dayOfWeeks is written as length
            // -1, and the readers then add nothing to their fresh list, so null comes back as an
            // empty list.
            dest.writeList(this.dayOfWeeks);
            dest.writeString(this.rangeEndDate);
            dest.writeString(this.zoneId);
        }

        public void readFromParcel(Parcel source) {
            this.startDate = source.readString();
            this.startTime = source.readString();
            this.startTimestamp = source.readLong();
            this.endDate = source.readString();
            this.endTime = source.readString();
            this.endTimestamp = source.readLong();
            this.recurrenceType = source.readInt();
            this.interval = source.readInt();
            // readList fills an existing list rather than creating one, so a new ArrayList must
            // exist before the call.
            this.dayOfWeeks = new ArrayList();
            source.readList(this.dayOfWeeks, Integer.class.getClassLoader());
            this.rangeEndDate = source.readString();
            this.zoneId = source.readString();
        }

        /**
         * Mirrors readFromParcel step for step; any change to the order in writeToParcel must be
         * made in both places.
         */
        protected MeetingTime(Parcel in) {
            this.startDate = in.readString();
            this.startTime = in.readString();
            this.startTimestamp = in.readLong();
            this.endDate = in.readString();
            this.endTime = in.readString();
            this.endTimestamp = in.readLong();
            this.recurrenceType = in.readInt();
            this.interval = in.readInt();
            this.dayOfWeeks = new ArrayList<>();
            in.readList(this.dayOfWeeks, Integer.class.getClassLoader());
            this.rangeEndDate = in.readString();
            this.zoneId = in.readString();
        }

        public static final Creator<MeetingTime> CREATOR = new Creator<MeetingTime>() {
            @Override
            public MeetingTime createFromParcel(Parcel source) {
                return new MeetingTime(source);
            }

            @Override
            public MeetingTime[] newArray(int size) {
                return new MeetingTime[size];
            }
        };
    }
}
