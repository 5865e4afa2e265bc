/*
 * Ties a user id to one picture-in-picture window description, exposed through a getter and a
 * chained setter for each field.
 */
package com.lanvilio.aqua.media_common;

public final class UserPipWindowInfo {

    private int mUserId = 0;
    /**
     * The type is spelled out in full because this package has its own PipWindowInfo; a bare name
     * here would resolve to that same-package class instead of the talk_common one.
     */
    private com.lanvilio.aqua.talk_common.PipWindowInfo mPipInfo = new com.lanvilio.aqua.talk_common.PipWindowInfo();

    public UserPipWindowInfo () {

    }

    public  UserPipWindowInfo (
        int userId,
        com.lanvilio.aqua.talk_common.PipWindowInfo pipInfo
    ){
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

    public int getUserId() {
    return mUserId;
    }
    public UserPipWindowInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }
    public com.lanvilio.aqua.talk_common.PipWindowInfo getPipInfo() {
    return mPipInfo;
    }
    public UserPipWindowInfo setPipInfo(com.lanvilio.aqua.talk_common.PipWindowInfo pipInfo) {
        mPipInfo = pipInfo;
        return this;
    }

}
