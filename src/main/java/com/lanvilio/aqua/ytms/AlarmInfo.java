/*
 * Alarm record like Alarm, except that the files are kept as a HashMap of string to string instead
 * of a list. Fields are mutable through chained setters, and toString prints every field in order.
 */
package com.lanvilio.aqua.ytms;

import java.util.HashMap;

public final class AlarmInfo {
    private int mType;
    private String mDesc;
    private long mTime;
    /**
     * Keys are unique; putting the same key twice keeps only the last value.
     */
    private HashMap<String, String> mFiles;
    private String mAppId;

    /**
     * The map starts empty and non-null, and the type starts at 0, which equals AlarmType.Unknown.
     */
    public AlarmInfo() {
        mType = 0;
        mDesc = "";
        mTime = 0;
        mFiles = new HashMap<>();
        mAppId = "";
    }

    /**
     * The map is assigned by reference with no copy, so the caller and this object share it.
     */
    public AlarmInfo(final int type,
                     final String desc,
                     final long time,
                     final HashMap<String, String> files,
                     final String appId) {
        this.mType = type;
        this.mDesc = desc;
        this.mTime = time;
        this.mFiles = files;
        this.mAppId = appId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AlarmInfo{");
        sb.append("type=");
        sb.append(this.mType);
        sb.append(",");
        sb.append("desc=");
        sb.append(this.mDesc);
        sb.append(",");
        sb.append("time=");
        sb.append(this.mTime);
        sb.append(",");
        // HashMap formatting prints pairs as {k=v}, and the order of the pairs is not defined, so
        // the same content can print in a different order.
        sb.append("files=");
        sb.append(this.mFiles);
        sb.append(",");
        sb.append("appId=");
        sb.append(this.mAppId);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public int getType() {
        return mType;
    }
    public AlarmInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }
    public AlarmInfo setDesc(String desc) {
        this.mDesc = desc;
        return this;
    }

    public long getTime() {
        return mTime;
    }
    public AlarmInfo setTime(long time) {
        this.mTime = time;
        return this;
    }

    /**
     * Returns the live map, so edits made through it change this object.
     */
    public HashMap<String, String> getFiles() {
        return mFiles;
    }
    public AlarmInfo setFiles(HashMap<String, String> files) {
        this.mFiles = files;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }
    public AlarmInfo setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }
}
