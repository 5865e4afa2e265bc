/*
 * Wraps a single int index as the data part of a LiveStreamInfo. The default is 0, printed as
 * LiveStreamData{index=0,}, and the setter returns this.
 */
package com.lanvilio.aqua.meeting_control;

public final class LiveStreamData {
    private int mIndex;

    public LiveStreamData() {
        mIndex = 0;
    }

    public LiveStreamData(int index) {
        mIndex = index;
    }

    @Override
    public String toString() {
        return "LiveStreamData{" + "index=" + mIndex + "," + "}";
    }

    public int getIndex() {
        return mIndex;
    }

    public LiveStreamData setIndex(int index) {
        mIndex = index;
        return this;
    }
}
