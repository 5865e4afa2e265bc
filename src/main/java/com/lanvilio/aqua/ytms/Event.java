/*
 * Mutable holder for four strings: an event code, an event name, a network mode and an ISP type.
 * The no-argument constructor sets all four to "", each setter returns this so calls chain, and
 * toString prints them in declaration order as Event{eventCode=...,...,ispType=...,}.
 */
package com.lanvilio.aqua.ytms;

public final class Event {

    private String mEventCode;
    private String mEventName;
    private String mNetworkMode;
    private String mIspType;

    public Event() {
        mEventCode = "";
        mEventName = "";
        mNetworkMode = "";
        mIspType = "";
    }

    /**
     * Arguments bind by position, and every parameter is a String, so swapping two of them at a
     * call site compiles without error and stores values in the wrong fields.
     */
    public Event(String eventCode, String eventName, String networkMode, String ispType) {
        mEventCode = eventCode;
        mEventName = eventName;
        mNetworkMode = networkMode;
        mIspType = ispType;
    }

    @Override
    public String toString() {
        return "Event{" + "eventCode=" + mEventCode + ",eventName=" + mEventName + ",networkMode=" + mNetworkMode + ",ispType=" + mIspType + ",}";
    }

    public String getEventCode() {
        return mEventCode;
    }

    public Event setEventCode(String eventCode) {
        mEventCode = eventCode;
        return this;
    }

    public String getEventName() {
        return mEventName;
    }

    public Event setEventName(String eventName) {
        mEventName = eventName;
        return this;
    }

    public String getNetworkMode() {
        return mNetworkMode;
    }

    public Event setNetworkMode(String networkMode) {
        mNetworkMode = networkMode;
        return this;
    }

    public String getIspType() {
        return mIspType;
    }

    public Event setIspType(String ispType) {
        mIspType = ispType;
        return this;
    }
}
