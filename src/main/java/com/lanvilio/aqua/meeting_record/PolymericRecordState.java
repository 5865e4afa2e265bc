package com.lanvilio.aqua.meeting_record;

/**
 * <p>Gather information.</p>
 */
public final class PolymericRecordState {
    // The recorder in the current recording state.
    private RecordOperator mRecordOperator;

    // Represents the currently recorded video type,formal type is {@link RecordType}
    private int mType;

    // Represents the state of the current recording process,formal type is {@link RecordState}
    private int mState;

    // Returns whether recording can be paused.
    private boolean mAllowOperate;

    // Records the Icon type{@link IconType}
    private int mIconType;

    // Indicates the recording generated during shared reconnection
    private ReconnectingInfo mReconnectingInfo;

    // Record the result information of the recording
    private RecordResultInfo mRecordResultInfo;

    /**
     * A default instance has operator user 0, Invalid type, Stopped state, no icon and empty
     * nested objects, so nested getters return non-null until null is set.
     */
    public PolymericRecordState() {
        mRecordOperator = new RecordOperator();
        mType = RecordType.Invalid;
        mState = RecordState.Stopped;
        mAllowOperate = false;
        mIconType = IconType.None;
        mReconnectingInfo = new ReconnectingInfo();
        mRecordResultInfo = new RecordResultInfo();
    }

    /**
     * All arguments are stored by reference without checks. The int fields accept any value
     * because the annotations are source-only.
     */
    public PolymericRecordState(RecordOperator recordOperator, int type, int state, boolean allowOperate, int iconType, ReconnectingInfo reconnectingInfo, RecordResultInfo recordResultInfo) {
        mRecordOperator = recordOperator;
        mType = type;
        mState = state;
        mAllowOperate = allowOperate;
        mIconType = iconType;
        mReconnectingInfo = reconnectingInfo;
        mRecordResultInfo = recordResultInfo;
    }

    /**
     * Setters return this, so several fields can be set in one chained expression.
     */
    public PolymericRecordState setRecordOperator (RecordOperator recordOperator) {
        mRecordOperator = recordOperator;
        return this;
    }

    public RecordOperator getRecordOperator() {
        return mRecordOperator;
    }

    /**
     * Set the properties of mType.
     * @param type Specifies the type of recording.
     */
    public PolymericRecordState setType (@RecordType int type) {
        mType = type;
        return this;
    }

    /**
     * Gets the type property of the recording.
     * @return Returns the type attribute of the recording.
     */
    public int getType() {
        // Returns a plain int rather than RecordType.Data; compare it with the RecordType
        // constants.
        return mType;
    }

    /**
     * Set the state property of the record.
     * @param state Describes the state attribute of the recording.
     */
    public PolymericRecordState setState (@RecordState int state) {
        mState = state;
        return this;
    }

    /**
     * Gets the state property of the record.
     * @return Returns the Status attribute of the recording.
     */
    public int getState() {
        // Also a plain int; compare it with the RecordState constants such as RecordState.Paused
        // (4).
        return mState;
    }

    /**
     * Sets the allowOperate attribute to record the pause operation.
     * @param allowOperate Set the allowOperate attribute to record the suspended operation.
     */
    public PolymericRecordState setAllowOperate (boolean allowOperate) {
        mAllowOperate = allowOperate;
        return this;
    }

    /**
     * Gets the AllowOperate attribute of the current record.
     * @return Get the allowOperate property of the current record.
     */
    public boolean getAllowOperate() {
        return mAllowOperate;
    }

    /**
     * Set the IconType attribute of the record state.
     * @param iconType Set the IconType attribute of the record state.
     */
    public PolymericRecordState setIconType (@IconType int iconType) {
        mIconType = iconType;
        return this;
    }

    /**
     * Gets the IconType property of the current record.
     * @return Get the IconType attribute of the current record.
     */
    public int getIconType() {
        return mIconType;
    }

    /**
     * Set the ReconnectingInfo property of the record state.
     * @param reconnectingInfo Set ReconnectingInfo
     */
    public PolymericRecordState setReconnectingInfo (ReconnectingInfo reconnectingInfo) {
        mReconnectingInfo = reconnectingInfo;
        return this;
    }

    /**
     * Gets the ReconnectingInfo attribute of the current record state.
     * @return ReconnectingInfo
     */
    public ReconnectingInfo getReconnectingInfo() {
        // Returns the held instance, so changing it also changes this state.
        return mReconnectingInfo;
    }

    /**
     * Set the RecordResultInfo attribute of the current record state.
     * @param recordResultInfo Set RecordResultInfo
     */
    public PolymericRecordState setRecordResultInfo (RecordResultInfo recordResultInfo) {
        mRecordResultInfo = recordResultInfo;
        return this;
    }

    /**
     * Gets the Info attribute of the current record state.
     * @return RecordResultInfo
     */
    public RecordResultInfo getRecordResultInfo() {
        // Same sharing as getReconnectingInfo: the caller gets the stored object itself.
        return mRecordResultInfo;
    }

    @Override
    public String toString() {
        return "PolymericRecordState{" +
        "recordOperator=" + mRecordOperator +  "," +
        "type=" + mType +  "," +
        "state=" + mState +  "," +
        "allowOperate=" + mAllowOperate +  "," +
        "iconType=" + mIconType +  "," +
        "reconnectingInfo=" + mReconnectingInfo +  "," +
        "recordResultInfo=" + mRecordResultInfo +  "," +
        "}";
    }
}
