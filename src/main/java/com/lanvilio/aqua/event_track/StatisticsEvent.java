/*
 * Holds one statistics event as a long event time, an event code string and an event data string,
 * with setters that return the same instance so calls can chain.
 */
package com.lanvilio.aqua.event_track;

public final class StatisticsEvent {
    private long mEventTime = 0;

    private String mEventCode = "";

    private String mEventData = "";

    public StatisticsEvent() {
    }

    /**
     * Stores the arguments as given without checks, so null strings are kept.
     */
    public StatisticsEvent(long eventTime, String eventCode, String eventData) {
        this.mEventTime = eventTime;
        this.mEventCode = eventCode;
        this.mEventData = eventData;
    }

    /**
     * For time 1000, code c1 and data x, it returns
     * StatisticsEvent{eventTime=1000,eventCode=c1,eventData=x,}.
     */
    public String toString() {
        return "StatisticsEvent{"
        + "eventTime=" + mEventTime

        + ",eventCode=" + mEventCode

        + ",eventData=" + mEventData

        + ",}";
    }

    public long getEventTime() {
        return mEventTime;
    }

    public StatisticsEvent setEventTime(long eventTime) {
        this.mEventTime = eventTime;
        return this;
    }

    public String getEventCode() {
        return mEventCode;
    }

    public StatisticsEvent setEventCode(String eventCode) {
        this.mEventCode = eventCode;
        return this;
    }

    public String getEventData() {
        return mEventData;
    }

    public StatisticsEvent setEventData(String eventData) {
        this.mEventData = eventData;
        return this;
    }
}
