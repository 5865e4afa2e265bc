/*
 * Describes one event for Apm.reportEvents: a time in milliseconds, an event code, a data string
 * and a file path. Setters return this, so an event can be built in one chain, such as new
 * ApmEvent().setEventTimeInMs(System.currentTimeMillis()).setEventCode(code).
 */
package com.lanvilio.aqua.apm;

import androidx.annotation.NonNull;

final public class ApmEvent {

    private long mEventTimeInMs;
    private String mEventCode;
    private String mEventData;
    private String mFilePath;

    /**
     * The time starts at -1, and the three strings start empty rather than null.
     */
    public ApmEvent() {
        mEventTimeInMs = -1;
        mEventCode = "";
        mEventData = "";
        mFilePath = "";
    }

    /**
     * Stores all four values as given, without checks, so a null string is kept as null.
     */
    public ApmEvent(long eventTimeInMs, String eventCode, String eventData, String filePath) {
        mEventTimeInMs = eventTimeInMs;
        mEventCode = eventCode;
        mEventData = eventData;
        mFilePath = filePath;
    }

    @NonNull
    public String toString() {
        // The data and path strings are written into the output in full, with no trimming.
        return "ApmEvent{eventTimeInMs=" + mEventTimeInMs + ",eventCode=" + mEventCode + ",eventData=" + mEventData + ",filePath=" + mFilePath + ",}";
    }

    public long getEventTimeInMs() {
        return mEventTimeInMs;
    }

    public ApmEvent setEventTimeInMs(long eventTimeInMs) {
        mEventTimeInMs = eventTimeInMs;
        return this;
    }

    public String getEventCode() {
        return mEventCode;
    }

    public ApmEvent setEventCode(String eventCode) {
        mEventCode = eventCode;
        return this;
    }

    public String getEventData() {
        return mEventData;
    }

    public ApmEvent setEventData(String eventData) {
        mEventData = eventData;
        return this;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public ApmEvent setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

}
