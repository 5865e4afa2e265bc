/*
 * Holds one media track record, an int type, a content string and a meeting id, with setters that
 * return the same instance for chaining.
 */
package com.lanvilio.aqua.event_track;

public final class MediaTrackInfo {
    private int mType = 0;

    private String mContent = "";

    private String mMeetingId = "";

    public MediaTrackInfo() {
    }

    /**
     * Stores the arguments as given without checks; null strings are kept, and toString then
     * prints them as null.
     */
    public MediaTrackInfo(int type, String content, String meetingId) {
        this.mType = type;
        this.mContent = content;
        this.mMeetingId = meetingId;
    }

    /**
     * For type 2, content abc and meeting id 42, it returns
     * MediaTrackInfo{type=2,content=abc,meetingId=42,}.
     */
    public String toString() {
        return "MediaTrackInfo{"
        + "type=" + mType

        + ",content=" + mContent

        + ",meetingId=" + mMeetingId

        + ",}";
    }

    public int getType() {
        return mType;
    }

    /**
     * Returns this, so calls can chain, for example new
     * MediaTrackInfo().setType(1).setMeetingId(id).
     */
    public MediaTrackInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public MediaTrackInfo setContent(String content) {
        this.mContent = content;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public MediaTrackInfo setMeetingId(String meetingId) {
        this.mMeetingId = meetingId;
        return this;
    }
}
