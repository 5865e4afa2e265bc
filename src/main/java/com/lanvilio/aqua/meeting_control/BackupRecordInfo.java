/*
 * Mutable value holder with an int state, a ResultInfo and a reconnecting flag. RecordInfo keeps
 * one as a nested field, and each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting_control;

public final class BackupRecordInfo {
    private int mState;
    private ResultInfo mResultInfo;
    private boolean mIsReconnecting;

    /**
     * No field is left null here, so a fresh instance prints
     * BackupRecordInfo{state=0,resultInfo=ResultInfo{bizCode=0,message=,},isReconnecting=false,}.
     */
    public BackupRecordInfo() {
        mState = 0;
        mResultInfo = new ResultInfo();
        mIsReconnecting = false;
    }

    /**
     * Arguments are stored unchecked; a null resultInfo stays null and prints as null.
     */
    public BackupRecordInfo(int state, ResultInfo resultInfo, boolean isReconnecting) {
        mState = state;
        mResultInfo = resultInfo;
        mIsReconnecting = isReconnecting;
    }

    @Override
    public String toString() {
        return "BackupRecordInfo{" + "state=" + mState + "," + "resultInfo=" + mResultInfo + "," + "isReconnecting=" + mIsReconnecting + "," + "}";
    }

    public int getState() {
        return mState;
    }

    public BackupRecordInfo setState(int state) {
        mState = state;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public BackupRecordInfo setResultInfo(ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }

    public boolean getIsReconnecting() {
        return mIsReconnecting;
    }

    public BackupRecordInfo setIsReconnecting(boolean isReconnecting) {
        mIsReconnecting = isReconnecting;
        return this;
    }
}
