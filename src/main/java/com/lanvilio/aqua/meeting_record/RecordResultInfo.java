package com.lanvilio.aqua.meeting_record;

/**
 * <p>Record the result information of the recording</p>
 */
public final class RecordResultInfo {
    // Main stream recording result.
    private ResultInfo mMainResultInfo;

    // Multi recording result.
    private ResultInfo mMultiResultInfo;

    /**
     * Each stream gets its own ResultInfo with bizCode 0 and an empty message, so changing one
     * does not change the other.
     */
    public RecordResultInfo() {
        mMainResultInfo = new ResultInfo();
        mMultiResultInfo = new ResultInfo();
    }

    /**
     * If the same instance is passed for both, the main and multi results share it.
     */
    public RecordResultInfo(ResultInfo mainResultInfo, ResultInfo multiResultInfo) {
        mMainResultInfo = mainResultInfo;
        mMultiResultInfo = multiResultInfo;
    }

    /**
     * Set the mainResultInfo properties of this recording.
     * @param mainResultInfo Set the result information for the recording.
     */
    public RecordResultInfo setMainResultInfo (ResultInfo mainResultInfo) {
        // Stores the reference only, so later changes the caller makes to mainResultInfo show
        // through.
        mMainResultInfo = mainResultInfo;
        return this;
    }

    /**
     * Get the mainResultInfo attribute of this recording.
     * @return Gets the result information for the recording.
     */
    public ResultInfo getMainResultInfo() {
        return mMainResultInfo;
    }

    /**
     * Set the multiResultInfo properties of this recording.
     * @param multiResultInfo Set the result information for the multi stream recording.
     */
    public RecordResultInfo setMultiResultInfo (ResultInfo multiResultInfo) {
        mMultiResultInfo = multiResultInfo;
        return this;
    }

    /**
     * Gets the multiResultInfo attribute of this recording.
     * @return Gets the result information for the multi stream recording.
     */
    public ResultInfo getMultiResultInfo() {
        return mMultiResultInfo;
    }

    @Override
    public String toString() {
        return "RecordResultInfo{" +
        "mainResultInfo=" + mMainResultInfo +  "," +
        "multiResultInfo=" + mMultiResultInfo +  "," +
        "}";
    }

}
