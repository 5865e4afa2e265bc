/*
 * Describes one recording as passed to MeetingRecordObserver.onCloudRecordStateChanged: a
 * RecordState value, the RecordOperator holding it, a ResultInfo, a reconnecting flag and a nested
 * BackupRecordInfo. Each setter assigns one field and returns this for chaining. Getters hand back
 * the stored objects themselves, so changes made through them show up in this instance.
 */
package com.lanvilio.aqua.meeting_record;

/**
 * <p>Record info</p>
 */
public final class RecordInfo {
    // Video record state
    private int mState;

    // Video Recording Operators
    private RecordOperator mRecordOperator;

    // Video Recording Results
    private ResultInfo mResultInfo;

    // If true, record reconnection.
    private boolean mIsReconnecting;

    // Backup recording information
    private BackupRecordInfo mBackupRecordInfo;

    /**
     * Starts Stopped with a new operator, result and backup object, so no getter returns null
     * after this constructor; the nested backup info starts Stopped too.
     */
    public RecordInfo() {
        mState = RecordState.Stopped;
        mRecordOperator = new RecordOperator();
        mResultInfo = new ResultInfo();
        mIsReconnecting = false;
        mBackupRecordInfo = new BackupRecordInfo();
    }

    /**
     * Stores each reference as given; null arguments and state values outside RecordState's 0 to 6
     * are kept unchanged.
     */
    public RecordInfo(int state, RecordOperator recordOperator, ResultInfo resultInfo, boolean isReconnecting, BackupRecordInfo backupRecordInfo) {
        mState = state;
        mRecordOperator = recordOperator;
        mResultInfo = resultInfo;
        mIsReconnecting = isReconnecting;
        mBackupRecordInfo = backupRecordInfo;
    }

    /**
     * Accepts any int, though RecordState defines 0 (Stopped) through 6 (ReConnecting).
     */
    public RecordInfo setState (int state) {
        mState = state;
        return this;
    }

    public int getState() {
        return mState;
    }

    public RecordInfo setRecordOperator (RecordOperator recordOperator) {
        mRecordOperator = recordOperator;
        return this;
    }

    public RecordOperator getRecordOperator() {
        return mRecordOperator;
    }

    public RecordInfo setResultInfo (ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public RecordInfo setIsReconnecting (boolean isReconnecting) {
        mIsReconnecting = isReconnecting;
        return this;
    }

    public boolean getIsReconnecting() {
        return mIsReconnecting;
    }

    /**
     * Replaces the whole backup object, so a BackupRecordInfo fetched earlier through
     * getBackupRecordInfo is no longer linked to this instance.
     */
    public RecordInfo setBackupRecordInfo (BackupRecordInfo backupRecordInfo) {
        mBackupRecordInfo = backupRecordInfo;
        return this;
    }

    public BackupRecordInfo getBackupRecordInfo() {
        return mBackupRecordInfo;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the backup's ResultInfo appears
        // inside backupRecordInfo.
        return "RecordInfo{" +
        "state=" + mState +  "," +
        "recordOperator=" + mRecordOperator +  "," +
        "resultInfo=" + mResultInfo +  "," +
        "isReconnecting=" + mIsReconnecting +  "," +
        "backupRecordInfo=" + mBackupRecordInfo +  "," +
        "}";
    }
}
