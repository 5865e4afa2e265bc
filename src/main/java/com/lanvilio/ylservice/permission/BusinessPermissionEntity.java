/*
 * Holds a table of PermissionEntity values keyed by int, together with an IP string, a terminal
 * type and a rule version, and carries them between processes as an Android Parcelable.
 * writeToParcel lays out the map size, then each key and value, then the three scalar fields.
 * readFromParcel and the Parcel constructor both read that same sequence, and CREATOR rebuilds
 * instances through the constructor. PermissionEntity parcels its own PermissionItemBean values
 * inside each entry, so the nested classes' field order is part of this object's parcel layout
 * too.
 */
package com.lanvilio.ylservice.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class BusinessPermissionEntity implements Parcelable {
    /**
     * Null until setMap is called. Every read from a parcel replaces it with a new, possibly empty
     * HashMap, so a round trip turns null into an empty map.
     */
    private HashMap<Integer, PermissionEntity> map;
    private String mIp;
    private int mTerminalType;
    private long mRuleVersion;

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public int getTerminalType() {
        return mTerminalType;
    }

    public void setTerminalType(int terminalType) {
        mTerminalType = terminalType;
    }

    public long getRuleVersion() {
        return mRuleVersion;
    }

    public void setRuleVersion(long ruleVersion) {
        mRuleVersion = ruleVersion;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this object and in any
     * later parcel.
     */
    public HashMap<Integer, PermissionEntity> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, PermissionEntity> map) {
        this.map = map;
    }

    /**
     * Appends "key:value," for every entry, so the result keeps a trailing comma: a single entry
     * with key 1 yields "1:", then that entry's toString, then ",". An empty map gives an empty
     * string and a null map gives "null".
     */
    private String mapToString() {
        if (map == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, PermissionEntity> integerPermissionEntityEntry : map.entrySet()) {
            sb.append(integerPermissionEntityEntry.getKey());
            sb.append(":");
            sb.append(integerPermissionEntityEntry.getValue());
            sb.append(",");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "BusinessPermissionEntity{" +
                "map=" + mapToString() +
                ", mIp='" + mIp + '\'' +
                ", mTerminalType=" + mTerminalType +
                ", mRuleVersion=" + mRuleVersion +
                '}';
    }

    public BusinessPermissionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null map is written as an empty one. Its size goes first so readers know how many
        // key/value pairs follow. The scalar fields come after the pairs, and readFromParcel and
        // the Parcel constructor must read in exactly this order.
        dest.writeInt(this.map == null ? 0 : this.map.size());
        if (this.map != null) {
            for (Map.Entry<Integer, PermissionEntity> entry : this.map.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeString(this.mIp);
        dest.writeInt(this.mTerminalType);
        dest.writeLong(this.mRuleVersion);
    }

    public void readFromParcel(Parcel source) {
        int mapSize = source.readInt();
        // A new map replaces the old one, so any entries held before the read are discarded rather
        // than merged.
        this.map = new HashMap<Integer, PermissionEntity>();
        for (int i = 0; i < mapSize; i++) {
            int key = source.readInt();
            // The PermissionEntity class loader is passed so the nested Parcelable class can be
            // resolved. A value written as null comes back null and is still stored under its key.
            PermissionEntity value = source.readParcelable(PermissionEntity.class.getClassLoader());
            this.map.put(key, value);
        }
        this.mIp = source.readString();
        this.mTerminalType = source.readInt();
        this.mRuleVersion = source.readLong();
    }

    /**
     * Mirrors readFromParcel step for step, so if the writer's order changes, both readers must
     * change with it.
     */
    protected BusinessPermissionEntity(Parcel in) {
        int mapSize = in.readInt();
        this.map = new HashMap<Integer, PermissionEntity>();
        for (int i = 0; i < mapSize; i++) {
            int key = in.readInt();
            PermissionEntity value = in.readParcelable(PermissionEntity.class.getClassLoader());
            this.map.put(key, value);
        }
        this.mIp = in.readString();
        this.mTerminalType = in.readInt();
        this.mRuleVersion = in.readLong();
    }

    /**
     * Android looks up this static field to turn parcel data back into instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BusinessPermissionEntity> CREATOR = new Parcelable.Creator<BusinessPermissionEntity>() {
        @Override
        public BusinessPermissionEntity createFromParcel(Parcel source) {
            return new BusinessPermissionEntity(source);
        }

        @Override
        public BusinessPermissionEntity[] newArray(int size) {
            return new BusinessPermissionEntity[size];
        }
    };

    /**
     * 业务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionSense {
        /**
         * IM权限
         */
        int IM = 1;
        /**
         * 通告权限
         */
        int NOTICE = 2;
        /**
         * 问卷权限
         */
        int SURVEY = 3;
        /**
         * 日程权限
         */
        int SCHEDULE = 4;

        /**
         * 我的云文档权限
         */
        int CLOUD_DOC = 5;

        /**
         * 我的收藏权限
         */
        int FAVORITE = 6;
    }
}
