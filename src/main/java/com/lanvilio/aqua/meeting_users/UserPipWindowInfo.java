/*
 * Pairs an int user id with a PipWindowInfo. Setters return this for chaining, and getPipInfo
 * returns the stored object itself, so changes made through it alter this instance.
 */
package com.lanvilio.aqua.meeting_users;

import com.lanvilio.aqua.talk_common.PipWindowInfo;

public final class UserPipWindowInfo {

    /**
     * Defaults to user id 0 and a newly built PipWindowInfo, so getPipInfo is non-null unless a
     * caller stores null.
     */
    public UserPipWindowInfo() {
        this.mUserId = 0;
        this.mPipInfo = new PipWindowInfo();
    }

    public UserPipWindowInfo(int userId, PipWindowInfo pipInfo) {
        this.mUserId = userId;
        this.mPipInfo = pipInfo;
    }

    @Override
    public String toString() {
        return "UserPipWindowInfo{" +
                "userId=" + mUserId + "," +
                "pipInfo=" + mPipInfo + "," +
                "}";
    }

    private int mUserId;

    public int getUserId() {
        return mUserId;
    }

    public UserPipWindowInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    private PipWindowInfo mPipInfo;

    public PipWindowInfo getPipInfo() {
        return mPipInfo;
    }

    public UserPipWindowInfo setPipInfo(PipWindowInfo pipInfo) {
        this.mPipInfo = pipInfo;
        return this;
    }
}
