/*
 * Holds five avatar-related values as a mutable record with no validation and no derived state.
 * The no-argument constructor fills every String field with an empty string and sets the count to
 * -1. The five-argument constructor stores whatever it is given, nulls included. Each setter
 * returns the same instance so calls can be chained, and toString lists the fields in declaration
 * order.
 */
package com.lanvilio.aqua.im_session;

public final class SessionLocalAvatarInfo {
    private String mLocalAvatarId;

    private String mCustomAvatarPath;

    private String mDefaultAvatarPath;

    /**
     * Starts at -1 from the no-argument constructor, and nothing in the class tells that value
     * apart from a real count, so callers that need to know whether it was set must test for -1
     * themselves.
     */
    private int mCount;

    private String mMd5;

    public SessionLocalAvatarInfo() {
        this.mLocalAvatarId = "";
        this.mCustomAvatarPath = "";
        this.mDefaultAvatarPath = "";
        this.mCount = -1;
        this.mMd5 = "";
    }

    public SessionLocalAvatarInfo(String localAvatarId, String customAvatarPath, String defaultAvatarPath, int count, String md5) {
        this.mLocalAvatarId = localAvatarId;
        this.mCustomAvatarPath = customAvatarPath;
        this.mDefaultAvatarPath = defaultAvatarPath;
        this.mCount = count;
        this.mMd5 = md5;
    }

    @Override
    public String toString() {
        // The output ends with ",}" because every field, including the last, is followed by a
        // comma; anything that parses this string must allow the trailing comma.
        return "SessionLocalAvatarInfo{localAvatarId=" + mLocalAvatarId + ",customAvatarPath=" + mCustomAvatarPath + ",defaultAvatarPath=" + mDefaultAvatarPath + ",count=" + mCount + ",md5=" + mMd5 + ",}";
    }

    public String getLocalAvatarId() {
        return mLocalAvatarId;
    }

    public SessionLocalAvatarInfo setLocalAvatarId(String localAvatarId) {
        this.mLocalAvatarId = localAvatarId;
        return this;
    }

    public String getCustomAvatarPath() {
        return mCustomAvatarPath;
    }

    public SessionLocalAvatarInfo setCustomAvatarPath(String customAvatarPath) {
        this.mCustomAvatarPath = customAvatarPath;
        return this;
    }

    public String getDefaultAvatarPath() {
        return mDefaultAvatarPath;
    }

    public SessionLocalAvatarInfo setDefaultAvatarPath(String defaultAvatarPath) {
        this.mDefaultAvatarPath = defaultAvatarPath;
        return this;
    }

    public int getCount() {
        return mCount;
    }

    public SessionLocalAvatarInfo setCount(int count) {
        this.mCount = count;
        return this;
    }

    public String getMd5() {
        return mMd5;
    }

    public SessionLocalAvatarInfo setMd5(String md5) {
        this.mMd5 = md5;
        return this;
    }
}
