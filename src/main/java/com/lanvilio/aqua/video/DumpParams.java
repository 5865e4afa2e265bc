/*
 * Bundles one dump request: the direction type, the user ids whose received streams are dumped, a
 * DumpDuration, a path, and the YUV and H26x flags. The no-argument constructor allocates an empty
 * list and a default DumpDuration, so those getters return non-null objects on a default instance.
 * The full constructor and the setters store the given references unchanged, including null.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class DumpParams {
    /**
     * dump类型：1-dump发送，2-dump接收，3-双向都dump
     */
    private int mType;
    /**
     * dump类型为接收时接收流的用户id
     */
    private ArrayList<Integer> mUserIds;
    /**
     * 指定dump时长信息
     */
    private DumpDuration mDuration;
    /**
     * dump文件字段标记和dump文件存放目录
     */
    private String mPath;

    /**
     * The two flags are independent, so both may be true at once.
     */
    private boolean mDumpYuv;
    private boolean mDumpH26x;


    public DumpParams() {
        // mType starts at 0, while the values the field comment lists are 1 to 3.
        mType = 0;
        // The list can be changed, and getUserIds returns this same list, so ids can be added in
        // place, e.g. p.getUserIds().add(42).
        mUserIds = new ArrayList<>();
        mDuration = new DumpDuration();
        mPath = "";
        mDumpYuv = false;
        mDumpH26x = false;
    }

    public DumpParams(int type, ArrayList<Integer> userIds, DumpDuration duration, String path, boolean dumpYuv, boolean dumpH26X) {
        this.mType = type;
        // The list and DumpDuration are kept by reference, so later changes made by the caller
        // show through this object.
        this.mUserIds = userIds;
        this.mDuration = duration;
        this.mPath = path;
        this.mDumpYuv = dumpYuv;
        this.mDumpH26x = dumpH26X;
    }

    @Override
    public String toString() {
        return "DumpParams{" +
                "type=" + mType +
                "," + "userIds=" + mUserIds +
                "," + "duration=" + mDuration +
                "," + "path=" + mPath +
                "," + "dumpYuv=" + mDumpYuv +
                "," + "dumpH26X=" + mDumpH26x +
                "," + "}";
    }

    public int getType() {
        return mType;
    }

    public DumpParams setType(int type) {
        this.mType = type;
        return this;
    }

    public ArrayList<Integer> getUserIds() {
        return mUserIds;
    }

    public DumpParams setUserIds(ArrayList<Integer> userIds) {
        this.mUserIds = userIds;
        return this;
    }

    public DumpDuration getDuration() {
        return mDuration;
    }

    public DumpParams setDuration(DumpDuration duration) {
        this.mDuration = duration;
        return this;
    }

    public String getPath() {
        return mPath;
    }

    public DumpParams setPath(String path) {
        this.mPath = path;
        return this;
    }

    public boolean getDumpYuv() {
        return mDumpYuv;
    }

    public DumpParams setDumpYuv(boolean dumpYuv) {
        this.mDumpYuv = dumpYuv;
        return this;
    }

    public boolean getDumpH26x() {
        return mDumpH26x;
    }

    public DumpParams setDumpH26x(boolean dumpH26x) {
        this.mDumpH26x = dumpH26x;
        return this;
    }
}
