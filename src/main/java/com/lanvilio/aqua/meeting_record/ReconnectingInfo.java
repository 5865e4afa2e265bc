package com.lanvilio.aqua.meeting_record;

/**
 * <p>Record the information of reconnection.</p>
 */
public final class ReconnectingInfo {
    // The main stream is reconnecting.
    private boolean mMainIsReconnecting;

    // The multi stream is reconnecting.
    private boolean mMultiIsReconnecting;

    /**
     * Neither stream is reconnecting by default.
     */
    public ReconnectingInfo() {
        mMainIsReconnecting = false;
        mMultiIsReconnecting = false;
    }

    /**
     * The main and multi flags are independent, so both may be true at once.
     */
    public ReconnectingInfo(boolean mainIsReconnecting, boolean multiIsReconnecting) {
        mMainIsReconnecting = mainIsReconnecting;
        mMultiIsReconnecting = multiIsReconnecting;
    }

    /**
     * Set the main flow reconnection properties.
     * @param mainIsReconnecting Set the main flow reconnection properties.
     */
    public ReconnectingInfo setMainIsReconnecting (boolean mainIsReconnecting) {
        // Returns this for chaining, e.g. new
        // ReconnectingInfo().setMainIsReconnecting(true).setMultiIsReconnecting(false).
        mMainIsReconnecting = mainIsReconnecting;
        return this;
    }

    /**
     * Gets the reconnection properties of this recording.
     * @return Get the reconnection properties of this recording.
     */
    public boolean getMainIsReconnecting() {
        return mMainIsReconnecting;
    }

    /**
     * Set the multi flow reconnection properties.
     * @param multiIsReconnecting Set the multi flow reconnection properties.
     */
    public ReconnectingInfo setMultiIsReconnecting (boolean multiIsReconnecting) {
        mMultiIsReconnecting = multiIsReconnecting;
        return this;
    }

    /**
     * Returns the multi flow reconnection properties.
     * @return Returns the multi flow reconnection properties.
     */
    public boolean getMultiIsReconnecting() {
        return mMultiIsReconnecting;
    }

    @Override
    public String toString() {
        return "ReconnectingInfo{" +
        "mainIsReconnecting=" + mMainIsReconnecting +  "," +
        "multiIsReconnecting=" + mMultiIsReconnecting +  "," +
        "}";
    }
}
