/*
 * Holds one notice as a mutable record of an id, text content, a publisher id and a publish
 * timestamp. The no-argument constructor sets the id to -1, both strings to empty and the
 * timestamp to 0, while the full constructor stores its arguments unchecked. Setters return the
 * same instance for chaining.
 */
package com.lanvilio.aqua.im_session;

public final class SessionNotice {
    private long mNoticeId;

    private String mContent;

    private String mPublisherId;

    private long mPublishTimestamp;

    public SessionNotice() {
        // A caller can test for an id of -1 to detect a notice that was never filled in; the class
        // itself never reads these defaults back, and setNoticeId accepts any long, -1 included.
        this.mNoticeId = -1L;
        this.mContent = "";
        this.mPublisherId = "";
        this.mPublishTimestamp = 0L;
    }

    public SessionNotice(long noticeId, String content, String publisherId, long publishTimestamp) {
        this.mNoticeId = noticeId;
        this.mContent = content;
        this.mPublisherId = publisherId;
        this.mPublishTimestamp = publishTimestamp;
    }

    @Override
    public String toString() {
        return "SessionNotice{noticeId=" + mNoticeId + ",content=" + mContent + ",publisherId=" + mPublisherId + ",publishTimestamp=" + mPublishTimestamp + ",}";
    }

    public long getNoticeId() {
        return mNoticeId;
    }

    public SessionNotice setNoticeId(long noticeId) {
        this.mNoticeId = noticeId;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public SessionNotice setContent(String content) {
        this.mContent = content;
        return this;
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    public SessionNotice setPublisherId(String publisherId) {
        this.mPublisherId = publisherId;
        return this;
    }

    public long getPublishTimestamp() {
        return mPublishTimestamp;
    }

    public SessionNotice setPublishTimestamp(long publishTimestamp) {
        this.mPublishTimestamp = publishTimestamp;
        return this;
    }
}
