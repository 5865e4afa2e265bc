/*
 * Holds a mutable snapshot of a backup recording: a RecordState value, a ResultInfo and a
 * reconnecting flag. Each setter returns the same instance so calls can be chained.
 */
package com.lanvilio.aqua.meeting_record;

public final class BackupRecordInfo {
    // 录制状态
    private int mState;

    // 录制结果
    private ResultInfo mResultInfo;

    private boolean mIsReconnecting;

    /**
     * Defaults to Stopped, not reconnecting and a new ResultInfo, so getResultInfo never returns
     * null after this constructor.
     */
    public BackupRecordInfo() {
        mState = RecordState.Stopped;
        mIsReconnecting = false;
        mResultInfo = new ResultInfo();
    }

    /**
     * Keeps the arguments as given, with no range check on state and no null check on resultInfo;
     * the caller's ResultInfo object is shared by reference.
     */
    public BackupRecordInfo(int state, ResultInfo resultInfo, boolean isReconnecting) {
        mState = state;
        mResultInfo = resultInfo;
        mIsReconnecting = isReconnecting;
    }

    public BackupRecordInfo setState (int state) {
        mState = state;
        return this;
    }

    public int getState() {
        return mState;
    }

    public BackupRecordInfo setResultInfo (ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public BackupRecordInfo setIsReconnecting(boolean isReconnecting) {
        mIsReconnecting = isReconnecting;
        return this;
    }

    public boolean getIsReconnecting() {
        return mIsReconnecting;
    }

    @Override
    public String toString() {
        return "BackupRecordInfo{" +
        "state=" + mState +  "," +
        "resultInfo=" + mResultInfo +  "," +
        "isReconnecting=" + mIsReconnecting +  "," +
        "}";
    }
}
