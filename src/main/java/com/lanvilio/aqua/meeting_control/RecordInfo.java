/*
 * Mutable record of recording status. It holds an int state, a RecordOperator user id, a
 * ResultInfo, a reconnecting flag and a nested BackupRecordInfo with its own state, result and
 * flag. MeetingControl.getRecordInfo returns it in a Response, and onRecordStateChanged passes it
 * to observers. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_control;

public final class RecordInfo {
    /**
     * This is a plain int; nothing here keeps it to the RecordState constants 0 to 3.
     */
    private int mState;
    private RecordOperator mRecordOperator;
    private ResultInfo mResultInfo;
    private boolean mIsReconnecting;
    private BackupRecordInfo mBackupRecordInfo;

    /**
     * Each reference field gets a fresh object, so chains such as getRecordOperator().getUserId()
     * work on a default instance and yield 0.
     */
    public RecordInfo() {
        mState = 0;
        mRecordOperator = new RecordOperator();
        mResultInfo = new ResultInfo();
        mIsReconnecting = false;
        mBackupRecordInfo = new BackupRecordInfo();
    }

    /**
     * Stores each argument unchecked; a null nested object stays null and prints as null.
     */
    public RecordInfo(int state, RecordOperator recordOperator, ResultInfo resultInfo, boolean isReconnecting, BackupRecordInfo backupRecordInfo) {
        mState = state;
        mRecordOperator = recordOperator;
        mResultInfo = resultInfo;
        mIsReconnecting = isReconnecting;
        mBackupRecordInfo = backupRecordInfo;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so a default shows
        // recordOperator=RecordOperator{userId=0,} inside the outer braces.
        return "RecordInfo{" + "state=" + mState + "," + "recordOperator=" + mRecordOperator + "," + "resultInfo=" + mResultInfo + "," + "isReconnecting=" + mIsReconnecting + "," + "backupRecordInfo=" + mBackupRecordInfo + "," + "}";
    }

    public int getState() {
        return mState;
    }

    public RecordInfo setState(int state) {
        mState = state;
        return this;
    }

    public RecordOperator getRecordOperator() {
        return mRecordOperator;
    }

    public RecordInfo setRecordOperator(RecordOperator recordOperator) {
        mRecordOperator = recordOperator;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public RecordInfo setResultInfo(ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }

    public boolean getIsReconnecting() {
        return mIsReconnecting;
    }

    public RecordInfo setIsReconnecting(boolean isReconnecting) {
        mIsReconnecting = isReconnecting;
        return this;
    }

    public BackupRecordInfo getBackupRecordInfo() {
        return mBackupRecordInfo;
    }

    public RecordInfo setBackupRecordInfo(BackupRecordInfo backupRecordInfo) {
        mBackupRecordInfo = backupRecordInfo;
        return this;
    }
}
