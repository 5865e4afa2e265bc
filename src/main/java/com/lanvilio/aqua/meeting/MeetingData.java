/*
 * Holds an int type and a url string, which default to 0 and empty, and is what
 * Meeting.getMeetingData passes to its callback. Setters return this for chaining, and toString
 * prints both fields.
 */
package com.lanvilio.aqua.meeting;

final public class MeetingData {
    public MeetingData() {
        mType = 0;
        mUrl = "";
    }
    public MeetingData(int type, String url) {
        mType = type;
        mUrl = url;
    }

    public String toString() {
        return "MeetingData{"
            + "type=" + mType
            + ",url=" + mUrl
            + ",}";
    }

    public int getType() {
        return mType;
    }

    public MeetingData setType(int value) {
        mType = value;
        return this;
    }
    private int mType;
    public String getUrl() {
        return mUrl;
    }

    public MeetingData setUrl(String value) {
        mUrl = value;
        return this;
    }
    private String mUrl;
}
