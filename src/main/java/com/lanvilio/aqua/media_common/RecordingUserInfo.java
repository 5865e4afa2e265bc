/*
 * Records, for one user id, two independent boolean flags named for share and whiteboard
 * picture-in-picture info. It is a plain mutable holder: the three-argument constructor or chained
 * setters write the fields, and getters read them back unchanged.
 */
package com.lanvilio.aqua.media_common;

public final class RecordingUserInfo {

    private int mUserId = 0;
    /**
     * Both flags default to false, so an instance built with the no-argument constructor has
     * neither set until a setter or the full constructor sets it.
     */
    private boolean mSharePipInfoEnable = false;
    private boolean mWhiteboardPipInfoEnable = false;

    public RecordingUserInfo () {

    }

    public  RecordingUserInfo (
        int userId,
        boolean sharePipInfoEnable,
        boolean whiteboardPipInfoEnable
    ){
        this.mUserId = userId;
        this.mSharePipInfoEnable = sharePipInfoEnable;
        this.mWhiteboardPipInfoEnable = whiteboardPipInfoEnable;
    }


    @Override
    public String toString() {
        return "RecordingUserInfo{" +
            "userId=" + mUserId + "," +
            "sharePipInfoEnable=" + mSharePipInfoEnable + "," +
            "whiteboardPipInfoEnable=" + mWhiteboardPipInfoEnable + "," +
        "}";
    }

    public int getUserId() {
    return mUserId;
    }
    public RecordingUserInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }
    public boolean getSharePipInfoEnable() {
    return mSharePipInfoEnable;
    }
    public RecordingUserInfo setSharePipInfoEnable(boolean sharePipInfoEnable) {
        mSharePipInfoEnable = sharePipInfoEnable;
        return this;
    }
    public boolean getWhiteboardPipInfoEnable() {
    return mWhiteboardPipInfoEnable;
    }
    public RecordingUserInfo setWhiteboardPipInfoEnable(boolean whiteboardPipInfoEnable) {
        mWhiteboardPipInfoEnable = whiteboardPipInfoEnable;
        return this;
    }

}
