/*
 * Mutable snapshot of one live stream: an int state, a watch URL, a ResultInfo and a
 * LiveStreamData index. MeetingControl's live-stream getters return it singly or in a list, and
 * several MeetingControlObserver hooks receive it. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_control;

public final class LiveStreamInfo {
    /**
     * This is a plain int; nothing here keeps it to the LiveStreamState constants 0 to 3.
     */
    private int mState;
    private String mWatchUrl;
    private ResultInfo mResultInfo;
    private LiveStreamData mData;

    /**
     * The defaults are state 0, an empty URL and fresh nested objects, so every getter returns
     * non-null on a new instance.
     */
    public LiveStreamInfo() {
        mState = 0;
        mWatchUrl = "";
        mResultInfo = new ResultInfo();
        mData = new LiveStreamData();
    }

    /**
     * Stores each argument unchecked; a null nested object prints as null.
     */
    public LiveStreamInfo(int state, String watchUrl, ResultInfo resultInfo, LiveStreamData data) {
        mState = state;
        mWatchUrl = watchUrl;
        mResultInfo = resultInfo;
        mData = data;
    }

    @Override
    public String toString() {
        return "LiveStreamInfo{" + "state=" + mState + "," + "watchUrl=" + mWatchUrl + "," + "resultInfo=" + mResultInfo + "," + "data=" + mData + "," + "}";
    }

    public int getState() {
        return mState;
    }

    public LiveStreamInfo setState(int state) {
        mState = state;
        return this;
    }

    public String getWatchUrl() {
        return mWatchUrl;
    }

    public LiveStreamInfo setWatchUrl(String watchUrl) {
        mWatchUrl = watchUrl;
        return this;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public LiveStreamInfo setResultInfo(ResultInfo resultInfo) {
        mResultInfo = resultInfo;
        return this;
    }

    public LiveStreamData getData() {
        return mData;
    }

    public LiveStreamInfo setData(LiveStreamData data) {
        mData = data;
        return this;
    }
}
