/*
 * Mutable alarm record: an int type code, a description, a long time, a list of file strings and
 * an app id. Setters return this for chaining, and toString prints the files through ArrayList's
 * own formatting.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class Alarm {
    /**
     * Intended for AlarmType codes, but any int is stored; the default of 0 equals
     * AlarmType.Unknown.
     */
    private int mType;
    private String mDesc;
    private long mTime;
    private ArrayList<String> mFiles;
    private String mAppId;

    /**
     * Starts with an empty, non-null file list, so getFiles can be iterated without a null check
     * on a default instance.
     */
    public Alarm() {
        mType = 0;
        mDesc = "";
        mTime = 0;
        mFiles = new ArrayList<>();
        mAppId = "";
    }

    /**
     * The files list is assigned by reference, not copied, so later changes to the caller's list
     * show up in this alarm.
     */
    public Alarm(final int type,
                 final String desc,
                 final long time,
                 final ArrayList<String> files,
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
        sb.append("Alarm{");
        sb.append("type=");
        sb.append(this.mType);
        sb.append(",");
        sb.append("desc=");
        sb.append(this.mDesc);
        sb.append(",");
        sb.append("time=");
        sb.append(this.mTime);
        sb.append(",");
        // ArrayList formatting prints the entries in brackets, so two files a and b appear as
        // files=[a, b].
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
    public Alarm setType(int type) {
        this.mType = type;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }
    public Alarm setDesc(String desc) {
        this.mDesc = desc;
        return this;
    }

    public long getTime() {
        return mTime;
    }
    public Alarm setTime(long time) {
        this.mTime = time;
        return this;
    }

    /**
     * Returns the stored list itself; adding to it changes this alarm.
     */
    public ArrayList<String> getFiles() {
        return mFiles;
    }
    public Alarm setFiles(ArrayList<String> files) {
        this.mFiles = files;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }
    public Alarm setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }
}
