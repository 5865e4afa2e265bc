/*
 * One subtitle sentence, as delivered in the lists passed to the RealtimeSubtitleObserver refresh
 * callbacks, identified by sentence ID and owning user ID. Setters store the value unchecked and
 * return this for chaining.
 */
package com.lanvilio.aqua.realtime_subtitle;

public final class RealtimeSubtitleInfo {
    private int mSentenceId = 0;//该句字幕ID
    private int mUserId = 0;//该句字幕所属用户ID
    private String mContent = "";//该句字幕内容
    /**
     * Default 2 equals SentenceStatus.End, so an info built with the no-arg constructor reads as a
     * finished sentence until setStatus changes it.
     */
    private int mStatus = 2;//该句字幕状态
    private long mTimestamp = 0;//该句字幕时间戳，单位毫秒

    public RealtimeSubtitleInfo() {
    }

    /**
     * Arguments come in field order: sentence ID, user ID, content, status, timestamp. The two
     * leading ints can be swapped without any compile error.
     */
    public RealtimeSubtitleInfo(int sentenceId, int userId, String content, int status, long timestamp) {
        this.mSentenceId = sentenceId;
        this.mUserId = userId;
        this.mContent = content;
        this.mStatus = status;
        this.mTimestamp = timestamp;
    }

    @Override
    public String toString() {
        return "RealtimeSubtitleInfo{sentenceId=" + mSentenceId + ",userId=" + mUserId + ",content=" + mContent + ",status=" + mStatus + ",timestamp=" + mTimestamp + ",}";
    }

    public int getSentenceId() {
        return this.mSentenceId;
    }

    public RealtimeSubtitleInfo setSentenceId(int sentenceId) {
        this.mSentenceId = sentenceId;
        return this;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public RealtimeSubtitleInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public String getContent() {
        return this.mContent;
    }

    public RealtimeSubtitleInfo setContent(String content) {
        this.mContent = content;
        return this;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public RealtimeSubtitleInfo setStatus(int status) {
        this.mStatus = status;
        return this;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public RealtimeSubtitleInfo setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
        return this;
    }
}
