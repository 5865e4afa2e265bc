/*
 * Holds a filter description: a type string plus a Config that lists RoomType entries (each a name
 * with type strings), filter type strings and a support-member flag. Gson maps the JSON keys named
 * in each SerializedName, and all three classes are Parcelable with matching write and read
 * orders. The outer object parcels type first and then config, which Config serializes through its
 * own writeToParcel.
 */
package com.lanvilio.ylweb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WebSelectFilterBean implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("config")
    private Config config;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeParcelable stores Config's class name before its data, and a null marker when
        // config is null. The readers below pass Config's class loader so readParcelable can find
        // the creator.
        dest.writeParcelable(this.config, flags);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.config = source.readParcelable(Config.class.getClassLoader());
    }

    public WebSelectFilterBean() {
    }

    /**
     * Leaves config null; parceling still works because writeParcelable accepts null.
     */
    public WebSelectFilterBean(String type) {
        this.type = type;
    }

    protected WebSelectFilterBean(Parcel in) {
        this.type = in.readString();
        this.config = in.readParcelable(Config.class.getClassLoader());
    }

    public static final Creator<WebSelectFilterBean> CREATOR = new Creator<WebSelectFilterBean>() {
        @Override
        public WebSelectFilterBean createFromParcel(Parcel source) {
            return new WebSelectFilterBean(source);
        }

        @Override
        public WebSelectFilterBean[] newArray(int size) {
            return new WebSelectFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * A named group of type strings. It is a class, separate from the int annotation of the same
     * name in MeetingRoomPickerBean.
     */
    public static class RoomType implements Parcelable {

        @SerializedName("name")
        private String name;
        @SerializedName("typeList")
        private List<String> typeList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<String> typeList) {
            this.typeList = typeList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // A null typeList is written as length -1, and createStringArrayList reads it back as
            // null.
            dest.writeStringList(this.typeList);
        }

        public void readFromParcel(Parcel source) {
            this.name = source.readString();
            this.typeList = source.createStringArrayList();
        }

        public RoomType() {
        }

        protected RoomType(Parcel in) {
            this.name = in.readString();
            this.typeList = in.createStringArrayList();
        }

        public static final Parcelable.Creator<RoomType> CREATOR = new Parcelable.Creator<RoomType>() {
            @Override
            public RoomType createFromParcel(Parcel source) {
                return new RoomType(source);
            }

            @Override
            public RoomType[] newArray(int size) {
                return new RoomType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class Config implements Parcelable {

        @SerializedName("roomTypeList") private ArrayList<RoomType> roomTypeList;
        @SerializedName("filterTypeList") private List<String> filterTypeList;

        /**
         * There is no SerializedName here, so Gson maps this field under its own name,
         * isSupportMember; it stays false when that key is absent.
         */
        private boolean isSupportMember;

        /**
         * Reads filterTypeList, then the flag byte, then roomTypeList. This is the order
         * writeToParcel uses, not the declaration order. Unlike the other classes, Config has no
         * readFromParcel.
         */
        protected Config(Parcel in) {
            this.filterTypeList = in.createStringArrayList();
            // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
            // true.
            this.isSupportMember = in.readByte() != 0;
            this.roomTypeList = in.createTypedArrayList(WebSelectFilterBean.RoomType.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.filterTypeList);
            dest.writeByte((byte) (this.isSupportMember ? 1 : 0));
            // Each RoomType is written through its own writeToParcel, and createTypedArrayList
            // returns an ArrayList, matching the field's declared type.
            dest.writeTypedList(this.roomTypeList);
        }


        public List<String> getFilterTypeList() {
            return filterTypeList;
        }

        public void setFilterTypeList(List<String> filterTypeList) {
            this.filterTypeList = filterTypeList;
        }

        public ArrayList<RoomType> getRoomTypeList() {
            return roomTypeList;
        }

        public void setRoomTypeList(ArrayList<RoomType> roomTypeList) {
            this.roomTypeList = roomTypeList;
        }

        public boolean isSupportMember() {
            return isSupportMember;
        }

        public void setSupportMember(boolean supportMember) {
            isSupportMember = supportMember;
        }

        public Config() {
        }


        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
