/*
 * Pairs an int bizCode with a message string. It is nested in RecordInfo, BackupRecordInfo and
 * LiveStreamInfo to carry a result alongside their state.
 */
package com.lanvilio.aqua.meeting_control;

public final class ResultInfo {
    private int mBizCode;
    private String mMessage;

    /**
     * The defaults are 0 and an empty string; nothing here defines which codes mean success.
     */
    public ResultInfo() {
        mBizCode = 0;
        mMessage = "";
    }

    public ResultInfo(int bizCode, String message) {
        mBizCode = bizCode;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ResultInfo{" + "bizCode=" + mBizCode + "," + "message=" + mMessage + "," + "}";
    }

    public int getBizCode() {
        return mBizCode;
    }

    public ResultInfo setBizCode(int bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public ResultInfo setMessage(String message) {
        mMessage = message;
        return this;
    }
}
